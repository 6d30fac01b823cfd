/*
 * When isContinue returns true, sets the program back to step 0 and clears the step's elapsed
 * time; otherwise it leaves the state untouched.
 */
package com.britezo.cine.viewmodel.lightlayout

internal class SunriseFxStepResetAction(
    private val isContinue: () -> Boolean,
    private val logic: SystemFxLogic
) : () -> Unit {

    override fun invoke() {
        if (isContinue()) {
            logic.fxProgramParam.currentStep = 0
            logic.fxProgramParam.stepExecuteTime = 0
        }
    }
}
