/*
 * Runs the fragment's done action with its default arguments, ignoring clicks within 500 ms of the
 * previous accepted one.
 */
package com.britezo.cine.ui.lamplib.mine.fragment

import android.view.View
import kotlin.jvm.internal.Ref

/**
 * @title: 以默认参数执行完成操作的防抖点击处理。
 *
 */
class DoneClickListener(private val lastClick: Ref.LongRef, private val fragment: AddNewLampLibFragment) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        if (System.currentTimeMillis() - lastClick.element < 500) return
        lastClick.element = System.currentTimeMillis()
        fragment.done()
    }
}
