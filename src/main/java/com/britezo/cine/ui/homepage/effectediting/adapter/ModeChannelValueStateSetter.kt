/*
 * Copies the wrapped channel data's begin value, end value and unit into a value control's state,
 * and sets decimal places to 0.
 */
package com.britezo.cine.ui.homepage.effectediting.adapter

import com.britezo.cine.data.ModeChannelData
import com.britezo.cine.view.ValueControlView

internal class ModeChannelValueStateSetter(
    private val itemData: Any,
) : (ValueControlView.ValueState) -> Unit {
    override fun invoke(state: ValueControlView.ValueState) {
        // The cast smart-casts itemData for the later reads; any type other than ModeChannelData
        // throws here.
        state.beginValue = (itemData as ModeChannelData).beginValue
        state.endValue = itemData.endValue
        state.unit = itemData.actualUnit
        state.decimalPlaces = 0
    }
}
