/*
 * Advances the highlight tutorial to its next step on click, ignoring any click within 500 ms of
 * the last recorded one.
 */
package com.britezo.cine.ui.homepage

import android.view.View
import com.britezo.cine.highlight.Lighter
import kotlin.jvm.internal.Ref

class UseTipNextClickListener(private val lastClick: Ref.LongRef, private val lighter: Lighter) : View.OnClickListener {

    override fun onClick(v: View?) {
        if (System.currentTimeMillis() - lastClick.element < 500) return
        lastClick.element = System.currentTimeMillis()
        lighter.next()
    }
}
