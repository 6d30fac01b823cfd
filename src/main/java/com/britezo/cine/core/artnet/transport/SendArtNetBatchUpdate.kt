/*
 * Timer task that, on each run, asks the collector whether to transmit, flattens its per-universe
 * DMX slices to detect unchanged frames, and sends one ArtDmx packet per open node to the
 * configured DMX host. Node i is paired with slice i of getDMXData(), so both lists must keep the
 * same order. Identical frames are suppressed for a bounded number of runs, and previousMessage is
 * only updated after a send pass.
 */
package com.britezo.cine.core.artnet.transport

import com.britezo.cine.core.LorretoNetwork
import com.britezo.cine.core.artnet.utils.ArtNetPacketEncoder
import com.britezo.cine.model.ArtNetNode
import java.io.IOException
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import java.util.TimerTask

/**
 * 不再用定时器的方式发送dmx数据
 */
@Deprecated("不再用定时器的方式发送dmx数据")
class SendArtNetBatchUpdate(
    private val dataCollector: IDataCollector,
    /**
     * 外部选中的artnet设备
     */
    private val nodesData: List<ArtNetNode>
) : TimerTask() {

    private var clientSocket: DatagramSocket? = null
    /**
     * Counts consecutive skipped runs: with unchanged data the first run sends, the next five are
     * skipped (counter 1 to 5), and the seventh sends again and resets it to 0.
     */
    private var previousMessageSentAgo = 0
    private var previousMessage: List<Int> = listOf()
    private fun contentEquals(newData: List<Int>): Boolean {
        // An empty previous frame never matches, so the first run always sends.
        if (previousMessage.isEmpty()) {
            return false
        }

        if (previousMessage.size != newData.size) {
            return false
        }

        previousMessage.forEachIndexed { index, value ->
            if (value != newData[index]) {
                return false
            }
        }
        return true
    }

    override fun run() {
        synchronized(nodesData) {
            if (dataCollector.isTransmitDMX()) {
                val iAddress: InetAddress
                try {
                    clientSocket = LorretoNetwork.getArtNetSocket()
                    iAddress = InetAddress.getByName(System.getProperty(LorretoNetwork.DMX_HOST_PROPERTY, "255.255.255.255"))
                } catch (e: Exception) {
                    // If getting the socket or resolving the host fails, this task is cancelled
                    // for good, and later timer ticks never run it.
                    cancel()
                    return
                }

                val dmxData = dataCollector.getDMXData()
                val dmxValues = dmxData.flatten()

                // Do not send message if it's the same data sent in the past 5 runs
                if (contentEquals(dmxValues) && previousMessageSentAgo < 5) {
                    previousMessageSentAgo++
                    return
                }
                previousMessageSentAgo = 0
                nodesData.forEachIndexed { index, artNetNode ->
                    if (artNetNode.isOpen) {
                        var data: ByteArray = byteArrayOf()
                        try {
                            // Sub-net and universe are packed as subNet*16+universe; for example,
                            // subNet 2 and universe 3 give 35.
                            data = ArtNetPacketEncoder.encodeArtDmxPacket(artNetNode.net, (artNetNode.subNet * 16) + artNetNode.universe, dmxData[index].toIntArray())
                        } catch (_: IOException) {
                        }
                        try {
                            val pack = DatagramPacket(data, data.size, iAddress, 6454)
                            if (clientSocket?.isClosed == false){
                                clientSocket?.send(pack)
                            }
                        } catch (e: IOException) {

                        }
                    }
                }
                previousMessage = dmxValues
            }
        }
    }
}
