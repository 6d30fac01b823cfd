/*
 * Closes the fine-tuning popup after a 500 ms debounce by hiding both the popup and the mask view.
 */
package com.britezo.cine.ui.homepage

import android.view.View
import kotlin.jvm.internal.Ref

internal class FineTuningPopupHideListener(
    private val lastClick: Ref.LongRef,
    private val fragment: LightMappingFragment,
) : View.OnClickListener {
    override fun onClick(view: View) {
        if (System.currentTimeMillis() - lastClick.element < 500L) return
        lastClick.element = System.currentTimeMillis()
        // Both views are hidden together here, whereas SamplePointPanelHideListener hides only the
        // popup.
        fragment.vBinding.vMask.visibility = View.GONE
        fragment.vBinding.clFineTuningPopup.visibility = View.GONE
    }
}
