/*
 * Builds a fixed 638-byte ACN DMX data packet. encodeACNPacket first advances the shared
 * artDmxCounter. It then fills the root, framing and DMP layer headers in that order at fixed
 * offsets, and finally copies up to 512 channel values starting at offset 126.
 */
package com.britezo.cine.core.acn.utils

import android.os.Build
import com.britezo.cine.core.artnet.utils.ByteUtilsArt
import java.nio.charset.Charset

object AcnPacketEncoder {
    /**
     * Shared across every call; its value after the increment becomes the framing layer's sequence
     * byte.
     */
    var artDmxCounter = 1

    fun encodeACNPacket(universe: Int, dmx: List<Int>): ByteArray {
        // Incremented before addFrameLayer runs, so the first packet carries 2.
        artDmxCounter++
        val message = ByteArray(638)

        // Root Layer
        addRootLayer(message)

        // Frame Layer
        addFrameLayer(message, universe)

        // DMP Layer
        addDMPLayer(message)

        // Copy DMX data to the message
        for (i in 0..<512){
            // Input longer than 512 is cut off by the loop range. Shorter input leaves the
            // remaining channels zero, since a new ByteArray starts zeroed.
            if(i < dmx.size){
                // toByte keeps the low 8 bits, so 255 is stored as -1 with identical wire bits.
                message[126+i] = dmx[i].toByte()
            }else{
                break
            }
        }
        return message
    }

    private fun addRootLayer(message: ByteArray) {
        // Preamble Size
        message[0] = 0x00.toByte()
        message[1] = 0x10.toByte()


        // Postamble Size
        message[2] = 0x00
        message[3] = 0x00

        // ACN Packet Identifier (ASC-E1.17)
        message[4] = 0x41
        message[5] = 0x53
        message[6] = 0x43
        message[7] = 0x2D
        message[8] = 0x45
        message[9] = 0x31
        message[10] = 0x2E
        message[11] = 0x31
        message[12] = 0x37
        message[13] = 0x00
        message[14] = 0x00
        message[15] = 0x00

        // Flags and length
        message[16] = 0x72
        // The high nibble 7 holds the flags. The low 12 bits 0x26E = 622 give the length from
        // offset 16 to the end (638 − 16).
        message[17] = 0x6E

        // Vector
        message[18] = 0x00
        message[19] = 0x00
        message[20] = 0x00
        message[21] = 0x04

        // CID (Component Identifier)
        val serialNumber = Build.SERIAL.let {
            // Serial is cut to 16 characters to fill the CID at 22–37; a shorter serial leaves
            // trailing CID bytes zero.
            if (it.length > 16) it.substring(0, 16) else it
        }.toByteArray()
        System.arraycopy(serialNumber, 0, message, 22, serialNumber.size)
    }

    private fun addFrameLayer(message: ByteArray, portAddress: Int) {

        // PDU flags and length
        message[38]= 0x72.toByte()
        // Length 0x258 = 600 = 638 − 38.
        message[39]= 0x58.toByte()

        // Vector
        message[40]= 0x00
        message[41]= 0x00
        message[42]= 0x00
        message[43]= 0x02

        // Source Name
        val sourceName = "SgqsgqDMX".toByteArray(Charset.forName("UTF-8"))
        // Unused bytes of the name field up to 107 stay zero.
        System.arraycopy(sourceName, 0, message, 44, sourceName.size)

        // Priority
        message[108]= 0x64

        // Sync Address
        message[109]= 0x00
        message[110]= 0x00

        //Sequence Number
        message[111]= ByteUtilsArt.int8toByte(artDmxCounter).toByte()

        // Options flags
        message[112]= 0x00

        // Universe
        val uniByte = ByteUtilsArt.int16toByte(portAddress)
        // Element 1 goes to 113 and element 0 to 114, reversing the order of the array int16toByte
        // returns.
        message[113]= uniByte[1]
        message[114]= uniByte[0]
    }

    private fun addDMPLayer(message: ByteArray) {
        message[ 115] = 0x72.toByte()
        // Length 0x20B = 523 = 638 − 115.
        message[ 116] = 0x0B.toByte()

        val firstOffset = 117

        // DMP vector
        message[ firstOffset] = 0x02.toByte()

        // Address and data type
        message[1+firstOffset] = 0xA1.toByte()

        // First property address
        message[2+firstOffset] = 0x00.toByte()
        message[3+firstOffset] = 0x00.toByte()

        // Address increment
        message[4+firstOffset] = 0x00.toByte()
        message[5+firstOffset] = 0x01.toByte()

        // Property count
        message[6+firstOffset] = 0x02.toByte()
        // 0x0201 = 513 counts the start code at 125 plus 512 channels.
        message[7+firstOffset] = 0x01.toByte()
    }
}
