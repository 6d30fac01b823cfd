/*
 * Holds one fixture's saved state: its id, the preset fixture settings, and optional effect,
 * strobe and extended effect programs that default to null.
 */
package com.britezo.cine.viewmodel.lightlayout.scenepreset

import com.britezo.cine.data.DimGradientFxParam
import com.britezo.cine.data.StrobeParam
import com.britezo.cine.data.SystemFxParam
import com.britezo.cine.model.PresetFixture

data class FixtureState(
    val id: Long,
    var presetFixture: PresetFixture,
    var fxProgram: SystemFxParam? = null,
    var strobeProgram: StrobeParam? = null,
    var extFxProgram: DimGradientFxParam? = null
)
