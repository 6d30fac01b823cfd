/*
 * Restarts the fire program at step 0 and clears the time spent in the current step.
 */
package com.britezo.cine.viewmodel.lightlayout

import com.britezo.cine.data.SystemFxProgramTempParam

internal class FireFxStepResetAction(
    private val tempParam: SystemFxProgramTempParam
) : () -> Unit {

    override fun invoke() {
        tempParam.currentStep = 0
        tempParam.stepExecuteTime = 0
    }
}
