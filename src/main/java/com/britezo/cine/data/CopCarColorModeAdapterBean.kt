/*
 * Pairs a cop car color mode with a selection flag for a list item. Equality and hashCode include
 * isSelected, so toggling the flag changes the hash and whether the item equals an unselected
 * copy.
 */
package com.britezo.cine.data

data class CopCarColorModeAdapterBean(val mode: CopCarColorMode, var isSelected: Boolean = false) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CopCarColorModeAdapterBean) return false

        if (mode != other.mode) return false
        if (isSelected != other.isSelected) return false

        return true
    }

    override fun hashCode(): Int {
        var result = mode.hashCode()
        result = 31 * result + if (isSelected) 1 else 0
        return result
    }

    override fun toString(): String {
        return "CopCarColorModeAdapterBean(mode=$mode, isSelected=$isSelected)"
    }
}
