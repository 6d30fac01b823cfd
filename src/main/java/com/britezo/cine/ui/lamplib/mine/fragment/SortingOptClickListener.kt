/*
 * Opens the sorting option popup anchored to the ivSorting icon. A click within 500 ms of the last
 * accepted one, whose time is kept in the shared LongRef, does nothing.
 */
package com.britezo.cine.ui.lamplib.mine.fragment

import android.view.View
import kotlin.jvm.internal.Ref

internal class SortingOptClickListener(
    private val lastClick: Ref.LongRef,
    private val fragment: MyLampLibFragment
) : View.OnClickListener {
    override fun onClick(v: View) {
        if (System.currentTimeMillis() - lastClick.element < 500) return
        lastClick.element = System.currentTimeMillis()
        fragment.showSortingOptPopup(fragment.vBinding.layoutContent.ivSorting)
    }
}
