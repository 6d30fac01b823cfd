/*
 * Describes one fixture's line, starting channel, channel count, on state and colour.
 */
package com.britezo.cine.data

data class SOLOBean(
    val fixtureNo:Int,
    val line:Int,
    val startChannel:Int,
    val channelCount:Int,
    var isOn:Boolean = false,
    val lightColor:Int = -1
)
