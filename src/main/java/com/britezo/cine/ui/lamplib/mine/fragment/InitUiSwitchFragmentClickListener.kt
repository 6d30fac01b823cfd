/*
 * Asks the lamp library ViewModel to switch fragments, passing 500, on clicks spaced at least 500
 * ms apart.
 */
package com.britezo.cine.ui.lamplib.mine.fragment

import android.view.View
import kotlin.jvm.internal.Ref

/**
 * @title: 切换 fragment 的防抖点击监听。
 *
 */
class InitUiSwitchFragmentClickListener(
    private val lastClick: Ref.LongRef,
    private val fragment: AddNewLampLibFragment
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // If the last accepted click was at 10000 ms, a click at 10300 is dropped and one at 10500
        // goes through.
        if (System.currentTimeMillis() - lastClick.element < 500) return
        lastClick.element = System.currentTimeMillis()
        fragment.lampLibVM.switchFragment(500)
    }
}
