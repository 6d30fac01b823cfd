/*
 * Pairs a group with its child list and a folded flag. A unit starts folded, and a null child list
 * becomes an empty list.
 */
package com.britezo.common.helper.rv.foldable

import java.util.ArrayList
import java.util.Objects

class FoldableUnit<K,V:FoldableChildrenBean>(var group: K, _children: List<V>?) {
    var children: List<V>
    var folded: Boolean

    constructor(group: K, children: List<V>?, folded: Boolean) : this(group, children) {
        this.folded = folded
    }

    /**
     * Equality and the hash use only group, so units with the same group match whatever their
     * children or folded state.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        val unit: FoldableUnit<*, *> = other as FoldableUnit<*, *>
        return group == unit.group
    }

    override fun hashCode(): Int {
        return Objects.hash(group)
    }

    override fun toString(): String {
        return "Unit{" +
                "group=" + group +
                ", children=" + children +
                ", folded=" + folded +
                '}'
    }

    init {
        children = _children ?: ArrayList()
        this.folded = true
    }
}
