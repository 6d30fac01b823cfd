/*
 * Switches exposure between auto and manual by setting the adjust bar. A click within 500 ms of
 * the previous one, as recorded in the shared lastClick holder, is dropped.
 */
package com.britezo.cine.ui.homepage

import android.view.View
import com.britezo.cine.databinding.LayoutCameraCoverViewBinding
import kotlin.jvm.internal.Ref

class ExposureSafeClickListener(
    private val lastClick: Ref.LongRef,
    private val fragment: LightMappingFragment,
    private val coverViewBinding: LayoutCameraCoverViewBinding,
) : View.OnClickListener {

    override fun onClick(v: View) {
        if (System.currentTimeMillis() - lastClick.element < 500) return
        lastClick.element = System.currentTimeMillis()
        // When auto is on, the bar goes back to the saved manual position. Otherwise it goes to
        // 100.
        if (fragment.mVM.exposureAuto) {
            coverViewBinding.vdpCameraAdjust.setProgress(fragment.mVM.exposureManual.toFloat())
        } else {
            coverViewBinding.vdpCameraAdjust.setProgress(100f)
        }
    }
}
