/*
 * Lists the ways a device can be connected.
 */
package com.britezo.cine.model

enum class DeviceConnectWay {
    TimoLinkBoxEthernet,
    TimoLinkBoxBLE,
    TimeTwo
}
