/*
 * Parses byte packets and passes the decoded values to whichever callback interfaces were
 * registered through the setters. Each setter replaces one nullable field. parseData checks the
 * packet, picks a branch by the byte at index 4 and calls the matching callbacks with ?., so an
 * unset callback is skipped. Values are read as unsigned single bytes or as two-byte big-endian
 * numbers through the private helpers.
 */
package com.britezo.cine.ui.dialogfragment.connect

@Deprecated(message = "没用到")
class TimoLinkBOXCallback {
    private var mainModeCallBack: MainModeCallBack? = null
    private var artNetUniverseCallBack: ArtNetUniverseCallBack? = null
    private var sACNUniverseCallBack: SACNUniverseCallBack? = null
    private var crmxStateCallBack: CRMXStateCallBack? = null
    private var crmxTXPowerCallBack: CRMXTXPowerCallBack? = null
    private var ethernetModeCallBack: EthernetModeCallBack? = null
    private var ethernetCallBack: EthernetCallBack? = null
    private var ethernetLinkStatusCallBack: EthernetLinkStatusCallBack? = null

    fun setMainModeCallBack(mainModeCallBack: MainModeCallBack) {
        this.mainModeCallBack = mainModeCallBack
    }

    fun setArtNetUniverseCallBack(artNetUniverseCallBack: ArtNetUniverseCallBack) {
        this.artNetUniverseCallBack = artNetUniverseCallBack
    }

    fun setSACNUniverseCallBack(sACNUniverseCallBack: SACNUniverseCallBack) {
        this.sACNUniverseCallBack = sACNUniverseCallBack
    }

    fun setCRMXStateCallBack(crmxStateCallBack: CRMXStateCallBack) {
        this.crmxStateCallBack = crmxStateCallBack
    }

    fun setCRMXTXPowerCallBack(crmxTXPowerCallBack: CRMXTXPowerCallBack) {
        this.crmxTXPowerCallBack = crmxTXPowerCallBack
    }

    fun setEthernetModeCallBack(ethernetModeCallBack: EthernetModeCallBack) {
        this.ethernetModeCallBack = ethernetModeCallBack
    }

    fun setEthernetCallBack(ethernetCallBack: EthernetCallBack) {
        this.ethernetCallBack = ethernetCallBack
    }

    fun setEthernetLinkStatusCallBack(ethernetLinkStatusCallBack: EthernetLinkStatusCallBack) {
        this.ethernetLinkStatusCallBack = ethernetLinkStatusCallBack
    }

    fun parseData(value: ByteArray) {
        // Packets shorter than 6 bytes, or without 0x02 at index 2, are ignored. Requiring 6 bytes
        // makes index 5 readable in every branch.
        if (value.size >= 6 && value[2] == 0x02.toByte()) {
            if (value[4] == 0x80.toByte()) {
                //模式
                mainModeCallBack?.onSuccess(byteToInt(value[5]))
            } else if (value[4] == 0x81.toByte() && value.size >= 9) {
                //Art-Net状态
                val firstLineUniverse = bytes2ToInt(value[5], (value[6]))
                // Indexes 5 to 8 hold two universes, each read big-endian. The size check of at
                // least 9 keeps them in range; shorter packets with this code are silently
                // skipped.
                val secondLineUniverse = bytes2ToInt(value[7], value[8])
                artNetUniverseCallBack?.onSuccess(firstLineUniverse, secondLineUniverse)
            } else if (value[4] == 0x82.toByte() && value.size >= 9) {
                //sACN状态
                val firstLineUniverse = bytes2ToInt(value[5], (value[6]))
                val secondLineUniverse = bytes2ToInt(value[7], value[8])
                sACNUniverseCallBack?.onSuccess(firstLineUniverse, secondLineUniverse)
            } else if (value[4] == 0x83.toByte()) {
                //CRMX状态
                crmxStateCallBack?.onSuccess(byteToInt(value[5]))
                //CRMX TX功率
                crmxTXPowerCallBack?.onSuccess(byteToInt(value[5]))
            } else if (value[4] == 0x84.toByte()) {
                //以太网接收模式
                ethernetModeCallBack?.onSuccess(byteToInt(value[5]))
                //以太网状态
                ethernetCallBack?.onSuccess(byteToInt(value[5]))
                // Index 6 is optional: a 6-byte packet still reports mode and status, but no link
                // status.
                if (value.size > 6) {
                    ethernetLinkStatusCallBack?.onSuccess(byteToInt(value[6]))
                }
            }
        }
    }

    private fun bytes2ToInt(byte1: Byte, byte2: Byte): Int {
        // Big-endian: 0x01 then 0x2C gives 256 + 44 = 300. Masking keeps negative bytes unsigned,
        // so 0xFF, 0xFF gives 65535.
        return (byteToInt(byte1) shl 8 and 0xff00 or (byteToInt(byte2) and 0xff))
    }

    private fun byteToInt(b: Byte): Int {
        // Masks off sign extension, so byte -1 becomes 255.
        return b.toInt() and 0xff
    }
}
