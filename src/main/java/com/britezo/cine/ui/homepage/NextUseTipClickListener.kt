/*
 * On click, debounced to 500 ms, advances the lighter to its next highlight without changing the
 * screen orientation.
 */
package com.britezo.cine.ui.homepage

import android.view.View
import com.britezo.cine.highlight.Lighter
import kotlin.jvm.internal.Ref

class NextUseTipClickListener(
    private val lastClick : Ref.LongRef,
    private val lighter: Lighter
) : View.OnClickListener {
    override fun onClick(view: View) {
        if (System.currentTimeMillis() - lastClick.element < 500) return
        lastClick.element = System.currentTimeMillis()
        lighter.next()
    }
}
