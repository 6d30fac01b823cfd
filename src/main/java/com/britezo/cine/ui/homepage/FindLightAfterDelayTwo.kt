/*
 * Waits one second, then calls AppFeatureRunningStatusTracker.findLight with false.
 */
package com.britezo.cine.ui.homepage

import com.britezo.cine.helper.AppFeatureRunningStatusTracker
import kotlinx.coroutines.delay

private suspend fun findLightAfterDelayTwo() {
    delay(1000L)
    AppFeatureRunningStatusTracker.findLight(false)
}
