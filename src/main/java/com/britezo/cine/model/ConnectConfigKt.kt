/*
 * Turns stored BleDeviceInfo into a BleRssiDevice carrying its MAC, name, connect way and
 * back-reference.
 */
@file:JvmName("ConnectConfigKt")

package com.britezo.cine.model

import com.britezo.cine.core.bluetooth.BleRssiDevice

fun BleDeviceInfo.toBleRssiDevice(): BleRssiDevice {
    val device = BleRssiDevice(macAddress, name)
    device.deviceInfo = this
    device.deviceConnectWay = deviceConnectWay
    return device
}
