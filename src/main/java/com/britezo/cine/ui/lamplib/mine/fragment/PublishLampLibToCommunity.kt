package com.britezo.cine.ui.lamplib.mine.fragment

import com.britezo.cine.http.apiService
import com.britezo.cine.ui.lamplib.model.CommunityLampLibBean

/**
 * Sends one bean as a one-element list, since the API takes a list.
 */
private suspend fun publishLampLibToCommunity(bean: CommunityLampLibBean) =
    apiService.publishLocalLampLibToCommunity(listOf(bean))
