/*
 * Carries a channel's begin, end and current float values, all starting at zero.
 */
package com.britezo.cine.data

data class ChannelParamsInfo(
    var beginValue: Float = 0f,
    var endValue: Float = 0f,
    var value: Float = 0f,
) {
    override fun toString(): String {
        return "ChannelParamsInfo(beginValue=$beginValue, endValue=$endValue, value=$value)"
    }
}
