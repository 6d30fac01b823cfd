package com.britezo.cine.core.bluetooth

import cn.com.heaton.blelibrary.ble.model.BleDevice
import cn.com.heaton.blelibrary.ble.model.ScanRecord
import com.britezo.cine.model.BleDeviceInfo
import com.britezo.cine.model.DeviceConnectWay

/**
 * A BLE device as the app keeps it: the signal strength and advertisement of its last scan, the
 * kind of box it is, and the saved configuration it was connected for (if any).
 */
class BleRssiDevice(address: String, name: String?) : BleDevice(address, name) {

    var rssi: Int = 0

    /** Set from the advertisement when the device is first listed. */
    lateinit var scanRecord: ScanRecord

    var deviceConnectWay: DeviceConnectWay = DeviceConnectWay.TimeTwo

    var deviceInfo: BleDeviceInfo? = null
}
