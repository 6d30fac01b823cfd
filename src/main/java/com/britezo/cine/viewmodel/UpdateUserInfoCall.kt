/*
 * Sends a user-info change, such as a nickname, to the update endpoint.
 */
package com.britezo.cine.viewmodel

import com.britezo.cine.http.UpdateUserInfoRequest
import com.britezo.cine.http.apiService

suspend fun updateUserInfoCall(body: UpdateUserInfoRequest)= apiService.updateUserInfo(body)
