/*
 * Debounced click listener: a tap within 500 ms of the last accepted one is dropped, otherwise the
 * fragment's brightness setting dialog is hidden; the Ref holder lets listeners share one
 * timestamp.
 */
package com.britezo.cine.ui.homepage.effectediting.rightmenupanel.mode

import android.view.View

import kotlin.jvm.internal.Ref

class BrightnessSettingSafeClickListener (private val lastClick: Ref.LongRef, private val fragment: ColorChipsModeFragment) : View.OnClickListener {

    override fun onClick(v: View) {
        if (System.currentTimeMillis() - lastClick.element < 500) {
            return
        }
        lastClick.element = System.currentTimeMillis()
        fragment.hideDialogStyleView(fragment.vBinding.brightnessSetting.root)
    }
}
