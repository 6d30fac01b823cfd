/*
 * Describes a channel by label resource, unit, type, default start and end text, and name. The
 * label property looks up its resource through the top activity on each read.
 */
package com.britezo.cine.data

import com.blankj.utilcode.util.ActivityUtils

data class ChannelDataBean(
    val labelRes: Int,
    var unit: String,
    val type: Int,
    val defaultStart: String = "",
    val defaultEnd:String = "",
    var name: String = ""
) {
    val label: String
        get() = ActivityUtils.getTopActivity().getString(labelRes)

    override fun toString(): String {
        return "ChannelDataBean(labelRes=$labelRes, unit=$unit, type=$type, defaultStart=$defaultStart, defaultEnd=$defaultEnd, name=$name)"
    }
}
