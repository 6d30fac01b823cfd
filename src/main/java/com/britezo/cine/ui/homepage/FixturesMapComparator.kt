/*
 * Sorts Int keys in natural ascending order, for example 3 before 7.
 */
package com.britezo.cine.ui.homepage

object FixturesMapComparator : Comparator<Int> {
    override fun compare(o1: Int, o2: Int): Int {
        return o1.compareTo(o2)
    }

}
