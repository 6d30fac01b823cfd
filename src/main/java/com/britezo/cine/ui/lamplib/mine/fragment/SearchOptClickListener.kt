/*
 * Opens the search option popup anchored to clSearchOpt. Clicks that arrive within 500 ms of the
 * last accepted one, whose time is kept in the LongRef, are ignored.
 */
package com.britezo.cine.ui.lamplib.mine.fragment

import android.view.View
import kotlin.jvm.internal.Ref

internal class SearchOptClickListener(
    private val lastClick: Ref.LongRef,
    private val fragment: MyLampLibFragment
) : View.OnClickListener {
    override fun onClick(v: View) {
        if (System.currentTimeMillis() - lastClick.element < 500) return
        lastClick.element = System.currentTimeMillis()
        fragment.showSearchOptPopup(fragment.vBinding.clSearchOpt)
    }
}
