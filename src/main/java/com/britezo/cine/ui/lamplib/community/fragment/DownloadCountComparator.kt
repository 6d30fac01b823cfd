/*
 * Orders fixtures by downloadCount ascending through compareValues, so a count of 3 sorts before
 * 5.
 */
package com.britezo.cine.ui.lamplib.community.fragment

import com.britezo.cine.model.CommunityLampLibFixture

class DownloadCountComparator<T>(): Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        return compareValues((o1 as CommunityLampLibFixture).downloadCount, (o2 as CommunityLampLibFixture).downloadCount)
    }
}
