/*
 * A click handler that hides the color setting view through hideDialogStyleView. It ignores clicks
 * less than 500 ms after the last accepted click, which is stored in lastClick.
 */
package com.britezo.cine.ui.homepage.effectediting.rightmenupanel

import android.view.View

import kotlin.jvm.internal.Ref

class ShowHideColorSettingClickListener(
    private val lastClick: Ref.LongRef,
    private val fragment: SystemFXFragment
) : View.OnClickListener {
    override fun onClick(v: View) {
        if (System.currentTimeMillis() - lastClick.element < 500) {
            return
        }
        lastClick.element = System.currentTimeMillis()
        fragment.hideDialogStyleView(fragment.vBinding.colorSetting.root)
    }
}
