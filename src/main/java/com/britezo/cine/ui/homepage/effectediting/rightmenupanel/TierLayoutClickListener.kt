/*
 * A click handler that calls showTierLayout with false, this tier's data and 0. It ignores clicks
 * within 500 ms of the last accepted one, which is recorded in lastClick.
 */
package com.britezo.cine.ui.homepage.effectediting.rightmenupanel

import android.view.View

import com.britezo.cine.data.ModeTierViewData

import kotlin.jvm.internal.Ref

class TierLayoutClickListener(
    private val lastClick: Ref.LongRef,
    private val fragment: EffectEditingModeFragment,
    private val tierData: ModeTierViewData
) : View.OnClickListener {
    override fun onClick(v: View) {
        if (System.currentTimeMillis() - lastClick.element < 500) {
            return
        }
        lastClick.element = System.currentTimeMillis()
        fragment.showTierLayout(false, tierData, 0)
    }
}
