/*
 * Opens the material library panel on click and marks the layout selected. Repeat clicks within
 * 500 ms are dropped, using the shared timestamp.
 */
package com.britezo.cine.ui.homepage

import android.view.View
import com.noober.background.view.BLConstraintLayout
import kotlin.jvm.internal.Ref

class EffectEditingFragmentMaterialLibClickListener(
    private val lastClick: Ref.LongRef,
    private val layout: BLConstraintLayout,
    private val fragment: EffectEditingFragment,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (System.currentTimeMillis() - lastClick.element < 500L) {
            return
        }
        lastClick.element = System.currentTimeMillis()
        // The panel opens only while the layout is unselected, and this listener never clears that
        // selection.
        if (!layout.isSelected) {
            layout.isSelected = true
            fragment.showMaterialLibFloatPanelView()
        }
    }
}
