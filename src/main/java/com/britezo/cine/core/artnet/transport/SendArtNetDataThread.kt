/*
 * Sends one ArtDmx packet per open line, using slice i of the buffer for line i. A packet is sent
 * only when that line's modify flag is not false, which includes a missing entry, or when
 * keepConnectAlive is set.
 */
package com.britezo.cine.core.artnet.transport

import com.britezo.cine.core.BaseSendDmxThread
import com.britezo.cine.core.LorretoNetwork
import com.britezo.cine.core.artnet.utils.ArtNetPacketEncoder
import com.britezo.cine.model.LineConfigInfo
import java.net.DatagramPacket
import java.net.InetAddress

class SendArtNetDataThread(dataCollector: IDataCollector, private val nodesData: List<LineConfigInfo>) : BaseSendDmxThread(dataCollector) {
    override fun sendDatagramPacket(buffer: List<List<Int>>) {
        nodesData.forEachIndexed { index, artNetNode ->
            if (artNetNode.open && (lineDmxModifyStateMap[index] != false || keepConnectAlive)) {
                try {
                    // The flat universe number is split into net = universe/256 and its low byte;
                    // for example, 300 gives net 1 and 44 (12 + 2*16).
                    val data = ArtNetPacketEncoder.encodeArtDmxPacket(artNetNode.universe / 256, ((artNetNode.universe % 256) % 16) + (((artNetNode.universe % 256) / 16) * 16), buffer[index].toIntArray())
                    val pack = DatagramPacket(data, data.size, InetAddress.getByName(System.getProperty(LorretoNetwork.DMX_HOST_PROPERTY, "255.255.255.255")), 6454)
                    LorretoNetwork.getArtNetSocket().send(pack)
                } catch (_: Exception) {
                }
            }
        }
    }
}
