/*
 * Serializes the app's scene JSON bean with fastjson2 and saves the bytes under the current
 * scene's JSON UUID. It throws if either is null.
 */
package com.britezo.cine.viewmodel

import com.alibaba.fastjson2.JSON
import com.britezo.cine.base.appVM
import com.britezo.cine.helper.AppLogger
import com.britezo.cine.model.json.ProjectJsonHelper

suspend fun saveSceneJsonInBackground() {
    ProjectJsonHelper.saveSceneJson(appVM.currentScene!!.jsonUUID!!, JSON.toJSONBytes(appVM.sceneJsonBean))
    AppLogger.log("", "保存场景……")
}
