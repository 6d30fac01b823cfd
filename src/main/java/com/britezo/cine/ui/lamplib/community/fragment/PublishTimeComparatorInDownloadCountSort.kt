/*
 * Sorts fixtures by publishTime from smallest to greatest using compareValues; any element that is
 * not CommunityLampLibFixture fails the cast.
 */
package com.britezo.cine.ui.lamplib.community.fragment

import com.britezo.cine.model.CommunityLampLibFixture

class PublishTimeComparatorInDownloadCountSort<T>(): Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        return compareValues((o1 as CommunityLampLibFixture).publishTime, (o2 as CommunityLampLibFixture).publishTime)
    }
}
