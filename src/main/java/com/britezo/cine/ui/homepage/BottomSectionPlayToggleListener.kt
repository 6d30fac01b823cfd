/*
 * Toggles sampling for every sample point on the camera cover. After a 500 ms debounce it hides
 * the fine-tuning popup and flips the play icon's selected state. It then saves that state into
 * each point and redraws the view.
 */
package com.britezo.cine.ui.homepage

import android.view.View
import kotlin.jvm.internal.Ref

internal class BottomSectionPlayToggleListener(
    private val lastClick: Ref.LongRef,
    private val fragment: LightMappingFragment,
) : View.OnClickListener {
    override fun onClick(view: View) {
        if (System.currentTimeMillis() - lastClick.element < 500L) return
        lastClick.element = System.currentTimeMillis()
        fragment.vBinding.clFineTuningPopup.visibility = View.GONE
        fragment.layoutCameraCoverViewBinding?.run {
            // The icon's new state is copied to all points, so they end up matching even if they
            // differed before.
            val sampling = !ivPlay.isSelected
            ivPlay.isSelected = sampling
            cameraSampleView.getAllSamplePoint().forEach {
                it.isSampling = sampling
                it.save()
            }
            cameraSampleView.invalidate()
        }
    }
}
