/*
 * A click handler that toggles the color resource layout. It drops any click less than 500 ms
 * after the last accepted one, and only accepted clicks update lastClick.
 */
package com.britezo.cine.ui.homepage.effectediting.rightmenupanel

import android.view.View

import kotlin.jvm.internal.Ref

class MaterialRvToggleClickListener(
    private val lastClick: Ref.LongRef,
    private val fragment: EffectEditingModeFragment
) : View.OnClickListener {
    override fun onClick(v: View) {
        if (System.currentTimeMillis() - lastClick.element < 500) {
            return
        }
        lastClick.element = System.currentTimeMillis()
        fragment.toggleColorResourceLayout()
    }
}
