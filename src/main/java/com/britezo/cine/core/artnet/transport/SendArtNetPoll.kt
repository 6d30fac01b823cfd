/*
 * Discovery thread that broadcasts an ArtPoll every 200 ms for TIMEOUT milliseconds while
 * collecting each reply datagram keyed by sender address, then decodes them and hands the
 * ArtPollReply objects to the callback. A Wi-Fi multicast lock is held during collection and
 * released, along with the timer and socket, in finally. The callback runs after the loop however
 * it ended, so it may get an empty list; interrupt() closes the socket to end a blocking receive
 * early.
 */
package com.britezo.cine.core.artnet.transport

import android.content.Context
import android.net.wifi.WifiManager
import android.util.Log
import com.britezo.cine.core.LorretoNetwork
import com.britezo.cine.core.artnet.domain.artnet.ArtNetObject
import com.britezo.cine.core.artnet.domain.discovery.ArtPoll
import com.britezo.cine.core.artnet.domain.discovery.ArtPollReply
import com.britezo.cine.core.artnet.transport.callback.SendArtNetPollCallback
import com.britezo.cine.core.artnet.utils.ArtNetPacketDecoder
import com.britezo.cine.core.artnet.utils.ArtNetPacketEncoder
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import java.util.Arrays
import java.util.Timer
import java.util.TimerTask

class SendArtNetPoll(private val context: Context, private val callback: SendArtNetPollCallback) : Thread() {

    var clientSocket: DatagramSocket? = null

    override fun run() {
        // Keyed by sender, so a device answering several polls keeps only its last reply.
        val rawBuff = HashMap<InetAddress, ByteArray>()

        val timer = Timer()
        var multicastLock: WifiManager.MulticastLock? = null
        try {
            val wifi = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
            multicastLock = wifi.createMulticastLock("com.lorreto.cine")
            multicastLock?.acquire()
            clientSocket = LorretoNetwork.getArtNetSocket()
            val data = ArtNetPacketEncoder.encodeArtPollPacket()
            val sendPacket = DatagramPacket(
                data, data.size, InetAddress.getByName(System.getProperty(LorretoNetwork.DMX_HOST_PROPERTY, "255.255.255.255")), 6454
            )
            clientSocket!!.broadcast = true
            // With this timeout, a receive that gets nothing for 3000 ms throws, which exits the
            // loop through the catch.
            clientSocket!!.soTimeout = TIMEOUT
            // Re-broadcast the poll every 200 ms while replies are collected
            timer.scheduleAtFixedRate(object : TimerTask() {
                override fun run() {
                    try {
                        if(clientSocket != null){
                            if(!clientSocket!!.isClosed){
                                clientSocket?.send(sendPacket)
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }, 0, 200)
            val fin: Long = System.currentTimeMillis() + TIMEOUT
            while (fin > System.currentTimeMillis()) {
                // A new buffer per receive keeps stored replies from being overwritten by the next
                // one; replies longer than 256 bytes are cut to the buffer, and packet.data is the
                // whole 256-byte array whatever the received length.
                val rec = ByteArray(256)
                val packet = DatagramPacket(rec, rec.size)
                clientSocket!!.receive(packet)
                Log.e("sgq", "Packet Received- " + packet.address + " \t " + Arrays.toString(packet.data))
                rawBuff[packet.address] = packet.data
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            timer.cancel()
            if (clientSocket != null) {
                clientSocket!!.disconnect()
                clientSocket!!.close()
            }
            if (multicastLock != null && multicastLock.isHeld) {
                multicastLock.release()
            }
        }
        val artObjects = mutableListOf<ArtPollReply>()
        rawBuff.forEach {
            val artnetObj = ArtNetPacketDecoder.decodeArtNetPacket(it.value, it.key)
            // Only ArtPollReply objects reach the callback; decoded ArtPoll packets are just
            // logged.
            if (artnetObj is ArtPoll) {
                Log.e("sgq", "SendArtNetPoll-parse ArtPoll: $artnetObj")
            }
            if (artnetObj is ArtPollReply) {
                artObjects.add(artnetObj)
                Log.e("sgq", "SendArtNetPoll-parse ArtPollReply: $artnetObj")
            }
        }
        callback.callback(artObjects)
    }

    override fun interrupt() {
        super.interrupt()
        // Closing here makes a receive blocked in run() throw, so the finally block and the
        // callback still run.
        if (clientSocket != null) {
            clientSocket!!.disconnect()
            clientSocket!!.close()
        }
    }

    companion object {
        const val TIMEOUT = 3000
    }
}
