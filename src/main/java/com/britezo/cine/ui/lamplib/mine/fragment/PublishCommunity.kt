/*
 * Suspends while publishing one local fixture to the community, sent as a single-item list, and
 * returns the server's response unchanged.
 */
package com.britezo.cine.ui.lamplib.mine.fragment

import com.britezo.cine.http.apiService
import com.britezo.cine.ui.lamplib.model.CommunityLampLibBean
import com.britezo.common.data.ApiResponse

/**
 * 发布本地灯具到社区。
 */
suspend fun publishCommunity(syncLamp2CloudFixture: CommunityLampLibBean): ApiResponse<List<CommunityLampLibBean>> {
    return apiService.publishLocalLampLibToCommunity(listOf(syncLamp2CloudFixture))
}
