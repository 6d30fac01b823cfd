/*
 * Runs a one-second clock for effect playback, adding 1000 to a shared elapsed-time counter on
 * each tick. A single cycle with a fixed cycle time ends playback after five seconds. In Time mode
 * the clock recomputes the remaining seconds and ends playback once none are left. Ending sets
 * isPlaying to false, posts the effect type to the UI stream and cancels the effect job, which is
 * why the loop returns straight after.
 */
package com.britezo.cine.viewmodel.lightlayout

import com.britezo.cine.data.FxType
import com.britezo.cine.data.SystemFxPlayControlParam
import com.britezo.cine.data.SystemFxPlayMode
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

internal class PlayFxTimerLoop(
    private val totalExecuteTime: Ref.LongRef,
    private val isExecuteOneCycle: Ref.BooleanRef,
    private val useFixedCycleTime: Ref.BooleanRef,
    private val param: SystemFxPlayControlParam,
    private val logic: SystemFxLogic,
    private val fxType: FxType
) {

    suspend fun run(scope: CoroutineScope) {
        if (!scope.isActive) return
        delay(1000)
        while (true) {
            totalExecuteTime.element += 1000
            if (isExecuteOneCycle.element && useFixedCycleTime.element) {
                // A single fixed-length cycle stops after five seconds
                if (totalExecuteTime.element % 1000 == 0L && totalExecuteTime.element / 1000 >= 5) {
                    param.playState.isPlaying = false
                    logic.updatePlayControlUI.postValue(fxType)
                    logic.doFxJob?.cancel()
                    return
                }
            } else if (param.playState.playMode == SystemFxPlayMode.Time && totalExecuteTime.element % 1000 == 0L) {
                // Timed playback: count down the remaining seconds and stop at zero
                if (param.playState.remainingPlayTime <= 0) {
                    param.playState.isPlaying = false
                    logic.updatePlayControlUI.postValue(fxType)
                    logic.doFxJob?.cancel()
                    return
                }
                // Remaining time is derived from the total rather than decremented: a total of 60
                // after 15000 ms gives 45. Because the zero check runs first, playback ends on the
                // tick after the value reaches zero.
                param.playState.remainingPlayTime = param.playState.totalPlayTime - totalExecuteTime.element / 1000
                logic.updatePlayControlUI.postValue(fxType)
            }
            if (!scope.isActive) return
            delay(1000)
        }
    }
}
