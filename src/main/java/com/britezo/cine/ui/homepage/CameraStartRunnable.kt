/*
 * Starts the camera once the provider future is done. It sizes the preview from the window, builds
 * a preview and an RGBA image-analysis use case, and binds both to the fragment's lifecycle on the
 * back camera. After binding, it watches the camera state, and each time the camera reports OPEN
 * it reapplies the view model's saved zoom, exposure and white balance, also writing them to the
 * cover labels. The observer reads the fragment's mCamera, so binding must assign it first.
 * Binding failures are logged and not rethrown.
 */
package com.britezo.cine.ui.homepage

import android.annotation.SuppressLint
import android.hardware.camera2.CaptureRequest
import android.os.Build
import android.util.DisplayMetrics
import androidx.camera.camera2.interop.Camera2CameraControl
import androidx.camera.camera2.interop.CaptureRequestOptions
import androidx.camera.core.CameraSelector
import androidx.camera.core.CameraState
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview
import androidx.camera.core.UseCaseGroup
import androidx.camera.lifecycle.ProcessCameraProvider
import com.blankj.utilcode.util.LogUtils
import com.google.common.util.concurrent.ListenableFuture
import com.britezo.cine.utils.colorTemperature
import kotlin.math.roundToInt

/**
 * Meant to run after cameraProviderFuture completes, since get() blocks until then and throws if
 * the future failed.
 */
class CameraStartRunnable(private val cameraProviderFuture: ListenableFuture<ProcessCameraProvider>, private val fragment: LightMappingFragment) : Runnable {
    @SuppressLint("UnsafeOptInUsageError")
    override fun run() {
        // CameraProvider
        val cameraProvider = cameraProviderFuture.get()
        // Window size in pixels, passed to aspectRatio to choose the preview ratio; API 30 and up
        // read the current window bounds, older versions the default display metrics, and both
        // throw if the fragment is detached.
        val width: Int
        val height: Int
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val windowMetrics = fragment.activity!!.windowManager.currentWindowMetrics
            width = windowMetrics.bounds.width()
            height = windowMetrics.bounds.height()
        } else {
            val metrics = DisplayMetrics()
            fragment.activity!!.windowManager.defaultDisplay.getMetrics(metrics)
            width = metrics.widthPixels
            height = metrics.heightPixels
        }
        // Preview
        val previewUseCase = Preview.Builder()
                .setTargetAspectRatio(fragment.aspectRatio(width, height)).build().also {
                    // The surface is attached only while the fragment's binding exists, so a
                    // preview built without a view has no output.
                    if (fragment.binding != null) it.setSurfaceProvider(fragment.vBinding.previewView.surfaceProvider)
                }

        // Keeping only the latest frame makes a slow analyzer drop frames instead of queuing them;
        // frames arrive as RGBA on cameraExecutor.
        val imageAnalysis = ImageAnalysis.Builder().setOutputImageFormat(ImageAnalysis.OUTPUT_IMAGE_FORMAT_RGBA_8888)
                .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST).build().also {
                    it.setAnalyzer(fragment.cameraExecutor, fragment.LuminosityAnalyzer())
                }

        // Select back camera as a default
        val cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA

        try {
            // Unbind use cases before rebinding
            cameraProvider.unbindAll()

            val group = UseCaseGroup.Builder().addUseCase(previewUseCase).addUseCase(imageAnalysis).build()
            // If unbinding or binding throws, this assignment is skipped and mCamera keeps its
            // earlier value.
            fragment.mCamera = cameraProvider.bindToLifecycle(fragment, cameraSelector, group)
            // Tied to the view lifecycle, so it stops when the view is destroyed; settings are
            // reapplied on every OPEN, including reopenings.
            fragment.mCamera?.cameraInfo?.cameraState?.observe(fragment.viewLifecycleOwner) {
                when(it.type) {
                    CameraState.Type.OPEN -> {
                        //<editor-fold desc="测光">
                        if (fragment.mVM.zoomOfCameraMappingParam != 0f) {
                            val minZoomRatio = fragment.mCamera!!.cameraInfo.zoomState.value!!.minZoomRatio
                            // The rounded zoom parameter is added to the minimum ratio, e.g. 2.4
                            // with a minimum of 1.0 gives 3.0, shown as 3.0X; a parameter of
                            // exactly 0 skips zoom.
                            val ratio = fragment.mVM.zoomOfCameraMappingParam.roundToInt() + minZoomRatio
                            fragment.layoutCameraCoverViewBinding?.tvZoom?.text = "${ratio}X"
                            fragment.mCamera!!.cameraControl.setZoomRatio(ratio)
                        }
                        if (!fragment.mVM.exposureAuto) {
                            // exposureManual is centred on 100 for the label: 130 shows +30, 70
                            // shows -30, 100 shows 0.
                            val tempValue = fragment.mVM.exposureManual - 100
                            val showExposure = if (tempValue > 0) "+$tempValue" else tempValue.toString()
                            fragment.layoutCameraCoverViewBinding?.tvExposure?.text = showExposure
                            val range = fragment.mCamera!!.cameraInfo.exposureState.exposureCompensationRange
                            // Maps exposureManual from 0..200 linearly onto the compensation
                            // range, e.g. range -12..12 and value 150 give 150/200*24-12 = 6.
                            val ratio = (range.upper - range.lower).let { temp ->
                                fragment.mVM.exposureManual / 200.0f * temp + range.lower
                            }
                            fragment.mCamera!!.cameraControl.setExposureCompensationIndex(ratio.roundToInt())
                        }
                        if (!fragment.mVM.awbAuto) {
                            // Same centred-on-100 label as exposure, applied to awbManual.
                            val value = if (fragment.mVM.awbManual - 100 > 0) "+${fragment.mVM.awbManual - 100}"
                            else "${fragment.mVM.awbManual - 100}"
                            fragment.layoutCameraCoverViewBinding?.tvCct?.text = value
                            //Camera2Interop
                            Camera2CameraControl.from(fragment.mCamera!!.cameraControl)
                                    .setCaptureRequestOptions(CaptureRequestOptions.Builder().apply {
                                        // With auto white balance off and transform-matrix
                                        // correction, the gains set below take effect.
                                        this.setCaptureRequestOption(CaptureRequest.CONTROL_AWB_MODE, CaptureRequest.CONTROL_AWB_MODE_OFF)
                                        this.setCaptureRequestOption(CaptureRequest.COLOR_CORRECTION_MODE, CaptureRequest.COLOR_CORRECTION_MODE_TRANSFORM_MATRIX)
                                        // Colour temperature is awbManual*33+3000, e.g. 100 gives
                                        // 6300, which colorTemperature turns into the gains.
                                        this.setCaptureRequestOption(CaptureRequest.COLOR_CORRECTION_GAINS,
                                                colorTemperature(fragment.mVM.awbManual * 33 + 3000))
                                    }.build())
                        }
                        //</editor-fold>
                    }
                    else -> {}
                }
            }
        } catch (exc: Exception) {
            LogUtils.e("Use case binding failed :$exc")
        }
    }
}
