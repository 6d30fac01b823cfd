/*
 * Click listener that opens the connect config page through KnowLedUtil using the activity's
 * fragment manager, and ignores clicks within 500 ms of the last accepted one.
 */
package com.britezo.cine.ui.homepage

import android.view.View

import com.britezo.cine.utils.KnowLedUtil

import kotlin.jvm.internal.Ref

class TitleBarConnectConfigClickListener(
    private val lastClick: Ref.LongRef,
    private val activity: LightListActivity,
) : View.OnClickListener {

    override fun onClick(v: View) {
        if (System.currentTimeMillis() - lastClick.element < 500L) {
            return
        }
        lastClick.element = System.currentTimeMillis()
        KnowLedUtil.gotoConnectConfigPage(activity.getSupportFragmentManager())
    }
}
