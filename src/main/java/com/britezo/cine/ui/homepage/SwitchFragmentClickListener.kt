/*
 * On click, debounced to 500 ms, calls the fragment's mVM.switchFragment with the value 4.
 */
package com.britezo.cine.ui.homepage

import android.view.View
import kotlin.jvm.internal.Ref

class SwitchFragmentClickListener(private val lastClick : Ref.LongRef, private val fragment: EffectEditingFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        if (System.currentTimeMillis() - lastClick.element < 500) return
        lastClick.element = System.currentTimeMillis()
        fragment.mVM.switchFragment(4)
    }
}
