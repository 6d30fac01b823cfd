/*
 * Orders fixtures by the first lowercase character of the PinyinUtils.ccs2Pinyin form of the
 * trimmed company name; elements that are not CommunityLampLibFixture fail the cast.
 */
package com.britezo.cine.ui.lamplib.community.fragment

import com.britezo.cine.model.CommunityLampLibFixture
import com.britezo.cine.utils.PinyinUtils

class CompanyNamePinyinComparatorInCompanyNameSort<T>(): Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        val firstPinyin = PinyinUtils.ccs2Pinyin((o1 as CommunityLampLibFixture).companyName.trim())
        // Only this one character counts, so converted names "ab" and "ax" tie at 0, and an empty
        // conversion makes first() throw.
        val firstProperty = firstPinyin.lowercase().first()
        val secondPinyin = PinyinUtils.ccs2Pinyin((o2 as CommunityLampLibFixture).companyName.trim())
        val secondProperty = secondPinyin.lowercase().first()
        return compareValues(firstProperty, secondProperty)
    }
}
