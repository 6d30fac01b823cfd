/*
 * Only when isContinue returns true does this restart the program-wide fxProgramParam at step 0
 * with a cleared timer.
 */
package com.britezo.cine.viewmodel.lightlayout.systemfx

internal class GradualFxStepReset(private val isContinue: () -> Boolean,private val program:SystemFxProgram) : () -> Unit {
    override fun invoke() {
        if (isContinue()) {
            program.fxProgramParam.apply {
                currentStep = 0
                stepExecuteTime = 0
            }
        }
    }
}
