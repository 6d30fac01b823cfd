/*
 * Holds the cop car effect's color mode and blink mode, defaulting to RedBlue and 1, together with
 * the play state it inherits from PlayState. deepCopy builds a default instance and copies the two
 * effect fields and five play-state fields onto it.
 */
package com.britezo.cine.data

data class CopCarFXParam(
    var colorMode: CopCarColorMode = CopCarColorMode.RedBlue,
    var blinkMode: Int = 1
) : PlayState(SystemFxPlayMode.Count, true, false, 0L, 0L) {
    fun deepCopy(): CopCarFXParam {
        return CopCarFXParam().also {
            it.colorMode = colorMode
            it.blinkMode = blinkMode
            it.playMode = playMode
            it.isLoop = isLoop
            it.isPlaying = isPlaying
            it.totalPlayTime = totalPlayTime
            it.remainingPlayTime = remainingPlayTime
        }
    }

    override fun toString(): String {
        return "colorMode=$colorMode, blinkMode=$blinkMode, playMode=$playMode, isLoop=$isLoop, isPlaying=$isPlaying, totalPlayTime=$totalPlayTime, remainingPlayTime=$remainingPlayTime"
    }

    /**
     * Equality and hashCode consider only colorMode and blinkMode, so play state never affects
     * whether two params match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CopCarFXParam) return false

        if (colorMode != other.colorMode) return false
        if (blinkMode != other.blinkMode) return false

        return true
    }

    override fun hashCode(): Int {
        var result = colorMode.hashCode()
        result = 31 * result + blinkMode.hashCode()
        return result
    }
}
