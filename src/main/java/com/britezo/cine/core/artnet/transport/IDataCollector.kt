package com.britezo.cine.core.artnet.transport

import com.britezo.cine.model.LineConfigInfo

/**
 * Senders pair DMXData[i] with the i-th node, so both lists must align.
 */
interface IDataCollector {
    /**
     * 是否发送DMX数据
     */
    fun isTransmitDMX(): Boolean

    /**
     * 二维数组
     * 外层数组按 Universe 对内层数据做了切片, 每个内层数组为一个 Universe 的DMX数据
     */
    fun getDMXData(): List<List<Int>>

    /**
     * ART-NET 设备
     */
    fun getArtNetNode(): List<LineConfigInfo>

    /**
     * SACN 设备
     */
    fun getACNNetNode(): List<LineConfigInfo>
}
