/*
 * Holds DMX channel values for four lines, each a sorted map from channel number to value. By
 * default the constructor fills channels 1 to 512 of every line with zero. Other methods copy,
 * clear, read and write values by line index.
 */
package com.britezo.cine.data

import java.util.TreeMap

class BleDMXDataBean(fillAllChannelValueToZero: Boolean = true) {
    private val allLineDmxMap: MutableList<TreeMap<Int, Int>> = MutableList(4) {
        TreeMap()
    }

    init {
        if (fillAllChannelValueToZero) {
            this.fillAllChannelValueToZero()
        }
    }

    /**
     * 从另一个BleDMXDataBean中复制数据
     * @param other 另一个BleDMXDataBean
     */
    fun copyDataFromOther(other: BleDMXDataBean) {
        // Overwrites channels present in other but keeps channels other lacks.
        other.allLineDmxMap.forEachIndexed { index, dmxMap ->
            dmxMap.forEach { channel, value ->
                allLineDmxMap[index][channel] = value
            }
        }
    }

    /**
     * 对所有通道填充0
     */
    fun fillAllChannelValueToZero(line: Int = -1) {
        if (line == -1) {
            repeat(4) { index ->
                repeat(512) { channel ->
                    allLineDmxMap[index][channel + 1] = 0
                }
            }
        } else {
            repeat(512) { channel ->
                allLineDmxMap[line - 1][channel + 1] = 0
            }
        }
    }

    /**
     * After clearing, get(index, channel) returns null until refilled.
     */
    fun clearAllChannel() {
        repeat(4) { index ->
            allLineDmxMap[index].clear()
        }
    }

    operator fun get(index: Int): TreeMap<Int, Int> {
        return allLineDmxMap[index]
    }

    operator fun get(index: Int, channel: Int): Int? {
        return allLineDmxMap[index][channel]
    }

    operator fun set(index: Int, channel: Int, value: Int) {
        allLineDmxMap[index][channel] = value
    }
}
