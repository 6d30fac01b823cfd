/*
 * Passes o2 before o1 to compareValues, so fixtures with the greater publishTime come first, the
 * reverse of the ascending comparators.
 */
package com.britezo.cine.ui.lamplib.community.fragment

import com.britezo.cine.model.CommunityLampLibFixture

class PublishTimeDescendingComparator<T>(): Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        return compareValues((o2 as CommunityLampLibFixture).publishTime, (o1 as CommunityLampLibFixture).publishTime)
    }
}
