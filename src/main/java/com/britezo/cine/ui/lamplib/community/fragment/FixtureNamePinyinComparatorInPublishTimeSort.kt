/*
 * Orders fixtures by the leading lowercase character of the pinyin form, from
 * PinyinUtils.ccs2Pinyin, of each trimmed fixture name; other element types fail the cast.
 */
package com.britezo.cine.ui.lamplib.community.fragment

import com.britezo.cine.model.CommunityLampLibFixture
import com.britezo.cine.utils.PinyinUtils

class FixtureNamePinyinComparatorInPublishTimeSort<T>(): Comparator<T>  {
    override fun compare(o1: T, o2: T): Int {
        val firstPinyin = PinyinUtils.ccs2Pinyin((o1 as CommunityLampLibFixture).fixtureName.trim())
        // Because only this character is compared, "ab" and "ax" tie at 0, and an empty conversion
        // makes first() throw.
        val firstProperty = firstPinyin.lowercase().first()
        val secondPinyin = PinyinUtils.ccs2Pinyin((o2 as CommunityLampLibFixture).fixtureName.trim())
        val secondProperty = secondPinyin.lowercase().first()
        return compareValues(firstProperty, secondProperty)
    }
}
