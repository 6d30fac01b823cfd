/*
 * Holds TV effect settings, a control mode and a speed, on top of play state inherited from
 * PlayState, which starts from fixed Count-mode defaults.
 */
package com.britezo.cine.data

data class TvFXParam(
    /**
     * TV 色彩控制模式
     */
    var mode: FXControlMode = FXControlMode.CCT,

    /**
     * 播放速度
     */
    var speed: Int=0
    ) : PlayState(SystemFxPlayMode.Count, true, false, 0L, 0L) {

    /**
     * Builds a default instance and copies every field by hand, because a data-class copy()
     * carries only constructor properties and would reset the inherited play state.
     */
    fun deepCopy(): TvFXParam {
        val tvFxParam=TvFXParam()
        tvFxParam.apply {
            this.mode=this@TvFXParam.mode
            this.speed=this@TvFXParam.speed
            this.playMode=this@TvFXParam.playMode
            this.isLoop=this@TvFXParam.isLoop
            this.isPlaying=this@TvFXParam.isPlaying
            this.totalPlayTime=this@TvFXParam.totalPlayTime
            this.remainingPlayTime=this@TvFXParam.remainingPlayTime

        }
        return tvFxParam
    }

    /**
     * Replaces the generated toString so the inherited play-state fields are printed too.
     */
    override fun toString(): String {
        return "mode=$mode, speed=$speed, playMode=$playMode, isLoop=$isLoop, isPlaying=$isPlaying, totalPlayTime=$totalPlayTime, remainingPlayTime=$remainingPlayTime"
    }

}
