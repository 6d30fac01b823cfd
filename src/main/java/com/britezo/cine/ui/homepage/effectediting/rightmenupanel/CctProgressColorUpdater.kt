/*
 * Switches a color definition to CCT mode and sets its temperature from a slider offset. The same
 * bean is changed in place and returned.
 */
package com.britezo.cine.ui.homepage.effectediting.rightmenupanel

import com.britezo.cine.data.ColorDefBean
import com.britezo.cine.data.FXControlMode
import com.britezo.cine.data.SystemFxChooseColorParam

import kotlin.math.roundToInt

class CctProgressColorUpdater(
    private val paramBean: SystemFxChooseColorParam,
    private val progress: Float,
) : (ColorDefBean) -> ColorDefBean {
    override fun invoke(it: ColorDefBean): ColorDefBean {
        it.mode = FXControlMode.CCT
        // The progress is an offset added to beginTemp, after rounding: a beginTemp of 2700 and a
        // progress of 349.6 give 3050.
        it.temp = paramBean.color.beginTemp + progress.roundToInt()
        return it
    }
}
