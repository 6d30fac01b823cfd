/*
 * Holds one flash effect's settings (color definition, speed and FlashMode) on top of inherited
 * PlayState fields. Equality and hashing look only at those three settings, so two instances that
 * differ only in play progress compare equal and hash alike. deepCopy is the copy that keeps play
 * state, because data-class copy() goes through the constructor and its fixed PlayState arguments.
 */
package com.britezo.cine.data

data class FlashFXParam(
    var colorDef: ColorDefBean = ColorDefBean(FXControlMode.CCT),
    var speed: Int = 0,
    var mode: FlashMode = FlashMode.Flash,)
    : PlayState(SystemFxPlayMode.Count, true, false, 0L, 0L) {

    fun deepCopy(): FlashFXParam {
        val newFlashFXParam = FlashFXParam()
        // colorDef gets its own copy() instead of sharing the reference with this instance.
        newFlashFXParam.colorDef = this.colorDef.copy()
        newFlashFXParam.speed = this.speed
        newFlashFXParam.mode = this.mode
        // Play-state fields are not constructor properties, so each one is assigned by hand.
        newFlashFXParam.playMode = this.playMode
        newFlashFXParam.isLoop = this.isLoop
        newFlashFXParam.isPlaying = this.isPlaying
        newFlashFXParam.totalPlayTime = this.totalPlayTime
        newFlashFXParam.remainingPlayTime = this.remainingPlayTime

        return newFlashFXParam
    }

    override fun toString(): String {
        return "colorDef=$colorDef, " + "speed=$speed, " + "mode=$mode, " + "playMode=$playMode, " + "isLoop=$isLoop, " + "isPlaying=$isPlaying, " + "totalPlayTime=$totalPlayTime, " + "remainingPlayTime=$remainingPlayTime"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FlashFXParam) return false

        if (this.colorDef != other.colorDef) return false
        if (this.speed != other.speed) return false

        if (this.mode != other.mode) return false
        //ignore playMode compare
        //ignore isLoop compare
        //ignore isPlaying compare
        //ignore totalPlayTime compare
        //ignore remainingPlayTime compare

        return true
    }

    override fun hashCode(): Int {
        var result = colorDef.hashCode()
        result = 31 * result + speed.hashCode()
        result = 31 * result + mode.hashCode()
        //ignore playMode hashCode
        //ignore isLoop hashCode
        //ignore isPlaying hashCode
        //ignore totalPlayTime hashCode
        //ignore remainingPlayTime hashCode

        return result
    }
}
