/*
 * Names who may program a node's port addresses, with UNKNOWN as the fallback.
 */
package com.britezo.cine.core.artnet.domain.discovery

enum class PortAddressProgrammingAuthorityEnum {
    UNKNOWN,
    FRONT_PANEL,
    NETWORK_OR_WEB_BROWSER,
    NOT_USED
}
