/*
 * A click handler that closes the cop car color mode setting by passing false. It is debounced, so
 * clicks within 500 ms of the last accepted one are ignored.
 */
package com.britezo.cine.ui.homepage.effectediting.rightmenupanel

import android.view.View

import kotlin.jvm.internal.Ref

class ShowHideCopCarColorModeClickListener(
    private val lastClick: Ref.LongRef,
    private val fragment: SystemFXFragment
    ) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (System.currentTimeMillis() - lastClick.element  < 500) {
            return
        }
        lastClick.element = System.currentTimeMillis()
        fragment.showHideCopCarColorModeSetting(false)
    }
}
