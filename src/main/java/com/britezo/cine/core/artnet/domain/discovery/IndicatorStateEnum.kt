/*
 * Enumerates the indicator states a discovered node can report, with UNKNOWN as the fallback.
 */
package com.britezo.cine.core.artnet.domain.discovery

enum class IndicatorStateEnum {
    UNKNOWN,
    LOCATE_OR_IDENTIFY_MODE,
    MUTE_MODE,
    NORMAL_MODE
}
