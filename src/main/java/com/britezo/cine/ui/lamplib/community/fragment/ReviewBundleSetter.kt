/*
 * Fills a Bundle for an AddNewLampLibFragment in REVIEW mode: the enum's ordinal as pageType, 101
 * as previousPage and the captured fixture as data; the ordinal ties the stored int to PageType's
 * declaration order.
 */
package com.britezo.cine.ui.lamplib.community.fragment

import android.os.Bundle
import com.britezo.cine.model.CommunityLampLibFixture
import com.britezo.cine.ui.lamplib.mine.fragment.AddNewLampLibFragment

internal class ReviewBundleSetter(private val currentLampLib: CommunityLampLibFixture) :
    Function1<Bundle, Unit> {
        override fun invoke(bundle: Bundle) {
            bundle.putInt("pageType", AddNewLampLibFragment.PageType.REVIEW.ordinal)
            bundle.putInt("previousPage", 101)
            bundle.putParcelable("data", currentLampLib)
        }
    }
