/** C16 record three seconds of DMX from the record button, save it, play it back into the play-record buffer, rename and delete it. */
package com.britezo.cine.ui.dmxrecord

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.britezo.cine.App
import com.britezo.cine.R
import com.britezo.cine.Screens
import com.britezo.cine.base.appVM
import com.britezo.cine.ui.homepage.MainActivity
import com.britezo.cine.ui.homepage.adapter.SceneAdapter
import com.britezo.cine.model.manager.ObjectBox
import com.britezo.cine.ui.dmxrecord.adapter.MoreListAdapter
import com.britezo.cine.ui.dmxrecord.adapter.RecordListAdapter
import com.britezo.cine.ui.dmxrecord.view.DmxMediaStateView
import com.britezo.cine.viewmodel.dmxrecord.DmxRecordFileOptLogic
import org.junit.Assert.assertEquals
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
    fun recordThreeSecondsPlayBackRenameDelete() {
        openDemoScene()
        val before = records().map { it.id }
        val out = appVM.dmxDataNet.mainDMXChannelData[0]
        out[0] = 10
        Screens.roots().flatMap { Screens.views(it) }.filterIsInstance<DmxMediaStateView>().first { it.hasOnClickListeners() }.performClick()
        Screens.idle()
        recordRow(0).performClick()                       // the add row: 3-2-1 countdown, then recording
        idleFor(3000)
        for (value in listOf(40, 80, 120)) {              // fader moves, one a second
            out[0] = value
            idleFor(1000)
        }
        tapId(R.id.iv_save)
        Screens.click("Confirm")                          // keeps the proposed name
        val info = records().single { it.id !in before }
        assertTrue(info.name, info.name.matches(Regex("p\\d+")))  // the proposed name
        assertEquals(listOf(1, 2), info.lines)            // the scene's open Art-Net lines
        val file = File(DmxRecordFileOptLogic.dmxRecordDir, info.fileName + ".bin")
        waitFor { file.length() > 4 }
        assertTrue("${info.time}", info.time in 3000L..3300L)   // about 3 s of 25 ms frames

        out[0] = 0
        recordRow(1).performClick()                       // tap it (newest first): the play panel plays it in a loop
        val seen = mutableSetOf<Int>()
        waitFor { seen.add(appVM.dmxDataNet.playRecordDMXData[0][0]); seen.containsAll(listOf(40, 80, 120)) }

        tapChild(recordRow(1), R.id.iv_more)
        menu("Rename")
        Screens.roots().flatMap { Screens.views(it) }.filterIsInstance<EditText>().last().setText("Fade")
        Screens.click("Confirm")
        assertEquals("Fade", ObjectBox.dmxRecordInfoBox.get(info.id).name)
        tapChild(recordRow(1), R.id.iv_more)
        menu("Delete")
        Screens.click("Confirm")
        assertEquals(before, records().map { it.id })
        waitFor { !file.exists() }
    }

    private fun records() = ObjectBox.dmxRecordInfoBox.all.filter { it.scene.targetId == appVM.currentScene!!.id }

    private fun recordRow(position: Int) = row(RecordListAdapter::class.java, position)

    private fun menu(text: String) = row(MoreListAdapter::class.java, listOf("Delete", "Record again", "Rename").indexOf(text)).performClick().also { Screens.idle() }

    private fun row(type: Class<*>, position: Int): View {
        idleFor(100)
        val rv = Screens.roots().flatMap { Screens.views(it) }.filterIsInstance<RecyclerView>().last { type.isInstance(it.adapter) }
        return rv.findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun tapChild(row: View, id: Int) { row.findViewById<View>(id).performClick(); Screens.idle() }

    private fun tapId(id: Int) { Screens.roots().reversed().firstNotNullOf { it.findViewById<View>(id)?.takeIf { v -> v.isShown } }.performClick(); Screens.idle() }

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
            tap("Demo")
            // The Demo scene's row (a test before may have left copies of it in the same store).
            val scenes = Screens.roots().flatMap { Screens.views(it) }.filterIsInstance<RecyclerView>().first { it.adapter is SceneAdapter }
            scenes.findViewHolderForAdapterPosition((scenes.adapter as SceneAdapter).data.indexOfFirst { it.isDemo })!!.itemView.performClick()
            Screens.idle()
            if (Screens.show("scene").contains("Background running")) Screens.click("Cancel")
            if (Screens.show("scene").contains("Skip")) Screens.click("Skip")
            return main
        }

        /** Taps the topmost clickable view that shows [text] (or holds the text view that does). */
        fun tap(text: String) {
            val v = Screens.roots().reversed().flatMap { r -> Screens.views(r).filter { it is TextView && it.text.toString() == text }.reversed() }
                .firstNotNullOf { t -> generateSequence(t) { it.parent as? View }.firstOrNull { it.hasOnClickListeners() } }
            v.performClick()
            Screens.idle()
        }
    }
}
