/*
 * Extension on ScenePresetLogicV2 that handles a preset's progress value, either updating
 * brightness for the applied preset or triggering another preset, then debouncing a zero-progress
 * restore.
 */
package com.britezo.cine.viewmodel.lightlayout.scenepreset

import androidx.lifecycle.viewModelScope
import com.britezo.cine.model.ScenePreset
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 预设进度变化处理：
 * 1. 预设已应用时，把进度写入预设内各灯的亮度并发送 DMX
 * 2. 预设未应用且进度不为 0 时，触发该预设
 * 最后延迟检查，进度为 0 时恢复上一个预设
 */
suspend fun ScenePresetLogicV2.applyPresetProgress(
    scenePreset: ScenePreset,
    isTouchEnd: Boolean,
) {
    if (scenePreset.presetFixtures.isEmpty()) return

    if (scenePreset == currentAppliedScenePreset) {
        scenePreset.presetFixtures
            .map { it.fixtureId }
            .forEach { fixtureId ->
                fixtureBrightnessMap[fixtureId] = scenePreset.progress
            }
        // Brightness is saved into the preset only when the touch ends, so during a drag only the
        // shared map changes.
        if (isTouchEnd) {
            updatePresetFixturesBrightness(scenePreset)
        }
        sendDmxFlow.emit(Unit)
    } else {
        if (scenePreset.progress == 0f) return
        triggerPreset(scenePreset)
    }

    // Cancelling the earlier job means that, of calls 50 ms apart or closer, only the last one
    // runs the zero-progress check.
    finalExecutionJob?.cancel()
    finalExecutionJob = vm.viewModelScope.launch {
        delay(50)
        if (scenePreset.progress == 0f) {
            restoreLastScenePreset(scenePreset)
        }
    }
}
