/*
 * A click handler that toggles the color resource layout and then shows the color resources. It
 * ignores a click that comes within 500 ms of the last accepted one.
 */
package com.britezo.cine.ui.homepage.effectediting.rightmenupanel

import android.view.View

import kotlin.jvm.internal.Ref

class MaterialRvShowClickListener(
    private val lastClick: Ref.LongRef,
    private val fragment: EffectEditingModeFragment
) : View.OnClickListener {
    override fun onClick(v: View) {
        if (System.currentTimeMillis() - lastClick.element < 500) {
            return
        }
        // The timestamp is kept in a LongRef, so every listener given the same ref shares this
        // debounce window.
        lastClick.element = System.currentTimeMillis()
        fragment.toggleColorResourceLayout()
        fragment.showColorResource()
    }
}
