package com.britezo.cine.ui.lamplib.mine.fragment

import android.view.View
import kotlin.jvm.internal.Ref

/**
 * Click listener from MyLampLibFragment.initListener: clears the local lamp
 * library and switches to page 100, ignoring clicks within 500 ms.
 */
class SafeClickSwitchListener(
    private val lastClick: Ref.LongRef,
    private val fragment: MyLampLibFragment,
) : View.OnClickListener {
    override fun onClick(it: View) {
        // The timestamp updates only on accepted clicks, so every tap within 500 ms of the last
        // accepted one is dropped.
        if (System.currentTimeMillis() - lastClick.element < 500) return else lastClick.element = System.currentTimeMillis()
        fragment.localLampLibVM.clear()
        fragment.lampLibVM.switchFragment(100)
    }
}
