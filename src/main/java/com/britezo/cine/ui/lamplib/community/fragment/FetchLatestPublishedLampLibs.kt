/*
 * Requests the latest published community lamp libraries, sending a timestamp of 0 as an empty
 * string and any other value as decimal text.
 */
package com.britezo.cine.ui.lamplib.community.fragment

import com.britezo.cine.http.apiService
import com.britezo.cine.ui.lamplib.model.CommunityLampLibBean
import com.britezo.common.data.ApiResponse

internal suspend fun fetchLatestPublishedLampLibs(lastTimeStamp: Long): ApiResponse<List<CommunityLampLibBean>> =
    apiService.getLatestPublishedLampLibs(if (lastTimeStamp == 0L) "" else lastTimeStamp.toString())
