/*
 * Holds the settings of a fire-style light effect together with the play state inherited from
 * PlayState, which is built with SystemFxPlayMode.Count and true. setTempRange and
 * getTempModeIndex convert between a three-way selector index and a minTemp/maxTemp pair. deepCopy
 * clones every field, including the inherited play-state ones, while equals and hashCode look only
 * at the four effect fields.
 */
package com.britezo.cine.data

data class FireFXParam(
    var speed: Int = 0,
    var minTemp: Int = 0,
    var maxTemp: Int = 0,
    var runMultiPixel: Boolean = true,
) : PlayState(SystemFxPlayMode.Count, true) {
    /**
     * Any index other than 0 or 1, including a negative one, falls into the last range, so
     * setTempRange(5) sets 18 and 22.
     */
    fun setTempRange(index: Int) {
        when (index) {
            0 -> {
                minTemp = 26
                maxTemp = 30
            }

            1 -> {
                minTemp = 22
                maxTemp = 26
            }

            else -> {
                minTemp = 18
                maxTemp = 22
            }
        }
    }

    /**
     * Reverses setTempRange, but any pair that matches neither the first nor the last preset, such
     * as the default 0/0, reports index 1.
     */
    fun getTempModeIndex(): Int {
        return if (minTemp == 26 && maxTemp == 30) {
            0
        } else if (minTemp == 18 && maxTemp == 22) {
            2
        } else {
            1
        }
    }

    fun deepCopy(): FireFXParam {
        val newDmxParam = FireFXParam()
        newDmxParam.speed = this.speed
        newDmxParam.minTemp = this.minTemp
        newDmxParam.maxTemp = this.maxTemp
        newDmxParam.runMultiPixel = this.runMultiPixel
        newDmxParam.playMode = this.playMode
        newDmxParam.isLoop = this.isLoop
        newDmxParam.isPlaying = this.isPlaying
        newDmxParam.totalPlayTime = this.totalPlayTime
        newDmxParam.remainingPlayTime = this.remainingPlayTime

        return newDmxParam
    }

    override fun toString(): String {
        return "speed=$speed, " +
                "minTemp=$minTemp, " +
                "maxTemp=$maxTemp, " +
                "runMultiPixel=$runMultiPixel, " +
                "playMode=$playMode, " +
                "isLoop=$isLoop, " +
                "isPlaying=$isPlaying, " +
                "totalPlayTime=$totalPlayTime, " +
                "remainingPlayTime=$remainingPlayTime"
    }


    /**
     * Two instances that differ only in play state compare equal, because playMode, isLoop,
     * isPlaying and the play times are not checked.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is FireFXParam) return false

        if (speed != other.speed) return false
        if (minTemp != other.minTemp) return false
        if (maxTemp != other.maxTemp) return false
        if (runMultiPixel != other.runMultiPixel) return false
        return true
    }

    /**
     * Mixes the same four fields that equals compares, so equal objects get the same hash.
     */
    override fun hashCode(): Int {
        var result = speed.hashCode()
        result = 31 * result + minTemp.hashCode()
        result = 31 * result + maxTemp.hashCode()
        result = 31 * result + (if (runMultiPixel) 1 else 0)
        return result
    }
}
