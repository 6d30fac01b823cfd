package com.britezo.cine.ui.lamplib.mine.fragment

import com.britezo.cine.http.apiService
import com.britezo.cine.ui.lamplib.model.CommunityLampLibBean

/**
 * Sends every bean in one request; the list is passed unchanged.
 */
private suspend fun syncLampLibsToCloud(communityLampLibs: List<CommunityLampLibBean>) =
    apiService.syncLocalLampLibToCloud(communityLampLibs)
