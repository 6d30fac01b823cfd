/*
 * Shows the fragment's new-mode popup on click, skipping any click within 500 ms of the last
 * accepted one.
 */
package com.britezo.cine.ui.lamplib.mine.fragment

import android.view.View
import kotlin.jvm.internal.Ref

/**
 * @title: 点击后弹出新建模式弹窗，含时间防抖判断。
 *
 */
class InitListenerShowNewModeClickListener(
    private val lastClick: Ref.LongRef,
    private val fragment: AddNewLampLibFragment
) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (System.currentTimeMillis() - lastClick.element < 500) return
        lastClick.element = System.currentTimeMillis()
        fragment.showNewModePopup()
    }
}
