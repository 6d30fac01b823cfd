/*
 * Wraps GATT reads and writes on a BleRssiDevice through the shared Ble singleton, fetched afresh
 * on every call, so the object itself holds no state. Each suspend read turns a library callback
 * into a coroutine result with suspendCancellableCoroutine. getDeviceMode turns a failed read into
 * CRMXMode.UNKNOWN, which getDeviceModeWithRetry polls on, whereas readValueByUuid and
 * readByteArrayByUuid resume with an exception carrying the failure code. Writes either pass no
 * callback at all or go through writeValueByUuid, which forwards the outcome to optional lambdas.
 * Service and characteristic UUIDs are kept as strings and parsed on each call.
 */
package com.britezo.cine.helper

import android.annotation.SuppressLint
import android.bluetooth.BluetoothGattCharacteristic
import cn.com.heaton.blelibrary.ble.Ble
import cn.com.heaton.blelibrary.ble.callback.BleReadCallback
import cn.com.heaton.blelibrary.ble.callback.BleWriteCallback
import cn.com.heaton.blelibrary.ble.utils.ByteUtils
import com.britezo.cine.core.bluetooth.BleRssiDevice
import com.britezo.cine.model.CRMXMode
import java.util.UUID
import kotlinx.coroutines.delay
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

object LumenradHelper {
    const val SCAN_FILTER_UUID = "00009efa-0000-1000-8000-00805f9b34fb"
    /**
     * All named read and write helpers below address this service; any other service goes through
     * writeValueByUuid, which accepts any UUID pair as strings. UUID.fromString throws
     * IllegalArgumentException for a malformed string.
     */
    const val SERVICE_UUID_33B5 = "33b5376d-0942-1f91-379b-ac5af36b9efa"
    const val SERVICE_UUID_45A4 = "45a41000-2ccd-80a5-b844-095c73b6c7e3"

    const val CHARACTERISTIC_UUID_LINKING = "45a41003-2ccd-80a5-b844-095c73b6c7e3"
    const val CHARACTERISTIC_UUID_DEVICE_MODE = "33b5376f-0942-1f91-379b-ac5af36b9efa"
    const val CHARACTERISTIC_UUID_DEVICE_POWER = "33b53770-0942-1f91-379b-ac5af36b9efa"
    const val CHARACTERISTIC_UUID_UNIVERSE_COLOR = "33b53773-0942-1f91-379b-ac5af36b9efa"
    const val CHARACTERISTIC_UUID_DEVICE_NAME = "33b5376e-0942-1f91-379b-ac5af36b9efa"

    /**
     * Reads the device mode, retrying up to [tryTime] more times with a 100 ms pause while the mode is unknown.
     */
    suspend fun getDeviceModeWithRetry(device: BleRssiDevice, tryTime: Int, success: suspend (bleDevice: CRMXMode) -> Unit, failure: suspend () -> Unit) {
        // Recursion counts tryTime down, so tryTime = 2 gives at most three reads and two 100 ms
        // pauses before failure runs; zero or a negative tryTime means a single read.
        val deviceMode = getDeviceMode(device)
        if (deviceMode != CRMXMode.UNKNOWN) {
            AppLogger.logBle("getDeviceModeWithRetry")
            success(deviceMode)
        } else {
            if (tryTime <= 0) {
                failure()
            } else {
                AppLogger.logBle("getDeviceModeWithRetry-$tryTime")
                delay(100)
                getDeviceModeWithRetry(device, tryTime - 1, success, failure)
            }
        }
    }

    @SuppressLint("MissingPermission")
    suspend fun getDeviceMode(device: BleRssiDevice) = suspendCancellableCoroutine<CRMXMode> { continuation ->
        Ble.getInstance<BleRssiDevice>()
                .readByUuid(
                        device,
                        UUID.fromString(SERVICE_UUID_33B5),
                        UUID.fromString(CHARACTERISTIC_UUID_DEVICE_MODE),
                        object : BleReadCallback<BleRssiDevice>() {
                            override fun onReadSuccess(bleDevice: BleRssiDevice, characteristic: BluetoothGattCharacteristic) {
                                AppLogger.log(String.format("value: %s%s", "(0x)", ByteUtils.bytes2HexStr(characteristic.value)))
                                // Only a value whose hex string is exactly "01" counts as TX; any
                                // other successful read is reported as RX, so UNKNOWN comes only
                                // from a failed read.
                                val deviceMode = if (ByteUtils.bytes2HexStr(characteristic.value) == "01")
                                    CRMXMode.TX
                                else
                                    CRMXMode.RX
                                continuation.resume(deviceMode)
                            }

                            override fun onReadFailed(bleDevice: BleRssiDevice?, failedCode: Int) {
                                super.onReadFailed(bleDevice, failedCode)
                                AppLogger.log("onReadFailed:$failedCode" )
                                // Resuming with UNKNOWN instead of an exception keeps the failure
                                // inside the normal return path, which is what
                                // getDeviceModeWithRetry tests to decide on another attempt.
                                continuation.resume(CRMXMode.UNKNOWN)
                            }
                        })
    }

    @SuppressLint("MissingPermission")
    fun setUniverseColor(device: BleRssiDevice, data: ByteArray) {
        // A null callback means the caller learns nothing about whether this write landed;
        // setDevicePower below behaves the same way.
        Ble.getInstance<BleRssiDevice>()
                .writeByUuid(device, data, UUID.fromString(SERVICE_UUID_33B5), UUID.fromString(CHARACTERISTIC_UUID_UNIVERSE_COLOR),
                        null
                )

    }

    @SuppressLint("MissingPermission")
    fun setDevicePower(device: BleRssiDevice, data: ByteArray) {
        Ble.getInstance<BleRssiDevice>()
                .writeByUuid(device, data, UUID.fromString(SERVICE_UUID_33B5), UUID.fromString(CHARACTERISTIC_UUID_DEVICE_POWER),
                        null
                )

    }

    fun setDeviceMode(device: BleRssiDevice, data: ByteArray, success: ((bleDevice: BleRssiDevice?) -> Unit)? = null, failure: ((errorCode: Int) -> Unit)? = null) {
        // WRITE_TYPE_NO_RESPONSE overrides writeValueByUuid's default type; the success and
        // failure lambdas are passed through unchanged and either may be null.
        writeValueByUuid(device, data, SERVICE_UUID_33B5, CHARACTERISTIC_UUID_DEVICE_MODE, writeType = BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE, success = success, failure = failure)
    }

    fun setDeviceName(device: BleRssiDevice, data: ByteArray, success: ((bleDevice: BleRssiDevice?) -> Unit)? = null, failure: ((errorCode: Int) -> Unit)? = null) {
        // Same write type as setDeviceMode; data is written as given, with no length check or
        // encoding here.
        writeValueByUuid(device, data, SERVICE_UUID_33B5, CHARACTERISTIC_UUID_DEVICE_NAME, writeType = BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE, success = success, failure = failure)
    }

    /**
     * The result is the characteristic bytes as a hex string; a failed read throws, so callers of
     * this and getDevicePower need to catch the exception.
     */
    @SuppressLint("MissingPermission")
    suspend fun getUniverseColor(device: BleRssiDevice) = readValueByUuid(device, SERVICE_UUID_33B5, CHARACTERISTIC_UUID_UNIVERSE_COLOR)

    @SuppressLint("MissingPermission")
    suspend fun getDevicePower(device: BleRssiDevice) = readValueByUuid(device, SERVICE_UUID_33B5, CHARACTERISTIC_UUID_DEVICE_POWER)

    /**
     * Unlike the two hex readers above, this returns the raw bytes, nullable to match the
     * characteristic value.
     */
    @SuppressLint("MissingPermission")
    suspend fun getDeviceName(device: BleRssiDevice) = readByteArrayByUuid(device, SERVICE_UUID_33B5, CHARACTERISTIC_UUID_DEVICE_NAME)

    /**
     * Shared path for hex-string reads: success resumes with the hex form of the value, and
     * failure resumes with an Exception whose message holds the library's failure code.
     */
    @SuppressLint("MissingPermission")
    private suspend fun readValueByUuid(device: BleRssiDevice, serviceUUID: String, characteristicUUID: String) = suspendCancellableCoroutine<String> { continuation ->
        Ble.getInstance<BleRssiDevice>()
                .readByUuid(
                        device,
                        UUID.fromString(serviceUUID),
                        UUID.fromString(characteristicUUID),
                        object : BleReadCallback<BleRssiDevice>() {
                            override fun onReadSuccess(dedvice: BleRssiDevice, characteristic: BluetoothGattCharacteristic) {
                                super.onReadSuccess(dedvice, characteristic)
                                continuation.resume(ByteUtils.bytes2HexStr(characteristic.value))
                            }

                            override fun onReadFailed(device: BleRssiDevice?, failedCode: Int) {
                                super.onReadFailed(device, failedCode)
                                continuation.resumeWithException(Exception("errorCode: $failedCode"))
                            }
                        })
    }

    /**
     * Same failure contract as readValueByUuid, but it resumes with the characteristic value
     * itself rather than a hex string.
     */
    @SuppressLint("MissingPermission")
    private suspend fun readByteArrayByUuid(device: BleRssiDevice, serviceUUID: String, characteristicUUID: String) = suspendCancellableCoroutine<ByteArray?> { continuation ->
        Ble.getInstance<BleRssiDevice>()
                .readByUuid(
                        device,
                        UUID.fromString(serviceUUID),
                        UUID.fromString(characteristicUUID),
                        object : BleReadCallback<BleRssiDevice>() {
                            override fun onReadSuccess(dedvice: BleRssiDevice, characteristic: BluetoothGattCharacteristic) {
                                super.onReadSuccess(dedvice, characteristic)
                                continuation.resume(characteristic.value)
                            }

                            override fun onReadFailed(device: BleRssiDevice?, failedCode: Int) {
                                super.onReadFailed(device, failedCode)
                                continuation.resumeWithException(Exception("errorCode: $failedCode"))
                            }
                        })
    }

    /**
     * Every write that reports an outcome goes through here. writeType defaults to
     * WRITE_TYPE_DEFAULT, and results go to success or failure, each skipped when null. The call
     * does not suspend, so any outcome arrives only through those lambdas.
     */
    @SuppressLint("MissingPermission")
    fun writeValueByUuid(device: BleRssiDevice, data: ByteArray, serviceUUID: String, characteristicUUID: String, writeType: Int = BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT, success: ((bleDevice: BleRssiDevice?) -> Unit)? = null, failure: ((errorCode: Int) -> Unit)? = null) {
        Ble.getInstance<BleRssiDevice>()
                .writeByUuid(device, data, UUID.fromString(serviceUUID), UUID.fromString(characteristicUUID), writeType,
                        object : BleWriteCallback<BleRssiDevice>() {
                            override fun onWriteSuccess(bleDevice: BleRssiDevice?, characteristic: BluetoothGattCharacteristic?) {
                                success?.invoke(bleDevice)
                            }

                            // failedCode is the library's code, passed straight through without
                            // mapping.
                            override fun onWriteFailed(bleDevice: BleRssiDevice?, failedCode: Int) {
                                failure?.invoke(failedCode)
                            }
                        })
    }

}
