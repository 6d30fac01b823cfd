/*
 * Stops playback. It clears isPlaying, posts fxType to updatePlayControlUI, cancels doFxJob when
 * it is set, and always returns false.
 */
package com.britezo.cine.viewmodel.lightlayout.systemfx

import com.britezo.cine.data.FxType
import com.britezo.cine.data.PlayState
import kotlinx.coroutines.Job

internal class StopFxPlayback(private val playState: PlayState, private val program: SystemFxProgram,private val fxType: FxType) : () -> Boolean {
    override fun invoke(): Boolean {
        playState.isPlaying = false
        program.updatePlayControlUI.postValue(fxType)
        program.doFxJob?.cancel()
        return false
    }
}
