/*
 * Ends a fire flicker by copying its targets into the start values and picking a mode from 0 to 4.
 * It then moves currentStep and clears the step timer.
 */
package com.britezo.cine.viewmodel.lightlayout.systemfx

import com.britezo.cine.data.SystemFxProgramTempParam
import kotlin.random.Random

internal class FireFxStepAdvance(private val tempParam: SystemFxProgramTempParam) : () -> Unit {
    override fun invoke() {
        tempParam.run {
            effectTmp1 = effectTmp2
            effectTmp3 = effectTmp4
            effectMode = Random.nextInt(5)    // 随机闪烁模式
            // Only when effectFlag is 0 does the step go forward; otherwise it goes back one to
            // repeat.
            if (effectFlag == 0) {
                currentStep++
            } else {
                currentStep--
            }
            stepExecuteTime = 0
        }
    }
}
