/*
 * Hides the fine-tuning popup after a 500 ms debounce but leaves the mask view untouched, unlike
 * FineTuningPopupHideListener, which hides both.
 */
package com.britezo.cine.ui.homepage

import android.view.View
import kotlin.jvm.internal.Ref

internal class SamplePointPanelHideListener(
    private val lastClick: Ref.LongRef,
    private val fragment: LightMappingFragment,
) : View.OnClickListener {
    override fun onClick(view: View) {
        if (System.currentTimeMillis() - lastClick.element < 500L) return
        lastClick.element = System.currentTimeMillis()
        fragment.vBinding.clFineTuningPopup.visibility = View.GONE
    }
}
