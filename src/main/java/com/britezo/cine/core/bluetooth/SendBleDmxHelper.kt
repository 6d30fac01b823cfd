/*
 * Buffers DMX channel values for four lines and turns changed or forced channels into hex text for
 * sending over BLE. The sendBleDmxData overloads and forceOutputAllDMXDataToZero change newData
 * and the filter rule under the write lock. produce() then compares newData with latestData,
 * copies changed or forced slots into pooled sorted maps, and packs runs of consecutive slots with
 * packagingSlotSequence. latestData holds what produce() last emitted, so unchanged slots are
 * skipped on the next call.
 */
package com.britezo.cine.core.bluetooth

import com.britezo.cine.data.BleDMXDataBean

import java.util.TreeMap
import java.util.concurrent.locks.ReadWriteLock
import java.util.concurrent.locks.ReentrantReadWriteLock

class SendBleDmxHelper {

    enum class FilterRules {
        ForceFirstLineOutput,
        ForceSecondLineOutput,
        ForceThirdLineOutput,
        ForceFourLineOutput,
        ForceAllLineOutput,
        NotForce,
    }

    /**
     * Writers take the write lock to change newData and filterRules, and produce() reads them
     * under the read lock.
     */
    private val lock: ReadWriteLock = ReentrantReadWriteLock()

    private val newData by lazy { BleDMXDataBean() }
    private val latestData by lazy { BleDMXDataBean() }

    private var filterRules = FilterRules.NotForce

    /**
     * Maps each line index to a sorted slot-to-value map of what produce() will send. Its maps
     * come from HashMapPool and are released at the end of produce().
     */
    private val pendingSendLineDmxMap = LinkedHashMap<Int, TreeMap<Int, Int>>()

    /**
     * 把单行通道数据填充到新的数据结构里面
     */
    private fun fillNewData(line: Int) {
        // Copies all 512 slots (1-based) and records them in latestData, so the next change check
        // starts from these values.
        pendingSendLineDmxMap[line] = HashMapPool.acquire()
        repeat(512) {
            val curValue = newData.get(line, it + 1)!!
            latestData.set(line, it + 1, curValue)
            pendingSendLineDmxMap[line]!![it + 1] = curValue
        }
    }

    /**
     * 把数据打包，返回可以直接用来发送到蓝牙设备的数据，如果没有变化，则返回空
     */
    fun produce(): Map<Int, StringBuilder>? {
        lock.readLock().lock()
        // Cleared on every call, so the result only covers slots found in this call.
        pendingSendLineDmxMap.clear()
        try {
            when (filterRules) {

                FilterRules.ForceAllLineOutput -> {
                    for (i in 0 until 4) {
                        fillNewData(i)
                    }
                }

                FilterRules.ForceFirstLineOutput -> {
                    fillNewData(0)

                }

                FilterRules.ForceSecondLineOutput -> {
                    fillNewData(1)

                }

                FilterRules.ForceThirdLineOutput -> {
                    fillNewData(2)
                }

                FilterRules.ForceFourLineOutput -> {
                    fillNewData(3)
                }

                FilterRules.NotForce -> {
                    for (i in 0 until 4) {
                        for (j in 1..512) {
                            val curValue = newData.get(i, j)!!
                            val preValue = latestData.get(i, j)

                            if (preValue == null || preValue != curValue) {
                                latestData.set(i, j, curValue)
                                if (pendingSendLineDmxMap[i] == null) {
                                    pendingSendLineDmxMap[i] = HashMapPool.acquire()
                                }
                                pendingSendLineDmxMap[i]!![j] = curValue
                            }
                        }
                    }
                }

            }
            // A forced rule applies to one produce() call only. Later calls go back to change
            // detection unless a writer sets it again.
            filterRules = FilterRules.NotForce
        } finally {
            lock.readLock().unlock()
        }

        if (pendingSendLineDmxMap.isEmpty()) {
            return null
        }

        val lineDmxMap = HashMap<Int, StringBuilder>()
        pendingSendLineDmxMap.forEach { dmxMap ->

            val line = dmxMap.key
            val map: TreeMap<Int, Int> = dmxMap.value

            val builder = StringBuilder()
            var packStartSlot = 0
            val packSlotValues = ArrayList<Int>()

            var counter = 0
            // The TreeMap yields slots in ascending order, which the consecutive-run check relies
            // on.
            val iterator: Iterator<Map.Entry<Int, Int>> = map.iterator()
            while (iterator.hasNext()) {
                counter++
                val next: Map.Entry<Int, Int> = iterator.next()
                // A packStartSlot of 0 means no run is open. Slots start at 1, so 0 is never a
                // real key.
                if (packStartSlot == 0) {
                    packStartSlot = next.key
                    packSlotValues.add(next.value)
                } else {
                    // The run grows only when the key is exactly the next slot. For example, a run
                    // starting at 10 with 3 values accepts only slot 13.
                    if (packSlotValues.size <= 126 && next.key == packStartSlot + packSlotValues.size) {
                        // 说明是连续的通道
                        packSlotValues.add(next.value)
                        // A run stops at 127 values, the most the 7-bit length field holds. The
                        // run is written with a trailing comma, and the next entry opens a new
                        // run.
                        if (packSlotValues.size == 127) {
                            // 一包搞定
                            builder.append(packagingSlotSequence(packStartSlot, packSlotValues))
                            builder.append(",")
                            packSlotValues.clear()
                            packStartSlot = 0
                        }
                    } else {
                        // 通道不连续了，或者一包满了，应该打包发送，然后再处理新数据
                        val str1 = packagingSlotSequence(packStartSlot, packSlotValues)
                        // str2 is the text after the last comma. Segments are joined directly
                        // while str2 plus the new segment stays within 127 characters, otherwise a
                        // comma starts a new group. For example, an 80-character tail plus a
                        // 60-character segment gets a comma first.
                        val str2 = builder.toString().substringAfterLast(",")


                        if ((str2 + str1).length > 127) {
                            builder.append(",")
                            builder.append(str1)
                        } else {
                            builder.append(str1)
                        }
                        packStartSlot = next.key
                        packSlotValues.clear()
                        packSlotValues.add(next.value)
                    }
                }

                // On the last entry, the still-open run is packed with the same comma rule.
                if (counter == map.size) {
                    // 最后一次了，需要打包最后的数据
                    if (packSlotValues.isNotEmpty()) {
                        val str1 = packagingSlotSequence(packStartSlot, packSlotValues)
                        val str2 = builder.toString().substringAfterLast(",")

                        if ((str2 + str1).length > 127) {
                            builder.append(",")
                            builder.append(str1)
                        } else {
                            builder.append(str1)
                        }
                    }
                }
            }

            lineDmxMap[line] = builder
        }

        // 回收
        pendingSendLineDmxMap.forEach { dmxMap ->
            HashMapPool.release(dmxMap.value)
        }

        // Keys are line indexes 0 to 3, and each value is that line's comma-grouped hex text. The
        // pooled maps have already been released, so only the builders remain.
        return lineDmxMap
    }

    /**
     * 把起始通道和连续的通道值打包成十六进制字符串：小端序的头部，后面跟每个通道值
     */
    private fun packagingSlotSequence(startSlot: Int, slotValues: List<Int>): String {
        val slotValueSize = slotValues.size
        // The count goes into bits 9 to 15. For example, 3 values give 3 shl 9 = 0x600, and 127
        // values give 0xFE00.
        val packedLength = (slotValueSize shl 9) and 0xFFFF//高7位是长度的后7位
        // Infix or binds looser than minus, so this is (startSlot - 1) or packedLength. Slots 1 to
        // 512 become 0 to 511 in the low 9 bits, so slot 1 with 3 values gives 0x600.
        var header = startSlot - 1 or packedLength
        var temp = Integer.toHexString(header)
        // With at least one value the header is at least 0x200. Its hex text therefore has 3 or 4
        // digits, and one pad digit is enough.
        if (temp.length < 4) temp = "0$temp"
        // Swaps the two bytes to little-endian, so 0600 becomes 0006. Slot 1 with values 255, 0,
        // 16 then packs to 0006ff0010.
        val stringBuilder = StringBuilder("" + temp.subSequence(2, 4) + temp.subSequence(0, 2))

        for (value in slotValues) {
            // Only the low byte of each value is written, as two hex digits.
            val valueHexStr = Integer.toHexString(value and 0x00FF)
            stringBuilder.append(if (valueHexStr.length < 2) "0$valueHexStr" else valueHexStr)
        }

        return stringBuilder.toString()
    }

    /**
     * 发送dmx数据，可以选择强制输出所有的dmx数据，否则会根据缓存检测有没有发生变化，如果有变化就输出，否则就不输出
     */
    fun sendBleDmxData(data: BleDMXDataBean, forceAllOutput: Boolean = false) {
        lock.writeLock().lock()
        try {
            // A non-forced call also cancels any forced rule still pending from an earlier call.
            filterRules =
                if (forceAllOutput) {
                    FilterRules.ForceAllLineOutput
                } else {
                    FilterRules.NotForce
                }
            newData.copyDataFromOther(data)
        } finally {
            lock.writeLock().unlock()
        }
    }

    /**
     * 发送数据，如果 channel = -1 就代表这一行所有的通道都设置成 value
     */

    fun sendBleDmxData(value: Int, line: Int, channel: Int = -1) {
        lock.writeLock().lock()
        try {
            // A channel of -1 fills slots 1 to 512 of the line. Any other channel is used directly
            // as the slot number.
            if (channel == -1) {
                repeat(512) {
                    newData.set(line, it + 1, value)
                }
            } else {
                newData.set(line, channel, value)
            }
        } finally {
            lock.writeLock().unlock()
        }
    }

    /**
     * 强制刷新指定line 所有数据
     * @param line 1 2 3 4 0
     */
    fun forceOutputAllDMXDataToZero(line: Int) {
        lock.writeLock().lock()
        try {
            // Takes a 1-based line: 1 to 4 force line indexes 0 to 3 in produce(). Any other
            // value, 0 included, forces all four lines. The same line value is passed to
            // fillAllChannelValueToZero.
            filterRules = when (line) {
                1 -> FilterRules.ForceFirstLineOutput
                2 -> FilterRules.ForceSecondLineOutput
                3 -> FilterRules.ForceThirdLineOutput
                4 -> FilterRules.ForceFourLineOutput
                else -> FilterRules.ForceAllLineOutput
            }
            newData.fillAllChannelValueToZero(line)
        } finally {
            lock.writeLock().unlock()
        }

    }
}
