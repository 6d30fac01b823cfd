/*
 * Turns the adjust bar position into a white balance setting. It updates the labels, records the
 * auto or manual state in the fragment's view model, and sends Camera2 capture options through
 * CameraX. Position 100 means automatic white balance. Any other position turns auto off and sets
 * color correction gains from a temperature derived from the position. The fragment's camera must
 * be bound before progress changes, because it is dereferenced with !!.
 */
package com.britezo.cine.ui.homepage

import android.hardware.camera2.CaptureRequest
import androidx.camera.camera2.interop.Camera2CameraControl
import androidx.camera.camera2.interop.CaptureRequestOptions
import com.britezo.cine.R
import com.britezo.cine.databinding.LayoutCameraCoverViewBinding
import com.britezo.cine.utils.colorTemperature
import com.britezo.cine.view.VerticalDragProgressView2
import kotlin.math.roundToInt

class CameraAwbProgressListener(
    private val coverViewBinding: LayoutCameraCoverViewBinding, private val fragment: LightMappingFragment,
) : VerticalDragProgressView2.OnProgressListener {

    override fun onProgressChanged(progress: Float, fromUser: Boolean, touchEnd: Boolean) {
        // The center line is marked selected only above the midpoint 100.
        coverViewBinding.vCenterLine.isSelected = progress > 100
        fragment.resetHideCameraAdjustBarViewRunnable(touchEnd)
        val progressInt: Int = progress.roundToInt()
        // The label shows the offset from 100 with an explicit sign. For example, 130 gives +30,
        // 70 gives -30 and 100 gives 0.
        val text: String = (progressInt - 100).takeIf { it > 0 }?.let { "+${it}" } ?: (progressInt - 100).toString()
        coverViewBinding.tvCameraAdjustValue.text = text
        coverViewBinding.tvCct.text = text
        if (progressInt == 100) {
            fragment.mVM.awbAuto = true
            Camera2CameraControl.from(fragment.mCamera!!.cameraControl).setCaptureRequestOptions(
                CaptureRequestOptions.Builder().setCaptureRequestOption(CaptureRequest.CONTROL_AWB_MODE, CaptureRequest.CONTROL_AWB_MODE_AUTO).build()
            )
            coverViewBinding.tvCameraAdjustTxt.text = fragment.getString(R.string.frag_light_mapping_java2)
        } else {
            fragment.mVM.awbAuto = false
            fragment.mVM.awbManual = progressInt
            // The manual gains come from the saved position. For example, position 40 gives 40 *
            // 33 + 3000 = 4320, which colorTemperature turns into gains, and position 0 gives
            // 3000. Position 100 never reaches this branch.
            Camera2CameraControl.from(fragment.mCamera!!.cameraControl).setCaptureRequestOptions(
                CaptureRequestOptions.Builder()
                    .setCaptureRequestOption(
                        CaptureRequest.CONTROL_AWB_MODE, CaptureRequest.CONTROL_AWB_MODE_OFF
                    ) // 首先需要关闭自动白平衡
                    .setCaptureRequestOption(
                        CaptureRequest.COLOR_CORRECTION_MODE, CaptureRequest.COLOR_CORRECTION_MODE_TRANSFORM_MATRIX
                    ) // 开启颜色校正模式
                    .setCaptureRequestOption(
                        CaptureRequest.COLOR_CORRECTION_GAINS, (fragment.mVM.awbManual * 33 + 3000).colorTemperature()
                    ).build()
            )
            coverViewBinding.tvCameraAdjustTxt.text = fragment.getString(R.string.frag_light_mapping_java3)
        }
    }
}
