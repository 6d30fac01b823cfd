/*
 * Cycles through five preset cover colors, one per call; reset starts again from the first.
 */
package com.britezo.cine.helper

/**
 * 场景图片, 用动态颜色实现
 */
object ScenePresetCoverColor {
    private var scenePresetCoverColorIndex = 0
    val presetColorArray = arrayOf("#BF43A7", "#46AA5F", "#8846CB", "#AA8B46", "#AA4A46")

    fun getCurrentScenePresetCoverColor(): String {
        // Wraps after the fifth color is returned.
        if (scenePresetCoverColorIndex > 4) scenePresetCoverColorIndex = 0
        return presetColorArray[scenePresetCoverColorIndex++]
    }

    fun reset() {
        scenePresetCoverColorIndex = 0
    }
}
