/*
 * Finishes a BLE connection once the device mode is known. It finds the scene's TimoTwoInfo entry
 * by MAC address, or creates and adds one, and links it to the device. In TX mode it also assigns
 * a line and sends the scene's DMX data. It then saves the scene, publishes the device on the main
 * thread and, after one second, lets other devices send FX data again.
 */
package com.britezo.cine.viewmodel

import com.britezo.cine.base.appVM
import com.britezo.cine.core.bluetooth.BleRssiDevice
import com.britezo.cine.helper.AppLogger
import com.britezo.cine.helper.LumenradHelper
import com.britezo.cine.model.CRMXMode
import com.britezo.cine.model.TimoTwoInfo
import com.britezo.cine.model.manager.ObjectBox
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal suspend fun ApplicationViewModel.establishCommunication(
    mode: CRMXMode,
    device: BleRssiDevice
) {
    AppLogger.logBle("getDeviceModeWithRetry-success")
    // 获取已经连接的
    val deviceInfo = appVM.currentScene!!.connectConfig.ble.filterIsInstance<TimoTwoInfo>()
        .firstOrNull { it.macAddress == device.bleAddress }
    val timoTwoInfo: TimoTwoInfo
    if (deviceInfo == null) {
        timoTwoInfo = TimoTwoInfo()
        timoTwoInfo.name = device.bleName
        timoTwoInfo.macAddress = device.bleAddress
        timoTwoInfo.crmxMode = mode
        currentScene!!.connectConfig.ble.add(timoTwoInfo)
    } else {
        timoTwoInfo = deviceInfo
        // Any failure while updating the entry is only printed, so the entry keeps whichever
        // fields were set before the exception.
        try {
            deviceInfo.connected = true
            deviceInfo.crmxMode = mode
            deviceInfo.name = device.bleName
            val deviceName = LumenradHelper.getDeviceName(device)
            // Zero bytes are removed before decoding, so [0x41, 0x42, 0x00, 0x00] becomes "AB".
            val bytesNoZero = deviceName!!.filter { it != 0.toByte() }.toByteArray()
            deviceInfo.name = String(bytesNoZero, Charsets.US_ASCII)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    device.bleName = timoTwoInfo.name
    device.deviceInfo = timoTwoInfo

    if (mode == CRMXMode.TX) {
        // 分配线路
        assignSuitableLine(device)
        sendCurrentSceneDMXData()
    }
    AppLogger.logBle("分配线路TimeTwo：" + timoTwoInfo.name + ", " + timoTwoInfo.line)

    AppLogger.logBle("updateBLEUI")
    //对数据进行储存
    ObjectBox.sceneBox.put(currentScene!!)

    withContext(Dispatchers.Main) {
        //更新UI界面
        bleReadyLiveData.value = device
    }

    // Other senders stay blocked for one more second after the UI update.
    delay(1000)
    AppLogger.logBle("setCanSystemFxSendData")
    //允许其他设备FX数据发送
    stopOtherSendWhenEstablishCommunication(false)

}
