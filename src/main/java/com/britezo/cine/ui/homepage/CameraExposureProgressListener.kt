/*
 * Maps the adjust bar position onto CameraX exposure compensation, and updates the labels and the
 * view model's auto or manual exposure state on each change. Position 100 marks auto, but the
 * compensation index is still set from the position in both cases.
 */
package com.britezo.cine.ui.homepage

import android.util.Range
import com.britezo.cine.R
import com.britezo.cine.databinding.LayoutCameraCoverViewBinding
import com.britezo.cine.view.VerticalDragProgressView2
import kotlin.math.roundToInt

class CameraExposureProgressListener(
    private val coverViewBinding: LayoutCameraCoverViewBinding,
    private val fragment: LightMappingFragment,
    private val exposureRange: Int,
    private val compensationRange: Range<Int>,
) : VerticalDragProgressView2.OnProgressListener {

    override fun onProgressChanged(progress: Float, fromUser: Boolean, touchEnd: Boolean) {
        coverViewBinding.vCenterLine.isSelected = progress > 100
        fragment.resetHideCameraAdjustBarViewRunnable(touchEnd)
        val progressInt: Int = progress.roundToInt()
        // Maps the position linearly onto the compensation range. For example, with exposureRange
        // 24 and a lower bound of -12, position 150 gives 150 / 200 * 24 - 12 = 6, and position
        // 100 gives 0.
        val valueF: Float = (progressInt.toFloat() / 200f) * exposureRange + compensationRange.lower
        val text: String =
            ((progressInt - 100).takeIf { it > 0 }?.run { "+$this" } ?: (progressInt - 100).toString()).apply {
                if (progressInt == 100) {
                    fragment.mVM.exposureAuto = true
                    coverViewBinding.tvCameraAdjustTxt.text = fragment.getString(R.string.frag_light_mapping_java2)
                } else {
                    fragment.mVM.exposureAuto = false
                    fragment.mVM.exposureManual = progressInt
                    coverViewBinding.tvCameraAdjustTxt.text = fragment.getString(R.string.frag_light_mapping_java3)
                }
                coverViewBinding.tvCameraAdjustValue.text = this
                coverViewBinding.tvExposure.text = this
            }
        // The value is rounded to the nearest whole index. mCamera must already be set, or this
        // throws.
        fragment.mCamera!!.cameraControl.setExposureCompensationIndex(valueF.roundToInt())
    }
}
