package com.britezo.cine.ui.lamplib.repository

import com.britezo.cine.model.CommunityLampLibFixture
import com.britezo.cine.ui.lamplib.community.fragment.CommunityLampLibDownloader
import com.britezo.cine.ui.lamplib.community.fragment.fetchLatestPublishedLampLibs
import com.britezo.cine.ui.lamplib.model.CommunityLampLibBean
import com.britezo.cine.ui.lamplib.model.EmptyRequestOrResponse
import com.britezo.common.data.ApiResponse

/**
 * Server calls of the community library page.
 */
object LampLibRepository {
    /** Fixtures published since timestamp (0: all). */
    suspend fun getLatestPublishedLampLibs(timestamp: Long): ApiResponse<List<CommunityLampLibBean>> =
        fetchLatestPublishedLampLibs(timestamp)

    /** Downloads one community fixture by its communityId. */
    suspend fun downloadCommunityLampLib(fixture: CommunityLampLibFixture): ApiResponse<EmptyRequestOrResponse> =
        CommunityLampLibDownloader(fixture)()
}
