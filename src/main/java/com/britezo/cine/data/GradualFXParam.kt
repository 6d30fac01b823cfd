package com.britezo.cine.data

/**
 * Defaults to three segments, each with dim and time 0.
 */
data class GradualFXParam(
    var segments:MutableList<GradualSegment> = mutableListOf(
        GradualSegment(),
        GradualSegment(),
        GradualSegment(),
    ),
    var colorDef: ColorDefBean = ColorDefBean(FXControlMode.CCT,5600,100,180)
)
    : PlayState(SystemFxPlayMode.Count, true, false, 0L, 0L) {

    /**
     * Copies each segment, so editing or adding or removing segments on the copy leaves this
     * instance's list unchanged. Play state is copied by hand.
     */
    fun deepCopy(): GradualFXParam {
        val newGradualFXParam = GradualFXParam()
        newGradualFXParam.segments = this.segments.map { it.deepCopy() }.toMutableList()
        newGradualFXParam.colorDef = this.colorDef.copy()
        newGradualFXParam.playMode = this.playMode
        newGradualFXParam.isLoop = this.isLoop
        newGradualFXParam.isPlaying = this.isPlaying
        newGradualFXParam.totalPlayTime = this.totalPlayTime
        newGradualFXParam.remainingPlayTime = this.remainingPlayTime

        return newGradualFXParam
    }

    override fun toString(): String {
        return "segments=$segments, " +
                "colorDef=$colorDef, " +
                "playMode=$playMode, " +
                "isLoop=$isLoop, " +
                "isPlaying=$isPlaying, " +
                "totalPlayTime=$totalPlayTime, " +
                "remainingPlayTime=$remainingPlayTime"
    }

    /**
     * Segments are compared as lists, so order and count matter. Play state is ignored.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GradualFXParam) return false

        if (this.segments != other.segments) return false
        if (this.colorDef != other.colorDef) return false
        //ignore playMode compare
        //ignore isLoop compare
        //ignore isPlaying compare
        //ignore totalPlayTime compare
        //ignore remainingPlayTime compare

        return true
    }

    /**
     * Uses the same fields as equals, so equal instances hash alike.
     */
    override fun hashCode(): Int {
        var result = segments.hashCode()
        result = 31 * result + colorDef.hashCode()
        //ignore playMode hashCode
        //ignore isLoop hashCode
        //ignore isPlaying hashCode
        //ignore totalPlayTime hashCode
        //ignore remainingPlayTime hashCode

        return result
    }
}
