/*
 * Puts the fire effect back at step 0 with its step timer cleared.
 */
package com.britezo.cine.viewmodel.lightlayout.systemfx

import com.britezo.cine.data.SystemFxProgramTempParam

internal class FireFxStepReset(private val tempParam: SystemFxProgramTempParam):()->Unit {
    override fun invoke() {
        tempParam.currentStep = 0
        tempParam.stepExecuteTime = 0L
    }
}
