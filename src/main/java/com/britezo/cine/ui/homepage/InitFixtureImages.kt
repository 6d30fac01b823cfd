/*
 * Builds fixture image and layout info for every fixture in the current scene and passes both as
 * arrays to the surface view. On the page's first creation it resets each fixture's layoutIndex to
 * 0 and saves a step. It then clears the first-created flag, so later calls keep each fixture's
 * layoutIndex.
 */
package com.britezo.cine.ui.homepage

import com.britezo.cine.base.appVM
import com.britezo.cine.data.FixtureImageInfo
import com.britezo.cine.data.FixtureLayoutInfo
import com.britezo.cine.ui.homepage.effectediting.EffectEditingSurfaceView
import com.britezo.cine.utils.KnowLedUtil

internal fun EffectEditingFragment.initFixtureImages(
    surfaceView: EffectEditingSurfaceView,
) {
    val fixtureLayoutInfoListTemp = arrayListOf<FixtureLayoutInfo>()
    val fixtureImageInfoMapTemp = mutableMapOf<String, FixtureImageInfo>()
    appVM.sceneJsonBean.fixtures.forEach {
        if (mIsPageFirstCreated) {
            it.layoutIndex = 0
        }
        KnowLedUtil.inflateFixtureImageInfo(
            mVM = mVM,
            fixtureImgMap = fixtureImageInfoMapTemp,
            fixtureLayoutInfo = fixtureLayoutInfoListTemp,
            fixture = it,
            requestOptions = requestOptions,
        )
    }
    if (mIsPageFirstCreated) {
        // This runs after every layoutIndex has been reset, so the saved step includes those
        // resets.
        lightLayoutVM.saveStep()
    }
    mIsPageFirstCreated = false
    surfaceView.initFixtures(
        fixtureImageInfoMapTemp.values.toTypedArray(),
        fixtureLayoutInfoListTemp.toTypedArray(),
    )
}
