/*
 * Carries one channel's display data, with the current value stored relative to beginValue.
 */
package com.britezo.cine.data

import com.britezo.cine.model.DMXChannel

data class ModeChannelData(
    // 通道类型
    val type: Int,
    // 名称
    val name: String,
    // 单位
    val actualUnit: String,
    // 开始值
    val beginValue: Float,
    // 结束值
    val endValue: Float,
    // 当前值
    var value: Float = 0f,
    val index: Int = 0,
    val dmxChannel: DMXChannel? = null
) {
    /**
     * Computed on each read as an offset, e.g. beginValue 10 with value 5 gives 15.
     */
    val actualValue
        get() = beginValue + value
}
