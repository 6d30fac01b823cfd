/*
 * Batches per-slot brightness values into hex packets and hands each packet string to a listener
 * on the main thread. addData, addBatchData and send fill a sorted map and schedule a dispatch
 * message after sendIntervalTime. When that message fires, handleMessage drains the map, groups
 * consecutive slots into runs of at most 127 values, encodes each run with packagingSlotSequence,
 * and joins short runs while the joined string stays within 127 characters. It then posts the
 * resulting packets 20 ms apart. start must set the listener before packets can be delivered, and
 * destroy drops it and resets the timing and pending data.
 */
package com.britezo.cine.core.bluetooth

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.Log
import java.util.TreeMap

/**
 * Every dispatch and delivery step runs in handleMessage on the main looper, so the packing and
 * listener calls happen on the main thread.
 */
class SendQueueUtils : Handler.Callback {
    private var sendQueueListener: ((String) -> Unit)? = null

    // 采样时间、和发送间隔
    private val DEF_DELAY_TIME = 100L
    /**
     * Delay before each dispatch; it starts at 100 ms and only setSendIntervalTime can raise it.
     */
    private var sendIntervalTime = DEF_DELAY_TIME
    private var samplingTime = DEF_DELAY_TIME
    private var addDataSamplingTime = 0L

    // 发送队列步骤信息handlerMessage
    private val hanSendDelayedMessage = 0
    private val hanSendDelayedMessage2 = 1
    private val mHandler = Handler(Looper.getMainLooper(), this)
    /**
     * TreeMap keeps slots ascending, which the run grouping in handleMessage relies on to spot
     * consecutive slots; a second value for the same slot replaces the first.
     */
    private var sendDataList = TreeMap<Int, Int>() // 当前待发送数据
    /**
     * Filled only by send(true); the comparator is natural Int order, so it sorts like a default
     * TreeMap.
     */
    private val oldSendDataList: TreeMap<Int, Int> by lazy {
        TreeMap<Int, Int>(Comparator { obj1: Int, obj2: Int ->
            obj1.compareTo(obj2)
        })
    } // 上次发送的数据，用于记录

    // 是否开启发送数据流程，停止流程会流程结束
    private var isStart = false

    /**
     * Only stores the listener; nothing is scheduled until data is added or send is called.
     */
    fun start(sendQueueListener: ((String) -> Unit)) {
        this.sendQueueListener = sendQueueListener
    }

    /**
     *单位：毫秒
     * 设置发送间隔时间，仅当 sendIntervalTime > 320 时生效
     * @param sendIntervalTime Long
     */
    fun setSendIntervalTime(sendIntervalTime: Long): SendQueueUtils {
        // Values of 320 or less are ignored and the current interval is kept, e.g.
        // setSendIntervalTime(200) leaves the default 100 ms.
        if (sendIntervalTime > 320) {
            this.sendIntervalTime = sendIntervalTime
        }
        return this
    }

    /**
     * 添加单个灯的的亮度数据
     *
     * @param key   灯位
     * @param value 亮度
     */
    public fun addData(key: Int, value: Int) {
        // Each call schedules another dispatch; the first one to run drains the map, and its
        // stopSendData removes the other pending dispatches.
        sendDataList[key] = value
        isStart = true
        sendDataNext()
    }

    /**
     * 添加块状灯的的亮度数据，替换当前待发送数据
     *
     * @param map 灯位与亮度的序列
     */
    public fun addBatchData(map: TreeMap<Int, Int>) {
        // The caller's map becomes the live queue itself, so the clear() in handleMessage empties
        // the caller's map too.
        this.sendDataList = map
        isStart = true
        sendDataNext()
    }

    /**
     * 获取当前准备发送的数据源
     *
     * @return TreeMap<Int, Int>
     */
    public fun getSource(): TreeMap<Int, Int> {
        // Returns the live map, not a copy, so edits to it change what the next dispatch sends.
        return sendDataList
    }

    /**
     * 执行发送
     *
     * @param isRecord Boolean
     */
    public fun send(isRecord: Boolean = true) {
        // Merges into the record: slots that are not pending keep their older recorded values.
        if (isRecord) {
            for (i in sendDataList.entries) {
                oldSendDataList[i.key] = i.value
            }
        }

        if (!isStart) {
            isStart = true
        }

        sendDataNext()
    }

    /**
     * 获取上一次的数据测试用
     */
    fun getOldData(): TreeMap<Int, Int> {
        return oldSendDataList
    }

    fun sendTest(value: Int) {
        // Padded to at least two hex digits; values above 0xFF give longer strings.
        var str: String = Integer.toHexString(value)
        if (str.length < 2) {
            str = "0$str"
        }
        // Five fixed-header packets of 127 copies go straight to the listener at 0, 100, 200, 300
        // and 400 ms, bypassing the queue and packing.
        for (i in 0 until 5) {
            when (i) {
                0 -> {
                    sendQueueListener?.invoke("00FE" + str.repeat(127))
                }

                1 -> {
                    mHandler.postDelayed({
                        sendQueueListener?.invoke("7FFE" + str.repeat(127))
                    }, 100L)
                }

                2 -> {
                    mHandler.postDelayed({
                        sendQueueListener?.invoke("FEFE" + str.repeat(127))
                    }, 200L)
                }

                3 -> {
                    mHandler.postDelayed({
                        sendQueueListener?.invoke("7DFF" + str.repeat(127))
                    }, 300L)
                }

                4 -> {
                    mHandler.postDelayed({
                        sendQueueListener?.invoke("FC09" + str.repeat(127))
                    }, 400L)
                }
            }
        }
    }

    /**
     * 仅清空发送队列中的数据
     */
    public fun clearQueueData() {
        // Any scheduled dispatch stays; when it fires it finds the map empty and stops the cycle.
        sendDataList.clear()
    }

    /**
     * 停止发送
     */
    public fun destroy() {
        // With the listener gone, packets already posted as message 1 are dropped by the safe call
        // when delivered.
        sendQueueListener = null
        samplingTime = DEF_DELAY_TIME
        sendIntervalTime = DEF_DELAY_TIME
        addDataSamplingTime = 0L
        sendDataList.clear()
        stopSendData()
    }

    /**
     * 启动发送流程，延迟一定的时间进行消息分批发送
     */
    private fun sendDataNext() {
        mHandler.sendEmptyMessageDelayed(hanSendDelayedMessage, sendIntervalTime)
    }

    /**
     * 当完成本次发送后，停止水管发送流程
     */
    private fun stopSendData() {
        // Removes only dispatch messages; packets already posted as message 1 still run.
        mHandler.removeMessages(hanSendDelayedMessage)
        isStart = false
    }

    override fun handleMessage(msg: Message): Boolean {
        when (msg.what) {
            hanSendDelayedMessage -> {
                if (isStart) {
                    if (sendDataList.isNotEmpty()) {
                        // 获取当次要发送的所有的数据对象
                        val currentTreeMap = sendDataList.toMutableMap()
                        sendDataList.clear()

                        // 初始化参数
                        var startSlot = 0
                        val slotValueArray: MutableList<Int> =
                            ArrayList()

                        //给出最终的发送序列
                        val serialSb = StringBuilder()

                        //当前遍历的条目中的个数
                        var count = 0

                        for (treeMapEntry in currentTreeMap.entries) {
                            count++
                            //根据DMX协议，序列必需是连续的
                            //当前元素的位置与列表中的已有元素之差超过1，开始组包，完成前一序包的组装
                            if (startSlot == 0) {
                                startSlot = treeMapEntry.key
                                slotValueArray.add(treeMapEntry.value)
                            } else {

                                //单次发送包的最大字节数不能超过127
                                //如果不超过127，则应该添加到本包
                                if (slotValueArray.size <= 126 && treeMapEntry.key == slotValueArray.size + startSlot) {
                                    slotValueArray.add(treeMapEntry.value)
                                    // A full 127-value run becomes its own comma-terminated
                                    // segment and the run closes, so the next key opens a new one.
                                    if (slotValueArray.size == 127) {
                                        //如果已经塞满，应该立即重置
                                        if (serialSb.isNotEmpty() && !serialSb.endsWith(",")) {
                                            serialSb.append(",")
                                        }
                                        serialSb.append(
                                            packagingSlotSequence(
                                                startSlot,
                                                slotValueArray
                                            )
                                        )
                                        serialSb.append(",")

                                        slotValueArray.clear()
                                        startSlot = 0
                                    }
                                } //如果当前包已经超过127这个数，必须重置，再把当前元素添加到新包中
                                else {
                                    // The key breaks the run: the open run is encoded and the key
                                    // starts a new run.
                                    val tempSequence =
                                        packagingSlotSequence(startSlot, slotValueArray)

                                    // 对序列进行拼接，最后一位和本次的数据相加，最大值小于127则继续添加，否则创建新的分段
                                    if ((serialSb.toString().substringAfterLast(",") + tempSequence).length > 127) {
                                        serialSb.append(",")
                                        serialSb.append(tempSequence)
                                    } else {
                                        serialSb.append(tempSequence)
                                    }

                                    startSlot =
                                        treeMapEntry.key
                                    slotValueArray.clear()
                                    slotValueArray.add(treeMapEntry.value)
                                }
                            }
                            //防止丢包，如果已经完成队列的遍历且未塞满一个包，必须把当前状态下的序包也加入序列
                            if (count == currentTreeMap.size && slotValueArray.isNotEmpty()) {
                                Log.e("sgq", "对末尾未打包的数据进行一次打包")
                                val lastSequence =
                                    packagingSlotSequence(startSlot, slotValueArray) // 每次最多传127
                                if ((serialSb.toString()
                                        .substringAfterLast(",") + lastSequence).length > 127
                                ) {
                                    serialSb.append(",")
                                    serialSb.append(lastSequence) // 每次最多传127

                                } else {
                                    serialSb.append(lastSequence) // 每次最多传127
                                }
                            }
                        }

                        // Blank segments from leading or doubled commas are skipped, but their
                        // index still counts toward the i * 20 ms delay, so packets stay in order.
                        val buffer = serialSb.toString().split(",")
                        for ((i, s) in buffer.withIndex()) {
                            if (s.isBlank()) continue
                            mHandler.sendMessageDelayed(Message.obtain().also {
                                it.what = hanSendDelayedMessage2
                                it.arg1 = i
                                it.obj = s
                            }, i * 20L)
                        }

                        // Continues with another dispatch if the map holds data again; otherwise
                        // the cycle ends.
                        if (sendDataList.isNotEmpty()) {
                            sendDataNext()
                        } else {
                            // 发送完毕，停止数据发送
                            stopSendData()
                        }
                    } else {
                        // 部存在等待发送的数据，停止数据发送
                        stopSendData()
                    }
                }
            }

            hanSendDelayedMessage2 -> {
                // Delivers one packet; nothing happens when no listener is set.
                Log.e("sgq", "send ble dmx,index:${msg.arg1} - ${msg.obj}")
                sendQueueListener?.invoke(msg.obj.toString())
            }
        }
        // Returning false lets the Handler also run its own handleMessage, which does nothing for
        // a plain Handler.
        return false
    }

    /**
     * 封装一包连续的灯位发送序列
     *
     * @param startSlot           起始灯位
     * @param singleSequenceArray 序列灯亮度值
     * @return String
     */
    private fun packagingSlotSequence(startSlot: Int, singleSequenceArray: MutableList<Int>): String {
        // The 16-bit header holds the value count in the upper 7 bits and startSlot - 1 in the low
        // 9 bits, e.g. startSlot 1 with 3 values gives 3 shl 9 = 0x600.
        val width = singleSequenceArray.size shl 9
        var num_7FED = startSlot - 1 or (width and 0xffff)

        var num_7FED_1 = Integer.toHexString(num_7FED)

        // The count is at least 1, so the header is at least 0x200 and has three or more hex
        // digits; one pad zero gives four, e.g. "600" becomes "0600".
        if (num_7FED_1.length < 4) {
            num_7FED_1 = "0${num_7FED_1}"
        }

        val sb = StringBuilder()
        // Swaps the two header bytes so the low byte comes first: "0600" becomes "0006".
        sb.append(num_7FED_1.subSequence(2, 4).toString() + num_7FED_1.subSequence(0, 2))

        for (data in singleSequenceArray) {
            // Each value is masked to 8 bits and written as two hex digits, e.g. 10 becomes "0a".
            var hex: String = Integer.toHexString(data and 0xff)
            if (hex.length < 2) {
                hex = "0$hex"
            }
            sb.append(hex)
        }
        return sb.toString()
    }
}
