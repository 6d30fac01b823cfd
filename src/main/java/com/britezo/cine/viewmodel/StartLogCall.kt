/*
 * Suspending call that sends apiService.startLog the installation id, read through the application
 * context of MyApp.instance, and the device model from DeviceUtils.getModel.
 */
package com.britezo.cine.viewmodel

import com.blankj.utilcode.util.DeviceUtils
import com.britezo.cine.base.MyApp
import com.britezo.cine.helper.Installation
import com.britezo.cine.http.apiService
import com.britezo.common.data.ApiResponse

internal suspend fun startLogCall(): ApiResponse<String> = apiService.startLog(
    Installation.id(MyApp.instance.applicationContext), DeviceUtils.getModel()
)
