/*
 * Builds raw Art-Net packets as byte arrays: a poll, a TOD request and a DMX frame. Each method
 * fills a fresh ByteArrayOutputStream, starting with the ID string and a zero byte, then appends
 * fixed header bytes. Only the DMX encoder takes input and reads shared state: the artDmxCounter
 * sequence, which every call advances.
 */
package com.britezo.cine.core.artnet.utils

import android.util.Log
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.util.Arrays

@Suppress("MemberVisibilityCanBePrivate", "unused")
object ArtNetPacketEncoder {

    /**
     * This counter is mutable and shared by all callers; encodeArtDmxPacket increments it before
     * writing, so the first frame carries 2.
     */
    var artDmxCounter = 1

    @Throws(IOException::class)
    fun encodeArtPollPacket(): ByteArray {
        val comMsgBytes = ByteArrayOutputStream()
        comMsgBytes.write(ByteUtils.toByta("Art-Net"))
        comMsgBytes.write(0)
        comMsgBytes.write(0) // OpCodePort
        comMsgBytes.write(32)
        comMsgBytes.write(0) // include reply information version high and low byte
        comMsgBytes.write(14)
        comMsgBytes.write(6) // TalkToMe flags
        comMsgBytes.write(0) // Priority
        Log.e("sgq", "encodeArtPollPacket: ${Arrays.toString(comMsgBytes.toByteArray())}")
        return comMsgBytes.toByteArray()
    }

    @Throws(IOException::class)
    fun encodeArtTodRequest(): ByteArray {
        val comMsgBytes = ByteArrayOutputStream()
        comMsgBytes.write(ByteUtils.toByta("Art-Net"))
        comMsgBytes.write(0)
        comMsgBytes.write(0) // OpCodePort
        comMsgBytes.write(128)
        comMsgBytes.write(0) // include reply information version high and low byte
        comMsgBytes.write(14)
        return comMsgBytes.toByteArray()
    }

    @Throws(IOException::class)
    fun encodeArtDmxPacket(net: Int, universe: Int, dmx: IntArray): ByteArray {
        val comMsgBytes = ByteArrayOutputStream()
        artDmxCounter++
        comMsgBytes.write(ByteUtils.toByta("Art-Net"))
        comMsgBytes.write(0)
        comMsgBytes.write(ByteUtilsArt.int16toByte(0x5000))
        comMsgBytes.write(ByteUtilsArt.int16toBit(14))
        comMsgBytes.write(ByteUtilsArt.int8toByteArray(artDmxCounter))
        comMsgBytes.write(0) // physical input port
        // ByteArrayOutputStream.write(Int) keeps only the low eight bits, so a universe of 300 is
        // sent as 44; the same applies to net.
        comMsgBytes.write(universe) // SubUni
        comMsgBytes.write(net) // Net
        comMsgBytes.write(ByteUtilsArt.int16toBit(512)) // 512 dmx data
        // The frame always holds exactly 512 channel bytes: a 3-element dmx array gives its 3
        // values then 509 zeros, and entries past index 511 are dropped.
        for (i in 0..511) {
            if (dmx.size > i) {
                comMsgBytes.write(ByteUtilsArt.int8toByteArray(dmx[i]))
            } else {
                comMsgBytes.write(ByteUtilsArt.int8toByteArray(0))
            }
        }
        return comMsgBytes.toByteArray()
    }
}
