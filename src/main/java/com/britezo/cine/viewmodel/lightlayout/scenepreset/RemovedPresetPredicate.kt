/*
 * Matches any candidate whose id equals the given preset's id, whatever its other fields.
 */
package com.britezo.cine.viewmodel.lightlayout.scenepreset

import com.britezo.cine.model.ScenePreset

class RemovedPresetPredicate(private val preset: ScenePreset) : (ScenePreset) -> Boolean {
    override fun invoke(candidate: ScenePreset): Boolean {
        return candidate.id == preset.id
    }
}
