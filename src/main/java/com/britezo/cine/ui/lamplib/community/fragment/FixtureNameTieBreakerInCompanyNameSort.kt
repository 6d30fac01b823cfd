/*
 * Comparator that uses thenBy first and breaks its ties by fixtureName, null names sorting before
 * any non-null name; both elements must be CommunityLampLibFixture.
 */
package com.britezo.cine.ui.lamplib.community.fragment

import com.britezo.cine.model.CommunityLampLibFixture

class FixtureNameTieBreakerInCompanyNameSort<T>(private val thenBy: Comparator<T>) : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        val res = thenBy.compare(o1, o2)
        return if (res != 0) res else compareValues((o1 as CommunityLampLibFixture).fixtureName, (o2 as CommunityLampLibFixture).fixtureName)
    }
}
