/*
 * Mutable Ethernet settings pairing the chosen mode with one list per mode.
 */
package com.britezo.cine.model

/**
 * notEnhanced has no default, so every construction must supply it.
 */
data class EthernetInfo(
    var openEnhanced: Boolean = false,
    var mode: EthernetConnectMode = EthernetConnectMode.NOT_ENHANCED,
    var notEnhanced: MutableList<LineConfigInfo>,
    var enhanced: MutableList<BleDeviceInfo> = mutableListOf(),
) {}
