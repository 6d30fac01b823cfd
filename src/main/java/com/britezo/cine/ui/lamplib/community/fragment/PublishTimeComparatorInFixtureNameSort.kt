/*
 * Compares fixtures by publishTime in ascending order with compareValues; a non-fixture element
 * throws ClassCastException when cast.
 */
package com.britezo.cine.ui.lamplib.community.fragment

import com.britezo.cine.model.CommunityLampLibFixture

class PublishTimeComparatorInFixtureNameSort<T>(): Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        return compareValues((o1 as CommunityLampLibFixture).publishTime, (o2 as CommunityLampLibFixture).publishTime)
    }
}
