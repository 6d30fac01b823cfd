/*
 * Suspending wrapper that sends the given UpdatePasswordRequest to apiService.updatePassword and
 * returns its String response unchanged.
 */
package com.britezo.cine.viewmodel

import com.britezo.cine.http.UpdatePasswordRequest
import com.britezo.cine.http.apiService
import com.britezo.common.data.ApiResponse

internal suspend fun updatePasswordCall(it: UpdatePasswordRequest): ApiResponse<String> =
    apiService.updatePassword(it)
