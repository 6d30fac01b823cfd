/*
 * Matches any candidate whose id equals the given preset's id, exactly as RemovedPresetPredicate
 * does.
 */
package com.britezo.cine.viewmodel.lightlayout.scenepreset

import com.britezo.cine.model.ScenePreset

class SamePresetIdPredicate(private val preset: ScenePreset) : (ScenePreset) -> Boolean {
    override fun invoke(candidate: ScenePreset): Boolean {
        return candidate.id == preset.id
    }

}
