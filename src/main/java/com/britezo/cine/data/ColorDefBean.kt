/*
 * Describes a color setting: a control mode, a temperature, a saturation and a hue, plus a
 * temperature range that defaults to 1000 to 10000. equals compares all six fields.
 */
package com.britezo.cine.data

data class ColorDefBean(
    var mode: FXControlMode = FXControlMode.CCT,
    var temp: Int = 0,
    var sat: Int = 0,
    var hue: Int = 0,
    var beginTemp: Int = 1000,
    var endTemp: Int = 10000
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ColorDefBean) return false

        if (mode != other.mode) return false
        if (temp != other.temp) return false
        if (sat != other.sat) return false
        if (hue != other.hue) return false
        if (beginTemp != other.beginTemp) return false
        if (endTemp != other.endTemp) return false

        return true
    }

    /**
     * Int fields are added directly after each multiply by 31, so with mode hash m, temp 1 and the
     * other ints 0, the result is m*31^5 + 31^4.
     */
    override fun hashCode(): Int {
        var result = mode.hashCode()
        result = 31 * result + temp
        result = 31 * result + sat
        result = 31 * result + hue
        result = 31 * result + beginTemp
        result = 31 * result + endTemp
        return result
    }

    override fun toString(): String {
        return "ColorDefBean(mode=$mode, temp=$temp, sat=$sat, hue=$hue, beginTemp=$beginTemp, endTemp=$endTemp)"
    }
}
