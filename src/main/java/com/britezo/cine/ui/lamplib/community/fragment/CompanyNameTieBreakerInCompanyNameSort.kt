/*
 * Comparator that defers to thenBy and, only on a tie, orders by companyName with null names
 * first; both elements must be CommunityLampLibFixture for the casts to succeed.
 */
package com.britezo.cine.ui.lamplib.community.fragment

import com.britezo.cine.model.CommunityLampLibFixture

class CompanyNameTieBreakerInCompanyNameSort<T>(private val thenBy: Comparator<T>) : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        val res = thenBy.compare(o1, o2)
        return if (res != 0) res else compareValues((o1 as CommunityLampLibFixture).companyName, (o2 as CommunityLampLibFixture).companyName)
    }

}
