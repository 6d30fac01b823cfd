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
import com.britezo.cine.model.manager.ObjectBox
import com.britezo.cine.ui.dialogfragment.connect.adapter.ArtNetSettingAdapter
import com.britezo.cine.ui.dialogfragment.connect.adapter.ConnectSettingAdapter
import com.britezo.cine.ui.dialogfragment.connect.adapter.SACNSettingAdapter
import com.britezo.cine.ui.homepage.LightControlFragment
import com.britezo.cine.ui.homepage.Ui
import com.britezo.cine.ui.homepage.closeFirstUsePrompts
import com.britezo.cine.ui.homepage.sceneWithFourFixtures
import com.britezo.cine.ui.detection.touchTop
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.britezo.common.utils.Prefs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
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

/** Connection way and line universes, Art-Net output (loopback UDP sockets as the nodes). */
@RunWith(CineTestRunner::class)
class NetworkOutputTest : NetworkNodes() {
    @Test
    fun connectionWayAndLineUniversesAreStoredOnTheScene() {
        // Opens a scene whose project and scene names are new, so the way chosen below is stored
        // on a scene no other test has changed.
        openScene()
        // Row 2 of the connection-way list is sACN, as the two assertions below show.
        chooseWay(2)
        // A lambda, so each call reads the scene back from ObjectBox and sees what the app has
        // stored by that point.
        val scene = { ObjectBox.sceneBox.get(appVM.currentScene!!.id) }
        assertEquals(ConnectWay.sACN, scene().connectWay)
        assertEquals("sACN", indicator().findViewById<TextView>(R.id.tv_connect_state_txt)!!.text.toString())

        val type = SACNSettingAdapter::class.java
        assertEquals("1", universe(type, 0, "2").text.toString())
        assertEquals("Each line needs a different address", ShadowToast.getTextOfLatestToast())
        // 64000 and 0 are both refused and the field returns to 1, while 63999 is kept.
        assertEquals("1", universe(type, 0, "64000").text.toString())
        assertEquals("1", universe(type, 0, "0").text.toString())
        universe(type, 0, "63999")
        Screens.tap(row<CheckBox>(type, 2, R.id.cb))
        assertEquals("The maximum number of lines is reached", ShadowToast.getTextOfLatestToast())
        assertEquals(listOf(true to 63999, true to 2, false to 3, false to 4), scene().connectConfig.sACN.notEnhanced.map { it.open to it.universe })
    }

    @Test
    fun fadersLeaveAsArtDmxPacketsOfEachOpenLineUntilTheSceneCloses() {
        wifi()
        Ui.sceneWithFourFixtures()
        // 6454 is the Art-Net UDP port; use closes the socket at the end so a later test can bind
        // the port again.
        node(6454).use { node ->
            chooseWay(1)
            val type = ArtNetSettingAdapter::class.java
            // Universe 17 is 0x11, which splits into net 0, sub-net 1 and port 1, as the tip below
            // shows.
            universe(type, 1, "17")
            assertEquals("（Net/sub-Net/Port:0/1/1）", row<TextView>(type, 1, R.id.tv_tip).text.toString())
            closeDialog()

            // The start channel is 1-based and ArtDmx channel data begins at byte 18, so the
            // raised channel's value is at 18 + channel - 1.
            val channel = raiseFirstFader()
            val line1 = node.await { u8(it, 14) == 0 && u8(it, 18 + channel - 1) == 255 }!!
            val line2 = node.await { u8(it, 14) == 17 }!!
            assertEquals("Art-Net", String(line1, 0, 7))
            // 530 is the 18-byte header plus 512 channels; byte 9 is the high byte of the
            // little-endian OpDmx opcode 0x5000, and byte 15 (Net) is 0 on both lines.
            assertEquals(listOf(530, 0x50, 0, 17, 0), listOf(line2.size, u8(line2, 9), u8(line1, 15), u8(line2, 14), u8(line2, 15)))

            // Leaving and confirming closes the scene; quiet reads what was already sent, then
            // expects no further packet for universe 17.
            Ui.tap(R.id.iv_back)
            Ui.click("Confirm")
            assertTrue(node.quiet { u8(it, 14) == 17 })
        }
    }
}

/** sACN output: a class of its own, as a scene's fixtures are added once a JVM (the store's boxes keep the first test's store). */
@RunWith(CineTestRunner::class)
class SacnOutputTest : NetworkNodes() {
    @Test
    fun fadersLeaveAsSacnPacketsOfEachOpenLineUntilTheWayChanges() {
        wifi()
        Ui.sceneWithFourFixtures()
        // 5568 is the sACN UDP port.
        node(5568).use { node ->
            chooseWay(2)
            closeDialog()

            val channel = raiseFirstFader()
            // In an E1.31 data packet the universe is big-endian at bytes 113 and 114, and DMX
            // slot 1 is at byte 126, so the channel's value is at 126 + channel - 1.
            val line1 = node.await { u8(it, 114) == 1 && u8(it, 126 + channel - 1) == 255 }!!
            val line2 = node.await { u8(it, 114) == 2 }!!
            // The ACN packet identifier starts at byte 4.
            assertEquals("ASC-E1.17", String(line1, 4, 9))
            // 638 is the 126-byte header plus 512 slots; a high byte of 0 and a low byte of 2 make
            // universe 2.
            assertEquals(listOf(638, 0, 2), listOf(line2.size, u8(line2, 113), u8(line2, 114)))

            chooseWay(1)
            closeDialog()
            assertTrue(node.quiet { u8(it, 114) == 2 })
        }
    }
}

/** Steps and loopback nodes shared by the output tests. */
abstract class NetworkNodes {
    /**
     * Every view under every window root, in the order Screens returns them; the helpers below
     * search this list.
     */
    protected fun all() = Screens.roots().flatMap { Screens.views(it) }

    /**
     * Takes the last RecyclerView whose adapter is an instance of type, and throws
     * NoSuchElementException when none is found.
     */
    protected fun rv(type: Class<*>): RecyclerView = all().filterIsInstance<RecyclerView>().last { type.isInstance(it.adapter) }
    /**
     * The holder at pos must already be laid out, otherwise the !! throws.
     */
    protected fun <T : View> row(type: Class<*>, pos: Int, id: Int): T = rv(type).findViewHolderForAdapterPosition(pos)!!.itemView.findViewById<T>(id)!!

    /** Types a universe into a line's field and leaves the field by touching the line's title. */
    protected fun universe(type: Class<*>, pos: Int, text: String): EditText = row<EditText>(type, pos, R.id.et_port).apply {
        // Focus is given to the field before the text is set; the returned EditText lets the
        // caller read what the app left in it once focus moved away.
        Screens.tap(this)
        setText(text)
        Screens.tap(row(type, pos, R.id.tv_title))
    }

    protected fun wifi() {
        val cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)!!
        // Replaces the active network's capabilities with a new set whose only transport is Wi-Fi.
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        })
    }

    /** A signed-in user on Wi-Fi creates a project and a scene in it and opens it (names new to the ObjectBox that tests share). */
    protected fun openScene() {
        wifi()
        App.main()
        // Saving an account id is what makes the user signed in for the pages that follow.
        Prefs.getInstance().saveString("accountid", "1")
        // The nanoTime suffix keeps names unique in the shared store; the first pass creates and
        // opens project "P…", the second creates and opens scene "S…" inside it.
        for (name in listOf("P", "S").map { it + System.nanoTime() }) {
            Ui.tap(R.id.iv_add)
            Ui.enter(name)
            Ui.open(name)
        }
        Ui.closeFirstUsePrompts()
        Ui.click("Light control")
    }

    /** Raises the light-control tab's first fader to full; the start channel of the fixture it belongs to. */
    protected fun raiseFirstFader(): Int {
        val faders = Ui.find<RecyclerView>(R.id.rv_faders)
        // Waits until the fader list has laid out at least one fader.
        Ui.waitFor { faders.childCount > 0 }
        touchTop(faders.getChildAt(0).findViewById(R.id.vgp))
        // single throws unless exactly one fixture has its first channel value at 100; the tests
        // then find that fader at 255 in the packets.
        return appVM.sceneJsonBean.fixtures.single { it.channelValues[0] == 100f }.startChannel
    }

    /** The connection-state indicator of the light-control tab. */
    protected fun indicator() = all().single { it.id == R.id.layout_connect_state && FragmentManager.findFragment<Fragment>(it) is LightControlFragment }

    protected fun chooseWay(pos: Int) {
        Thread.sleep(500) // the indicator takes one tap per half second
        Screens.tap(indicator())
        // Tapping the indicator opens the connection dialog, and pos is the way's row in
        // ConnectSettingAdapter.
        Screens.tap(rv(ConnectSettingAdapter::class.java).findViewHolderForAdapterPosition(pos)!!.itemView)
    }

    /**
     * Taps the last view with id iv_delete in the search order.
     */
    protected fun closeDialog() = Screens.tap(all().last { it.id == R.id.iv_delete })

    /**
     * Created unbound so that reuseAddress can be set before bind, which lets the port be bound
     * again soon after an earlier socket on it closed.
     */
    protected fun node(port: Int) = DatagramSocket(null).apply {
        reuseAddress = true
        // Each receive waits at most 1.5 s.
        soTimeout = 1500
        bind(InetSocketAddress("127.0.0.1", port))
    }

    /** The first packet within 60 that [match]es, or null once the node stays silent. */
    protected fun DatagramSocket.await(match: (ByteArray) -> Boolean): ByteArray? {
        // At most 60 packets are read, so a node flooded with other lines' packets still returns.
        repeat(60) {
            // 700 bytes holds the largest packet checked, 638.
            val packet = DatagramPacket(ByteArray(700), 700)
            try {
                receive(packet)
            } catch (e: SocketTimeoutException) {
                // A 1.5 s gap means the sender has stopped.
                return null
            }
            // copyOf trims to the bytes received, so size checks see 530 or 638 rather than 700.
            val data = packet.data.copyOf(packet.length)
            if (match(data)) return data
        }
        return null
    }

    /** Whether no packet that [match]es arrives once what was sent before has been read (other runs may send to the node). */
    protected fun DatagramSocket.quiet(match: (ByteArray) -> Boolean): Boolean {
        // The short timeout drains what is already queued; reading stops at the first 300 ms gap
        // or after 100 packets.
        soTimeout = 300
        var drained = 0
        while (drained < 100 && runCatching { receive(DatagramPacket(ByteArray(700), 700)) }.isSuccess) drained++
        soTimeout = 1500
        // Also true when 60 packets arrive and none of them matches.
        return await(match) == null
    }

    /**
     * The byte read as unsigned, 0 to 255; for example, -1 becomes 255.
     */
    protected fun u8(data: ByteArray, i: Int) = data[i].toInt() and 0xFF
}
