package com.britezo.cine.core.artnet.domain.discovery

import kotlin.experimental.and

/**
 *  Decode the port type byte of a device interface
 *
 */
class ArtPollRepPortTypes(input: Byte) {

    var canOutputDataFromNet = false
    val canInputOntoNet: Boolean
    val portType: PortTypeEnum

    init {
        // Can output data from net on this physical output port?
        canOutputDataFromNet = input and 0x80.toByte() != 0.toByte()
        //Can input onto net from this physical input port?
        canInputOntoNet = input and 0x40 > 0
        // The low six bits select the type. Codes above 6, such as 0x3F, give UNKNOW.
        when (input and 0x3F) {
            0x00.toByte() -> portType = PortTypeEnum.DMX512
            0x01.toByte() -> portType = PortTypeEnum.MIDI
            0x02.toByte() -> portType = PortTypeEnum.Avab
            0x03.toByte() -> portType = PortTypeEnum.Colortran_CMX
            0x04.toByte() -> portType = PortTypeEnum.ADB_625
            0x05.toByte() -> portType = PortTypeEnum.ARTNET
            0x06.toByte() -> portType = PortTypeEnum.DAL
            else -> portType = PortTypeEnum.UNKNOW
        }
    }

    override fun toString(): String {
        return "ArtPollRepPortTypes(canOutputDataFromNet=$canOutputDataFromNet, canInputOntoNet=$canInputOntoNet, portType=$portType)"
    }

}
