/*
 * Sealed contract for an effect's settings, target fixture ids and play state; every subclass must
 * supply a deep copy and a playback reset.
 */
package com.britezo.cine.data

sealed class ExtFxParam {
    abstract fun resetFxPlayState(resetRemainingPlayTime: Boolean = true)

    abstract var brightness: Int

    abstract val selectedFxType: ExtFxType
    abstract fun deepCopy(): ExtFxParam

    abstract val fixtureIdList: MutableList<Long>
    abstract var programId: String

    abstract val playState: PlayState
}
