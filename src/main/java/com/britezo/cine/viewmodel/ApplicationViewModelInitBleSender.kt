/*
 * Sends comma-separated hex chunks to one BLE device in order, waiting 50 ms before each write.
 * Blank chunks are skipped, and a failed write is only logged, so the remaining chunks are still
 * sent.
 */
package com.britezo.cine.viewmodel

import cn.com.heaton.blelibrary.ble.Ble
import cn.com.heaton.blelibrary.ble.model.BleDevice
import cn.com.heaton.blelibrary.ble.utils.ByteUtils
import com.britezo.cine.core.bluetooth.BleRssiDevice
import com.britezo.cine.helper.AppLogger
import kotlinx.coroutines.delay

suspend fun ApplicationViewModel.sendDmxToBleDevice(hexStr: StringBuilder, rssiDevice: BleRssiDevice) {
    val parts = hexStr.split(",")
    for (part in parts) {
        if (part.isBlank()) continue
        delay(50)
        try {
            Ble.getInstance<BleDevice>().write(
                rssiDevice,
                ByteUtils.hexStr2Bytes(part),
                1,
                null
            )
        } catch (e: Exception) {
            AppLogger.logBle("Error occurred while sending data. Error: ${e.message}")
        }
    }
}
