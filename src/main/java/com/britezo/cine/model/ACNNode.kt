/*
 * Mutable holder for one node's title, name, universe, priority and open flag.
 */
package com.britezo.cine.model

data class ACNNode(
    var title: String = "",
    var name: String = "",
    var universe: Int = 0,
    var priority: Int = 50,
    var isOpen: Boolean = false,
)
