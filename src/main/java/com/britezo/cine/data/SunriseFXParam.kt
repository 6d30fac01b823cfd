/*
 * Holds sunrise effect settings, a dimming range from minDim to maxDim (0 to 100 by default) and a
 * time of 1, on top of the inherited play state. No bounds are checked here, so values are stored
 * as given.
 */
package com.britezo.cine.data

data class SunriseFXParam(
    var maxDim: Int = 100,
    var minDim: Int = 0,
    var time: Int = 1
) : PlayState(
    SystemFxPlayMode.Count, true, false, 0L, 0L
) {

    /**
     * Builds from defaults, then overwrites the three effect fields and the five play-state
     * fields.
     */
    fun deepCopy(): SunriseFXParam {
        val param = SunriseFXParam()
        param.maxDim = maxDim
        param.minDim = minDim
        param.time = time
        param.playMode = playMode
        param.isLoop = isLoop
        param.isPlaying = isPlaying
        param.totalPlayTime = totalPlayTime
        param.remainingPlayTime = remainingPlayTime
        return param
    }

    override fun toString(): String {
        return "maxDim=$maxDim, minDim=$minDim, time=$time, playMode=$playMode, isLoop=$isLoop, isPlaying=$isPlaying, totalPlayTime=$totalPlayTime, remainingPlayTime=$remainingPlayTime"
    }

    /**
     * Only maxDim, minDim and time decide equality; play state such as isPlaying is ignored.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is SunriseFXParam) return false

        if (other.maxDim != maxDim) return false
        if (other.minDim != minDim) return false
        if (other.time != time) return false

        return true
    }

    override fun hashCode(): Int {
        var result = maxDim.hashCode()
        result = 31 * result + minDim.hashCode()
        result = 31 * result + time.hashCode()
        return result
    }
}
