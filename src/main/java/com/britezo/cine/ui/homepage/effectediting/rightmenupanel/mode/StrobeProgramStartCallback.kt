/*
 * Callback that ignores the given play-control parameter and starts the current strobe program of
 * the fragment's multi-strobe logic.
 */
package com.britezo.cine.ui.homepage.effectediting.rightmenupanel.mode

import com.britezo.cine.data.StrobePlayControlParam

internal class StrobeProgramStartCallback(private val fragment: ColorChipsModeFragment) :
    (StrobePlayControlParam) -> Unit {
    override fun invoke(param: StrobePlayControlParam) {
        fragment.lightLayoutVM.modeControlLogic.multiStrobeLogic.startCurrentStrobeProgram()
    }
}
