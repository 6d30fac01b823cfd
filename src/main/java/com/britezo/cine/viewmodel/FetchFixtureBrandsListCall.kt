/*
 * Suspending wrapper that returns the response of apiService.getBrandsList unchanged;
 * SaveFixtureBrandsListResult accepts this same response type.
 */
package com.britezo.cine.viewmodel

import com.britezo.cine.http.apiService
import com.britezo.cine.model.FixtureBrandRecord
import com.britezo.common.data.ApiResponse

internal suspend fun fetchFixtureBrandsListCall(): ApiResponse<List<FixtureBrandRecord>> =
    apiService.getBrandsList()
