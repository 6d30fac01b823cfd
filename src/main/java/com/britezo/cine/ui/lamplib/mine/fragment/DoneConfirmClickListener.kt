/*
 * Runs the fragment's done action with true, debounced so only clicks at least 500 ms after the
 * last accepted one go through.
 */
package com.britezo.cine.ui.lamplib.mine.fragment

import android.view.View
import kotlin.jvm.internal.Ref

/**
 * @title: 以参数 true 执行完成操作的防抖点击逻辑。
 *
 */
class DoneConfirmClickListener(
    private val lastClick: Ref.LongRef,
    private val fragment: AddNewLampLibFragment
) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (System.currentTimeMillis() - lastClick.element < 500) return
        lastClick.element = System.currentTimeMillis()
        fragment.done(true)
    }
}
