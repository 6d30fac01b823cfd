package com.britezo.cine.core

import com.britezo.cine.core.acn.transport.SendAcnDataThread
import com.britezo.cine.core.artnet.transport.IDataCollector
import com.britezo.cine.core.artnet.transport.SendArtNetDataThread
import com.britezo.cine.data.ConnectWay
import com.britezo.cine.model.LineConfigInfo
import java.net.DatagramSocket

/**
 * Starts and stops the network DMX sender (Art-Net or sACN) of the chosen connection way.
 * The destination host of both senders can be changed with the Java system property [DMX_HOST_PROPERTY].
 */
object LorretoNetwork {
    /** System property naming the host Art-Net and sACN packets go to (default: the protocol's broadcast/multicast address). */
    const val DMX_HOST_PROPERTY = "cine.dmx.host"

    /** The four network lines; refreshed from the scene's connectConfig by KnowLedUtil.updateGlobalLineConfigInfo. */
    val lineConfigInfo: MutableList<LineConfigInfo> = MutableList(4) { LineConfigInfo(open = false) }

    private var artNetSocket: DatagramSocket? = null
    private var sendThread: BaseSendDmxThread? = null

    @Synchronized
    fun getArtNetSocket(): DatagramSocket {
        val socket = artNetSocket
        if (socket != null && !socket.isClosed) return socket
        return DatagramSocket().apply { broadcast = true }.also { artNetSocket = it }
    }

    @Synchronized
    fun setUpNetwork(connectWay: ConnectWay, dataCollector: IDataCollector) {
        releaseNetwork()
        sendThread = when (connectWay) {
            ConnectWay.ARTNET -> SendArtNetDataThread(dataCollector, dataCollector.getArtNetNode())
            ConnectWay.sACN -> SendAcnDataThread(dataCollector, dataCollector.getACNNetNode())
            else -> null
        }?.apply { start() }
    }

    @Synchronized
    fun releaseNetwork() {
        sendThread?.apply {
            interrupt()
            join(500)
        }
        sendThread = null
        artNetSocket?.close()
        artNetSocket = null
    }
}
