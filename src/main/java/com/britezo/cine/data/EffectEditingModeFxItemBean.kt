/*
 * Row in the effect-editing channel list: one DMX channel, its two positions and a mutable
 * selection flag.
 */
package com.britezo.cine.data

import com.britezo.cine.model.DMXChannel

data class EffectEditingModeFxItemBean(
    val indexInChannels: Int, // 该灯类通道在全部通道的索引
    val indexInSubChannels: Int, // 该灯类通道在子通道的索引
    val dmxChannel: DMXChannel, // 该子通道
    var isSelected: Boolean = false
)
