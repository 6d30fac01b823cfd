/*
 * Opens the fragment's sorting popup anchored to the ivSorting view of the content layout,
 * ignoring clicks within 500 ms of the time held in lastClick.
 */
package com.britezo.cine.ui.lamplib.community.fragment

import android.view.View
import kotlin.jvm.internal.Ref

class SortingOptionsClickListener(
    private val lastClick: Ref.LongRef,
    private val fragment: LampLibCommunityFragment,
) : View.OnClickListener {
    override fun onClick(v: View) {
        if (System.currentTimeMillis() - lastClick.element < 500) return
        lastClick.element = System.currentTimeMillis()
        fragment.showSortingOptPopup(fragment.vBinding.layoutContent.ivSorting)
    }
}
