/*
 * Defers a batch cloud sync of the given beans. The returned suspend lambda sends the whole list
 * in one syncLocalLampLibToCloud call only when invoked, and every further invocation sends the
 * same list again.
 */
package com.britezo.cine.ui.lamplib.mine.fragment

import com.britezo.cine.http.apiService
import com.britezo.cine.ui.lamplib.model.CommunityLampLibBean
import com.britezo.common.data.ApiResponse

private suspend fun syncLampLibsToCloud(communityLampLibs: List<CommunityLampLibBean>) =
    apiService.syncLocalLampLibToCloud(communityLampLibs)

/** The batch push of pending rows that MyLampLibFragment hands to debounceFetchData. */
internal fun fetchLocalLampLibs(communityLampLibs: List<CommunityLampLibBean>): suspend () -> ApiResponse<List<CommunityLampLibBean>> =
    { syncLampLibsToCloud(communityLampLibs) }
