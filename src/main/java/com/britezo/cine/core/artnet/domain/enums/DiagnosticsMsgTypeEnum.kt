/*
 * Marks whether diagnostics messages go out as broadcast or as unicast.
 */
package com.britezo.cine.core.artnet.domain.enums

enum class DiagnosticsMsgTypeEnum {
    BROADCAST,
    UNICAST
}
