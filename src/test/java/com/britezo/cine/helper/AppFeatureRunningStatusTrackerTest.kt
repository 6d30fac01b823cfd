/*
 * Checks on the shared AppFeatureRunningStatusTracker that setting and clearing one feature flag
 * leaves the other flags' bits unchanged, and that reset clears them all.
 */
package com.britezo.cine.helper

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The running-feature flags decide which outputs may write DMX; each flag must change its own bit only. */
class AppFeatureRunningStatusTrackerTest {
    @Test
    fun flagsSetAndClearTheirOwnBitOnly() {
        // The tracker is reached through its type, so its state outlives each test; reset starts
        // from 0.
        AppFeatureRunningStatusTracker.reset()
        AppFeatureRunningStatusTracker.blackout(true)
        AppFeatureRunningStatusTracker.solo(true)
        // After blackout is cleared only solo is set, so the 0x08 checked below is solo's bit
        // alone.
        AppFeatureRunningStatusTracker.blackout(false)
        assertFalse(AppFeatureRunningStatusTracker.isBlackout())
        assertTrue(AppFeatureRunningStatusTracker.isSolo())
        assertFalse(AppFeatureRunningStatusTracker.isPlayRecord())
        assertEquals(0x08, AppFeatureRunningStatusTracker.appFeatureRunningStatus)
        // Clears every bit, including solo's.
        AppFeatureRunningStatusTracker.reset()
        assertEquals(0, AppFeatureRunningStatusTracker.appFeatureRunningStatus)
    }
}
