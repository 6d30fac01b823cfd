/*
 * Holds storm effect settings, a colour definition plus flash count and frequency, on top of the
 * inherited play state. equals and hashCode compare only those three effect fields, so a playing
 * copy and a stopped copy with the same settings count as equal.
 */
package com.britezo.cine.data

data class StormFXParam(
    var colorDef: ColorDefBean = ColorDefBean(FXControlMode.CCT),
    var flashTimes: Int = 1,
    var frequency: Int = 2
) : PlayState(
    SystemFxPlayMode.Count, true, false, 0L, 0L
) {

    /**
     * Starts from defaults and then overwrites every field, including the five play-state fields;
     * colorDef is taken through its own copy() rather than assigned directly.
     */
    fun deepCopy(): StormFXParam {
        val param = StormFXParam()
        param.colorDef = colorDef.copy()
        param.flashTimes = flashTimes
        param.frequency = frequency
        param.playMode = playMode
        param.isLoop = isLoop
        param.isPlaying = isPlaying
        param.totalPlayTime = totalPlayTime
        param.remainingPlayTime = remainingPlayTime
        return param
    }

    override fun toString(): String {
        return "colorDef=$colorDef, flashTimes=$flashTimes, frequency=$frequency, playMode=$playMode, isLoop=$isLoop, isPlaying=$isPlaying, totalPlayTime=$totalPlayTime, remainingPlayTime=$remainingPlayTime"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is StormFXParam) return false

        if (other.colorDef != colorDef) return false
        if (other.flashTimes != flashTimes) return false
        if (other.frequency != frequency) return false

        return true
    }

    override fun hashCode(): Int {
        var result = colorDef.hashCode()
        result = 31 * result + flashTimes.hashCode()
        result = 31 * result + frequency.hashCode()
        return result
    }
}
