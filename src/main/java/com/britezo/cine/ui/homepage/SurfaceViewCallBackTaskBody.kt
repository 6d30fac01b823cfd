package com.britezo.cine.ui.homepage

import com.britezo.cine.ui.homepage.effectediting.EffectEditingSurfaceView

/**
 * What runs once the canvas surface exists: the scene's fixtures and their images go onto it.
 */
class SurfaceViewCallBackTaskBody(
    private val fragment: EffectEditingFragment,
    private val surfaceView: EffectEditingSurfaceView
) {
    fun run() = fragment.initFixtureImages(surfaceView)
}
