/*
 * Holds the settings of an explosion effect (a colour definition, speed and embers) together with
 * the inherited play state. deepCopy starts from a default instance and fills in each own and
 * inherited field.
 */
package com.britezo.cine.data

data class ExplosionFXParam(
    var colorDef: ColorDefBean = ColorDefBean(),
    var speed: Int = 0,
    var embers: Int = 0
) : PlayState(SystemFxPlayMode.Count, true, false, 0L, 0L) {
    fun deepCopy(): ExplosionFXParam {
        // Inherited fields are set explicitly because a data-class copy covers only constructor
        // properties.
        return ExplosionFXParam().also {
            it.colorDef = this.colorDef.copy()
            it.speed = this.speed
            it.embers = this.embers
            it.playMode = this.playMode
            it.isLoop = this.isLoop
            it.isPlaying = this.isPlaying
            it.totalPlayTime = this.totalPlayTime
            it.remainingPlayTime = this.remainingPlayTime
        }

    }

    /**
     * Lists the inherited play fields along with the effect's own values.
     */
    override fun toString(): String {
        return "colorDef=$colorDef, speed=$speed, embers=$embers, playMode=$playMode, isLoop=$isLoop, isPlaying=$isPlaying, totalPlayTime=${totalPlayTime}, remainingPlayTime=${remainingPlayTime}"
    }
}
