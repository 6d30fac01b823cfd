/*
 * Copies the strobe parameter's begin value, end value and unit into a value control's state,
 * leaving decimal places as they were.
 */
package com.britezo.cine.ui.homepage.effectediting.adapter

import com.britezo.cine.data.StrobeSpeedParam
import com.britezo.cine.view.ValueControlView

internal class StrobeSpeedValueStateSetter(
    private val itemData: Any,
) : (ValueControlView.ValueState) -> Unit {
    override fun invoke(state: ValueControlView.ValueState) {
        state.beginValue = (itemData as StrobeSpeedParam).beginValue
        state.endValue = itemData.endValue
        state.unit = itemData.actualUnit
    }
}
