/*
 * Compares fixtures by the first lowercase character of the ccs2Pinyin conversion of the trimmed
 * company name; a non-fixture element throws ClassCastException at the cast.
 */
package com.britezo.cine.ui.lamplib.community.fragment

import com.britezo.cine.model.CommunityLampLibFixture
import com.britezo.cine.utils.PinyinUtils

class CompanyNamePinyinComparatorInFixtureNameSort<T>(): Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        val firstPinyin = PinyinUtils.ccs2Pinyin((o1 as CommunityLampLibFixture).companyName.trim())
        // Everything after this character is ignored, so "ab" and "ax" compare equal, and an empty
        // conversion makes first() throw.
        val firstProperty = firstPinyin.lowercase().first()
        val secondPinyin = PinyinUtils.ccs2Pinyin((o2 as CommunityLampLibFixture).companyName.trim())
        val secondProperty = secondPinyin.lowercase().first()
        return compareValues(firstProperty, secondProperty)
    }
}
