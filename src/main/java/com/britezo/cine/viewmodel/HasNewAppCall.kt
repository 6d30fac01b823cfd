/*
 * Suspending wrapper that returns the response of apiService.hasNewApp as is, with no checks here.
 */
package com.britezo.cine.viewmodel

import com.britezo.cine.http.HasNewAppResponse
import com.britezo.cine.http.apiService
import com.britezo.common.data.ApiResponse

internal suspend fun hasNewAppCall(): ApiResponse<HasNewAppResponse> = apiService.hasNewApp()
