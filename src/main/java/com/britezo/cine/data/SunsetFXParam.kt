/*
 * Holds a sunset effect's three integer settings on top of a PlayState built with fixed arguments,
 * starting with Count mode. deepCopy copies every own and inherited field into a fresh instance.
 * equals and hashCode use only the three integers, so play state never affects equality.
 */
package com.britezo.cine.data

/**
 *@描述: 落日余晖 效果参数
 */
data class SunsetFXParam(
    var maxDim: Int = 100,
    var minDim: Int = 0,
    var time: Int = 1,
) : PlayState(SystemFxPlayMode.Count, true, false, 0L, 0L){
    /**
     * 深拷贝
     */
    fun deepCopy(): SunsetFXParam {
        // The default constructor resets the play fields to the PlayState arguments, so each one
        // must be copied over below.
        val sunsetFXParam = SunsetFXParam()
        sunsetFXParam.maxDim = maxDim
        sunsetFXParam.minDim = minDim
        sunsetFXParam.time = time

        sunsetFXParam.playMode = playMode
        sunsetFXParam.isLoop = isLoop
        sunsetFXParam.isPlaying = isPlaying
        sunsetFXParam.totalPlayTime = totalPlayTime
        sunsetFXParam.remainingPlayTime = remainingPlayTime
        return sunsetFXParam
    }

    override fun toString(): String {
        return "maxDim=$maxDim, minDim=$minDim, time=$time, playMode=$playMode, isLoop=$isLoop, isPlaying=$isPlaying, totalPlayTime=$totalPlayTime, remainingPlayTime=$remainingPlayTime"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SunsetFXParam) return false

        // Play state fields are left out here, which keeps equals consistent with hashCode.
        if (maxDim != other.maxDim) return false
        if (minDim != other.minDim) return false
        if (time != other.time) return false

        return true
    }

    override fun hashCode(): Int {
        var result = maxDim.hashCode()
        result = 31 * result + minDim.hashCode()
        result = 31 * result + time.hashCode()
        return result
    }
}
