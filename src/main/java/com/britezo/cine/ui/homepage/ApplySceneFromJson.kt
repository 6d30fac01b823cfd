/*
 * Replaces the current scene with one parsed from JSON. It first stops the old scene's system
 * effects, extended system effects and strobes. It then sends DMX using both the old and new scene
 * and stores the new scene. Finally it resumes effects for the new scene and refreshes the
 * add-fixture and layout views.
 */
package com.britezo.cine.ui.homepage

import com.alibaba.fastjson2.JSON
import com.alibaba.fastjson2.JSONReader
import com.britezo.cine.base.appVM
import com.britezo.cine.model.json.SceneJsonBean

internal fun EffectEditingFragment.applySceneFromJson(json: String) {
    lightLayoutVM.multiSystemFxLogic.stopOldSceneAllSystemFx()
    lightLayoutVM.modeControlLogic.multiStrobeLogic.stopOldSceneAllStrobe()
    lightLayoutVM.extMultiSystemFxLogic.stopOldSceneAllSystemFx()
    val newScene: SceneJsonBean =
        JSON.parseObject(
            json,
            SceneJsonBean::class.java,
            JSONReader.Feature.FieldBased,
        )
    // This must run before updateSceneJsonBean, because appVM.sceneJsonBean still holds the old
    // scene only until that call.
    lightLayoutVM.sendDMXForUndoOrRedo(
        appVM.sceneJsonBean,
        newScene,
    )
    appVM.updateSceneJsonBean(newScene)
    lightLayoutVM.multiSystemFxLogic.resumeNewSceneSystemFx()
    lightLayoutVM.modeControlLogic.multiStrobeLogic.resumeNewSceneStrobe()
    lightLayoutVM.extMultiSystemFxLogic.resumeNewSceneSystemFx()
    lightLayoutVM.refreshAddFixtureFragmentDataLiveData.postValue(Unit)
    updateFixtureDataInLayout()
}
