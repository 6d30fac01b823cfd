/*
 * Click listener that asks the activity's view model to show the user info popup, ignoring repeat
 * clicks within 500 ms.
 */
package com.britezo.cine.ui.homepage

import android.view.View

import kotlin.jvm.internal.Ref

class TitleBarUserInfoClickListener(
    private val lastClick: Ref.LongRef,
    private val activity: LightListActivity,
) : View.OnClickListener {

    override fun onClick(v: View) {
        if (System.currentTimeMillis() - lastClick.element < 500L) {
            return
        }
        lastClick.element = System.currentTimeMillis()
        activity.mViewModel.showUserInfoPopup()
    }
}
