/*
 * Formats a preset as its name and id joined by a hyphen, e.g. "Warm-7".
 */
package com.britezo.cine.viewmodel.lightlayout.scenepreset

import com.britezo.cine.model.ScenePreset

object PresetEventStringTransform : (ScenePreset) -> CharSequence {
    override fun invoke(preset: ScenePreset): CharSequence {
        return "${preset.name}-${preset.id}"
    }

}
