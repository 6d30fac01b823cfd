/*
 * Holds the clouds-passing effect's speed and dim level together with the play state it inherits
 * from PlayState. deepCopy builds a default instance and copies the two effect fields and five
 * play-state fields onto it, so the copy can be changed without touching the source.
 */
package com.britezo.cine.data

data class CloudsPassingFXParam(
    var speed: Int = 0,//速度
    var dimMinLevel: Int = 0//最小暗值，表示多云天气总体变暗/变亮
) : PlayState(SystemFxPlayMode.Count, true, false, 0L, 0L) {

    fun deepCopy(): CloudsPassingFXParam {
        return CloudsPassingFXParam().also {
            it.speed = speed
            it.dimMinLevel = dimMinLevel
            it.playMode = playMode
            it.isLoop = isLoop
            it.isPlaying = isPlaying
            it.totalPlayTime = totalPlayTime
            it.remainingPlayTime = remainingPlayTime
        }
    }

    override fun toString(): String {
        return "speed=$speed, dimMinLevel=$dimMinLevel, playMode=$playMode, isLoop=$isLoop, isPlaying=$isPlaying, totalPlayTime=$totalPlayTime, remainingPlayTime=$remainingPlayTime"
    }

    /**
     * Equality and hashCode use only speed and dimMinLevel, so two instances that differ only in
     * play state compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CloudsPassingFXParam) return false

        if (speed != other.speed) return false
        if (dimMinLevel != other.dimMinLevel) return false

        return true
    }

    override fun hashCode(): Int {
        var result = speed.hashCode()
        result = 31 * result + dimMinLevel.hashCode()
        return result
    }
}
