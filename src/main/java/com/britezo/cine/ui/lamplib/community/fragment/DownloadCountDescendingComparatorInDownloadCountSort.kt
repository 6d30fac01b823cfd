/*
 * The swapped arguments sort downloadCount in descending order: for counts 5 and 3,
 * compareValues(3, 5) is negative, placing 5 first.
 */
package com.britezo.cine.ui.lamplib.community.fragment

import com.britezo.cine.model.CommunityLampLibFixture

class DownloadCountDescendingComparatorInDownloadCountSort<T>():Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        return compareValues((o2 as CommunityLampLibFixture).downloadCount, (o1 as CommunityLampLibFixture).downloadCount)
    }
}
