/*
 * On click, debounced to 500 ms, passes the fragment's child fragment manager to KnowLedUtil to
 * open the connection configuration page.
 */
package com.britezo.cine.ui.homepage

import android.view.View
import com.britezo.cine.utils.KnowLedUtil
import kotlin.jvm.internal.Ref

class GotoConnectConfigClickListener(private val lastClick: Ref.LongRef, private val fragment: EffectEditingFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        if (System.currentTimeMillis() - lastClick.element < 500) return
        lastClick.element = System.currentTimeMillis()
        KnowLedUtil.gotoConnectConfigPage(fragment.childFragmentManager)
    }
}
