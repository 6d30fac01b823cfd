/*
 * Drives the connection dialog on the main screen against BLE devices registered through
 * Ble.addStandInDevice, then checks what landed in the scene store, the toasts and the bytes each
 * device recorded per characteristic. Each test first calls openScan, which opens the Demo scene's
 * light-control tab and picks a connection way; connect taps a device row and then advances the
 * main looper so the connection can finish. appVM.currentScene and ObjectBox.sceneBox outlive a
 * test, so radio() clears their BLE and enhanced Art-Net entries beforehand, and close() shuts the
 * dialog afterwards.
 */
package com.britezo.cine.ui.dialogfragment.connect

import android.Manifest
import android.bluetooth.BluetoothManager
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.com.heaton.blelibrary.ble.Ble
import cn.com.heaton.blelibrary.ble.StandInDevice
import com.britezo.cine.App
import com.britezo.cine.R
import com.britezo.cine.Screens
import com.britezo.cine.base.appVM
import com.britezo.cine.core.bluetooth.BleRssiDevice
import com.britezo.cine.model.TimoLinkBoxEthernetInfo
import com.britezo.cine.model.TimoTwoInfo
import com.britezo.cine.model.manager.ObjectBox
import com.britezo.cine.ui.dialogfragment.connect.adapter.BleExtendLineAdapter
import com.britezo.cine.ui.dialogfragment.connect.adapter.BleListAdapter
import com.britezo.cine.ui.dialogfragment.connect.adapter.BleSettingAdapter
import com.britezo.cine.ui.dialogfragment.connect.adapter.ConnectSettingAdapter
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import com.britezo.cine.CineTestRunner
import org.robolectric.RuntimeEnvironment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.britezo.cine.ui.homepage.LightControlFragment
import com.britezo.cine.ui.homepage.Ui
import com.britezo.cine.ui.homepage.closeFirstUsePrompts
import com.britezo.cine.ui.detection.drag
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import androidx.lifecycle.Observer
import java.time.Duration
import java.util.UUID

/** BLE scan and connect, CRMX DMX output, extend lines and box universes, linking, one device's settings. */
@RunWith(CineTestRunner::class)
class BleConnectTest {
    /**
     * On way 3 the scan lists only devices advertised with twoAdv; the first test registers a
     * boxAdv device as well and checks that it does not appear.
     */
    private val twoAdv = UUID.fromString("00009efa-0000-1000-8000-00805f9b34fb")
    private val boxAdv = UUID.fromString("000002a0-0000-1000-8000-00805f9b34fb")
    private val lumen = UUID.fromString("33b5376d-0942-1f91-379b-ac5af36b9efa")
    private val link = UUID.fromString("45a41000-2ccd-80a5-b844-095c73b6c7e3")
    private val boxSvc = UUID.fromString("3EA86ECC-99C9-47A5-A353-E662B75602A0")
    private val boxWrite = UUID.fromString("3EA86ECC-99C9-47A5-A353-E662B75602A2")
    /**
     * Keeps the service UUID from its ninth character on and puts the 8-digit prefix in front, so
     * chr("33b5376f", lumen) gives "33b5376f-0942-1f91-379b-ac5af36b9efa".
     */
    private fun chr(prefix: String, svc: UUID) = UUID.fromString(prefix + svc.toString().substring(8))

    @Before
    fun radio() {
        // Every test registers its own devices, so none are left over from an earlier test.
        Ble.clearStandInDevices()
        val app = RuntimeEnvironment.getApplication()
        // Permissions, the LE feature and an enabled adapter are granted here, before any screen
        // opens, so the scan never runs without them.
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true)
        shadowOf(app.getSystemService(BluetoothManager::class.java).adapter).setEnabled(true)
        // the scenes' store and the app's current scene outlive a test (the main screen's auto-save, a thread of
        // its own, puts the current scene back 30 s after each start): each test starts from a scene without BLE devices
        (listOfNotNull(appVM.currentScene) + ObjectBox.sceneBox.all).forEach {
            it.connectConfig.ble.clear()
            it.connectConfig.artNet.enhanced.clear()
            it.connectConfig.artNet.openEnhanced = false
            ObjectBox.sceneBox.put(it)
        }
        shadowOf(app.getSystemService(LocationManager::class.java)).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
    }

    /** Closes the connection dialog, so its pages end within this test. */
    @After
    fun close() {
        // When no dialog is open this finds nothing and does nothing. The visibility check skips
        // hidden delete icons, and lastOrNull takes the top-most one.
        Screens.roots().flatMap { Screens.views(it) }.lastOrNull { it.id == R.id.iv_delete && it.getGlobalVisibleRect(android.graphics.Rect()) }?.let { Screens.tap(it) }
    }

    /** A TimoTwo transmitter: the app reads its mode (01 = TX), colour and power. */
    private fun timoTwo(n: Int): StandInDevice = Ble.addStandInDevice("C0:00:00:00:00:0$n", "TimoTwo $n", twoAdv).apply {
        setValue(lumen, chr("33b5376f", lumen), byteArrayOf(1))
        setValue(lumen, chr("33b53773", lumen), byteArrayOf(0xF9.toByte(), 0, 0x52))
        setValue(lumen, chr("33b53770", lumen), byteArrayOf(3))
    }

    /**
     * Moves the main looper's clock forward by ms and runs the tasks that fall due, so connect
     * timeouts pass without real waiting.
     */
    private fun settle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /**
     * Takes the last matching list, so the newest page wins when the dialog's pages are stacked.
     */
    private fun rv(type: Class<*>): RecyclerView = Screens.roots().flatMap { Screens.views(it) }
        .filterIsInstance<RecyclerView>().last { type.isInstance(it.adapter) }

    /**
     * findViewHolderForAdapterPosition returns null for a row that is not laid out, and the !!
     * then fails the test. A child of 0 means the whole row.
     */
    private fun row(type: Class<*>, pos: Int, child: Int = 0): View {
        val item = rv(type).findViewHolderForAdapterPosition(pos)!!.itemView
        return if (child == 0) item else item.findViewById(child)
    }

    /**
     * Gives -1 when no row has that name, and row() then fails.
     */
    private fun deviceRow(name: String) = (rv(BleListAdapter::class.java).adapter as BleListAdapter).items
        .indexOfFirst { (it.data as? BleRssiDevice)?.bleName == name }

    private fun tap(view: View) = Screens.tap(view)

    /** Types [text] into a field and leaves it by touching [elsewhere], as a user does. */
    private fun type(field: EditText, text: String, elsewhere: View) {
        tap(field)
        field.setText(text)
        tap(elsewhere)
    }

    /** Main screen → Demo project → its Demo scene → connection page; [way] row 1 Art-Net (enhanced), 3 BLE. */
    private fun openScan(way: Int) {
        App.main()
        Ui.open("Demo")
        Ui.open("Demo")
        Ui.closeFirstUsePrompts()
        Ui.click("Light control")
        chooseWay(way)
    }

    private fun chooseWay(way: Int) {
        Thread.sleep(510)
        // Several fragments can show a connect-state view, so only the one whose fragment is
        // LightControlFragment is tapped.
        tap(Screens.roots().flatMap { Screens.views(it) }.last { it.id == R.id.layout_connect_state && FragmentManager.findFragment<Fragment>(it) is LightControlFragment })
        // The enhanced box is ticked only when it is off, because a second tap would untick it.
        if (way == 1 && !appVM.currentScene!!.connectConfig.artNet.openEnhanced) tap(row(ConnectSettingAdapter::class.java, 1, R.id.ll_cb))
        tap(row(ConnectSettingAdapter::class.java, way))
        Screens.show("way $way")
    }

    private fun connect(name: String) {
        tap(row(BleListAdapter::class.java, deviceRow(name)))
        // 1100 ms of looper time lets the tapped device connect before the test reads its state.
        settle(1100)
    }

    private fun connectedTimoTwo(): StandInDevice {
        val two = timoTwo(1)
        openScan(3)
        connect("TimoTwo 1")
        return two
    }

    @Test
    fun scanListsTheSceneKindAndConnectsAtMostFour() {
        // The five devices are kept so their connection states can be checked after the limit is
        // hit.
        val twos = (1..5).map { timoTwo(it) }
        Ble.addStandInDevice("B0:00:00:00:00:01", "TimoLink Box", boxAdv)
        openScan(3)
        val listed = { (rv(BleListAdapter::class.java).adapter as BleListAdapter).items.mapNotNull { (it.data as? BleRssiDevice)?.bleName } }
        assertEquals((1..5).map { "TimoTwo $it" }, listed().sorted())

        (1..4).forEach { connect("TimoTwo $it") }
        connect("TimoTwo 5")
        assertEquals("Up to 4 devices can be connected", ShadowToast.getTextOfLatestToast())
        // The fifth connect is refused, and the first four stay connected.
        assertEquals(listOf(true, true, true, true, false), twos.map { it.isConnected })
        assertEquals(View.VISIBLE, row(BleListAdapter::class.java, deviceRow("TimoTwo 1"), R.id.iv_ok).visibility)

        tap(row(BleListAdapter::class.java, 0, R.id.tv_refresh))
        // The list is compared unsorted here, so after a refresh the rows must also come back in
        // name order.
        assertEquals((1..5).map { "TimoTwo $it" }, listed())
    }

    @Test
    fun scanRowsAreReportedToTheListOnce() {
        openScan(3)
        val adapter = rv(BleListAdapter::class.java).adapter as BleListAdapter
        // Observer notifications are added up and compared with itemCount. A row reported twice,
        // or never reported, makes the two numbers differ.
        var told = adapter.itemCount // the row count the list has been told of
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() { told = adapter.itemCount }
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) { told += itemCount }
            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) { told -= itemCount }
        })
        settle(10_500) // the scan ends with nothing found and adds the "no device found" row
        assertEquals(adapter.itemCount, told)
        (1..3).forEach { timoTwo(it) }
        // A refresh with three devices present must also keep the told count and the real count
        // equal.
        tap(row(BleListAdapter::class.java, 0, R.id.tv_refresh))
        assertEquals(adapter.itemCount, told)
    }

    @Test
    fun readyTimoTwoGetsALineAndAFaderReachesItsWriteCharacteristic() {
        val two = connectedTimoTwo()
        val info = ObjectBox.sceneBox.get(appVM.currentScene!!.id).connectConfig.ble.single() as TimoTwoInfo
        assertEquals("C0:00:00:00:00:01" to 1, info.macAddress to info.line)

        val options = UUID.fromString("bfa00000-247d-6e1c-448c-223dfa0bd00c")
        val dmx = UUID.fromString("bfa00001-247d-6e1c-448c-223dfa0bd00c")
        // Polls up to 50 times, 100 ms apart, because the writes come from a sender thread. After
        // the last poll it returns whatever was written, so the assertion that follows fails
        // rather than the wait.
        fun awaitWrites(done: (List<ByteArray>) -> Boolean): List<ByteArray> {
            repeat(50) {
                Thread.sleep(100)
                Screens.idle()
                if (done(two.getWrites(options, dmx))) return two.getWrites(options, dmx)
            }
            return two.getWrites(options, dmx)
        }
        // the scene's DMX goes out in full once the device is ready; its last pack holds channels 509-512 (FC 09 …)
        awaitWrites { w -> w.any { it[0] == 0xFC.toByte() && it[1] == 0x09.toByte() } }
        // Writes from the initial full send are dropped, so later checks see only what the fader
        // caused.
        two.clearWrites()
        // The dialog is closed to reach the faders underneath it.
        tap(Screens.roots().flatMap { Screens.views(it) }.last { it.id == R.id.iv_delete })
        val faders = Ui.find<RecyclerView>(R.id.rv_faders)
        Ui.waitFor { faders.childCount > 0 }
        drag(faders.getChildAt(0).findViewById(R.id.vgp), 1f, 0f)
        // Dragging from top to bottom leaves exactly one fixture whose first channel is 0.
        val moved = appVM.sceneJsonBean.fixtures.single { it.channelValues[0] == 0f }
        // header: start-1 in bits 0-8, count 1 in bits 9-15, little-endian; then the value. The sender, a thread of its
        // own, may first send a value the finger passed on its way down.
        val sent = bytes((moved.startChannel - 1) and 0xFF, ((moved.startChannel - 1) shr 8) or 0x02, 0)
        // Only the last 3-byte write has to match, because values passed on the way down may come
        // first.
        val writes = awaitWrites { w -> w.lastOrNull { it.size == 3 }?.contentEquals(sent) == true }
        assertEquals(1, moved.line)
        assertArrayEquals(sent, writes.last { it.size == 3 })
    }

    @Test
    fun boxUniversesAndReconnection() {
        val box = Ble.addStandInDevice("B0:00:00:00:00:01", "TimoLink Box", boxAdv)
        openScan(1)
        connect("TimoLink Box")
        Screens.show("extend lines")
        val info = appVM.currentScene!!.connectConfig.artNet.enhanced.single() as TimoLinkBoxEthernetInfo
        assertEquals(listOf(1, 2, 1, 2), listOf(info.firstLine, info.secondLine, info.firstLineUniverse, info.secondLineUniverse))

        val pos = (rv(BleExtendLineAdapter::class.java).adapter as BleExtendLineAdapter).items.indexOfFirst { it.data == info }
        // Typing 7 and then tapping the title of the top-most window leaves the field, so the
        // change takes effect.
        type(row(BleExtendLineAdapter::class.java, pos, R.id.et_crmx_universe) as EditText, "7", Screens.views(Screens.roots().last()).last { it.id == R.id.tv_title })
        // Only the newest frame written to the box is compared, and it is compared whole.
        assertArrayEquals(bytes(0xAA, 0x55, 0x02, 0x05, 0x01, 0x00, 0x07, 0x00, 0x02, 0xF0), box.getWrites(boxSvc, boxWrite).last())

        // The app drops the box itself; 1100 ms later the box must be connected again.
        Ble.getInstance<BleRssiDevice>().disconnect(Ble.getInstance<BleRssiDevice>().connectedDevices.single())
        settle(1100)
        assertTrue(box.isConnected)

        // the box drops and is gone: each reload of the page tries it again, and a try fails when the connect
        // timeout (10 s) has passed, so the main looper goes idle between tries
        var failed = 0
        val count = Observer<BleRssiDevice?> { if (it?.isDisconnected == true) failed++ }
        appVM.bleConnectionChangedLiveData.observeForeverSticky(count)
        Ble.getInstance<BleRssiDevice>().disconnect(Ble.getInstance<BleRssiDevice>().connectedDevices.single())
        Ble.clearStandInDevices()
        val looper = shadowOf(Looper.getMainLooper())
        // Runs at most 1000 tasks. A looper that is still busy after them means the page retried
        // the vanished box with no pause in between.
        repeat(1000) { if (!looper.isIdle) looper.runOneTask() }
        val idle = looper.isIdle
        // The box is put back only in the failing case, so the retry loop stops and the test can
        // end.
        if (!idle) Ble.addStandInDevice(box.address, "TimoLink Box", boxAdv) // it comes back, so that the test ends
        assertTrue("the page reconnects the gone box without a pause", idle)
        // The count starts again, so only the failed tries inside the 35 s window are counted.
        failed = 0
        settle(35_000)
        appVM.bleConnectionChangedLiveData.removeObserver(count)
        assertEquals(3, failed)
    }

    @Test
    fun linkingOnABox() {
        val box = Ble.addStandInDevice("B0:00:00:00:00:01", "TimoLink Box", boxAdv)
        openScan(1)
        connect("TimoLink Box")
        val pos = (rv(BleExtendLineAdapter::class.java).adapter as BleExtendLineAdapter).items.indexOfFirst { it.data is TimoLinkBoxEthernetInfo }
        // Starting and then cancelling linking writes two frames, and takeLast(2) compares just
        // those two.
        tap(row(BleExtendLineAdapter::class.java, pos, R.id.tv_start_link))
        tap(row(BleExtendLineAdapter::class.java, pos, R.id.tv_cancel_link))
        val frames = box.getWrites(boxSvc, boxWrite).takeLast(2)
        // The two frames differ only in the seventh byte (02 against 00) and in the last byte.
        assertArrayEquals(bytes(0xAA, 0x55, 0x02, 0x03, 0x03, 0x01, 0x02, 0xF6), frames[0])
        assertArrayEquals(bytes(0xAA, 0x55, 0x02, 0x03, 0x03, 0x01, 0x00, 0xF8), frames[1])
    }

    @Test
    fun linkingAndSettingsOfATimoTwo() {
        val two = connectedTimoTwo()
        tap(Screens.roots().flatMap { Screens.views(it) }.last { it.id == R.id.tv_ok })
        val twoPos = (rv(BleExtendLineAdapter::class.java).adapter as BleExtendLineAdapter).items.indexOfFirst { it.data is TimoTwoInfo }
        tap(row(BleExtendLineAdapter::class.java, twoPos, R.id.tv_start_link))
        tap(row(BleExtendLineAdapter::class.java, twoPos, R.id.tv_cancel_link))
        assertEquals(listOf(5, 4), two.getWrites(link, chr("45a41003", link)).map { it.single().toInt() }) // linking on a TimoTwo
        tap(row(BleExtendLineAdapter::class.java, twoPos))
        Screens.show("device settings")
        val adapter = rv(BleSettingAdapter::class.java).adapter as BleSettingAdapter
        // Gives -1 when the settings list has no item of that type.
        fun pos(type: BleSettingAdapter.ItemType) = adapter.items.indexOfFirst { it.itemType == type }

        val name = pos(BleSettingAdapter.ItemType.DeviceName)
        // The tip view of the same row is tapped to leave the name field.
        type(row(BleSettingAdapter::class.java, name, R.id.et_name) as EditText, "Key Light", row(BleSettingAdapter::class.java, name, R.id.tv_name_tip))
        tap(row(BleSettingAdapter::class.java, pos(BleSettingAdapter.ItemType.OutputPower), R.id.tv_power4))
        val panel = row(BleSettingAdapter::class.java, pos(BleSettingAdapter.ItemType.LineColor), R.id.cl_color_panel)
        // Picks the colour swatch in the panel whose tag is 1.
        tap(Screens.views(panel).first { it.tag == 1 })
        tap(row(BleSettingAdapter::class.java, pos(BleSettingAdapter.ItemType.OutputLine), R.id.tv_line3))
        // "Key Light" is 9 bytes, so the name is padded with 23 zeros to make 32.
        assertArrayEquals("Key Light".toByteArray() + ByteArray(32 - 9), two.getWrites(lumen, chr("33b5376e", lumen)).last())
        // single() requires exactly one power write since connecting, from the tap on tv_power4.
        assertArrayEquals(byteArrayOf(5), two.getWrites(lumen, chr("33b53770", lumen)).single())
        assertArrayEquals(bytes(0x00, 0xFF, 0x01), two.getWrites(lumen, chr("33b53773", lumen)).single())
        // The chosen output line is stored in the scene's BLE entry, not only sent to the device.
        assertEquals(3, (appVM.currentScene!!.connectConfig.ble.single() as TimoTwoInfo).line)

        tap(row(BleSettingAdapter::class.java, pos(BleSettingAdapter.ItemType.SwitchMode), R.id.tv_mode_rx))
        Screens.show("mode popup")
        // Confirms the mode popup by clicking its last text.
        Screens.click(Screens.roots().last().let { Screens.texts(it).last() })
        settle(1500)
        // After 1500 ms the mode characteristic has had one write of 2, and the device is no
        // longer connected.
        assertArrayEquals(byteArrayOf(2), two.getWrites(lumen, chr("33b5376f", lumen)).single())
        assertFalse(two.isConnected)
    }

    /**
     * toByte keeps the low 8 bits, so 0xF9 becomes -7 and 0xAA becomes -86.
     */
    private fun bytes(vararg b: Int) = ByteArray(b.size) { b[it].toByte() }
}
