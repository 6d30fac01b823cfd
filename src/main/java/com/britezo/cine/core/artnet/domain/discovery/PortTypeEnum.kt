/*
 * Lists the protocols a discovered port can carry, with UNKNOW as the catch-all value.
 */
package com.britezo.cine.core.artnet.domain.discovery

enum class PortTypeEnum {
    DMX512,
    MIDI,
    Avab,
    Colortran_CMX,
    ADB_625,
    ARTNET,
    DAL,
    UNKNOW
}
