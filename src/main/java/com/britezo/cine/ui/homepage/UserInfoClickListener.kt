/*
 * On click, debounced to 500 ms, asks the fragment's mVM to show the user info popup.
 */
package com.britezo.cine.ui.homepage

import android.view.View
import kotlin.jvm.internal.Ref

class UserInfoClickListener(private val lastClick : Ref.LongRef, private val fragment: EffectEditingFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        if (System.currentTimeMillis() - lastClick.element < 500) return
        lastClick.element = System.currentTimeMillis()
        fragment.mVM.showUserInfoPopup()
    }
}
