/*
 * Ends a candle flicker by making its targets the new start values, then moves currentStep and
 * clears the step timer.
 */
package com.britezo.cine.viewmodel.lightlayout.systemfx

import com.britezo.cine.data.SystemFxProgramTempParam
import kotlin.random.Random

internal class CandleFxStepAdvance(private val tempParam: SystemFxProgramTempParam):()->Unit {
    override fun invoke() {
        tempParam.run {
            effectTmp1 = effectTmp2
            effectTmp3 = effectTmp4
            // While a burst is still open (effectFlag > 0), the step goes back one, so the effect
            // step runs again.
            if (effectFlag > 0) {
                currentStep--
                effectMode = Random.nextInt(4)    // 随机闪烁模式
            } else {
                currentStep++
            }
            stepExecuteTime = 0L
        }
    }
}
