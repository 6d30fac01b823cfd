/*
 * Keeps one shared EthernetInfo snapshot of the current Ethernet link. updateEthernetInfo rebuilds
 * it from the link properties of a given network and logs the result. isCorrectEthernetConfig then
 * checks whether that snapshot holds a usable address, netmask and gateway.
 */
package com.britezo.cine.helper

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import com.britezo.cine.data.EthernetInfo
import java.net.Inet4Address

object EthernetHelper {

    /**
     * Created on first access and changed in place by each update, so all readers see the same
     * object.
     */
    val ethernetInfo: EthernetInfo by lazy { EthernetInfo() }

    fun updateEthernetInfo(
        connectivityManager: ConnectivityManager,
        currentNetwork: Network?,
        caps: NetworkCapabilities?
    ) {
        // With null caps or a non-Ethernet transport, only isAvailable is cleared. The address,
        // netmask, gateway and DNS fields keep their earlier values.
        if (caps?.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) != true) {
            ethernetInfo.isAvailable = false
        } else {
            val linkProperties = connectivityManager.getLinkProperties(currentNetwork)
            val linkAddresses = linkProperties?.linkAddresses
            var ipAddress: String? = null
            var netmask: String? = null
            linkProperties?.let { lp ->
                linkAddresses?.forEach {
                    val ip = it.address
                    // Only IPv4 addresses that are not link-local are kept. A later match
                    // overwrites an earlier one, and the netmask comes from the same address's
                    // prefix.
                    if (ip is Inet4Address && !ip.isLinkLocalAddress) {
                        ipAddress = ip.hostAddress
                        netmask = prefixToNetmask(it.prefixLength)
                    }
                }
            }

            var gateway: String? = null
            val routes = linkProperties?.routes
            linkProperties?.let { lp ->
                routes?.forEach { route ->
                    val gw = route.gateway
                    // Link-local and all-zero gateways are skipped. Of the rest, an IPv4 gateway
                    // always overrides; an IPv6 one is used only if none is set yet.
                    if (gw != null && !gw.isLinkLocalAddress && !gw.isAnyLocalAddress) {
                        if (gw is Inet4Address) {
                            gateway = gw.hostAddress
                        } else {
                            if (gateway == null) {
                                gateway = gw.hostAddress
                            }
                        }
                    }
                }
            }

            val dnsList = ArrayList<String>()
            linkProperties?.let { lp ->
                lp.dnsServers.forEach { dns ->
                    if (!dns.isLinkLocalAddress && !dns.isLoopbackAddress) {
                        // A DNS server with no host address is stored as an empty string.
                        dnsList.add(dns.hostAddress ?: "")
                    }
                }
            }

            ethernetInfo.apply {
                isAvailable = true
                this.ipAddress = ipAddress
                this.netmask = netmask
                this.gateway = gateway
                // An empty list is stored as null, not as an empty list.
                dnsServers = if (dnsList.isEmpty()) null else dnsList
            }

        }
        AppLogger.log("ethernetInfo:${ethernetInfo}")
    }

    fun isCorrectEthernetConfig(): Boolean {
        // DNS servers are not checked, so a link with no DNS still passes.
        return ethernetInfo.isAvailable && ethernetInfo.ipAddress != null && ethernetInfo.gateway != null && ethernetInfo.netmask != null
    }

    private fun prefixToNetmask(prefixLength: Int): String {
        // Shifts 32 ones left and then reads the low four bytes. For example, prefix 24 gives
        // 0xffffffffL shl 8 = 0xffffffff00, which prints as 255.255.255.0. The bits above bit 31
        // are dropped by the 0xff masks.
        val mask = 0xffffffffL shl (32 - prefixLength)
        return String.format(
            "%d.%d.%d.%d",
            (mask shr 24) and 0xffL,
            (mask shr 16) and 0xffL,
            (mask shr 8) and 0xffL,
            mask and 0xffL
        )
    }
}
