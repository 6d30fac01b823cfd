/*
 * Debounces clicks by 500 ms, then asks the fragment to show the delete-all popup unless the
 * camera sample view reports no sample points.
 */
package com.britezo.cine.ui.homepage

import android.view.View
import kotlin.jvm.internal.Ref

internal class BottomSectionDeleteAllListener(
    private val lastClick: Ref.LongRef,
    private val fragment: LightMappingFragment,
) : View.OnClickListener {
    override fun onClick(view: View) {
        // With lastClick at 1000, a click at 1300 returns early (300 < 500), while one at 1600
        // proceeds and stores 1600.
        if (System.currentTimeMillis() - lastClick.element < 500L) return
        lastClick.element = System.currentTimeMillis()
        // A null binding or sample view makes this check null, not true, so the popup still shows.
        if (fragment.layoutCameraCoverViewBinding?.cameraSampleView?.let {
                it.getAllSamplePoint().isEmpty()
            } == true) return
        fragment.showDeleteAllSamplePointPopup()
    }
}
