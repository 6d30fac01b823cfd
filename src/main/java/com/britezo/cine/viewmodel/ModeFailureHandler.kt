/*
 * Logs a failed mode query and still lets other devices send FX data again.
 */
package com.britezo.cine.viewmodel

import com.britezo.cine.helper.AppLogger

private suspend fun ApplicationViewModel.handleModeFailure() {
    AppLogger.logBle("getDeviceModeWithRetry-failure")
    //允许其他设备FX数据发送
    stopOtherSendWhenEstablishCommunication(false)
}
