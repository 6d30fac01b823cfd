/*
 * Pairs an integer name with a selection flag and compares them by value. Toggling isSelected
 * through copy therefore gives an object unequal to the one it came from.
 */
package com.britezo.cine.data

data class SwitchBean(
    var name: Int,
    var isSelected: Boolean = false
) {
    /**
     * 这个对象比较的目的是：要判断两个对象的值是否相等，而不是判断是否是同一个对象
     * 例如：
     *  var a = SwitchBean(SystemFxLightMode.Rounding, true)
     *  var b = a
     *  a = a.copy(isSelected = false)
     * 这种情况a应该是不等于b才对
     * */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SwitchBean) return false

        if (name != other.name) return false
        if (isSelected != other.isSelected) return false

        return true
    }

    override fun hashCode(): Int {
        var result = name.hashCode()
        // Booleans hash as 1 or 0, so hashCode covers both fields that equals checks.
        result = 31 * result + if (isSelected) 1 else 0
        return result
    }
}
