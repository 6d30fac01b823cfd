/*
 * Carries one DMX channel with its index, title, library type code, a 0–1 value and a flag saying
 * whether to send DMX data.
 */
package com.britezo.cine.data

import com.britezo.cine.model.DMXChannel

data class EffectEditingModeChannelBean(
    val index: Int,
    val title: String,
    var dmxChannel: DMXChannel,
    var sendDMXData: Boolean = true,
    /** 3 - RGB，4 - RGBW，2 - RGBA，6 - RGBWA，1 - 其他 */
    val libraryType: Int,
    /** 数据范围为：0 ~ 1 */
    var dmxChannelValue: Float
)
