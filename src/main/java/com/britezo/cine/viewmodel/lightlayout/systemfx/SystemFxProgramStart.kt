/*
 * Runs one lighting effect in the caller's coroutine scope. For multi-pixel programs it launches
 * one child coroutine per fixture, capped at 32, and returns right after launching them. Each
 * child runs runFxSubProgram with its own index. Otherwise it loops on the current coroutine,
 * calling the step method that matches fxType on every pass. Sunrise, Sunset and Gradual steps
 * also get a predicate that decides whether they keep going.
 */
package com.britezo.cine.viewmodel.lightlayout.systemfx

import com.britezo.cine.data.FxType
import com.britezo.cine.data.PlayState

import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * run FX loop
 * @param program SystemFxProgram
 * @param fxType FxType
 */
internal suspend fun CoroutineScope.runFxLoop(
    program: SystemFxProgram,
    fxType: FxType,
    playState: PlayState
) {
    if (program.runMultiPixel) {
        val fixtureIdSize = program.fxParam.fixtureIdList.size
        val max = 32 // at most 32 sub programs
        // For example, 40 fixtures give 32 sub programs, 5 fixtures give 5, and an empty fixture
        // list launches none.
        val subProgramCount = fixtureIdSize.coerceAtMost(max)
        repeat(subProgramCount) { subProgramIndex ->
            launch(Dispatchers.Default + CoroutineName("fx-sub-program$subProgramIndex")) {
                program.runFxSubProgram(fxType = fxType, subProgramIndex = subProgramIndex)
            }
        }
        // Returning here keeps the single-program loop from running as well; the launched children
        // belong to the receiver scope, so this function does not wait for them.
        return
    }
    // decides whether the Sunrise, Sunset and Gradual steps keep going
    val isContinue: () -> Boolean =
        if (program.useFixedCycleTime) {
            { true }
        } else {
            { program.isContinue(playState, fxType) }
        }
    // The loop ends only when the scope's job stops being active; that check happens once per
    // pass, between steps.
    while (isActive) {
        when (fxType) {
            FxType.Flash -> {
                program.doFlashFxStep()
            }

            FxType.Storm -> {
                program.doStormFxStep()
            }

            FxType.TV -> {
                program.doTvFxStep()
            }

            FxType.Candle -> {
                program.doCandleFxStep()
            }

            FxType.Fire -> {
                program.doFireFxStep()
            }

            FxType.Bulb -> {
                program.doBulbFxStep()
            }

            FxType.FireWork -> {
                program.doFireWorkFxStep()
            }

            FxType.Explosion -> {
                program.doExplosionFxStep()
            }

            FxType.CloudsPassing -> {
                program.doCloudsPassingFxStep()
            }

            FxType.SOS -> {
                program.doSOSFxStep()
            }

            FxType.Welding -> {
                program.doWeldingFXStep()
            }

            FxType.HueCycle -> {
                program.doHueCycleFxStep()
            }

            FxType.Disco -> {
                program.doDiscoFxStep()
            }

            FxType.CopCar -> {
                program.doCopCarFxStep()
            }

            // With a fixed cycle time, isContinue always returns true; otherwise each call asks
            // program.isContinue with the playState and fxType given here.
            FxType.Sunrise -> program.doSunriseFxStep(isContinue)
            FxType.Sunset -> program.doSunsetFxStep(isContinue)
            FxType.Gradual -> program.doGradualFxStep(isContinue)
            else -> {}
        }
    }
}
