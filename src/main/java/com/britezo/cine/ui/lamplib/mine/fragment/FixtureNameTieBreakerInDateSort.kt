package com.britezo.cine.ui.lamplib.mine.fragment

import com.britezo.cine.model.CommunityLampLibFixture

/** Falls back to the fixture name when the previous comparator ties. */
class FixtureNameTieBreakerInDateSort<T>(private val previous: Comparator<Any?>) : Comparator<Any?> {
    override fun compare(o1: Any?, o2: Any?): Int {
        val primary = previous.compare(o1, o2)
        if (primary != 0) return primary
        // This is reached only on a tie and compares the full raw name, case-sensitive, without
        // pinyin conversion.
        return compareValues(
            (o1 as CommunityLampLibFixture).fixtureName,
            (o2 as CommunityLampLibFixture).fixtureName
        )
    }
}
