/*
 * Stateless comparator, so one instance can serve every sort.
 */
package com.britezo.cine.ui.lamplib.mine.fragment

import com.britezo.cine.model.CommunityLampLibFixture

/** Orders fixtures by modify date, newest first. */
class ModifyDateDescendingComparatorInFixtureNameSort<T> : Comparator<Any?> {
    /**
     * Swapping the arguments reverses the order: dates 5 and 9 compare positive, so 9 sorts first.
     */
    override fun compare(o1: Any?, o2: Any?): Int =
        compareValues((o2 as CommunityLampLibFixture).modifyDate, (o1 as CommunityLampLibFixture).modifyDate)
}
