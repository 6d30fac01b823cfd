/*
 * Pairs a push bar's title and index with its adjustable integer value.
 */
package com.britezo.cine.data

data class ChannelPushBarBean(
    val title: String,
    val index: Int,
    var value: Int,
) {
    override fun toString(): String {
        return "ChannelPushBarBean(title=$title, index=$index, value=$value)"
    }
}
