package com.britezo.cine.ui.lamplib.mine.fragment

import com.britezo.cine.model.CommunityLampLibFixture
import com.britezo.cine.utils.PinyinUtils

/** Orders fixtures by the first letter of the fixture name's pinyin. */
class FixtureNamePinyinComparatorInFixtureNameSort<T> : Comparator<Any?> {
    override fun compare(o1: Any?, o2: Any?): Int {
        // Lowercasing makes "A" and "a" tie, so case never affects the order.
        val name1 = PinyinUtils.ccs2Pinyin((o1 as CommunityLampLibFixture).fixtureName.trim()).lowercase()
        val name2 = PinyinUtils.ccs2Pinyin((o2 as CommunityLampLibFixture).fixtureName.trim()).lowercase()
        // Only the first letters are compared, so "an" and "ai" tie; an empty pinyin string sorts
        // first.
        return compareValues(name1.firstOrNull(), name2.firstOrNull())
    }
}
