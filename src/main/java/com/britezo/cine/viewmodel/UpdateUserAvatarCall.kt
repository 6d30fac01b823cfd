/*
 * Sends an avatar change to the user-info update endpoint.
 */
package com.britezo.cine.viewmodel

import com.britezo.cine.http.UpdateUserInfoRequest
import com.britezo.cine.http.apiService

suspend fun updateUserAvatarCall(body: UpdateUserInfoRequest)= apiService.updateUserInfo(body)
