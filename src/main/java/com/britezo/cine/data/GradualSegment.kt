/*
 * Describes one step of a gradual effect by dim and time, plus inherited PlayState fields.
 * GradualFXParam holds a list of these and copies and compares them through deepCopy and equals.
 */
package com.britezo.cine.data

data class GradualSegment(
    var dim:Int = 0,
    var time:Int = 0,) : PlayState(SystemFxPlayMode.Count, true, false, 0L, 0L) {
    /**
     * Builds a fresh segment and assigns all seven fields, because copy() would reset play state
     * to the constructor's fixed PlayState arguments.
     */
    fun deepCopy(): GradualSegment {
        val newGradualSegment = GradualSegment()
        newGradualSegment.dim = this.dim
        newGradualSegment.time = this.time
        newGradualSegment.playMode = this.playMode
        newGradualSegment.isLoop = this.isLoop
        newGradualSegment.isPlaying = this.isPlaying
        newGradualSegment.totalPlayTime = this.totalPlayTime
        newGradualSegment.remainingPlayTime = this.remainingPlayTime

        return newGradualSegment
    }

    override fun toString(): String {
        return "dim=$dim, " +
                "time=$time, " +
                "playMode=$playMode, " +
                "isLoop=$isLoop, " +
                "isPlaying=$isPlaying, " +
                "totalPlayTime=$totalPlayTime, " +
                "remainingPlayTime=$remainingPlayTime"
    }

    /**
     * Only dim and time decide equality, so GradualFXParam segment lists compare equal whatever
     * each segment's play progress is.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GradualSegment) return false

        if (this.dim != other.dim) return false
        if (this.time != other.time) return false
        //ignore playMode compare
        //ignore isLoop compare
        //ignore isPlaying compare
        //ignore totalPlayTime compare
        //ignore remainingPlayTime compare

        return true
    }

    /**
     * Mirrors equals; for dim=50 and time=3 the result is 31*50+3 = 1553.
     */
    override fun hashCode(): Int {
        var result = dim.hashCode()
        result = 31 * result + time.hashCode()
        //ignore playMode hashCode
        //ignore isLoop hashCode
        //ignore isPlaying hashCode
        //ignore totalPlayTime hashCode
        //ignore remainingPlayTime hashCode

        return result
    }
}
