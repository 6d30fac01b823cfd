/*
 * Matches a CommunityLampLibFixture when its communityId equals that of the fixture captured at
 * construction; no other field is compared.
 */
package com.britezo.cine.ui.lamplib.community.fragment

import com.britezo.cine.model.CommunityLampLibFixture

internal class AdapterCommunityIdPredicate(private val lampLib: CommunityLampLibFixture) :
    Function1<CommunityLampLibFixture, Boolean> {
        override fun invoke(other: CommunityLampLibFixture): Boolean {
            return other.communityId == lampLib.communityId
        }
    }
