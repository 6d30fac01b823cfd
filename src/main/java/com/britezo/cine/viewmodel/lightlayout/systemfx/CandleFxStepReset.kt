package com.britezo.cine.viewmodel.lightlayout.systemfx

import com.britezo.cine.data.SystemFxProgramTempParam

/**
 * Restarts the candle sequence at step 1 with its timer cleared.
 */
internal class CandleFxStepReset(private val tempParam: SystemFxProgramTempParam):()->Unit {
    override fun invoke() {
        tempParam.currentStep = 1
        tempParam.stepExecuteTime = 0L
    }
}
