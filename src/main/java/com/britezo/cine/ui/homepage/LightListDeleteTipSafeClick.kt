/*
 * Opens the fragment's delete-tip popup for a tap that comes at least 500 ms after the tap time
 * recorded in lastClick.
 */
package com.britezo.cine.ui.homepage

import android.view.View
import kotlin.jvm.internal.Ref

class LightListDeleteTipSafeClick(
    private val lastClick: Ref.LongRef,
    private val fragment: LightListFragment
) : View.OnClickListener {
    override fun onClick(view: View) {
        // A rejected tap does not update lastClick, so the window counts from the last accepted
        // tap.
        if (System.currentTimeMillis() - lastClick.element >= 500) {
            lastClick.element = System.currentTimeMillis()
            fragment.showDeleteTipPopup()
        }
    }
}
