/*
 * Wraps one strobe play state for a control request; equality and hash delegate to it, so they
 * follow only its strobeMode and speed.
 */
package com.britezo.cine.data

data class StrobePlayControlParam(
    var  playState: StrobePlayStateParam
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StrobePlayControlParam) return false
        if (playState != other.playState) return false
        return true
    }

    override fun hashCode(): Int {
        return playState.hashCode()
    }

    override fun toString(): String {
        return "StrobePlayControlParam(playState=$playState)"
    }

}
