/*
 * Wraps the selected strobe mode, Auto by default; equals, hashCode and toString all depend on
 * that single field.
 */
package com.britezo.cine.data

/**
 * 频闪常用参数
 */
data class StrobeModeParam(
    var selectedStrobeMode: StrobeMode = StrobeMode.Auto ,
) {

    /**
     * Two params are equal exactly when their modes match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StrobeModeParam) return false
        if (selectedStrobeMode != other.selectedStrobeMode) return false
        return true
    }
    override fun hashCode(): Int {
        return selectedStrobeMode.hashCode()
    }

    override fun toString(): String {
        return "StrobeModeParam(selectedStrobeMode=$selectedStrobeMode)"
    }

}
