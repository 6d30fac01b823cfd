/*
 * Lists the diagnostics priority codes, with DP_LOW to DP_CRITICAL declared in rising order and
 * DP_VOLATILE last.
 */
package com.britezo.cine.core.artnet.domain.enums

enum class PriorityCodesEnum {
    DP_LOW,
    DP_MEDIUM,
    DP_HIGH,
    DP_CRITICAL,
    DP_VOLATILE
}
