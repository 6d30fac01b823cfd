package com.britezo.cine.ui.lamplib.community.fragment

import com.britezo.cine.model.CommunityLampLibFixture

/**
 * Matches selected entries that stand for the same community fixture, by communityId.
 */
internal class SameFixtureFilter(private val fixture: CommunityLampLibFixture) :
    Function1<CommunityLampLibFixture, Boolean> {
    override fun invoke(other: CommunityLampLibFixture): Boolean = other.communityId == fixture.communityId
}
