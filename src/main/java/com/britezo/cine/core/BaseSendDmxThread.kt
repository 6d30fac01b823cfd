package com.britezo.cine.core

import com.britezo.cine.core.artnet.transport.IDataCollector

/**
 * Polls the data collector and hands each frame to [sendDatagramPacket]: a line whose data did not
 * change since the last frame is marked false in [lineDmxModifyStateMap]; once a second
 * [keepConnectAlive] is set so that every open line is sent again.
 */
abstract class BaseSendDmxThread(private val dataCollector: IDataCollector) : Thread() {

    /** Line index -> whether its DMX data changed since the previous frame. */
    val lineDmxModifyStateMap = HashMap<Int, Boolean>()

    /** True in the frames that resend unchanged lines so that nodes keep their output. */
    var keepConnectAlive = false

    private var lastSent: List<List<Int>> = emptyList()
    private var lastKeepAliveTime = 0L

    abstract fun sendDatagramPacket(buffer: List<List<Int>>)

    override fun run() {
        while (!isInterrupted) {
            try {
                if (dataCollector.isTransmitDMX()) {
                    val buffer = dataCollector.getDMXData().map { it.toList() }
                    buffer.forEachIndexed { index, line -> lineDmxModifyStateMap[index] = lastSent.getOrNull(index) != line }
                    val now = System.currentTimeMillis()
                    keepConnectAlive = now - lastKeepAliveTime >= KEEP_ALIVE_INTERVAL
                    if (keepConnectAlive) lastKeepAliveTime = now
                    sendDatagramPacket(buffer)
                    lastSent = buffer
                }
                sleep(FRAME_INTERVAL)
            } catch (_: InterruptedException) {
                break
            }
        }
    }

    companion object {
        const val FRAME_INTERVAL = 25L
        const val KEEP_ALIVE_INTERVAL = 1000L
    }
}
