package com.britezo.cine.ui.lamplib.mine.fragment

import com.britezo.cine.http.apiService
import com.britezo.cine.ui.lamplib.model.CommunityLampLibBean
import com.britezo.common.data.ApiResponse

/**
 * Single-bean form; sends a one-element list to the cloud sync API.
 */
private suspend fun syncLampLibToCloud(bean: CommunityLampLibBean) =
    apiService.syncLocalLampLibToCloud(listOf(bean))

/** A delete is pushed as this bean, with operation DELETE, through the cloud sync. */
internal fun CommunityLampLibBean.deleteBeanFetch(): suspend () -> ApiResponse<List<CommunityLampLibBean>> =
    { syncLampLibToCloud(this) }
