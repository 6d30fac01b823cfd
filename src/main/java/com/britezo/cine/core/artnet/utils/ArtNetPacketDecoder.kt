/*
 * Turns a raw UDP payload into an ArtPoll or ArtPollReply object, or null. decodeArtNetPacket
 * checks the header and opcode and picks a decoder; the decoders read fields at fixed byte offsets
 * through u, which gives each byte as 0..255, and text, which reads fixed-width ASCII fields.
 */
package com.britezo.cine.core.artnet.utils

import com.britezo.cine.core.artnet.domain.artnet.ArtNetObject
import com.britezo.cine.core.artnet.domain.discovery.ArtPoll
import com.britezo.cine.core.artnet.domain.discovery.ArtPollReply
import com.britezo.cine.core.artnet.domain.discovery.ArtPollReplyGoodOutputStatus
import com.britezo.cine.core.artnet.domain.discovery.ArtPollReplyStatus
import com.britezo.cine.core.artnet.domain.discovery.ArtPollReplyStyleCodesEnum
import com.britezo.cine.core.artnet.domain.discovery.IndicatorStateEnum
import com.britezo.cine.core.artnet.domain.discovery.PortAddressProgrammingAuthorityEnum
import com.britezo.cine.core.artnet.domain.enums.DiagnosticsMsgTypeEnum
import com.britezo.cine.core.artnet.domain.enums.PriorityCodesEnum
import java.net.InetAddress

/**
 * Decodes received Art-Net packets (ArtPoll, ArtPollReply); other packets give null.
 */
object ArtNetPacketDecoder {
    private const val OP_POLL = 0x2000
    private const val OP_POLL_REPLY = 0x2100

    fun decodeArtNetPacket(packet: ByteArray, address: InetAddress): ArtNetObject? {
        // Needs at least 12 bytes, the ASCII "Art-Net" and a zero byte after it; anything else
        // gives null.
        if (packet.size < 12 || String(packet, 0, 7, Charsets.US_ASCII) != "Art-Net" || packet[7].toInt() != 0) return null
        return when (ByteUtilsArt.byte2toInt(packet, 8)) {
            OP_POLL -> decodeArtPoll(packet)
            // A reply shorter than 207 bytes gives null; every read in decodeArtPollReply stays
            // below that size, the highest index being 200.
            OP_POLL_REPLY -> if (packet.size >= 207) decodeArtPollReply(packet, address) else null
            else -> null
        }
    }

    private fun u(packet: ByteArray, index: Int) = ByteUtils.getUnsignedByte(packet[index])

    private fun decodeArtPoll(packet: ByteArray): ArtPoll {
        // Flags and priority are optional: a 12-byte poll gives flags 0, meaning broadcast with no
        // bits set, and a null priority.
        val flags = if (packet.size > 12) u(packet, 12) else 0
        // Priority codes other than the five listed give null.
        val priority = when (if (packet.size > 13) u(packet, 13) else 0) {
            0x10 -> PriorityCodesEnum.DP_LOW
            0x40 -> PriorityCodesEnum.DP_MEDIUM
            0x80 -> PriorityCodesEnum.DP_HIGH
            0xE0 -> PriorityCodesEnum.DP_CRITICAL
            0xF0 -> PriorityCodesEnum.DP_VOLATILE
            else -> null
        }
        return ArtPoll(
            diagnosticsMsgType = if (flags and 0x08 != 0) DiagnosticsMsgTypeEnum.UNICAST else DiagnosticsMsgTypeEnum.BROADCAST,
            sendMeDiagnosticsMsg = flags and 0x04 != 0,
            artPollReplyWhenConditionsChanges = flags and 0x02 != 0,
            priorityCodes = priority
        )
    }

    /**
     * Stops at the first zero byte or after length bytes: "Node" followed by zeros gives "Node".
     */
    private fun text(packet: ByteArray, from: Int, length: Int): String {
        var end = from
        while (end < from + length && packet[end].toInt() != 0) end++
        return String(packet, from, end - from, Charsets.US_ASCII)
    }

    private fun decodeArtPollReply(packet: ByteArray, address: InetAddress): ArtPollReply {
        val status1 = u(packet, 23)
        val net = u(packet, 18)
        val subNet = u(packet, 19)
        // Capped at 4, the size of swOut, so the universe list never reads past it.
        val numPorts = minOf(u(packet, 173), 4)
        val swOut = IntArray(4) { u(packet, 190 + it) }
        // ip falls back to the sender address when bytes 10..13 are all zero. Each universe is
        // net<<8 | subNet<<4 | low nibble of swOut: net 0, subNet 1, swOut 3 gives 19. esta reads
        // byte 25 before byte 24, and an unknown style gives null.
        return ArtPollReply(
            ip = (10..13).joinToString(".") { u(packet, it).toString() }.takeIf { it != "0.0.0.0" } ?: address.hostAddress,
            port = ByteUtilsArt.byte2toInt(packet, 14),
            versInfoH = u(packet, 16),
            versInfoL = u(packet, 17),
            oem = String.format("%02X%02X", u(packet, 20), u(packet, 21)),
            ubeaVersion = u(packet, 22),
            status1 = ArtPollReplyStatus(
                IndicatorStateEnum.entries[status1 shr 6 and 0x03],
                PortAddressProgrammingAuthorityEnum.entries[status1 shr 4 and 0x03],
                status1 and 0x08 != 0,
                status1 and 0x04 != 0,
                status1 and 0x02 != 0
            ),
            net = net.toString(),
            subNet = subNet.toString(),
            universe = (0 until numPorts).map { ((net shl 8) or (subNet shl 4) or (swOut[it] and 0x0F)).toString() },
            esta = String.format("%02X%02X", u(packet, 25), u(packet, 24)),
            shortName = text(packet, 26, 18),
            longName = text(packet, 44, 64),
            goodOutputA = Array(4) { ArtPollReplyGoodOutputStatus(packet[182 + it]) },
            swOut = swOut,
            style = ArtPollReplyStyleCodesEnum.entries.getOrNull(u(packet, 200))
        )
    }
}
