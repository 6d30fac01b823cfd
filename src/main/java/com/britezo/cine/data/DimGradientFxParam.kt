/*
 * Holds the settings of a gradual brightness effect: play state, brightness, a generated uppercase
 * program ID and the target fixture IDs. deepCopy gives the copy its own play state, and
 * resetFxPlayState stops playback.
 */
package com.britezo.cine.data

import java.util.Locale
import java.util.UUID

data class DimGradientFxParam(
    override val selectedFxType: ExtFxType = ExtFxType.BrightnessGradual,
    override val playState: DimGradientPlayParam = DimGradientPlayParam(),
    override var brightness: Int = 500
) : ExtFxParam() {
    override var programId: String = UUID.randomUUID().toString().uppercase(Locale.ENGLISH)
    override val fixtureIdList = mutableListOf<Long>()
    /**
     * copy() reruns the body initialisers, so the result gets a new random programId and an empty
     * fixtureIdList.
     */
    override fun deepCopy(): DimGradientFxParam {
        return copy(
            playState = this.playState.deepCopy()
        )
    }

    override fun resetFxPlayState(resetRemainingPlayTime: Boolean) {
        this.playState.isPlaying = false
        if (resetRemainingPlayTime) this.playState.remainingPlayTime = 0
    }

}
