/*
 * Holds welding effect settings, a colorDef and a speed, on top of play state inherited from
 * PlayState with fixed Count-mode defaults.
 */
package com.britezo.cine.data

data class WeldingFXParam(
    /**
     * 颜色集合
     */
    var colorDef: ColorDefBean=ColorDefBean(),

    /**
     * 播放速度
     */
    var speed:Int=0
): PlayState(SystemFxPlayMode.Count, true, false, 0L, 0L) {

    /**
     * Creates a default instance, then copies each field, inherited ones included, which a
     * data-class copy() would leave at defaults.
     */
    fun deepCopy(): WeldingFXParam {
        val weldingFXParam=WeldingFXParam()
        weldingFXParam.apply {
            // Takes colorDef.copy() instead of the reference, so the copy gets its own
            // ColorDefBean object.
            this.colorDef=this@WeldingFXParam.colorDef.copy()
            this.speed=this@WeldingFXParam.speed
            this.playMode=this@WeldingFXParam.playMode
            this.isLoop=this@WeldingFXParam.isLoop
            this.isPlaying=this@WeldingFXParam.isPlaying
            this.totalPlayTime=this@WeldingFXParam.totalPlayTime
            this.remainingPlayTime=this@WeldingFXParam.remainingPlayTime

        }
        return weldingFXParam
    }

    /**
     * Overrides the generated text so inherited play-state fields appear alongside colorDef and
     * speed.
     */
    override fun toString(): String {
        return "colorDef=$colorDef, speed=$speed, playMode=$playMode, isLoop=$isLoop, isPlaying=$isPlaying, totalPlayTime=$totalPlayTime, remainingPlayTime=$remainingPlayTime"
    }


}
