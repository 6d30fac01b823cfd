package com.britezo.cine.data

/**
 * Sealed, so every subclass is declared in this module and a when over them can be exhaustive.
 */
sealed class ExtFxParam {
    abstract fun resetFxPlayState(resetRemainingPlayTime: Boolean = true)

    abstract fun setBrightness(brightness: Int)
    abstract fun getBrightness(): Int

    abstract fun getSelectedFxType(): ExtFxType
    abstract fun deepCopy(): ExtFxParam

    abstract fun getFixtureIdList(): List<Long>
    abstract fun setProgramId(programId: String)
    abstract fun getProgramId(): String

    abstract fun getPlayState(): PlayState
}
