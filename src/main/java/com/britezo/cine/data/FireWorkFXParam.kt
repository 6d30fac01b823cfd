/*
 * Holds the mode, speed, embers and per-fixture flag of a firework-style effect, plus the play
 * state it inherits. deepCopy carries every field into a fresh instance, while equality and
 * hashing cover only the four effect fields.
 */
package com.britezo.cine.data

data class FireWorkFXParam(
    var mode: FXControlMode = FXControlMode.HSI, // 效果模式
    var speed: Int = 0,
    var embers: Int = 0, // 余烬量
    var runMultiPixel: Boolean = true, // 是否逐灯运行
) : PlayState(SystemFxPlayMode.Count, true) {

    /**
     * Starts from a default instance and overwrites all nine fields, so later changes to this
     * instance's vars do not reach the copy.
     */
    fun deepCopy(): FireWorkFXParam {
        val newDmxParam = FireWorkFXParam()
        newDmxParam.speed = this.speed
        newDmxParam.embers = this.embers
        newDmxParam.runMultiPixel = this.runMultiPixel
        newDmxParam.playMode = this.playMode
        newDmxParam.isLoop = this.isLoop
        newDmxParam.isPlaying = this.isPlaying
        newDmxParam.totalPlayTime = this.totalPlayTime
        newDmxParam.remainingPlayTime = this.remainingPlayTime
        newDmxParam.mode = this.mode
        return newDmxParam
    }

    override fun toString(): String {
        return "mode=$mode, " +
                "speed=$speed, " +
                "embers=$embers, " +
                "runMultiPixel=$runMultiPixel, " +
                "playMode=$playMode, " +
                "isLoop=$isLoop, " +
                "isPlaying=$isPlaying, " +
                "totalPlayTime=$totalPlayTime, " +
                "remainingPlayTime=$remainingPlayTime"
    }


    /**
     * Play state (playMode, isLoop, isPlaying and the play times) is ignored, so a playing effect
     * and a stopped one with the same settings match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is FireWorkFXParam) return false

        if (mode != other.mode) return false
        if (speed != other.speed) return false
        if (embers != other.embers) return false
        if (runMultiPixel != other.runMultiPixel) return false
        return true
    }

    /**
     * Uses the same four fields as equals, in the same order, which keeps hashing consistent with
     * equality.
     */
    override fun hashCode(): Int {
        var result = mode.hashCode()
        result = 31 * result + speed.hashCode()
        result = 31 * result + embers.hashCode()
        result = 31 * result + (if (runMultiPixel) 1 else 0)
        return result
    }
}
