/*
 * Picks the next fire target from an intensity level of 0 to 4, with effectFlag counting steps
 * since the last full flare. Each call advances the step and clears its timer.
 */
package com.britezo.cine.viewmodel.lightlayout

import com.britezo.cine.data.SystemFxProgramTempParam
import kotlin.random.Random

internal class FireFxStepEffectAction(
    private val tempParam: SystemFxProgramTempParam,
    private val logic: SystemFxLogic
) : () -> Unit {

    override fun invoke() {
        var intensity: Int = Random.nextInt(5)
        if (tempParam.effectFlag == 0) {
            tempParam.effectFlag++
            intensity = if (intensity != 1) 2 else 3
        } else if (tempParam.effectFlag >= 3 || Random.nextInt(4) == 1) {
            tempParam.effectFlag = 0
            intensity = 4
        } else {
            tempParam.effectFlag++
        }

        // Brightness and colour temperature scale with the intensity level (0..4)
        tempParam.effectTmp2 = (intensity * 20 / 4) + 80
        // With integer division, intensity 2 gives a level of 2*20/4+80 = 90 and, for a range of
        // 20 to 60, a temperature of 40*2/4+20 = 40.
        tempParam.effectTmp4 = ((logic.fxParam.fire.maxTemp - logic.fxParam.fire.minTemp) * intensity / 4) +
            logic.fxParam.fire.minTemp
        tempParam.effectMode = Random.nextInt(6)
        tempParam.currentStep++
        tempParam.stepExecuteTime = 0
    }
}
