/*
 * Suspending wrapper that returns the String response of apiService.logoff without reading it.
 */
package com.britezo.cine.viewmodel

import com.britezo.cine.http.apiService
import com.britezo.common.data.ApiResponse

internal suspend fun logoffCall(): ApiResponse<String> = apiService.logoff()
