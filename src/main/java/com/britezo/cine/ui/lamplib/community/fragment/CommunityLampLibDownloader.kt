/*
 * Wraps one fixture and, when invoked from a coroutine, asks apiService to download lamp libraries
 * for that fixture's communityId alone, returning the ApiResponse as is.
 */
package com.britezo.cine.ui.lamplib.community.fragment

import com.britezo.cine.http.apiService
import com.britezo.cine.model.CommunityLampLibFixture
import com.britezo.cine.ui.lamplib.model.EmptyRequestOrResponse
import com.britezo.common.data.ApiResponse

class CommunityLampLibDownloader(
    private val data: CommunityLampLibFixture,
) {
    suspend operator fun invoke(): ApiResponse<EmptyRequestOrResponse> =
        apiService.downloadLampLibs(data.communityId)
}
