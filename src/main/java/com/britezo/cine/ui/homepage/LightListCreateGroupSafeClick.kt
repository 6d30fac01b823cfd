/*
 * Opens the fragment's create-group popup for a tap that comes at least 500 ms after the tap time
 * recorded in lastClick.
 */
package com.britezo.cine.ui.homepage

import android.view.View
import kotlin.jvm.internal.Ref

class LightListCreateGroupSafeClick(
    private val lastClick: Ref.LongRef,
    private val fragment: LightListFragment
) : View.OnClickListener {
    override fun onClick(view: View) {
        // A tap inside the window is ignored and leaves lastClick unchanged.
        if (System.currentTimeMillis() - lastClick.element >= 500) {
            lastClick.element = System.currentTimeMillis()
            fragment.showCreateGroupPopup()
        }
    }
}
