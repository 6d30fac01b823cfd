/*
 * Holds the speed and sat values of a disco effect on top of the PlayState fields, which start
 * from fixed constructor values.
 */
package com.britezo.cine.data

data class DiscoFXParam(
    var speed: Int = 0,
    var sat: Int = 0
) : PlayState(SystemFxPlayMode.Count, true, false, 0L, 0L) {
    fun deepCopy(): DiscoFXParam {
        // The inherited play fields are copied one by one, since a data-class copy would carry
        // only speed and sat.
        return DiscoFXParam().also {
            it.speed = this.speed
            it.sat = this.sat
            it.playMode = this.playMode
            it.isLoop = this.isLoop
            it.isPlaying = this.isPlaying
            it.totalPlayTime = this.totalPlayTime
            it.remainingPlayTime = this.remainingPlayTime
        }

    }

    override fun toString(): String {
        return "speed=$speed, sat=$sat, playMode=$playMode, isLoop=$isLoop, isPlaying=$isPlaying, totalPlayTime=${totalPlayTime}, remainingPlayTime=${remainingPlayTime}"
    }
}
