/*
 * Snapshot of Ethernet settings in which every field except isAvailable may be null.
 */
package com.britezo.cine.data

data class EthernetInfo(
    var isAvailable: Boolean = false,
    var ipAddress: String? = null,
    var netmask: String? = null,
    var gateway: String? = null,
    var dnsServers: List<String>? = null
) {
    /**
     * Leaves out isAvailable and joins the DNS list with commas, or prints a placeholder when it
     * is null.
     */
    override fun toString(): String {
        return "EthernetInfo(ipAddress=$ipAddress, netmask=$netmask, gateway=$gateway, dnsServers=${dnsServers?.joinToString(",") ?: "无"})"
    }
}
