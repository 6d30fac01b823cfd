/*
 * Opens the fragment's demo-tip popup for a tap that comes at least 500 ms after the tap time
 * recorded in lastClick.
 */
package com.britezo.cine.ui.homepage

import android.view.View
import kotlin.jvm.internal.Ref

class LightListDemoTipSafeClick(
    private val lastClick: Ref.LongRef,
    private val fragment: LightListFragment
) : View.OnClickListener {
    override fun onClick(view: View) {
        // The clock is read again on the next line, so the stored time can be a little later than
        // the one checked.
        if (System.currentTimeMillis() - lastClick.element >= 500) {
            lastClick.element = System.currentTimeMillis()
            fragment.showDemoTipPopup()
        }
    }
}
