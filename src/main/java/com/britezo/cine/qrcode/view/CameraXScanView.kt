/*
 * Hosts a camera preview with a scan frame drawn over it, and turns QR decodes from the back
 * camera into listener results. The caller first calls bindToLifecycle to set the listener and
 * bind the camera, then startOneScan to attach the analyser on a single background thread. Decoded
 * text goes through onIntervalDealScanResult, which drops results that arrive less than a second
 * after the last accepted one and posts the rest to the view's thread. releaseScan, which also
 * runs on detach, shuts down the executor, unbinds the camera and resets the throttle.
 */
package com.britezo.cine.qrcode.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.view.LifecycleCameraController
import androidx.camera.view.PreviewView
import androidx.lifecycle.LifecycleOwner
import com.blankj.utilcode.util.ConvertUtils
import com.britezo.cine.R
import com.britezo.cine.qrcode.analyser.QRCodeZxingUseAnalyser
import com.britezo.cine.qrcode.sound.SoundPoolUtil
import com.britezo.cine.utils.isPortrait
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class CameraXScanView(context: Context, attr: AttributeSet) : FrameLayout(context, attr) {

    private val scannerView: ScannerView = ScannerView(context)
    private val previewView: PreviewView = PreviewView(context)
    /**
     * A single thread, so frames are analysed one at a time and the analyser callbacks all run on
     * that one thread.
     */
    private val cameraExecutor: ExecutorService = Executors.newSingleThreadExecutor()
    private val lifecycleCameraController: LifecycleCameraController

    private var listener: OnResultAndFlashListener? = null

    init {
        val layoutParams = LayoutParams(-1, -1)
        SoundPoolUtil.getInstance().loadQrcodeCompletedWav(context)
        lifecycleCameraController = LifecycleCameraController(context)
        lifecycleCameraController.also { controller ->
            controller.cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA
            controller.imageCaptureFlashMode = ImageCapture.FLASH_MODE_OFF
        }
        previewView.controller = lifecycleCameraController
        updateScannerViewOptions()
        addView(previewView, layoutParams)
        // Added after the preview so that the scan frame draws on top, and both views fill the
        // parent.
        addView(scannerView, layoutParams)
    }

    private fun updateScannerViewOptions() {
        val builder = ScannerFrameOption.Builder()
            .frameCornerColor(Color.WHITE)
            .frameRatio(0.5f)
            .frameMode(2)
            .frameBottomText(context.getString(R.string.scene_share_word8))

        // In landscape the frame moves up by 50 dp.
        if (!context.isPortrait) {
            builder.frameYOffset(-ConvertUtils.dp2px(50f))
        }
        scannerView.setOptions(builder.build())
    }

    fun bindToLifecycle(lifecycleOwner: LifecycleOwner, outListener: OnResultAndFlashListener) {
        this.listener = outListener
        lifecycleCameraController.bindToLifecycle(lifecycleOwner)
    }

    fun startOneScan() {
        // The analyser stays set, so every frame is analysed and each decode reaches the throttle
        // below.
        lifecycleCameraController.setImageAnalysisAnalyzer(cameraExecutor, createQrCodeZxingAnalyser())
    }

    private fun createQrCodeZxingAnalyser() = QRCodeZxingUseAnalyser { result ->
        onIntervalDealScanResult(result)
    }

    fun startFlashLight(open: Boolean) {
        lifecycleCameraController.enableTorch(open)
    }

    /**
     * Zero means no result has been accepted since creation or since the last release.
     */
    private var scanDealTimeMill = 0L

    /**
     * For example, a result at 5000 ms is accepted, one at 5800 ms is dropped, and one at 6200 ms
     * is accepted because 1200 > 1000.
     */
    private fun onIntervalDealScanResult(result: String) {
        if (scanDealTimeMill != 0L) {
            if ((System.currentTimeMillis() - scanDealTimeMill) > 1000) {
                scanDealTimeMill = System.currentTimeMillis()
            } else {
                return
            }
        } else {
            scanDealTimeMill = System.currentTimeMillis()
        }
        // This runs on the analysis thread, so post hands the listener call to the view's thread.
        this.post {
            if (result.isNotBlank()) {
                intentToResult(result)
            } else {
                intentToFailResult()
            }
        }
    }

    private fun intentToFailResult() {
        listener?.onResult("")
    }

    private fun intentToResult(result: String) {
        listener?.onResult(result)
    }

    fun releaseScan() {
        cameraExecutor.shutdown()
        lifecycleCameraController.unbind()
        scanDealTimeMill = 0
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        releaseScan()
    }

    interface OnResultAndFlashListener {
        fun onResult(result: String)
    }
}
