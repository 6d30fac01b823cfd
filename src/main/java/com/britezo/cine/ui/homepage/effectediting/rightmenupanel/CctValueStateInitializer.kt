/*
 * Sets up a value control for color temperature. Its range runs from beginTemp to endTemp of the
 * chosen color, shown in K, in steps of 100.
 */
package com.britezo.cine.ui.homepage.effectediting.rightmenupanel

import com.britezo.cine.data.SystemFxChooseColorParam
import com.britezo.cine.view.ValueControlView

class CctValueStateInitializer(private val paramBean: SystemFxChooseColorParam) :
    (ValueControlView.ValueState) -> Unit {
    override fun invoke(valueState: ValueControlView.ValueState) {
        valueState.beginValue = paramBean.color.beginTemp.toFloat()
        valueState.endValue = paramBean.color.endTemp.toFloat()
        valueState.unit = "K"
        valueState.step = 100f
    }
}
