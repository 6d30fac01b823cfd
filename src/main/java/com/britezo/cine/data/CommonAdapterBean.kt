/*
 * Wraps a list item type with optional data, which defaults to Unit when no data is given.
 */
package com.britezo.cine.data

data class CommonAdapterBean<out T>(val itemType: T, val data: Any = Unit) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CommonAdapterBean<*>) return false

        if (itemType != other.itemType) return false
        if (data != other.data) return false

        return true
    }

    override fun hashCode(): Int {
        // itemType can be null because T is unbounded, so a null itemType hashes as 0.
        return (itemType?.hashCode() ?: 0) * 31 + data.hashCode()
    }

    override fun toString(): String {
        return "CommonAdapterBean(itemType=$itemType, data=$data)"
    }
}
