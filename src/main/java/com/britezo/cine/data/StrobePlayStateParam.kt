/*
 * Strobe mode and speed layered on the inherited play state, starting as Auto at speed 1. deepCopy
 * duplicates all seven fields, but equals and hashCode use only mode and speed, so changes in
 * isPlaying or remainingPlayTime never affect equality.
 */
package com.britezo.cine.data

data class StrobePlayStateParam (
    var strobeMode: StrobeMode = StrobeMode.Auto,// 频闪模式
    var speed: Int = 1,// 当前速度
) : PlayState(
    SystemFxPlayMode.Count, true, false, 0L, 0L
) {

    fun deepCopy(): StrobePlayStateParam {
        val param = StrobePlayStateParam()
        param.strobeMode = strobeMode
        param.speed = speed
        param.playMode = playMode
        param.isLoop = isLoop
        param.isPlaying = isPlaying
        param.totalPlayTime = totalPlayTime
        param.remainingPlayTime = remainingPlayTime
        return param
    }

    override fun toString(): String {
        return "strobeMode=$strobeMode, speed=$speed, playMode=$playMode, isLoop=$isLoop, isPlaying=$isPlaying, totalPlayTime=$totalPlayTime, remainingPlayTime=$remainingPlayTime"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StrobePlayStateParam) return false
        if (strobeMode != other.strobeMode) return false
        if (speed != other.speed) return false
        return true
    }

    /**
     * The hash mixes mode and speed with the factor 31, matching the fields that equals checks.
     */
    override fun hashCode(): Int {
        var result = strobeMode.hashCode()
        result = 31 * result + speed.hashCode()
        return result
    }
}
