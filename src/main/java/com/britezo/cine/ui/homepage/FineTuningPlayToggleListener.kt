/*
 * Toggles sampling for the fine-tuning popup's point. After a 500 ms debounce it flips the popup's
 * play icon and writes the new state into the first bar's data. It then saves that data and
 * redraws the camera sample view.
 */
package com.britezo.cine.ui.homepage

import android.view.View
import com.britezo.cine.data.LightMappingFineTuningBean
import kotlin.jvm.internal.Ref

internal class FineTuningPlayToggleListener(
    private val lastClick: Ref.LongRef,
    private val fragment: LightMappingFragment,
) : View.OnClickListener {
    override fun onClick(view: View) {
        if (System.currentTimeMillis() - lastClick.element < 500L) return
        lastClick.element = System.currentTimeMillis()
        val b = !fragment.vBinding.ivPlay.isSelected
        fragment.vBinding.ivPlay.isSelected = b
        (fragment.mFineTuningBarAdapter.data[0] as LightMappingFineTuningBean).data.run {
            isSampling = b
            save()
        }
        fragment.layoutCameraCoverViewBinding?.cameraSampleView?.invalidate()
    }
}
