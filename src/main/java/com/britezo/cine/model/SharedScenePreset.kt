/*
 * Holds one shared scene preset: its name, color string, fade time, on-screen selection and
 * progress state, sort order, and the fixture states and effect parameter lists saved with it.
 */
package com.britezo.cine.model

import com.britezo.cine.data.DimGradientFxParam
import com.britezo.cine.data.FxType
import com.britezo.cine.data.StrobeParam
import com.britezo.cine.data.SystemFxParam

/**
 * Every property has a default, so a no-argument call builds an empty preset with new mutable
 * lists for each instance.
 */
data class SharedScenePreset(
    var name: String = "",
    var hexColor: String = "",
    var fadeTime: Int = 1000,
    var onlySaveSelectedFixture: Boolean = true,
    var isSelected: Boolean = true,
    var progress: Float = 0f,
    var order: Int = 0,

    var presetFxType: FxType? = null,
    var presetFixtures: MutableList<PresetFixture> = mutableListOf(),// 灯具的参数状态
    var fxProgramList: MutableList<SystemFxParam> = mutableListOf(),
    var strobeParamList: MutableList<StrobeParam> = mutableListOf(),
    var extFxParamList: MutableList<DimGradientFxParam> = mutableListOf()
)
