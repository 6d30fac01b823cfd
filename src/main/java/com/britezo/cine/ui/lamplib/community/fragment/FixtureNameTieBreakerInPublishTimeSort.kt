/*
 * Returns the base comparator's result when it is nonzero; on a 0 it falls back to the untrimmed
 * fixture names in case-sensitive String order, so "Ab" precedes "ab".
 */
package com.britezo.cine.ui.lamplib.community.fragment

import com.britezo.cine.model.CommunityLampLibFixture

class FixtureNameTieBreakerInPublishTimeSort<T>(private val base: Comparator<T>) : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        val result = base.compare(o1, o2)
        if (result != 0) return result
        val firstProperty = (o1 as CommunityLampLibFixture).fixtureName
        val secondProperty = (o2 as CommunityLampLibFixture).fixtureName
        return compareValues(firstProperty, secondProperty)
    }
}
