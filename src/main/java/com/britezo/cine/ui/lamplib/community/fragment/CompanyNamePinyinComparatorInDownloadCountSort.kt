/*
 * Ranks fixtures by one character: the first lowercase letter of the PinyinUtils.ccs2Pinyin result
 * for the trimmed company name, with any other element type failing the cast.
 */
package com.britezo.cine.ui.lamplib.community.fragment

import com.britezo.cine.model.CommunityLampLibFixture
import com.britezo.cine.utils.PinyinUtils

class CompanyNamePinyinComparatorInDownloadCountSort<T>(): Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        val firstPinyin = PinyinUtils.ccs2Pinyin((o1 as CommunityLampLibFixture).companyName.trim())
        // Names that share this character, such as "ab" and "ax", compare as 0, and an empty
        // converted string makes first() throw.
        val firstProperty = firstPinyin.lowercase().first()
        val secondPinyin = PinyinUtils.ccs2Pinyin((o2 as CommunityLampLibFixture).companyName.trim())
        val secondProperty = secondPinyin.lowercase().first()
        return compareValues(firstProperty, secondProperty)
    }
}
