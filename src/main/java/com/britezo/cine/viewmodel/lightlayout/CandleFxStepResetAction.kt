/*
 * Restarts the candle program at step 1 rather than 0, and clears the time spent in that step.
 */
package com.britezo.cine.viewmodel.lightlayout

import com.britezo.cine.data.SystemFxProgramTempParam

internal class CandleFxStepResetAction(
    private val tempParam: SystemFxProgramTempParam
) : () -> Unit {

    override fun invoke() {
        tempParam.currentStep = 1
        tempParam.stepExecuteTime = 0
    }
}
