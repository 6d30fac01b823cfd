/*
 * Builds the binary command frames that configure a TimoLink box over Bluetooth LE, sends them,
 * and decodes the notifications the box sends back. Most commands go through
 * writeParamSettingCommand and writeReal, which wrap a payload in a header, function ID, length
 * byte and trailing checksum. The record and playback commands write the header and IDs with no
 * length byte or checksum. Frames go to the write characteristic through writeValueByUuid, and
 * replies arrive on the notify characteristic only after enableNotifyByUuid has been called for
 * the device. getMainMode parks a callback in a map keyed by device address, and
 * decodeNotifyPacket finds it there when the matching reply is parsed.
 */
package com.britezo.cine.helper

import android.annotation.SuppressLint
import android.bluetooth.BluetoothGattCharacteristic
import cn.com.heaton.blelibrary.ble.Ble
import cn.com.heaton.blelibrary.ble.callback.BleNotifyCallback
import cn.com.heaton.blelibrary.ble.callback.BleWriteCallback
import cn.com.heaton.blelibrary.ble.utils.ByteUtils
import com.britezo.cine.core.artnet.utils.ByteUtilsArt
import com.britezo.cine.core.bluetooth.BleRssiDevice
import com.britezo.cine.ktx.toHexString
import com.britezo.cine.model.CRMXMode
import com.britezo.cine.model.TimoLinkBoxEthernetInfo
import java.io.ByteArrayOutputStream
import java.util.UUID
import kotlin.coroutines.resume
import kotlinx.coroutines.delay
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull

object TimoLinkBOXHelper {

    /**
     * Pending main-mode callbacks keyed by BLE address, so there is at most one per device. A
     * second getMainMode on the same device replaces the first entry, and the earlier call then
     * returns Unknown after its timeout. The map has no locking.
     */
    internal val mainModeCallBackMap = mutableMapOf<String, MainModeCallBack>()

    /**
     * Callbacks for Ethernet link-status replies keyed by BLE address; decodeNotifyPacket looks
     * here when it parses sub-function 0x02 of parameter 0x84.
     */
    private val ethernetLinkStatusCallBackMap = mutableMapOf<String, EthernetLinkStatusCallBack>()

    /**
     * Picks a line pair and two universes for device that do not clash with the other connected
     * TimoLink boxes. Lines are numbered from 1 and must stay within 1..4, since each is used as
     * index minus one into a four-slot list; a value outside that range throws
     * IndexOutOfBoundsException.
     */
    fun assignSuitableLineAndUniverse(device: BleRssiDevice) {
        val lineList = MutableList(4) { false }
        val universeList = mutableListOf<Int>()
        (Ble.getInstance<BleRssiDevice>().connectedDevices as List<BleRssiDevice>).forEach { item ->
            if (item != device) {
                val info = item.deviceInfo
                if (info is TimoLinkBoxEthernetInfo) {
                    // Both lines of every other box are marked busy. The device itself is skipped
                    // by equality, so its own old settings do not block it.
                    lineList[info.firstLine - 1] = true
                    lineList[info.secondLine - 1] = true

                    universeList.add(info.firstLineUniverse)
                    universeList.add(info.secondLineUniverse)
                }
            }
        }
        // take the first free line
        for ((index, b) in lineList.withIndex()) {
            if (!b) {
                val info = device.deviceInfo
                if (info is TimoLinkBoxEthernetInfo) {
                    info.firstLine = index + 1
                    info.secondLine = index + 2
                }
                break
            }
        }
        val info = device.deviceInfo
        (info as? TimoLinkBoxEthernetInfo)?.let {
            // Universes are chosen independently of the lines: each call returns the lowest free
            // value at or above its start. With others on 1, 2 and 3, the first line gets 4; the
            // second starts at 2, skips 2, 3 and the just-added 4, and gets 5.
            it.firstLineUniverse = getUniverse(universeList, 1)
            it.secondLineUniverse = getUniverse(universeList, 2)
        }
    }

    /**
     * Adds the returned value to universeList before returning, which keeps the two calls in
     * assignSuitableLineAndUniverse from handing out the same universe.
     */
    private fun getUniverse(universeList: MutableList<Int>, suggestions: Int): Int {
        var suggestions = suggestions
        while (universeList.contains(suggestions)) {
            suggestions++
        }
        universeList.add(suggestions)
        return suggestions
    }

    /**
     * Both network input modes map to CRMX transmit, while wired DMX and CRMX_RX both map to
     * receive. The when is exhaustive over BoxMainMode, so a new enum entry must be added here
     * too.
     */
    fun getCRMXModeByBoxMainMode(mode: BoxMainMode): CRMXMode {
        return when (mode) {
            BoxMainMode.Unknown -> CRMXMode.UNKNOWN
            BoxMainMode.ArtNet, BoxMainMode.SACN -> CRMXMode.TX
            BoxMainMode.WiredDMX -> CRMXMode.RX
            BoxMainMode.CRMX_RX -> CRMXMode.RX
        }
    }

    /**
     * Frame for parameter 0x00 with the mode value as its only extra data byte. Unknown has value
     * -1, which toByte turns into 0xFF.
     */
    private fun getSetMainModeCommand(mainMode: BoxMainMode): ByteArray {
        val byteArrayOutputStream = ByteArrayOutputStream()
        writeParamSettingCommand(
            byteArrayOutputStream,
            PARAM_SETTING_ID_00.toByte(),
            mainMode.value.toByte(),
        )
        return byteArrayOutputStream.toByteArray()
    }

    /**
     * Main-mode query: parameter 0x80 with no further data. Its reply is handled in
     * decodeNotifyPacket under PARAM_SETTING_ID_80.
     */
    internal fun getMainModeCommand(): ByteArray {
        val byteArrayOutputStream = ByteArrayOutputStream()
        writeParamSettingCommand(
            byteArrayOutputStream,
            PARAM_SETTING_ID_80.toByte()
        )
        return byteArrayOutputStream.toByteArray()
    }

    /**
     * Every parameter-setting frame uses function ID 0x02. The vararg bytes, starting with the
     * parameter ID, become the frame's data section.
     */
    private fun writeParamSettingCommand(byteArrayOutputStream: ByteArrayOutputStream, vararg command: Byte) {
        writeReal(byteArrayOutputStream, GUIDE_HEAD, FUNCTION_ID_PARAM_SETTING, *command)
    }

    /**
     * Returns the two's-complement checksum, so all frame bytes plus this one sum to 0 mod 256.
     * Signed bytes are fine because only the low eight bits of the sum are kept. For the main-mode
     * query, 0x55, 0xAA, 0x02, 0x01 and 0x80 sum to 0x182, and 0x100 - 0x82 gives 0x7E. A sum
     * whose low byte is 0 yields 0, since 0x100 is masked back to 0.
     */
    private fun sumBytesAndInvert(vararg command: Byte): Byte {
        return ((0x100 - (command.sum() and 0xff)) and 0xff).toByte()
    }

    /**
     * Frame layout: two header bytes, function ID, data length, data, checksum. write(Int) keeps
     * only the low eight bits, so the length byte matches the data only up to 255 bytes.
     */
    private fun writeReal(
        byteArrayOutputStream: ByteArrayOutputStream,
        guideHead: Int,
        functionId: Int,
        vararg data: Byte,
    ) {
        var result = ByteUtilsArt.int16toByte(guideHead)
        byteArrayOutputStream.write(result)
        byteArrayOutputStream.write(functionId)
        byteArrayOutputStream.write(data.size)
        byteArrayOutputStream.write(data)
        // The checksum covers the header, function ID, length and data. Their order does not
        // change a sum, but leaving any of them out would.
        val results2 = sumBytesAndInvert(*result, functionId.toByte(), data.size.toByte(), *data)
        byteArrayOutputStream.write(results2.toInt())
    }

    private fun writeIpAddress(byteArrayOutputStream: ByteArrayOutputStream, ipAddress: String) {
        ipAddress.split(".").forEach {
            byteArrayOutputStream.write(it.toInt())
        }
    }

    /**
     * Parameter 0x01 carries two 16-bit universes. Each is written as element 1 then element 0 of
     * int16toByte, the reverse of the order writeReal uses for the header, so these values go out
     * in the opposite byte order.
     */
    private fun getSetArtNetUniverseCommand(firstLineUniverse: Int, secondLineUniverse: Int): ByteArray {
        val byteArrayOutputStream = ByteArrayOutputStream()
        val firstLineUniverseByte = ByteUtilsArt.int16toByte(firstLineUniverse)
        val secondLineUniverseByte = ByteUtilsArt.int16toByte(secondLineUniverse)
        writeParamSettingCommand(
            byteArrayOutputStream,
            PARAM_SETTING_ID_01.toByte(),
            firstLineUniverseByte[1],
            firstLineUniverseByte[0],
            secondLineUniverseByte[1],
            secondLineUniverseByte[0],
        )
        return byteArrayOutputStream.toByteArray()
    }

    /**
     * Art-Net universe query, parameter 0x81. decodeNotifyPacket has no branch for 0x81, so a
     * reply to it is only logged.
     */
    fun getArtNetUniverseCommand(): ByteArray {
        val byteArrayOutputStream = ByteArrayOutputStream()
        writeParamSettingCommand(
            byteArrayOutputStream,
            PARAM_SETTING_ID_81.toByte()
        )
        return byteArrayOutputStream.toByteArray()
    }

    /**
     * Same layout as the Art-Net universe frame, under parameter 0x02.
     */
    private fun getSetsACNUniverseCommand(firstLineUniverse: Int, secondLineUniverse: Int): ByteArray {
        val firstLineUniverseByte = ByteUtilsArt.int16toByte(firstLineUniverse)
        val secondLineUniverseByte = ByteUtilsArt.int16toByte(secondLineUniverse)
        val byteArrayOutputStream = ByteArrayOutputStream()
        writeParamSettingCommand(
            byteArrayOutputStream,
            PARAM_SETTING_ID_02.toByte(),
            firstLineUniverseByte[1],
            firstLineUniverseByte[0],
            secondLineUniverseByte[1],
            secondLineUniverseByte[0],
        )
        return byteArrayOutputStream.toByteArray()
    }

    /**
     * sACN universe query, parameter 0x82; like 0x81, its reply is only logged.
     */
    fun getsACNUniverseCommand(): ByteArray {
        val byteArrayOutputStream = ByteArrayOutputStream()
        writeParamSettingCommand(
            byteArrayOutputStream,
            PARAM_SETTING_ID_82.toByte()
        )
        return byteArrayOutputStream.toByteArray()
    }

    /**
     * Parameter 0x03 is addressed by a sub-ID in the next data byte: 0x01 for CRMX state, 0x11 for
     * transmit power, 0x21 for the linking key. operation keeps only its low eight bits;
     * startLinking passes 0x02 and cancelLinking passes 0x00.
     */
    fun getSetCRMXStateCommand(operation: Int): ByteArray {
        val byteArrayOutputStream = ByteArrayOutputStream()
        writeParamSettingCommand(
            byteArrayOutputStream,
            PARAM_SETTING_ID_03.toByte(),
            0x01,
            operation.toByte()
        )
        return byteArrayOutputStream.toByteArray()
    }

    /**
     * The query uses parameter 0x83 with the same sub-ID, 0x01.
     */
    fun getCRMXStateCommand(): ByteArray {
        val byteArrayOutputStream = ByteArrayOutputStream()
        writeParamSettingCommand(
            byteArrayOutputStream,
            PARAM_SETTING_ID_83.toByte(),
            0x01
        )
        return byteArrayOutputStream.toByteArray()
    }

    /**
     * power is truncated to one byte by toByte.
     */
    fun getSetCRMXTXPowerCommand(power: Int): ByteArray {
        val byteArrayOutputStream = ByteArrayOutputStream()
        writeParamSettingCommand(
            byteArrayOutputStream,
            PARAM_SETTING_ID_03.toByte(),
            0x11,
            power.toByte()
        )
        return byteArrayOutputStream.toByteArray()
    }

    fun getCRMXTXPowerCommand(): ByteArray {
        val byteArrayOutputStream = ByteArrayOutputStream()
        writeParamSettingCommand(
            byteArrayOutputStream,
            PARAM_SETTING_ID_83.toByte(),
            0x11
        )
        return byteArrayOutputStream.toByteArray()
    }

    /**
     * The key goes out as its UTF-8 bytes followed by two zero bytes. Data is the key plus four
     * bytes, so a key over 251 bytes overflows the one-byte length field.
     */
    fun getSetLinkingKeyCommand(linkingKey: String): ByteArray {
        val byteArrayOutputStream = ByteArrayOutputStream()
        writeParamSettingCommand(
            byteArrayOutputStream,
            PARAM_SETTING_ID_03.toByte(),
            0x21,
            *linkingKey.toByteArray(), 0x00, 0x00
        )
        return byteArrayOutputStream.toByteArray()
    }

    /**
     * Parameter 0x04 with sub-ID 0x00 sets the Ethernet mode; setEthernetIp sends Manual this way
     * before the address frame.
     */
    private fun getSetEthernetModeCommand(mode: EthernetMode): ByteArray {
        val byteArrayOutputStream = ByteArrayOutputStream()
        writeParamSettingCommand(
            byteArrayOutputStream,
            PARAM_SETTING_ID_04.toByte(),
            0x00,
            mode.value.toByte()
        )
        return byteArrayOutputStream.toByteArray()
    }

    fun getEthernetModeCommand(): ByteArray {
        val byteArrayOutputStream = ByteArrayOutputStream()
        writeParamSettingCommand(
            byteArrayOutputStream,
            PARAM_SETTING_ID_84.toByte(),
            0x00
        )
        return byteArrayOutputStream.toByteArray()
    }

    private fun getSetEthernetCommand(
        ip: String,
        subNet: String,
        gateWay: String,
    ): ByteArray {
        val byteArrayOutputStream = ByteArrayOutputStream()
        writeParamSettingCommand(
            byteArrayOutputStream,
            PARAM_SETTING_ID_04.toByte(),
            0x01,
            *ip.toByteArray(),
            *subNet.toByteArray(),
            *gateWay.toByteArray()
        )
        return byteArrayOutputStream.toByteArray()
    }

    /**
     * Queries parameter 0x84 with sub-ID 0x01; decodeNotifyPacket has no branch for that
     * sub-function.
     */
    fun getEthernetCommand(): ByteArray {
        val byteArrayOutputStream = ByteArrayOutputStream()
        writeParamSettingCommand(
            byteArrayOutputStream,
            PARAM_SETTING_ID_84.toByte(),
            0x01
        )
        return byteArrayOutputStream.toByteArray()
    }

    /**
     * Link-status query, parameter 0x84 with sub-ID 0x02. decodeNotifyPacket maps the reply to an
     * EthernetLinkStatus and passes it on.
     */
    internal fun getEthernetLinkStatusCommand(): ByteArray {
        val byteArrayOutputStream = ByteArrayOutputStream()
        writeParamSettingCommand(
            byteArrayOutputStream,
            PARAM_SETTING_ID_84.toByte(),
            0x02
        )
        return byteArrayOutputStream.toByteArray()
    }

    /**
     * Record and playback frames write the header, function ID 0x02 and parameter 0x05 (record) or
     * 0x06 (play) directly. They carry no length byte or checksum, so they do not follow the
     * writeReal layout.
     */
    private fun writeRecordTableHead(byteArrayOutputStream: ByteArrayOutputStream) {
        byteArrayOutputStream.write(ByteUtilsArt.int16toByte(GUIDE_HEAD))
        byteArrayOutputStream.write(FUNCTION_ID_PARAM_SETTING)
        byteArrayOutputStream.write(PARAM_SETTING_ID_05)
    }

    private fun writePlayTableHead(byteArrayOutputStream: ByteArrayOutputStream) {
        byteArrayOutputStream.write(ByteUtilsArt.int16toByte(GUIDE_HEAD))
        byteArrayOutputStream.write(FUNCTION_ID_PARAM_SETTING)
        byteArrayOutputStream.write(PARAM_SETTING_ID_06)
    }

    /**
     * num is written as one byte, so only its low eight bits reach the box.
     */
    fun getStartRecordCommand(num: Int): ByteArray {
        val byteArrayOutputStream = ByteArrayOutputStream()
        writeRecordTableHead(byteArrayOutputStream)
        byteArrayOutputStream.write(0x01) //start record
        byteArrayOutputStream.write(num)
        return byteArrayOutputStream.toByteArray()
    }

    /**
     * Sub-command 0x02 followed by 1 pauses and by 0 resumes; 0x03 followed by 1 saves and by 0
     * exits.
     */
    fun getPauseRecordCommand(): ByteArray {
        val byteArrayOutputStream = ByteArrayOutputStream()
        writeRecordTableHead(byteArrayOutputStream)
        byteArrayOutputStream.write(0x02) //record suspend
        byteArrayOutputStream.write(0x01)
        return byteArrayOutputStream.toByteArray()
    }

    fun getResumeRecordCommand(): ByteArray {
        val byteArrayOutputStream = ByteArrayOutputStream()
        writeRecordTableHead(byteArrayOutputStream)
        byteArrayOutputStream.write(0x02) //record restore suspend
        byteArrayOutputStream.write(0x00)
        return byteArrayOutputStream.toByteArray()
    }

    fun getSaveRecordCommand(): ByteArray {
        val byteArrayOutputStream = ByteArrayOutputStream()
        writeRecordTableHead(byteArrayOutputStream)
        byteArrayOutputStream.write(0x03) //record storage
        byteArrayOutputStream.write(0x01)
        return byteArrayOutputStream.toByteArray()
    }

    fun getExitRecordCommand(): ByteArray {
        //exit record
        val byteArrayOutputStream = ByteArrayOutputStream()
        writeRecordTableHead(byteArrayOutputStream)
        byteArrayOutputStream.write(0x03) //exit record
        byteArrayOutputStream.write(0x00)
        return byteArrayOutputStream.toByteArray()
    }

    /**
     * The record time request is sub-command 0x04 with no argument.
     */
    fun getRecordTimeCommand(): ByteArray {
        //record time
        val byteArrayOutputStream = ByteArrayOutputStream()
        writeRecordTableHead(byteArrayOutputStream)
        byteArrayOutputStream.write(0x04) //record time
        return byteArrayOutputStream.toByteArray()
    }

    /**
     * num is truncated to its low eight bits here as well.
     */
    fun getstartPlayCommand(num: Int): ByteArray {
        //play playback
        val byteArrayOutputStream = ByteArrayOutputStream()
        writePlayTableHead(byteArrayOutputStream)
        byteArrayOutputStream.write(0x01) //start playing
        byteArrayOutputStream.write(num)
        return byteArrayOutputStream.toByteArray()
    }

    fun getPausePlayCommand(): ByteArray {
        //play pause
        val byteArrayOutputStream = ByteArrayOutputStream()
        writePlayTableHead(byteArrayOutputStream)
        byteArrayOutputStream.write(0x02) //play suspend
        byteArrayOutputStream.write(0x01)
        return byteArrayOutputStream.toByteArray()
    }

    fun getResumePlayCommand(): ByteArray {
        //play continue playing
        val byteArrayOutputStream = ByteArrayOutputStream()
        writePlayTableHead(byteArrayOutputStream)
        byteArrayOutputStream.write(0x02) // Resume playback
        byteArrayOutputStream.write(0x00)
        return byteArrayOutputStream.toByteArray()
    }

    /**
     * Exit playback is 0x03 with no argument, unlike exit record, which appends 0x00.
     */
    fun getExitPlayCommand(): ByteArray {
        //exit play
        val byteArrayOutputStream = ByteArrayOutputStream()
        writePlayTableHead(byteArrayOutputStream)
        byteArrayOutputStream.write(0x03) //exit playback
        return byteArrayOutputStream.toByteArray()
    }

    /**
     * Playback time uses 0x05, while the record time request uses 0x04.
     */
    fun getPlayTimeCommand(): ByteArray {
        //play time
        val byteArrayOutputStream = ByteArrayOutputStream()
        writePlayTableHead(byteArrayOutputStream)
        byteArrayOutputStream.write(0x05) //playback time
        return byteArrayOutputStream.toByteArray()
    }

    /**
     * Waits up to 1000 ms for the box's main-mode reply and returns Unknown on timeout. The reply
     * reaches the callback only through decodeNotifyPacket, so enableNotifyByUuid must already
     * have been called for the device.
     */
    suspend fun getMainMode(device: BleRssiDevice): BoxMainMode = withTimeoutOrNull(1000L) {
        return@withTimeoutOrNull suspendCancellableCoroutine<BoxMainMode> { continuation ->
            val callBack = object : MainModeCallBack {
                override fun onSuccess(mode: BoxMainMode) {
                    AppLogger.log("mode: $mode")
                    mainModeCallBackMap.remove(device.bleAddress)
                    continuation.resume(mode)
                }
            }
            // The callback is stored before the query is written, so a fast reply still finds it.
            // On timeout the cancellation handler removes it; on success onSuccess removes it
            // before resuming.
            mainModeCallBackMap[device.bleAddress] = callBack
            continuation.invokeOnCancellation {
                mainModeCallBackMap.remove(device.bleAddress)
            }
            AppLogger.log("getMainMode")
            // A failed write is not reported here, so it shows up only as the timeout.
            device.writeValueByUuid(getMainModeCommand())
        }
    } ?: BoxMainMode.Unknown

    fun setArtNetUniverse(device: BleRssiDevice, firstLineUniverse: Int, secondLineUniverse: Int) {
        device.writeValueByUuid(getSetArtNetUniverseCommand(firstLineUniverse, secondLineUniverse))
    }

    fun setSACNUniverse(device: BleRssiDevice, firstLineUniverse: Int, secondLineUniverse: Int) {
        device.writeValueByUuid(getSetsACNUniverseCommand(firstLineUniverse, secondLineUniverse))
    }

    fun startLinking(device: BleRssiDevice) {
        device.writeValueByUuid(getSetCRMXStateCommand(0x02))
    }

    fun cancelLinking(device: BleRssiDevice) {
        device.writeValueByUuid(getSetCRMXStateCommand(0x00))
    }

    suspend fun setEthernetIp(
        device: BleRssiDevice,
        ip: String,
        subNet: String,
        gateWay: String
    ) {
        // Forces Manual mode first, then waits 50 ms so the mode frame is issued before the
        // address frame. delay suspends rather than blocking the thread.
        device.writeValueByUuid(getSetEthernetModeCommand(EthernetMode.Manual))
        delay(50)
        device.writeValueByUuid(getSetEthernetCommand(ip, subNet, gateWay))
    }

    /**
     * Any reply is decoded by decodeNotifyPacket and handed to the callback stored for this
     * address in ethernetLinkStatusCallBackMap.
     */
    suspend fun getEthernetLinkStatus(device: BleRssiDevice): EthernetLinkStatus = withTimeoutOrNull(1000L) {
        return@withTimeoutOrNull suspendCancellableCoroutine<EthernetLinkStatus> { continuation ->
            AppLogger.log("getEthernetLinkStatus")
            device.writeValueByUuid(getEthernetLinkStatusCommand())
            continuation.resume(EthernetLinkStatus.Normal)
        }
    } ?: EthernetLinkStatus.Unknown

    /**
     * Writes to the TimoLink write characteristic by default. success runs only when the library
     * reports a non-null device, and failure receives the library's error code. Every caller in
     * this object passes neither, so write results are dropped. UUID.fromString throws
     * IllegalArgumentException on a malformed string.
     */
    @SuppressLint("MissingPermission")
    private fun BleRssiDevice.writeValueByUuid(
        data: ByteArray,
        serviceUUID: String = UUID_SERVICE_TIMOLINKBOX,
        characteristicUUID: String = CHARACTERISTIC_UUID_WRITE,
        writeType: Int = BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT,
        success: ((BleRssiDevice) -> Unit)? = null,
        failure: ((Int) -> Unit)? = null
    ) {
        Ble.getInstance<BleRssiDevice>().writeByUuid(
            this,
            data,
            UUID.fromString(serviceUUID),
            UUID.fromString(characteristicUUID),
            writeType,
            object : BleWriteCallback<BleRssiDevice>() {
                override fun onWriteSuccess(
                    bleDevice: BleRssiDevice?,
                    characteristic: BluetoothGattCharacteristic?
                ) {

                    bleDevice?.let { device ->
                        success?.invoke(device)
                    }
                }

                override fun onWriteFailed(device: BleRssiDevice?, failedCode: Int) {
                    failure?.invoke(failedCode)
                }
            })
    }

    /**
     * Subscribes to the notify characteristic, or unsubscribes when enable is false, and routes
     * each changed value into decodeNotifyPacket. device!! throws if the library reports a change
     * with a null device.
     */
    fun enableNotifyByUuid(
        device: BleRssiDevice,
        enable: Boolean = true
    ) {
        Ble.getInstance<BleRssiDevice>().enableNotifyByUuid(
            device,
            enable,
            UUID.fromString(UUID_SERVICE_TIMOLINKBOX),
            UUID.fromString(CHARACTERISTIC_UUID_NOTIFY),
            object : BleNotifyCallback<BleRssiDevice>() {
                override fun onChanged(device: BleRssiDevice?, characteristic: BluetoothGattCharacteristic?) {
                    AppLogger.log("enableNotifyByUuid")
                    characteristic?.let {
                        AppLogger.log("notify: ${ByteUtils.bytes2HexStr(characteristic.value)}")
                        decodeNotifyPacket(device!!, characteristic.value)
                    }
                }
            })
    }

    /**
     * Expects two header bytes, a function ID, a length byte, then that many data bytes. Bytes
     * after the data, such as a checksum, are neither required nor checked, and a packet too short
     * for its header or stated length is logged and dropped.
     */
    internal fun decodeNotifyPacket(device: BleRssiDevice, packet: ByteArray) {
        if (packet.size < 4) {
            AppLogger.log("notify packet too short: ${packet.size}")
            return
        }
        val guideHead = packet.copyOfRange(0, 2)
        AppLogger.log("guideHead: $guideHead, ${ByteUtilsArt.byte2toInt(guideHead, 0).toHexString()}")
        val functionId = packet[2]
        AppLogger.log("functionId: $functionId")
        val dataLength = packet[3]
        AppLogger.log("dataLength: $dataLength")
        // The length byte is read unsigned, so 0x80 and above count as 128..255 rather than as
        // negatives.
        val length = dataLength.toUByte().toInt()
        if (packet.size < length + 4) {
            AppLogger.log("notify packet length mismatch: ${packet.size}")
            return
        }
        // With bytes 2..5 equal to 02 02 80 01, the data is [0x80, 0x01], which reaches the
        // PARAM_SETTING_ID_80 branch and resolves to SACN.
        val data = packet.copyOfRange(4, length + 4)
        AppLogger.log("data: ${ByteUtils.bytes2HexStr(data)}")
        if (functionId.toInt() == FUNCTION_ID_PARAM_SETTING) {
            //参数设置 指令
            if (data.isEmpty()) return
            // Read unsigned so 0x80..0x84 compare equal to the constants; as a signed byte, 0x80
            // would be -128.
            val paramSettingId = data[0].toUByte().toInt()
            AppLogger.log("paramSettingId: $paramSettingId")
            when (paramSettingId) {
                PARAM_SETTING_ID_80 -> {
                    if (data.size < 2) return
                    // Any mode byte with no matching entry becomes Unknown. If no getMainMode is
                    // pending for this address, the reply is dropped.
                    val mainMode = data[1]
                    AppLogger.log("mainMode: $mainMode")
                    mainModeCallBackMap[device.bleAddress]?.onSuccess(
                        BoxMainMode.entries.firstOrNull { it.value == mainMode.toInt() }
                            ?: BoxMainMode.Unknown
                    )
                }
                PARAM_SETTING_ID_84 -> {
                    if (data.size < 3) return
                    val subFunction = data[1].toUByte().toInt()
                    when (subFunction) {
                        // Mode reports are only logged; nothing waits on them.
                        ETHERNET_SUB_FUNCTION_00 -> {
                            AppLogger.log("ethernet-mode:${data[2].toInt()}")
                            AppLogger.log(EthernetMode.entries.firstOrNull { it.value == data[2].toInt() }.toString())
                        }
                        ETHERNET_SUB_FUNCTION_02 -> {
                            AppLogger.log("ethernet-linkStatus:${data[2].toInt()}")
                            val linkStatus = EthernetLinkStatus.entries.firstOrNull { it.value == data[2].toInt() }
                                ?: EthernetLinkStatus.Unknown
                            AppLogger.log(linkStatus.toString())
                            // Unmatched codes become Unknown before reaching the callback, and
                            // nothing happens if no callback is stored for the address.
                            ethernetLinkStatusCallBackMap[device.bleAddress]?.onSuccess(linkStatus)
                        }
                    }
                }
            }
        }
    }

    /**
     * Single-method interfaces, so callers can pass a lambda.
     */
    fun interface MainModeCallBack {
        fun onSuccess(mode: BoxMainMode)
    }

    fun interface EthernetLinkStatusCallBack {
        fun onSuccess(linkStatus: EthernetLinkStatus)
    }

    /**
     * value is the code the box sends in data[2]. Unknown(-1) is the fallback for unmatched codes
     * and for a timed-out getEthernetLinkStatus.
     */
    enum class EthernetLinkStatus(val value: Int) {
        Unknown(-1),
        Normal(0),
        IncorrectSetting(1),
        UniverseInconsistency(2)
    }

    /**
     * value is the byte sent in the parameter 0x04, sub-ID 0x00 set frame and read back in the
     * matching reply.
     */
    enum class EthernetMode(val value: Int) {
        Unknown(-1),
        DHCP(0),
        ARTNET_2X(1),
        ARTNET_10X(2),
        Manual(3)
    }

    /**
     * value is the main-mode byte used by the 0x00 set frame and the 0x80 reply. Unknown is also
     * what getMainMode returns on timeout.
     */
    enum class BoxMainMode(val value: Int) {
        Unknown(-1),
        ArtNet(0),
        SACN(1),
        WiredDMX(2),
        CRMX_RX(3)
    }

    const val FUNCTION_ID_DMX_DATA = 0x01
    const val FUNCTION_ID_PARAM_SETTING = 0x02
    /**
     * Header value written as two bytes at the start of every frame.
     */
    private const val GUIDE_HEAD = 0x55AA
    /**
     * Set-parameter IDs. The query for parameter n is n + 0x80, so 0x00 sets the main mode and
     * 0x80 reads it.
     */
    private const val PARAM_SETTING_ID_00 = 0x00
    private const val PARAM_SETTING_ID_01 = 0x01
    private const val PARAM_SETTING_ID_02 = 0x02
    private const val PARAM_SETTING_ID_03 = 0x03
    private const val PARAM_SETTING_ID_04 = 0x04
    private const val PARAM_SETTING_ID_05 = 0x05
    private const val PARAM_SETTING_ID_06 = 0x06
    private const val PARAM_SETTING_ID_07 = 0x07
    private const val PARAM_SETTING_ID_08 = 0x08
    const val PARAM_SETTING_ID_80 = 0x80
    const val PARAM_SETTING_ID_81 = 0x81
    const val PARAM_SETTING_ID_82 = 0x82
    const val PARAM_SETTING_ID_83 = 0x83
    const val PARAM_SETTING_ID_84 = 0x84

    /**
     * Sub-function bytes within parameter 0x04 and 0x84 frames.
     */
    private const val ETHERNET_SUB_FUNCTION_00 = 0x00
    private const val ETHERNET_SUB_FUNCTION_01 = 0x01
    private const val ETHERNET_SUB_FUNCTION_02 = 0x02

    const val SCAN_FILTER_UUID: String = "000002a0-0000-1000-8000-00805f9b34fb"

    /**
     * Service holding the write and notify characteristics that writeValueByUuid and
     * enableNotifyByUuid use by default.
     */
    const val UUID_SERVICE_TIMOLINKBOX: String = "3EA86ECC-99C9-47A5-A353-E662B75602A0"

    const val CHARACTERISTIC_UUID_WRITE: String = "3EA86ECC-99C9-47A5-A353-E662B75602A2"

    const val CHARACTERISTIC_UUID_NOTIFY: String = "3EA86ECC-99C9-47A5-A353-E662B75602A3"
}
