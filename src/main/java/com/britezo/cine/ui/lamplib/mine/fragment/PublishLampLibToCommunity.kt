/*
 * Wraps one bean in a single-item list for the community publish endpoint. The request is held
 * inside a suspend lambda and is sent only when that lambda is invoked.
 */
package com.britezo.cine.ui.lamplib.mine.fragment

import com.britezo.cine.http.apiService
import com.britezo.cine.ui.lamplib.model.CommunityLampLibBean
import com.britezo.common.data.ApiResponse

private suspend fun publishLampLibToCommunity(bean: CommunityLampLibBean) =
    apiService.publishLocalLampLibToCommunity(listOf(bean))

/** Publishes this bean when debounceFetchData runs the returned request. */
internal fun CommunityLampLibBean.publishBeanFetch(): suspend () -> ApiResponse<List<CommunityLampLibBean>> =
    { publishLampLibToCommunity(this) }
