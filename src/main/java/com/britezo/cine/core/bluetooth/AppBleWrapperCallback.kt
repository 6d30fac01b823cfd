/*
 * Passes BLE library connection events on to the app's live data and view model. Connection
 * changes are posted to bleConnectionChanged. Services being discovered posts true to the shared
 * connect state, and onReady starts communication through appVM. A per-address count of
 * connection-parameter updates drives priority requests, and the connect state is recomputed from
 * these counts on disconnect and on later updates.
 */
package com.britezo.cine.core.bluetooth

import android.bluetooth.BluetoothGatt

import cn.com.heaton.blelibrary.ble.Ble
import cn.com.heaton.blelibrary.ble.callback.wrapper.BleWrapperCallback
import cn.com.heaton.blelibrary.ble.model.BleDevice

import com.britezo.cine.base.appVM
import com.britezo.cine.helper.AppLogger
import com.britezo.lib.livedata.QLiveData

class AppBleWrapperCallback(private val bleConnectionChanged: QLiveData<BleRssiDevice>) :
    BleWrapperCallback<BleRssiDevice>() {

    override fun onConnectionChanged(device: BleRssiDevice?) {
        super.onConnectionChanged(device)
        // A disconnected device loses its update count. The shared connect state is then
        // recomputed from the remaining devices before the device itself is posted.
        device ?: return
        if (device.isDisconnected) {
            deviceConnectParamUpdateTimeMap.remove(device.bleAddress)
            updateConnectState()
        }
        bleConnectionChanged.postValue(device)
    }

    override fun onServicesDiscovered(device: BleRssiDevice, gatt: BluetoothGatt) {
        super.onServicesDiscovered(device, gatt)
        appVM.updateBLEConnectStateLiveData.postValue(true)
    }

    override fun onReady(device: BleRssiDevice) {
        super.onReady(device)
        AppLogger.logBle("onReady. ${device.bleName}")
        appVM.establishCommunicationAfterBleDeviceOnReady(device)
    }

    override fun onNotifyFailed(device: BleRssiDevice?, failedCode: Int) {
    }

    /**
     * Counts connection-parameter updates per BLE address. An entry is created on the first update
     * and removed when the device disconnects.
     */
    private val deviceConnectParamUpdateTimeMap = HashMap<String, Int>()

    override fun onConnectionUpdated(
        device: BleRssiDevice,
        interval: Int,
        latency: Int,
        timeout: Int,
        status: Int
    ) {
        AppLogger.logBle("bleConnectionParamUpdate ${device.bleName},$interval,$latency,$timeout")
        val bleAddress = device.bleAddress
        deviceConnectParamUpdateTimeMap[bleAddress] =
            deviceConnectParamUpdateTimeMap.getOrDefault(bleAddress, 0) + 1

        val updateTime = deviceConnectParamUpdateTimeMap.getOrDefault(device.bleAddress, 0)

        // when takes the first matching branch. Counts 2 and 3 both request connection priority 0,
        // and only counts of 4 or more recompute the connect state. A count of 1 does nothing.
        when (updateTime) {
            in 2..3 -> {
                AppLogger.logBle("bleConnectionParamUpdate ${device.bleName}, doRequest, updateTime:$updateTime")
                Ble.getInstance<BleDevice>().requestConnectionPriority(device as BleDevice, 0)
            }
            in 3..Integer.MAX_VALUE -> {
                updateConnectState()
            }
        }
    }

    private fun updateConnectState() {
        // Posts true while any tracked device has had fewer than 4 updates, and false otherwise,
        // including when no device is tracked.
        val find = deviceConnectParamUpdateTimeMap.values.firstOrNull { it < 4 }
        appVM.updateBLEConnectStateLiveData.postValue(find != null)
    }
}
