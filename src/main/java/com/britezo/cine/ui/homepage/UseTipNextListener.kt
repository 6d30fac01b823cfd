/*
 * Click handler that advances the Lighter, ignoring clicks within 500 ms of the last accepted one
 * recorded in the shared lastClick.
 */
package com.britezo.cine.ui.homepage

import android.view.View
import com.britezo.cine.highlight.Lighter
import kotlin.jvm.internal.Ref

class UseTipNextListener(private val lastClick: Ref.LongRef, private val lighter: Lighter) : View.OnClickListener {
    override fun onClick(view: View) {
        if (System.currentTimeMillis() - lastClick.element < 500) return
        lastClick.element = System.currentTimeMillis()
        lighter.next()
    }
}
