/*
 * Drives one light's effect. It builds temp params reset for the fx type, then repeatedly calls
 * the program's Fire, FireWork or Candle step with index until the scope stops being active.
 */
package com.britezo.cine.viewmodel.lightlayout.systemfx

import com.britezo.cine.data.FxType
import com.britezo.cine.data.SystemFxProgramTempParam
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive

internal class FxLoop(private val fxType: FxType, private val program: SystemFxProgram, private val index: Int) {

    suspend fun run(scope: CoroutineScope) {
        // Each run call owns this state, so every loop keeps separate step counters.
        val krtTemp = SystemFxProgramTempParam()
        krtTemp.reset(fxType, program.fxParam)
        while (scope.isActive) {
            when (fxType) {
                FxType.Fire -> program.doFireFxStep(index, krtTemp)
                FxType.FireWork -> program.doFireWorkFxStep(index, krtTemp)
                FxType.Candle -> program.doCandleFxStep(index, krtTemp)
                else -> {
                    // Cancelling makes isActive false, which ends the loop at the next check.
                    scope.cancel()
                }
            }
        }
    }

}
