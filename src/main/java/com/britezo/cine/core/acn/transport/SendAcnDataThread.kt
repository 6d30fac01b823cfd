/*
 * Sends sACN frames for the lines in nodesData: on each frame of the base polling loop, an open
 * line is encoded and sent when its data changed, its change state is unknown, or a keep-alive
 * frame is due. The thread owns its socket and closes it when the loop ends.
 */
package com.britezo.cine.core.acn.transport

import com.britezo.cine.core.BaseSendDmxThread
import com.britezo.cine.core.LorretoNetwork
import com.britezo.cine.core.acn.utils.AcnPacketEncoder
import com.britezo.cine.core.artnet.transport.IDataCollector
import com.britezo.cine.model.LineConfigInfo
import com.britezo.common.constant.Constants
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress

/**
 * sACN (E1.31) sender: one packet per open line to the universe's multicast group 239.255.hi.lo.
 */
class SendAcnDataThread(dataCollector: IDataCollector, private val nodesData: List<LineConfigInfo>) : BaseSendDmxThread(dataCollector) {
    private val socket = DatagramSocket()

    override fun sendDatagramPacket(buffer: List<List<Int>>) {
        nodesData.forEachIndexed { index, acnNode ->
            if (acnNode.open && (lineDmxModifyStateMap[index] != false || keepConnectAlive)) {
                try {
                    // A line index missing from buffer throws and is swallowed like a failed send,
                    // so other lines still go out.
                    val data = AcnPacketEncoder.encodeACNPacket(acnNode.universe, buffer[index])
                    // When set, the property replaces the multicast group for every universe;
                    // otherwise universe 258 (0x0102) goes to 239.255.1.2.
                    val host = System.getProperty(LorretoNetwork.DMX_HOST_PROPERTY)
                        ?: "239.255.${(acnNode.universe shr 8) and 0xFF}.${acnNode.universe and 0xFF}"
                    socket.send(DatagramPacket(data, data.size, InetAddress.getByName(host), Constants.SACN_PORT))
                } catch (_: Exception) {
                }
            }
        }
    }

    /**
     * The socket closes only after the loop returns on interruption.
     */
    override fun run() {
        super.run()
        socket.close()
    }
}
