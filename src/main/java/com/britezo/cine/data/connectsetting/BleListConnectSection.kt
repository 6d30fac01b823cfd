/*
 * Section header holding a fixed title and maximum, and a connected count that can change.
 */
package com.britezo.cine.data.connectsetting

data class BleListConnectSection(val title: String, var connectedNum: Int, val maxConnectNum: Int)
