/*
 * Groups sACN, Art-Net and Bluetooth connection settings; both Ethernet entries start with a false
 * flag and default line configs from KnowLedUtil.
 */
package com.britezo.cine.model

import com.britezo.cine.utils.KnowLedUtil

data class ConnectConfig (
    var sACN: EthernetInfo = EthernetInfo(false, notEnhanced = KnowLedUtil.getDefaultsACNLineConfigInfo()),
    var artNet: EthernetInfo = EthernetInfo(false, notEnhanced = KnowLedUtil.getDefaultsArtNetLineConfigInfo()),
    var ble: MutableList<BleDeviceInfo> = mutableListOf()
)
