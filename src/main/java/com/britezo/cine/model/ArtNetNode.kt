/*
 * Mutable holder for a node's naming, net, sub-net, universe and port address.
 */
package com.britezo.cine.model

data class ArtNetNode(
    var title: String = "",
    var name: String = "",
    var net: Int = 0,
    var subNet: Int = 0,
    var universe: Int = 0,
    var portAddress: Int = 0,
    var isOpen: Boolean = false
)
