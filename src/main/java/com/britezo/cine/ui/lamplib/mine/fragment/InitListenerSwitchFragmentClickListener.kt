/*
 * Debounced click handler that asks the lamp library ViewModel to switch fragments, passing 500 to
 * switchFragment.
 */
package com.britezo.cine.ui.lamplib.mine.fragment

import android.view.View
import kotlin.jvm.internal.Ref

/**
 * @title: 以 500 调用 switchFragment 切换页面的防抖逻辑。
 *
 */
class InitListenerSwitchFragmentClickListener(
    private val lastClick: Ref.LongRef,
    private val fragment: AddNewLampLibFragment
) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (System.currentTimeMillis() - lastClick.element < 500) return
        lastClick.element = System.currentTimeMillis()
        // This 500 is an argument to switchFragment, separate from the 500 ms debounce window
        // checked above.
        fragment.lampLibVM.switchFragment(500)
    }
}
