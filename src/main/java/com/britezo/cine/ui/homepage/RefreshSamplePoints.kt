/*
 * Reloads the current scene from ObjectBox and pairs each fixture in the scene JSON with its
 * stored sample point. The results feed both the left panel list and the camera sample list.
 * Stored points that match no fixture are then deleted.
 */
package com.britezo.cine.ui.homepage

import android.graphics.RectF
import android.util.Log
import com.lorreto.cine.R
import com.britezo.cine.base.appVM
import com.britezo.cine.data.QuickMultipleEntity
import com.britezo.cine.model.manager.ObjectBox

/**
 * Rebuilds the left panel rows and the camera sample points from the current scene. Any exception
 * is logged, so both lists may be left partly filled.
 */
suspend fun LightMappingFragment.refreshSamplePoints() {
    leftPanelData.clear()
    mCameraMappingSamplePoint.clear()
    try {
        // This is half a marker's side, so each hit rect is centered on its point.
        val halfSize = resources.getDimension(R.dimen.size19)
        val writableSceneSamplePoints = appVM.currentScene?.run {
            appVM.currentScene = ObjectBox.sceneBox.get(id)
            appVM.currentScene!!.samplePoints
        } ?: return
        appVM.sceneJsonBean.fixtures.forEach { sceneFixture ->
            val samplePoint = writableSceneSamplePoints.find { it.fixtureId == sceneFixture.id }
            if (samplePoint != null) {
                mCameraMappingSamplePoint.add(samplePoint)
                samplePoint.fixture = sceneFixture
                samplePoint.rect = RectF(
                    samplePoint.x - halfSize, samplePoint.y - halfSize,
                    samplePoint.x + halfSize, samplePoint.y + halfSize,
                )
            }
            // Every fixture gets a row, which is checked only if the fixture has a sample point.
            leftPanelData.add(QuickMultipleEntity(3, 1, sceneFixture, samplePoint != null))
        }
        // When the app data is empty, unmatched points stay stored.
        if (appVM.isDataEmpty) return
        // 删除多余的采样点
        writableSceneSamplePoints.forEach { samplePoint ->
            if (!mCameraMappingSamplePoint.contains(samplePoint)) ObjectBox.cameraMappingSamplePointBox.remove(samplePoint)
        }
    } catch (e: Exception) {
        Log.e("LightMappingFragment", "refreshSamplePoints failed", e)
    }
}
