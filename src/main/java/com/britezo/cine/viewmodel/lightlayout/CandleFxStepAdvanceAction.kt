/*
 * Ends a candle step by copying effectTmp2 into effectTmp1 and effectTmp4 into effectTmp3. The
 * step moves back with a new random mode while effectFlag is positive, or forward otherwise, and
 * its timer restarts.
 */
package com.britezo.cine.viewmodel.lightlayout

import com.britezo.cine.data.SystemFxProgramTempParam
import kotlin.random.Random

internal class CandleFxStepAdvanceAction(
    private val tempParam: SystemFxProgramTempParam
) : () -> Unit {

    override fun invoke() {
        tempParam.effectTmp1 = tempParam.effectTmp2
        tempParam.effectTmp3 = tempParam.effectTmp4
        if (tempParam.effectFlag > 0) {
            tempParam.currentStep--
            tempParam.effectMode = Random.nextInt(4)
        } else {
            tempParam.currentStep++
        }
        tempParam.stepExecuteTime = 0
    }
}
