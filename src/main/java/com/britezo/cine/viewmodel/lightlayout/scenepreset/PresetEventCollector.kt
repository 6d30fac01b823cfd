/*
 * Batches scene presets that are emitted in quick succession into logic.eventBuffer. A preset
 * already buffered only sets its fixtures' brightness to its progress and triggers a DMX send. A
 * new preset is added to the buffer, and the first one added while no wait is pending launches a
 * coroutine on scope that waits 50 ms and then calls logic.processEvents.
 */
package com.britezo.cine.viewmodel.lightlayout.scenepreset

import com.britezo.cine.helper.AppLogger
import com.britezo.cine.model.ScenePreset
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class PresetEventCollector(
    private val logic: ScenePresetLogicV2,
    private val scope: CoroutineScope,
) : FlowCollector<ScenePreset> {

    override suspend fun emit(value: ScenePreset) {
        AppLogger.log("scene_preset", "add ${value.name}")
        // 检查是否已存在相同的事件，避免重复添加
        if (logic.eventBuffer.contains(value)) {
            // 更新亮度值
            value.presetFixtures.map { it.fixtureId }.forEach { fixtureId ->
                logic.fixtureBrightnessMap[fixtureId] = value.progress
            }

            logic.sendDmxFlow.emit(Unit)
            return
        }

        // 将事件添加到缓冲区
        logic.eventBuffer.add(value)

        // 只有在不是已经在等待更多事件的情况下才启动协程
        if (!logic.isWaitingForMoreEvents) {
            // Set before the launch so that presets arriving during the wait join this batch
            // rather than starting another.
            logic.isWaitingForMoreEvents = true
            scope.launch {
                // 等待一段时间，收集更多可能的事件
                delay(50)

                // 处理缓冲区中的事件
                logic.processEvents()
            }
        }
    }
}
