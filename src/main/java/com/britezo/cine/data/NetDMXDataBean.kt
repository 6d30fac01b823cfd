/*
 * Keeps five separate DMX buffers of 4×512 values, one per output case, and picks which one
 * network transmission reads. setDMXDataSource records the chosen source and the transmit flag.
 * getDMXData checks record playback first, then the source, and blackout replaces only the Main
 * buffer. The buffers are returned directly as mutable lists, not copies, so writes through them
 * change shared state.
 */
package com.britezo.cine.data

import com.britezo.cine.helper.AppFeatureRunningStatusTracker

/**
 * 网络DMX数据相关的状态或控制。
 */
class NetDMXDataBean {

    /**
     * 用于取数据的DMX来源
     */
    enum class DMXDataNetSource {
        Main,
        ChannelDetection,
        LightMapping,
    }

    /**
     * 当前使用的DMX数据来源
     */
    private var dmxDataSource = DMXDataNetSource.Main
    /**
     * Both fields change together, so leaving out transmitDMX sets isNeedTransmitDMX back to true
     * instead of keeping its old value.
     */
    fun setDMXDataSource(source: DMXDataNetSource, transmitDMX: Boolean = true) {
        dmxDataSource = source
        this.isNeedTransmitDMX = transmitDMX
    }

    /**
     * 是否需要发送数据以供网络转发
     */
    var isNeedTransmitDMX = true

    /**
     * 主DMX数据
     * 首维是dmx，次维是通道
     * 默认网络传输数据应该有 4 个 universe，每个 512 字节。
     */
    var mainDMXChannelData: List<MutableList<Int>> = ArrayList<MutableList<Int>>(4).apply {
        // Fills 4 universes with 512 zeros each, so indices 0..511 are valid in every universe
        // without resizing.
        repeat(4) {
            add(ArrayList<Int>(512).apply { repeat(512) { add(0) } })
        }
    }

    /**
     * 通道检测时的DMX数据
     * 首维是dmx，次维是通道
     * 默认网络传输数据应该有 4 个 universe，每个 512 字节。
     */
    val debugDMXChannelData: List<MutableList<Int>> = ArrayList<MutableList<Int>>(4).apply {
        repeat(4) {
            add(ArrayList<Int>(512).apply { repeat(512) { add(0) } })
        }
    }

    /**
     * 灯光映射模块的DMX数据
     * 首维是dmx，次维是通道
     * 默认网络传输数据应该有 4 个 universe，每个 512 字节。
     */
    var lightMappingDMXChannelData: List<MutableList<Int>> = ArrayList<MutableList<Int>>(4).apply {
        repeat(4) {
            add(ArrayList<Int>(512).apply { repeat(512) { add(0) } })
        }
    }

    /**
     * 全局blackout控制的DMX数据
     * 首维是dmx，次维是通道
     * 默认网络传输数据应该有 4 个 universe，每个 512 字节。
     */
    val blackOutDMXChannelData: List<MutableList<Int>> = ArrayList<MutableList<Int>>(4).apply {
        repeat(4) {
            add(ArrayList<Int>(512).apply { repeat(512) { add(0) } })
        }
    }

    /**
     * 播放文件时，直接变更的DMX数据。
     * 首维是dmx，次维是通道
     * 默认网络传输数据应该有 4 个 universe，每个 512 字节。
     */
    var playRecordDMXData: List<MutableList<Int>> = ArrayList<MutableList<Int>>(4).apply {
        repeat(4) {
            add(ArrayList<Int>(512).apply { repeat(512) { add(0) } })
        }
    }

    /**
     * 按当前运行状态和数据来源，获取实际使用的DMX数据。
     */
    fun getDMXData(): List<MutableList<Int>> {
        // Record playback takes priority over every source, including blackout.
        if (AppFeatureRunningStatusTracker.isPlayRecord()) {
            return playRecordDMXData
        }

        // The when is used as an expression and must be exhaustive, so adding an enum source needs
        // a new branch here.
        return when (dmxDataSource) {
            DMXDataNetSource.Main -> {
                // Blackout swaps out only the Main buffer, and ChannelDetection and LightMapping
                // ignore it here.
                if (AppFeatureRunningStatusTracker.isBlackout()) {
                    blackOutDMXChannelData
                } else {
                    mainDMXChannelData
                }
            }

            DMXDataNetSource.ChannelDetection -> {
                debugDMXChannelData
            }

            DMXDataNetSource.LightMapping -> {
                lightMappingDMXChannelData
            }
        }
    }
}
