/*
 * Holds the fields of one Art-Net poll reply as a value object extending ArtNetObject. The net,
 * subnet and universe numbers are kept as strings, the output status as an array of decoded flag
 * objects, and the general status as an ArtPollReplyStatus. Equality, hash and text are written by
 * hand so that the two array fields are compared, hashed and printed by content rather than by
 * reference.
 */
package com.britezo.cine.core.artnet.domain.discovery

import com.britezo.cine.core.artnet.domain.artnet.ArtNetObject

/**
 * Only ip and style are optional, defaulting to null. All fields are var, so changing one after
 * the object is put in a hash-based set or map changes its hash and can lose it there.
 */
data class ArtPollReply(
    var ip: String? = null,
    var port: Int,
    var versInfoH: Int,//版本号 Hi byte
    var versInfoL: Int,//版本号 Lo byte
    var oem: String,
    var ubeaVersion: Int,
    var status1: ArtPollReplyStatus,
    var net: String, //Universe转String
    var subNet: String,//Universe 转String
    var universe: List<String>, //Universe 转String
    var esta: String,
    var shortName: String,
    var longName: String,
    var goodOutputA: Array<ArtPollReplyGoodOutputStatus>,
    var swOut: IntArray,
    var style: ArtPollReplyStyleCodesEnum? = null
) : ArtNetObject() {
    /**
     * Joins universes with the ideographic comma and prints arrays element by element, so
     * universes ["1","2"] show as '1、2'.
     */
    override fun toString(): String {
        return "ArtPollReply(ip=$ip, port=$port, versInfoH=$versInfoH, versInfoL=$versInfoL, oem='$oem', ubeaVersion=$ubeaVersion, status1=$status1, net='$net', subNet='$subNet', universe='${
            universe.joinToString(
                "、"
            )
        }', esta='$esta', shortName='$shortName', longName='$longName', goodOutputA=${goodOutputA.contentToString()}, swOut=${swOut.contentToString()}, style=$style)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ArtPollReply) return false

        if (ip != other.ip) return false
        if (port != other.port) return false
        if (versInfoH != other.versInfoH) return false
        if (versInfoL != other.versInfoL) return false
        if (oem != other.oem) return false
        if (ubeaVersion != other.ubeaVersion) return false
        if (status1 != other.status1) return false
        if (net != other.net) return false
        if (subNet != other.subNet) return false
        if (universe != other.universe) return false
        if (esta != other.esta) return false
        if (shortName != other.shortName) return false
        if (longName != other.longName) return false
        if (!goodOutputA.contentEquals(other.goodOutputA)) return false
        if (!swOut.contentEquals(other.swOut)) return false
        if (style != other.style) return false

        return true
    }

    override fun hashCode(): Int {
        var result = ip?.hashCode() ?: 0
        result = 31 * result + port.hashCode()
        result = 31 * result + versInfoH.hashCode()
        result = 31 * result + versInfoL.hashCode()
        result = 31 * result + oem.hashCode()
        result = 31 * result + ubeaVersion.hashCode()
        result = 31 * result + status1.hashCode()
        result = 31 * result + net.hashCode()
        result = 31 * result + subNet.hashCode()
        result = 31 * result + universe.hashCode()
        result = 31 * result + esta.hashCode()
        result = 31 * result + shortName.hashCode()
        result = 31 * result + longName.hashCode()
        // Hashes the arrays by content so two replies equal under equals also get the same hash.
        result = 31 * result + goodOutputA.contentHashCode()
        result = 31 * result + swOut.contentHashCode()
        result = 31 * result + (style?.hashCode() ?: 0)
        return result
    }
}
