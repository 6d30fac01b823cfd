/*
 * A suspending wrapper that runs SurfaceViewCallBackTaskBody for the fragment and surface view on
 * the IO dispatcher, and suspends the caller until it finishes.
 */
package com.britezo.cine.ui.homepage

import com.britezo.cine.ui.homepage.effectediting.EffectEditingSurfaceView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SurfaceViewCallBackTask(
    private val fragment: EffectEditingFragment,
    private val surfaceView: EffectEditingSurfaceView
) {
    suspend fun run(): Unit = withContext(Dispatchers.IO) {
        SurfaceViewCallBackTaskBody(fragment, surfaceView).run()
    }
}
