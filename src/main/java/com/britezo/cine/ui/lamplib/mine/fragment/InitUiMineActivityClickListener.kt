/*
 * Opens MineActivity from the fragment's context on click, dropping clicks within 500 ms of the
 * previous accepted one.
 */
package com.britezo.cine.ui.lamplib.mine.fragment

import android.content.Intent
import android.view.View
import com.britezo.cine.ui.my.MineActivity
import kotlin.jvm.internal.Ref

/**
 * @title: 点击后跳转 MineActivity 页面的监听器，带防抖逻辑。
 *
 */
class InitUiMineActivityClickListener(
    private val lastClick: Ref.LongRef,
    private val fragment: AddNewLampLibFragment
) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (System.currentTimeMillis() - lastClick.element < 500) return
        lastClick.element = System.currentTimeMillis()
        // requireContext throws if the fragment is detached when the click arrives.
        fragment.startActivity(Intent(fragment.requireContext(), MineActivity::class.java))
    }
}
