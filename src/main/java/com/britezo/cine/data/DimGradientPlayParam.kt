/*
 * Describes gradual brightness playback as a list of dim/time segments plus a gradient mode, on
 * top of fixed starting values passed to PlayState. deepCopy rebuilds every segment, so editing
 * the copy's list leaves the original untouched.
 */
package com.britezo.cine.data

data class DimGradientPlayParam(
    // 渐变段落
    var segments: MutableList<GradualSegment> = mutableListOf(
        GradualSegment(0, 5),
        GradualSegment(100, 0),
        GradualSegment(0, 0)
    ),
    var mode: BrightnessGradientMode = BrightnessGradientMode.Linear
) : PlayState(SystemFxPlayMode.Count, true, false, 0L, 0L) {
    fun deepCopy(): DimGradientPlayParam {
        // Inherited fields are assigned by hand because a data-class copy carries only segments
        // and mode.
        return DimGradientPlayParam().also {
            it.segments = this.segments.map { k ->
                GradualSegment(k.dim, k.time)
            }.toMutableList()
            it.mode = this.mode
            it.playMode = this.playMode
            it.isLoop = this.isLoop
            it.isPlaying = this.isPlaying
            it.totalPlayTime = this.totalPlayTime
            it.remainingPlayTime = this.remainingPlayTime
        }
    }

    /**
     * Written out so the inherited play fields appear too.
     */
    override fun toString(): String {
        return "segments=$segments, mode=$mode, playMode=$playMode, isLoop=$isLoop, isPlaying=$isPlaying, totalPlayTime=${totalPlayTime}, remainingPlayTime=${remainingPlayTime}"
    }

}
