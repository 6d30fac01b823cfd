/*
 * Bundles a colour definition with the playback state of a system effect; the constructor starts
 * every instance in Count mode.
 */
package com.britezo.cine.data

/**
 *    desc   : SYS FX所需要的参数
 */
data class SOSFXParam(var colorDef: ColorDefBean = ColorDefBean()) :PlayState(SystemFxPlayMode.Count, true, false, 0L, 0L){

    /**
     * Builds a new param from colorDef.copy() and the current values of the five playback fields
     * carried over below.
     */
    fun deepCopy(): SOSFXParam {
        val fxParam = SOSFXParam()
        fxParam.colorDef = colorDef.copy()
        fxParam.playMode = playMode
        fxParam.isLoop = isLoop
        fxParam.isPlaying = isPlaying
        fxParam.totalPlayTime = totalPlayTime
        fxParam.remainingPlayTime = remainingPlayTime
        return fxParam
    }

    override fun toString(): String {
        return "colorDef=$colorDef, playMode=$playMode, isLoop=$isLoop, isPlaying=$isPlaying, totalPlayTime=$totalPlayTime, remainingPlayTime=$remainingPlayTime"
    }

    /**
     * Only colorDef is compared, and hashCode matches this, so params that differ only in playback
     * state count as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SOSFXParam) return false

        if (colorDef != other.colorDef) return false

        return true
    }

    override fun hashCode(): Int {
        return colorDef.hashCode()
    }

}
