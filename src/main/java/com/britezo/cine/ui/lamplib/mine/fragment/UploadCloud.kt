/*
 * Suspends while syncing one local fixture to the cloud; the API takes a list, so the fixture is
 * sent as a one-element list.
 */
package com.britezo.cine.ui.lamplib.mine.fragment

import com.britezo.cine.http.apiService
import com.britezo.cine.ui.lamplib.model.CommunityLampLibBean
import com.britezo.common.data.ApiResponse

/**
 * 将灯具上传到云端。
 */
suspend fun uploadCloud(syncLamp2CloudFixture: CommunityLampLibBean): ApiResponse<List<CommunityLampLibBean>> {
    return apiService.syncLocalLampLibToCloud(listOf(syncLamp2CloudFixture))
}
