/*
 * Connection states of the Ethernet link box. They are parceled by ordinal, so their order must
 * not change.
 */
package com.britezo.cine.model

enum class TimoLinkBoxEthernetConnectStatus {
    NORMAL,
    UniverseMismatch,
    IPSegmentMismatch,
    Disconnected
}
