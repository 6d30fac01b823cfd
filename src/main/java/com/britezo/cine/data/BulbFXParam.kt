/*
 * Bulb effect settings, a color definition and speed, layered on playback state inherited from
 * PlayState.
 */
package com.britezo.cine.data

data class BulbFXParam(
    var colorDef: ColorDefBean = ColorDefBean(),
    var speed: Int = 0
) : PlayState(SystemFxPlayMode.Count, true, false, 0,0) {

    /**
     * colorDef is replaced with colorDef.copy(), and the inherited play fields are set one by one,
     * since a data class copy() covers only constructor properties.
     */
    fun deepCopy(): BulbFXParam {
        val copy = BulbFXParam()
        copy.colorDef = this.colorDef.copy()
        copy.speed = this.speed
        copy.playMode = this.playMode
        copy.isLoop = this.isLoop
        copy.isPlaying = this.isPlaying
        copy.totalPlayTime = this.totalPlayTime
        copy.remainingPlayTime = this.remainingPlayTime
        return copy
    }

    override fun toString(): String {
        return "colorDef=$colorDef, speed=$speed, " +
                "playMode=$playMode, isLoop=$isLoop, isPlaying=$isPlaying, " +
                "totalPlayTime=$totalPlayTime, remainingPlayTime=$remainingPlayTime"
    }
}
