/*
 * Runs a tap only if at least 500 ms have passed since the time held in lastClick, then calls
 * switchFragment(4) on the fragment's view model.
 */
package com.britezo.cine.ui.homepage

import android.view.View
import kotlin.jvm.internal.Ref

class LightListChannelDetectionSafeClick(
    private val lastClick: Ref.LongRef,
    private val fragment: LightListFragment
) : View.OnClickListener {
    override fun onClick(view: View) {
        // Example: if the last accepted tap was at 1000 ms, a tap at 1400 ms is dropped and a tap
        // at 1500 ms runs.
        if (System.currentTimeMillis() - lastClick.element >= 500) {
            lastClick.element = System.currentTimeMillis()
            fragment.mVM.switchFragment(4)
        }
    }
}
