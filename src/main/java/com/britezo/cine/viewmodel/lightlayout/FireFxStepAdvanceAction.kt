/*
 * Ends a fire step: the reached targets become the new start values and a fresh mode from 0 to 4
 * is drawn. The step moves forward when effectFlag is zero and back otherwise.
 */
package com.britezo.cine.viewmodel.lightlayout

import com.britezo.cine.data.SystemFxProgramTempParam
import kotlin.random.Random

internal class FireFxStepAdvanceAction(
    private val tempParam: SystemFxProgramTempParam
) : () -> Unit {

    override fun invoke() {
        tempParam.effectTmp1 = tempParam.effectTmp2
        tempParam.effectTmp3 = tempParam.effectTmp4
        tempParam.effectMode = Random.nextInt(5)
        if (tempParam.effectFlag == 0) {
            tempParam.currentStep++
        } else {
            tempParam.currentStep--
        }

        tempParam.stepExecuteTime = 0
    }
}
