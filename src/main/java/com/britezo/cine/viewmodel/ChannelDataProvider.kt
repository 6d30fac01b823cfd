/*
 * Builds the fixed catalogue of channel types as ChannelDataBean entries, pairing a string
 * resource and a numeric id with a unit string and, for most entries, two numeric strings. It is
 * exposed as a function object, so callers get it by invoking ChannelDataProvider().
 */
package com.britezo.cine.viewmodel

import com.britezo.cine.R
import com.britezo.cine.data.ChannelDataBean

internal object ChannelDataProvider :
    (() -> List<ChannelDataBean>) {

    /**
     * Each call returns a new mutable list, so callers may change it without affecting later
     * calls.
     */
    override fun invoke(): List<ChannelDataBean> {
        val channelData = mutableListOf<ChannelDataBean>()
        // List order is not id order: id 19 comes second and id 18 comes last, so index and id
        // differ from the third entry on.
        channelData.add(ChannelDataBean(R.string.channel_type_name_0, "", 0))
        channelData.add(ChannelDataBean(R.string.channel_type_name_19, "", 19))
        // The last two strings bound the value for the unit, for example 0 to 100 for "%", 1000 to
        // 10000 for "K" and 0 to 360 for "°".
        channelData.add(ChannelDataBean(R.string.channel_type_name_1, "%", 1, "0", "100"))
        channelData.add(ChannelDataBean(R.string.channel_type_name_2, "K", 2, "1000", "10000"))
        channelData.add(ChannelDataBean(R.string.channel_type_name_3, "%", 3, "0", "100"))
        channelData.add(ChannelDataBean(R.string.channel_type_name_4, "%", 4, "0", "100"))
        channelData.add(ChannelDataBean(R.string.channel_type_name_5, "%", 5, "0", "100"))
        channelData.add(ChannelDataBean(R.string.channel_type_name_6, "%", 6, "0", "100"))
        channelData.add(ChannelDataBean(R.string.channel_type_name_7, "%", 7, "0", "100"))
        channelData.add(ChannelDataBean(R.string.channel_type_name_8, "%", 8, "0", "100"))
        channelData.add(ChannelDataBean(R.string.channel_type_name_9, "%", 9, "0", "100"))
        channelData.add(ChannelDataBean(R.string.channel_type_name_10, "%", 10, "0", "100"))
        channelData.add(ChannelDataBean(R.string.channel_type_name_11, "%", 11, "0", "100"))
        channelData.add(ChannelDataBean(R.string.channel_type_name_12, "%", 12, "0", "100"))
        channelData.add(ChannelDataBean(R.string.channel_type_name_13, "°", 13, "0", "360"))
        channelData.add(ChannelDataBean(R.string.channel_type_name_14, "%", 14, "0", "100"))
        channelData.add(
            ChannelDataBean(
                R.string.channel_type_name_15,
                "",
                15,
                "0",
                "0.8500"
            )
        )
        channelData.add(
            ChannelDataBean(
                R.string.channel_type_name_16,
                "",
                16,
                "0",
                "0.8500"
            )
        )
        channelData.add(ChannelDataBean(R.string.channel_type_name_17, "%", 17, "0", "100"))
        // Ids 0, 19 and 18 pass no range strings and so take ChannelDataBean's defaults.
        channelData.add(ChannelDataBean(R.string.channel_type_name_18, "", 18))
        return channelData
    }
}
