package com.britezo.cine.ui.lamplib.mine.fragment

import com.britezo.cine.http.apiService
import com.britezo.cine.ui.lamplib.model.CommunityLampLibBean
import com.britezo.common.data.ApiResponse

/** Loads the user's cloud lamp library so it can be checked for a needed sync. */
private suspend fun fetchMyCloudLampLib(): ApiResponse<List<CommunityLampLibBean>> =
    apiService.getMyCloudLampLib()

/** The fetch MyLampLibFragment hands to debounceFetchData when it checks for a needed sync. */
internal fun fetchMyLampLibs(): suspend () -> ApiResponse<List<CommunityLampLibBean>> = { fetchMyCloudLampLib() }
