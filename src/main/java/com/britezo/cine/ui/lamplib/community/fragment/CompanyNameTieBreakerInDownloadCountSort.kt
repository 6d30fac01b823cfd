/*
 * Runs base first and returns any nonzero result unchanged; only on a tie does it compare the raw,
 * untrimmed company names with compareValues, so "Ab" sorts before "ab".
 */
package com.britezo.cine.ui.lamplib.community.fragment

import com.britezo.cine.model.CommunityLampLibFixture

class CompanyNameTieBreakerInDownloadCountSort<T>(private val base: Comparator<T>) : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        val result = base.compare(o1, o2)
        if (result != 0) return result
        val firstProperty = (o1 as CommunityLampLibFixture).companyName
        val secondProperty = (o2 as CommunityLampLibFixture).companyName
        return compareValues(firstProperty, secondProperty)
    }
}
