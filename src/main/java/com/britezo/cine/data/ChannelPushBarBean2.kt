/*
 * Bundles the state for editing one DMX channel across a list of fixtures: title, model type, the
 * channel and its index, its mode, and a mutable float list that can hold values for more than one
 * fixture.
 */
package com.britezo.cine.data

import com.britezo.cine.model.DMXChannel
import com.britezo.cine.model.DMXChannelMode
import com.britezo.cine.model.json.Fixture

data class ChannelPushBarBean2(
    val title: String,
    val modelType: Int,
    var fixtures: List<Fixture>,
    var dmxChannel: DMXChannel, //当前编辑的dmxChannel
    var dmxChannelIndex: Int, //当前编辑的dmxChannel索引
    var dmxChannelValue: MutableList<Float>, //当前编辑的dmxChannel值 (支持多个Fixture)
    var mode: DMXChannelMode

) {
    override fun toString(): String {
        return "ChannelPushBarBean2(title=$title, modelType=$modelType, fixtures=$fixtures, dmxChannel=$dmxChannel, dmxChannelIndex=$dmxChannelIndex, dmxChannelValue=$dmxChannelValue, mode=$mode)"
    }
}
