/*
 * Holds a candle effect's speed, temperature bounds and multi-pixel flag on top of a play state
 * that starts in Count mode. The bounds are set from, and read back as, a mode index, and deepCopy
 * returns a separate instance that carries both the effect fields and the play-state fields.
 */
package com.britezo.cine.data

data class CandleFXParam(
    var speed: Int = 0,
    var minTemp: Int = 0,
    var maxTemp: Int = 0,
    var runMultiPixel: Boolean = true
) : PlayState(
    SystemFxPlayMode.Count, true, false, 0L, 0L
) {
    //0 = 26-30K ; 1 = 22-26K ; 2 = 18-22K
    fun setTempRange(mode: Int) {
        // Any mode other than 0 or 1, negatives included, selects 18-22.
        when (mode) {
            0 -> {
                minTemp = 26 // 26-30K
                maxTemp = 30
            }
            1 -> {
                minTemp = 22 // 22-26K
                maxTemp = 26
            }
            else -> {
                minTemp = 18  // 18-22K
                maxTemp = 22
            }
        }
    }

    //0 = 26-30K ; 1 = 22-26K ; 2 = 18-22K
    fun getTempModeIndex(): Int {
        // Pairs that match neither 26-30 nor 18-22, such as the default 0/0, report index 1.
        return when {
            minTemp == 26 && maxTemp == 30 -> 0
            minTemp == 18 && maxTemp == 22 -> 2
            else -> 1
        }
    }

    fun deepCopy(): CandleFXParam {
        // A fresh instance starts from the fixed play-state constructor arguments, so each
        // inherited field is copied over by hand.
        val new = CandleFXParam()
        new.speed = this.speed
        new.minTemp = this.minTemp
        new.maxTemp = this.maxTemp
        new.runMultiPixel = this.runMultiPixel
        // 拷贝播放状态
        new.playMode = this.playMode
        new.isLoop = this.isLoop
        new.isPlaying = this.isPlaying
        new.totalPlayTime = this.totalPlayTime
        new.remainingPlayTime = this.remainingPlayTime
        return new
    }

    override fun toString(): String {
        return "speed=$speed, minTemp=$minTemp, maxTemp=$maxTemp, runMultiPixel=$runMultiPixel, playMode=$playMode, isLoop=$isLoop, isPlaying=$isPlaying, totalPlayTime=$totalPlayTime, remainingPlayTime=$remainingPlayTime"
    }
}
