/*
 * Decodes a second poll reply status byte into eight boolean flags, set once in the init block.
 * The masks go from 128 down to 1, testing bits 7 down to 0.
 */
package com.britezo.cine.core.artnet.domain.discovery

class ArtPollReplyStatus2(input: Byte) {
    var isSupportSwitchRDMByArtAddress: Boolean
    val isSupportSwitchOutputStyleByArtAddress: Boolean
    val squawking: Boolean
    val enableSwitchProtocol: Boolean
    val isSupport15BitPortAddr: Boolean
    val isDHCPCapable: Boolean
    val isTheIpOfDHCP: Boolean
    val isSupportWebBrowserConf: Boolean

    init {
        // Each flag is (input as Int AND mask) != 0. For input 5 (binary 00000101), only
        // isDHCPCapable (4) and isSupportWebBrowserConf (1) are true. A negative byte such as -128
        // sets only the 128 test, because the masks ignore the sign-extended higher bits.
        isSupportSwitchRDMByArtAddress = (input.toInt() and 128) != 0
        isSupportSwitchOutputStyleByArtAddress = (input.toInt() and 64) != 0
        squawking = (input.toInt() and 32) != 0
        enableSwitchProtocol = (input.toInt() and 16) != 0
        isSupport15BitPortAddr = (input.toInt() and 8) != 0
        isDHCPCapable = (input.toInt() and 4) != 0
        isTheIpOfDHCP = (input.toInt() and 2) != 0
        isSupportWebBrowserConf = (input.toInt() and 1) != 0
    }

    override fun toString(): String {
        return "ArtPollReplyStatus2(isSupportSwitchRDMByArtAddress=" + this.isSupportSwitchRDMByArtAddress + ", isSupportSwitchOutputStyleByArtAddress=" + this.isSupportSwitchOutputStyleByArtAddress + ", squawking=" + this.squawking + ", enableSwitchProtocol=" + this.enableSwitchProtocol + ", isSupport15BitPortAddr=" + this.isSupport15BitPortAddr + ", isDHCPCapable=" + this.isDHCPCapable + ", isTheIpOfDHCP=" + this.isTheIpOfDHCP + ", isSupportWebBrowserConf=" + this.isSupportWebBrowserConf + ')'
    }
}
