package com.britezo.cine.core

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.britezo.cine.App
import com.britezo.cine.R
import com.britezo.cine.Screens
import com.britezo.cine.base.appVM
import com.britezo.cine.data.ConnectWay
import com.britezo.cine.helper.DMXHelper
import com.britezo.cine.model.DMXChannel
import com.britezo.cine.model.manager.ObjectBox
import com.britezo.cine.ui.dialogfragment.connect.adapter.ArtNetSettingAdapter
import com.britezo.cine.ui.dialogfragment.connect.adapter.ConnectSettingAdapter
import com.britezo.cine.ui.dialogfragment.connect.adapter.SACNSettingAdapter
import com.britezo.cine.ui.homepage.LightControlFragment
import com.britezo.cine.ui.homepage.MainActivity
import com.britezo.cine.ui.homepage.Ui
import com.britezo.cine.ui.homepage.closeFirstUsePrompts
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.britezo.common.utils.Prefs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import com.britezo.cine.CineTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowToast
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetSocketAddress
import java.net.SocketTimeoutException

/** N1 connection way and line universes, N2 Art-Net output, N3 sACN output (loopback UDP sockets as the nodes). */
@RunWith(CineTestRunner::class)
class NetworkOutputTest {
    private fun all() = Screens.roots().flatMap { Screens.views(it) }

    private fun rv(type: Class<*>): RecyclerView = all().filterIsInstance<RecyclerView>().last { type.isInstance(it.adapter) }
    private fun <T : View> row(type: Class<*>, pos: Int, id: Int): T = rv(type).findViewHolderForAdapterPosition(pos)!!.itemView.findViewById<T>(id)!!

    /** Types a universe into a line's field and leaves the field by touching the line's title. */
    private fun universe(type: Class<*>, pos: Int, text: String): EditText = row<EditText>(type, pos, R.id.et_port).apply {
        Screens.tap(this)
        setText(text)
        Screens.tap(row(type, pos, R.id.tv_title))
    }

    /** A signed-in user on Wi-Fi creates a project and a scene in it and opens it (names new to the ObjectBox that tests share). */
    private fun openScene(): MainActivity {
        val cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)!!
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        })
        val main = App.main()
        Prefs.getInstance().saveString("accountid", "1")
        for (name in listOf("P", "S").map { it + System.nanoTime() }) {
            Ui.tap(R.id.iv_add)
            Ui.enter(name)
            Ui.open(name)
        }
        Ui.closeFirstUsePrompts()
        Ui.click("Light control")
        return main
    }

    /** The connection-state indicator of the light-control tab. */
    private fun indicator() = all().single { it.id == R.id.layout_connect_state && FragmentManager.findFragment<Fragment>(it) is LightControlFragment }

    private fun chooseWay(pos: Int) {
        Thread.sleep(500) // the indicator takes one tap per half second
        Screens.tap(indicator())
        Screens.tap(rv(ConnectSettingAdapter::class.java).findViewHolderForAdapterPosition(pos)!!.itemView)
    }

    private fun closeDialog() = Screens.tap(all().last { it.id == R.id.iv_delete })

    /** What the push bar does when a fader of a fixture on [line] at [channel] moves to [value]. */
    private fun fader(line: Int, channel: Int, value: Int) =
        DMXHelper.setDmxValue(DMXChannel(), line, channel, appVM.dmxDataBle, appVM.dmxDataNet.mainDMXChannelData, value)

    private fun node(port: Int) = DatagramSocket(null).apply {
        reuseAddress = true
        soTimeout = 1500
        bind(InetSocketAddress("127.0.0.1", port))
    }

    /** The first packet within 60 that [match]es, or null once the node stays silent. */
    private fun DatagramSocket.await(match: (ByteArray) -> Boolean): ByteArray? {
        repeat(60) {
            val packet = DatagramPacket(ByteArray(700), 700)
            try {
                receive(packet)
            } catch (e: SocketTimeoutException) {
                return null
            }
            val data = packet.data.copyOf(packet.length)
            if (match(data)) return data
        }
        return null
    }

    private fun u8(data: ByteArray, i: Int) = data[i].toInt() and 0xFF

    @Test
    fun n1ConnectionWayAndLineUniversesAreStoredOnTheScene() {
        openScene()
        chooseWay(2)
        val scene = { ObjectBox.sceneBox.get(appVM.currentScene!!.id) }
        assertEquals(ConnectWay.sACN, scene().connectWay)
        assertEquals("sACN", indicator().findViewById<TextView>(R.id.tv_connect_state_txt)!!.text.toString())

        val type = SACNSettingAdapter::class.java
        assertEquals("1", universe(type, 0, "2").text.toString())
        assertEquals("Each line needs a different address", ShadowToast.getTextOfLatestToast())
        assertEquals("1", universe(type, 0, "64000").text.toString())
        assertEquals("1", universe(type, 0, "0").text.toString())
        universe(type, 0, "63999")
        Screens.tap(row<CheckBox>(type, 2, R.id.cb))
        assertEquals("The maximum number of lines is reached", ShadowToast.getTextOfLatestToast())
        assertEquals(listOf(true to 63999, true to 2, false to 3, false to 4), scene().connectConfig.sACN.notEnhanced.map { it.open to it.universe })
    }

    @Test
    fun n2FadersLeaveAsArtDmxPacketsOfEachOpenLineUntilTheSceneCloses() {
        openScene()
        node(6454).use { node ->
            chooseWay(1)
            val type = ArtNetSettingAdapter::class.java
            universe(type, 1, "17")
            assertEquals("（Net/sub-Net/Port:0/1/1）", row<TextView>(type, 1, R.id.tv_tip).text.toString())
            closeDialog()

            fader(1, 3, 77)
            fader(2, 5, 200)
            val line1 = node.await { u8(it, 14) == 0 && u8(it, 18 + 2) == 77 }!!
            val line2 = node.await { u8(it, 14) == 17 && u8(it, 18 + 4) == 200 }!!
            assertEquals("Art-Net", String(line1, 0, 7))
            assertEquals(listOf(530, 0x50, 0, 17, 0), listOf(line2.size, u8(line2, 9), u8(line1, 15), u8(line2, 14), u8(line2, 15)))

            Ui.tap(R.id.iv_back)
            Ui.click("Confirm")
            fader(1, 3, 78)
            assertNull(node.await { u8(it, 14) == 0 && u8(it, 18 + 2) == 78 })
        }
    }

    @Test
    fun n3FadersLeaveAsSacnPacketsOfEachOpenLineUntilTheWayChanges() {
        openScene()
        node(5568).use { node ->
            chooseWay(2)
            closeDialog()

            fader(1, 1, 55)
            fader(2, 2, 66)
            val line1 = node.await { u8(it, 114) == 1 && u8(it, 126) == 55 }!!
            val line2 = node.await { u8(it, 114) == 2 && u8(it, 127) == 66 }!!
            assertEquals("ASC-E1.17", String(line1, 4, 9))
            assertEquals(listOf(638, 0, 2), listOf(line2.size, u8(line2, 113), u8(line2, 114)))

            chooseWay(1)
            closeDialog()
            fader(1, 1, 56)
            assertNull(node.await { u8(it, 114) == 1 && u8(it, 126) == 56 })
        }
    }
}
