/*
 * A click handler that closes the time setting by passing false. It ignores any click within 500
 * ms of the last accepted one.
 */
package com.britezo.cine.ui.homepage.effectediting.rightmenupanel

import android.view.View

import kotlin.jvm.internal.Ref

class ShowHideTimeSettingClickListener(
    private val lastClick: Ref.LongRef,
    private val fragment: SystemFXFragment
    ) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (System.currentTimeMillis() - lastClick.element  < 500) {
            return
        }
        lastClick.element = System.currentTimeMillis()
        fragment.showHideTimeSetting(false)
    }
}
