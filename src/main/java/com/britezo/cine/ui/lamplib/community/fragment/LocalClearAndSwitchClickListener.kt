/*
 * On a click at least 500 ms after the time held in lastClick, clears localLampLibVM first and
 * then passes 100 to lampLibVM.switchFragment.
 */
package com.britezo.cine.ui.lamplib.community.fragment

import android.view.View
import kotlin.jvm.internal.Ref

class LocalClearAndSwitchClickListener(
    private val lastClick: Ref.LongRef,
    private val fragment: LampLibCommunityFragment,
) : View.OnClickListener {
    override fun onClick(v: View) {
        if (System.currentTimeMillis() - lastClick.element < 500) return
        lastClick.element = System.currentTimeMillis()

        fragment.localLampLibVM.clear()
        fragment.lampLibVM.switchFragment(100)
    }
}
