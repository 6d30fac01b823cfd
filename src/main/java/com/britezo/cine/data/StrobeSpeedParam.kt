/*
 * Describes a strobe speed setting with a type code, an integer name, unit text, begin and end
 * bounds, a current value and a visibility flag. All seven fields take part in equals and
 * hashCode, including the mutable value and isVisible.
 */
package com.britezo.cine.data

/**
 * type 频闪速度类型
 */
data class StrobeSpeedParam(
    val type: Int,
    val name: Int,
    val actualUnit: String,
    val beginValue: Float,
    val endValue: Float,
    var value: Float = 0f,
    var isVisible: Boolean = true
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StrobeSpeedParam) return false
        if (type != other.type) return false
        if (name != other.name) return false
        if (actualUnit != other.actualUnit) return false
        // compareTo instead of == keeps the floats consistent with hashCode: NaN equals NaN, and
        // 0f differs from -0f.
        if (beginValue.compareTo(other.beginValue) != 0) return false
        if (endValue.compareTo(other.endValue) != 0) return false
        if (value.compareTo(other.value) != 0) return false
        if (isVisible != other.isVisible) return false
        return true
    }

    override fun hashCode(): Int {
        var result = type
        result = 31 * result + name
        result = 31 * result + actualUnit.hashCode()
        result = 31 * result + beginValue.hashCode()
        result = 31 * result + endValue.hashCode()
        result = 31 * result + value.hashCode()
        // Visibility adds 1 when true and 0 when false.
        result = 31 * result + if (isVisible) 1 else 0
        return result
    }

    override fun toString(): String {
        return "StrobeSpeedParam(type=$type, name=$name, actualUnit=$actualUnit, beginValue=$beginValue, endValue=$endValue, value=$value, isVisible=$isVisible)"
    }

}
