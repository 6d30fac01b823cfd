/*
 * Debounced click listener that closes the fragment's time setting view without reading the
 * wheels; a tap within 500 ms of the last accepted one is dropped.
 */
package com.britezo.cine.ui.homepage.effectediting.rightmenupanel.mode

import android.view.View

import kotlin.jvm.internal.Ref

class TimeSettingHideClickListener(private val lastClick: Ref.LongRef, private val fragment: ColorChipsModeFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        if (System.currentTimeMillis() - lastClick.element < 500) {
            return
        }
        lastClick.element = System.currentTimeMillis()
        fragment.showHideTimeSetting(false)
    }
}
