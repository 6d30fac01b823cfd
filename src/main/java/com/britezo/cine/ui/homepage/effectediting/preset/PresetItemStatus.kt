/*
 * Payload values a preset row change can carry for PresetItemAnimator.
 */
package com.britezo.cine.ui.homepage.effectediting.preset

enum class PresetItemStatus {
    START_PLAY,
    COMPLETE_PLAY,
    UNSELECTED
}
