/*
 * Pairs a tab title with a type string; equality and hashing use both, so two tabs match only when
 * their title and their type are both equal.
 */
package com.britezo.cine.data

data class ColorResourceTabData(
    var title: String, var type: String,
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ColorResourceTabData) return false

        if (title != other.title) return false
        if (type != other.type) return false

        return true
    }

    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + type.hashCode()
        return result
    }

    override fun toString(): String {
        return "ColorResourceTabData(title=$title, type=$type)"
    }
}
