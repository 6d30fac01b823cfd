package com.britezo.cine.ui.lamplib.community.fragment

import android.os.Bundle
import com.britezo.cine.model.CommunityLampLibFixture

/**
 * The community fixture a review page shows: setting it fills the review arguments
 * (ReviewBundleSetter), reading it returns the "data" argument.
 */
internal var Bundle.selectedCommunityFixture: CommunityLampLibFixture?
    get() = getParcelable("data")
    set(value) {
        if (value != null) ReviewBundleSetter(value).invoke(this)
    }
