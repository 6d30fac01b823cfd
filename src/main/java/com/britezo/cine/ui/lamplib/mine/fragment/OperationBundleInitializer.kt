package com.britezo.cine.ui.lamplib.mine.fragment

import android.os.Bundle
import com.britezo.cine.model.CommunityLampLibFixture

/**
 * Fills the arguments bundle used by MyLampLibFragment.handleOperation
 * with the page type and the selected fixture.
 */
private class OperationBundleInitializer(
    private val itemType: AddNewLampLibFragment.PageType,
    private val bean: CommunityLampLibFixture,
) : (Bundle) -> Unit {
    override fun invoke(it: Bundle) {
        // The ordinal is stored, so reordering the PageType entries changes which page type the
        // reader gets back.
        it.putInt("pageType", itemType.ordinal)
        it.putParcelable("data", bean)
    }
}

/** Arguments for opening this fixture on the profile page as the given page type. */
internal fun CommunityLampLibFixture.operationTarget(pageType: AddNewLampLibFragment.PageType): (Bundle) -> Unit =
    OperationBundleInitializer(pageType, this)
