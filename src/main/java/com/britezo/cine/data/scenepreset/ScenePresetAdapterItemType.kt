/*
 * Item kinds for the scene-preset list: an add button or a preset.
 */
package com.britezo.cine.data.scenepreset

enum class ScenePresetAdapterItemType {

    // 新建预设按钮
    AddPreset,

    // 预设
    Preset
}
