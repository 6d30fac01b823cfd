/*
 * Click listener that starts DMXChannelUsageActivity with the intent its createIntent builds for
 * this activity, guarded against repeat clicks within 500 ms.
 */
package com.britezo.cine.ui.homepage

import android.view.View

import com.britezo.cine.ui.dmxchannel.DMXChannelUsageActivity

import kotlin.jvm.internal.Ref

class TitleBarDmxUsageClickListener(
    private val lastClick: Ref.LongRef,
    private val activity: LightListActivity,
) : View.OnClickListener {

    override fun onClick(v: View) {
        if (System.currentTimeMillis() - lastClick.element < 500L) {
            return
        }
        lastClick.element = System.currentTimeMillis()
        activity.startActivity(DMXChannelUsageActivity.createIntent(activity))
    }
}
