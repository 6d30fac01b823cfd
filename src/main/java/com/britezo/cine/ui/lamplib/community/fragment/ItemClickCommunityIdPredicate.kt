/*
 * Returns true for any fixture sharing the communityId of the fixture captured at construction,
 * whatever its other fields hold.
 */
package com.britezo.cine.ui.lamplib.community.fragment

import com.britezo.cine.model.CommunityLampLibFixture

internal class ItemClickCommunityIdPredicate(private val data: CommunityLampLibFixture) :
    Function1<CommunityLampLibFixture, Boolean> {
        override fun invoke(other: CommunityLampLibFixture): Boolean {
            return other.communityId == data.communityId
        }
    }
