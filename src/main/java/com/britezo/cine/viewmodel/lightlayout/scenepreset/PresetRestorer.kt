/*
 * Reapplies a preset with fixtures: first logic.handlePresetBeforeApplied, then emission into
 * triggerPresetFlow; a preset without fixtures does nothing.
 */
package com.britezo.cine.viewmodel.lightlayout.scenepreset

import com.britezo.cine.model.ScenePreset

class PresetRestorer(private val preset: ScenePreset, private val logic: ScenePresetLogicV2) {
    suspend fun restore() {
        if (preset.presetFixtures.isEmpty()) return

        logic.handlePresetBeforeApplied(preset)
        logic.triggerPresetFlow.emit(preset)
    }
}
