/*
 * Two-value switch between the not-enhanced and enhanced Ethernet connection modes.
 */
package com.britezo.cine.model

enum class EthernetConnectMode {
    NOT_ENHANCED,
    ENHANCED
}
