package com.britezo.cine.ui.lamplib.mine.fragment

import com.britezo.cine.http.apiService
import com.britezo.cine.ui.lamplib.model.CommunityLampLibBean

/**
 * Single-bean form; sends a one-element list to the cloud sync API.
 */
private suspend fun syncLampLibToCloud(bean: CommunityLampLibBean) =
    apiService.syncLocalLampLibToCloud(listOf(bean))
