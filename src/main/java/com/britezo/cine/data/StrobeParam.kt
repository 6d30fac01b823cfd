/*
 * Pairs strobe brightness with a play state; programId and fixtureIdList sit outside the
 * constructor, so equality ignores them.
 */
package com.britezo.cine.data

import java.util.Locale
import java.util.UUID

data class StrobeParam(
    var strobeBrightness: Int = 0,
    var strobePlayState: StrobePlayStateParam = StrobePlayStateParam(),
) {
    /**
     * Each instance gets a random upper-case UUID; Locale.ENGLISH keeps the casing independent of
     * the device locale.
     */
    var programId: String = UUID.randomUUID().toString().uppercase(Locale.ENGLISH)
    val fixtureIdList = mutableListOf<Long>()

    /**
     * Only brightness and a deep-copied play state carry over; the copy gets a new programId and
     * an empty fixtureIdList.
     */
    fun deepCopy(): StrobeParam {
        val param = StrobeParam()
        param.strobeBrightness = strobeBrightness
        param.strobePlayState = strobePlayState.deepCopy()
        return param
    }

    /**
     * Mutates the held play state in place; pass false to stop playing while keeping
     * remainingPlayTime.
     */
    fun resetStrobePlayState(resetRemainingPlayTime: Boolean = true) {
        strobePlayState.isPlaying = false
        if (resetRemainingPlayTime) {
            strobePlayState.remainingPlayTime = 0
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StrobeParam) return false
        if (strobeBrightness != other.strobeBrightness) return false
        if (strobePlayState != other.strobePlayState) return false
        return true
    }

    override fun hashCode(): Int {
        var result = strobeBrightness
        result = 31 * result + strobePlayState.hashCode()
        return result
    }

    override fun toString(): String {
        return "StrobeParam(strobeBrightness=$strobeBrightness, strobePlayState=$strobePlayState)"
    }
}
