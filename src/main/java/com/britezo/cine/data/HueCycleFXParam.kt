/*
 * Holds a hue-cycle effect's speed and saturation along with inherited PlayState fields. equals
 * and hashCode use only those two settings, so play progress never affects comparison. deepCopy is
 * the way to duplicate an instance with its play state intact.
 */
package com.britezo.cine.data

data class HueCycleFXParam(
    var speed: Int = 0,
    var sat: Int = 0,)
    : PlayState(SystemFxPlayMode.Count, true, false, 0L, 0L) {

    /**
     * Assigns play-state fields one by one because they are not constructor properties and copy()
     * would not carry them.
     */
    fun deepCopy(): HueCycleFXParam {
        val newHueCycleFXParam = HueCycleFXParam()
        newHueCycleFXParam.speed = this.speed
        newHueCycleFXParam.sat = this.sat
        newHueCycleFXParam.playMode = this.playMode
        newHueCycleFXParam.isLoop = this.isLoop
        newHueCycleFXParam.isPlaying = this.isPlaying
        newHueCycleFXParam.totalPlayTime = this.totalPlayTime
        newHueCycleFXParam.remainingPlayTime = this.remainingPlayTime

        return newHueCycleFXParam
    }

    /**
     * Prints play state too, even though equals ignores it.
     */
    override fun toString(): String {
        return "speed=$speed, " +
                "sat=$sat, " +
                "playMode=$playMode, " +
                "isLoop=$isLoop, " +
                "isPlaying=$isPlaying, " +
                "totalPlayTime=$totalPlayTime, " +
                "remainingPlayTime=$remainingPlayTime"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HueCycleFXParam) return false

        if (this.speed != other.speed) return false
        if (this.sat != other.sat) return false
        //ignore playMode compare
        //ignore isLoop compare
        //ignore isPlaying compare
        //ignore totalPlayTime compare
        //ignore remainingPlayTime compare

        return true
    }

    /**
     * Int.hashCode() is the value itself, so speed=2 and sat=3 give 31*2+3 = 65.
     */
    override fun hashCode(): Int {
        var result = speed.hashCode()
        result = 31 * result + sat.hashCode()
        //ignore playMode hashCode
        //ignore isLoop hashCode
        //ignore isPlaying hashCode
        //ignore totalPlayTime hashCode
        //ignore remainingPlayTime hashCode

        return result
    }
}
