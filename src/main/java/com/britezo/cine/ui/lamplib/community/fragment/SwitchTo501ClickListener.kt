/*
 * Passes 501 to lampLibVM.switchFragment on click, unless fewer than 500 ms have passed since the
 * timestamp stored in the passed-in lastClick holder.
 */
package com.britezo.cine.ui.lamplib.community.fragment

import android.view.View
import kotlin.jvm.internal.Ref

class SwitchTo501ClickListener(
    private val lastClick: Ref.LongRef,
    private val fragment: LampLibCommunityFragment,
) : View.OnClickListener {
    override fun onClick(v: View) {
        if (System.currentTimeMillis() - lastClick.element < 500) return
        lastClick.element = System.currentTimeMillis()

        fragment.lampLibVM.switchFragment(501)
    }
}
