/*
 * On click, debounced to 500 ms, starts the DMX channel usage activity with an intent built from
 * the fragment's context.
 */
package com.britezo.cine.ui.homepage

import android.view.View
import com.britezo.cine.ui.dmxchannel.DMXChannelUsageActivity
import kotlin.jvm.internal.Ref

class DmxUsageClickListener(private val lastClick: Ref.LongRef, private val fragment: EffectEditingFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        if (System.currentTimeMillis() - lastClick.element < 500) return
        lastClick.element = System.currentTimeMillis()
        // requireContext throws if the fragment is not attached to a context.
        val context = fragment.requireContext()
        fragment.startActivity(DMXChannelUsageActivity.createIntent(context))
    }
}
