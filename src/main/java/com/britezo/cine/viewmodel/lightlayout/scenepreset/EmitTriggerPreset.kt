/*
 * For a non-empty preset, runs the pre-apply hook and then the fixture-state setup, then emits the
 * preset on triggerPresetFlow.
 */
package com.britezo.cine.viewmodel.lightlayout.scenepreset

import com.britezo.cine.model.ScenePreset

internal suspend fun ScenePresetLogicV2.emitTriggerPreset(preset: ScenePreset) {
    if (preset.presetFixtures.isEmpty()) return
    handlePresetBeforeApplied(preset)
    initPresetFixtureState(preset)
    triggerPresetFlow.emit(preset)
}
