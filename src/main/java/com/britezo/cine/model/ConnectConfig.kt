package com.britezo.cine.model

import com.britezo.cine.utils.KnowLedUtil

/**
 * Defaults are built anew for each instance, so configs never share one ble list.
 */
data class ConnectConfig (
    var sACN: EthernetInfo = EthernetInfo(false, null, KnowLedUtil.defaultsACNLineConfigInfo, null),
    var artNet: EthernetInfo = EthernetInfo(false, null, KnowLedUtil.defaultsArtNetLineConfigInfo, null),
    var ble: List<BleDeviceInfo> = mutableListOf()
)
