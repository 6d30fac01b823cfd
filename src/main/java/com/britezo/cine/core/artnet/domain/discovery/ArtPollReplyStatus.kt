/*
 * Holds the already decoded fields of a poll reply's first status byte; the trailing numbers give
 * the source bits, with each two-bit field mapped to an enum. Hand-written equality, hash and text
 * cover the same five fields a data class would.
 */
package com.britezo.cine.core.artnet.domain.discovery

data class ArtPollReplyStatus(
    var indicatorState: IndicatorStateEnum,//7,6
    var portAddressProgrammingAuthority: PortAddressProgrammingAuthorityEnum,//5,4
    var bootRom: Boolean,//3 elet 上电是否开启 1,是
    var rdmCapable: Boolean,//2 支持rdm 1,是
    var ubeaPresent: Boolean//1 是否连接着ubea 1,是
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ArtPollReplyStatus) return false

        if (indicatorState != other.indicatorState) return false
        if (portAddressProgrammingAuthority != other.portAddressProgrammingAuthority) return false
        if (bootRom != other.bootRom) return false
        if (rdmCapable != other.rdmCapable) return false
        if (ubeaPresent != other.ubeaPresent) return false

        return true
    }

    /**
     * Booleans hash as 1 or 0 and are folded in with the usual 31 multiplier, which keeps the hash
     * consistent with equals over the same fields.
     */
    override fun hashCode(): Int {
        var result = indicatorState.hashCode()
        result = 31 * result + portAddressProgrammingAuthority.hashCode()
        result = 31 * result + (if (bootRom) 1 else 0)
        result = 31 * result + (if (rdmCapable) 1 else 0)
        result = 31 * result + (if (ubeaPresent) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "ArtPollReplyStatus(indicatorState=$indicatorState, portAddressProgrammingAuthority=$portAddressProgrammingAuthority, bootRom=$bootRom, rdmCapable=$rdmCapable, ubeaPresent=$ubeaPresent)"
    }
}
