/*
 * Marks whether the scene preset settings popup adds or edits a preset.
 */
package com.britezo.cine.view

enum class ScenePresetPopupType {
    ADD, EDIT
}
