/** Record three seconds of DMX from the record button while moving a fader, save it, play it back into the play-record buffer, rename and delete it. */
package com.britezo.cine.ui.dmxrecord

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.britezo.cine.App
import com.britezo.cine.R
import com.britezo.cine.Screens
import com.britezo.cine.base.appVM
import com.britezo.cine.model.DmxRecordInfo
import com.britezo.cine.model.json.Fixture
import com.britezo.cine.ui.homepage.MainActivity
import com.britezo.cine.ui.homepage.Ui
import com.britezo.cine.ui.homepage.adapter.SceneAdapter
import com.britezo.cine.ui.homepage.devicecontrol.LightControlAdapter
import com.britezo.cine.model.manager.ObjectBox
import com.britezo.cine.ui.detection.drag
import com.britezo.cine.ui.dmxrecord.adapter.MoreListAdapter
import com.britezo.cine.ui.dmxrecord.adapter.RecordListAdapter
import com.britezo.cine.viewmodel.dmxrecord.DmxRecordFileOptLogic
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.io.File
import java.time.Duration
import org.junit.Test
import org.junit.runner.RunWith
import com.britezo.cine.CineTestRunner

@RunWith(CineTestRunner::class)
class DmxRecordTest {
    @Test
    fun recordWhileMovingAFaderPlayBackRenameDelete() {
        openDemoScene()
        Ui.click("Light control")
        val before = records().map { it.id }
        val fixtures = Ui.find<RecyclerView>(R.id.rv_fixtures)
        Ui.waitFor { fixtures.childCount > 1 }
        val first = (fixtures.adapter as LightControlAdapter).items.indexOfFirst { (it.data as? Fixture)?.id == 1L }
        Screens.tap(fixtures.findViewHolderForAdapterPosition(first)!!.itemView)   // fixture 1: line 1, channels 1-2
        val faders = Ui.find<RecyclerView>(R.id.rv_faders)
        Ui.waitFor { faders.childCount > 0 }
        val dimmer = faders.getChildAt(0).findViewById<View>(R.id.vgp)

        Screens.tap(Ui.find(R.id.dmx_record_state_view))
        Screens.tap(recordRow(0))                          // the add row: 3-2-1 countdown, then recording
        idleFor(3000)
        val out = appVM.dmxDataNet.mainDMXChannelData[0]
        val levels = listOf(0.25f, 0.5f, 0.75f).map { to ->   // the dimmer moved up by hand, a step a second
            drag(dimmer, to - 0.25f, to)
            idleFor(840)
            out[0]
        }
        assertTrue("$levels", levels[0] > 0 && levels[0] < levels[1] && levels[1] < levels[2])
        Screens.tap(Ui.find(R.id.iv_save))
        Ui.click("Confirm")                                // keeps the proposed name
        val info = records().single { it.id !in before }
        assertTrue(info.name, info.name.matches(Regex("p\\d+")))  // the proposed name
        assertEquals(listOf(1, 2), info.lines)            // the scene's open Art-Net lines
        val file = File(DmxRecordFileOptLogic.dmxRecordDir, info.fileName + ".bin")
        waitFor { file.length() > 4 }
        assertTrue("${info.time}", info.time in 3000L..3300L)   // about 3 s of 25 ms frames

        drag(dimmer, 0.75f, 0f)
        Screens.tap(recordRow(1))                          // tap it (newest first): the play panel plays it in a loop
        val seen = mutableSetOf<Int>()
        waitFor { seen.add(appVM.dmxDataNet.playRecordDMXData[0][0] and 0xFF); seen.containsAll(levels) }   // playback holds the recorded bytes

        Screens.tap(recordRow(1).findViewById(R.id.iv_more))
        Screens.tap(menuRow("Rename"))
        Screens.roots().flatMap { Screens.views(it) }.filterIsInstance<EditText>().last().setText("Fade")
        Ui.click("Confirm")
        assertEquals("Fade", ObjectBox.dmxRecordInfoBox.get(info.id).name)
        Screens.tap(recordRow(1).findViewById(R.id.iv_more))
        Screens.tap(menuRow("Delete"))
        Ui.click("Confirm")
        assertEquals(before, records().map { it.id })
        waitFor { !file.exists() }
    }

    @Test
    fun theThirtyFirstRecordingCanStart() {
        openDemoScene()
        val scene = appVM.currentScene!!
        val seeded = (records().size until 30).map { DmxRecordInfo(name = "s$it", time = 1000L, fileName = "s$it").apply { this.scene.targetId = scene.id } }
        ObjectBox.dmxRecordInfoBox.put(seeded)
        try {
            Screens.tap(Ui.find(R.id.dmx_record_state_view))
            Screens.tap(recordRow(0))                      // the add row, with 30 recordings kept
            assertFalse(Screens.show("add").contains("Up to 31 records"))
        } finally {
            ObjectBox.dmxRecordInfoBox.remove(seeded)
        }
    }

    private fun records() = ObjectBox.dmxRecordInfoBox.all.filter { it.scene.targetId == appVM.currentScene!!.id }

    private fun recordRow(position: Int) = row(RecordListAdapter::class.java, position)

    private fun menuRow(text: String) = row(MoreListAdapter::class.java, listOf("Delete", "Record again", "Rename").indexOf(text))

    private fun row(type: Class<*>, position: Int): View {
        idleFor(400)
        val rv = Screens.roots().flatMap { Screens.views(it) }.filterIsInstance<RecyclerView>().last { type.isInstance(it.adapter) }
        return rv.findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun idleFor(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    private fun waitFor(check: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!check()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(5)
            Screens.idle()
        }
    }

    companion object {
        /** Opens the Demo project's scene on a Wi-Fi network (so its open Art-Net lines count as connected); closes the first-use prompts. */
        fun openDemoScene(): MainActivity {
            val main = App.main()
            val cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
            val wifi = ShadowNetworkCapabilities.newInstance()
            shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            shadowOf(wifi).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, wifi)
            Ui.open("Demo")
            // The Demo scene's row (a test before may have left copies of it in the same store).
            val scenes = Screens.roots().flatMap { Screens.views(it) }.filterIsInstance<RecyclerView>().first { it.adapter is SceneAdapter }
            Screens.tap(scenes.findViewHolderForAdapterPosition((scenes.adapter as SceneAdapter).data.indexOfFirst { it.isDemo })!!.itemView)
            Ui.settle()
            if (Screens.show("scene").contains("Background running")) {
                // The tip lies on a card with padding, its Cancel inside it (Ui.click touches it there).
                val card = Screens.roots().flatMap { Screens.views(it) }.first { it is android.widget.TextView && it.text == "Background running" }.parent as View
                assertTrue(card.background != null && card.paddingLeft > 0 && Screens.texts(card).contains("Cancel"))
                Ui.click("Cancel")
            }
            if (Screens.show("scene").contains("Skip")) Ui.click("Skip")
            return main
        }

        /** Taps the topmost view that shows [text], by touch (SceneShareTest uses it). */
        fun tap(text: String) = Ui.click(text)
    }
}
