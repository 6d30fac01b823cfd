/*
 * Describes one adjustable channel: its name, unit, a range from beginValue to endValue, the
 * current value and whether it is shown. equals checks all six fields, and hashCode folds the same
 * six fields with the factor 31.
 */
package com.britezo.cine.data

data class CustomChannelData(
    val name: String = "",
    val actualUnit: String,
    val beginValue: Float,
    val endValue: Float,
    var value: Float = 0f,
    var isVisible: Boolean = true
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CustomChannelData) return false

        if (name != other.name) return false
        if (actualUnit != other.actualUnit) return false
        // Float.compare counts NaN as equal to NaN and tells 0.0f apart from -0.0f, which agrees
        // with Float.hashCode, so equal objects always hash alike.
        if (java.lang.Float.compare(beginValue, other.beginValue) != 0) return false
        if (java.lang.Float.compare(endValue, other.endValue) != 0) return false
        if (java.lang.Float.compare(value, other.value) != 0) return false
        if (isVisible != other.isVisible) return false

        return true
    }

    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + actualUnit.hashCode()
        result = 31 * result + beginValue.hashCode()
        result = 31 * result + endValue.hashCode()
        result = 31 * result + value.hashCode()
        result = 31 * result + if (isVisible) 1 else 0
        return result
    }

    override fun toString(): String {
        return "CustomChannelData(name=$name, actualUnit=$actualUnit, beginValue=$beginValue, endValue=$endValue, value=$value, isVisible=$isVisible)"
    }
}
