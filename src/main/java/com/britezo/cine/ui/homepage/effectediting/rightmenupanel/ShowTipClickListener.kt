/*
 * A click handler that opens the tip popup. It ignores any click less than 500 ms after the last
 * accepted one in lastClick.
 */
package com.britezo.cine.ui.homepage.effectediting.rightmenupanel

import android.view.View

import kotlin.jvm.internal.Ref

class ShowTipClickListener(
    private val lastClick: Ref.LongRef,
    private val fragment: EffectEditingModeFragment
) : View.OnClickListener {
    override fun onClick(v: View) {
        if (System.currentTimeMillis() - lastClick.element < 500) {
            return
        }
        lastClick.element = System.currentTimeMillis()
        fragment.showTipPopup()
    }
}
