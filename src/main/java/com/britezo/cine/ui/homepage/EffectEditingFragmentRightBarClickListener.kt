/*
 * Toggles the right floating layout on click. Clicks within 500 ms of the last accepted one,
 * tracked in the shared Ref.LongRef, are ignored.
 */
package com.britezo.cine.ui.homepage

import android.view.View
import kotlin.jvm.internal.Ref

class EffectEditingFragmentRightBarClickListener(
    private val lastClick: Ref.LongRef,
    private val fragment: EffectEditingFragment,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (System.currentTimeMillis() - lastClick.element < 500L) {
            return
        }
        lastClick.element = System.currentTimeMillis()
        fragment.toggleRightFloatLayout()
    }
}
