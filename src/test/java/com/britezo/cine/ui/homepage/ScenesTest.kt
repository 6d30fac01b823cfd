/** Scenes (SceneFragment): create, open (three tabs), leave (saved), copy, rename, delete; reopening sends the stored channel values to the DMX buffer, as opening the Demo scene sends its own. */
package com.britezo.cine.ui.homepage

import androidx.recyclerview.widget.RecyclerView
import com.britezo.cine.R
import com.britezo.cine.Screens
import com.britezo.cine.base.appVM
import com.britezo.cine.ui.detection.touchTop
import com.britezo.cine.ui.dmxrecord.DmxRecordTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import com.britezo.cine.CineTestRunner

@RunWith(CineTestRunner::class)
class ScenesTest {
    @Test
    fun openLeaveCopyRenameDeleteAndReopenScene() {
        Ui.sceneWithFourFixtures()
        val shown = Screens.show("scene S1")
        assertTrue(shown.contains("Light control") && shown.contains("Light layout") && shown.contains("Light mapping"))
        val faders = Ui.find<RecyclerView>(R.id.rv_faders)
        Ui.waitFor { faders.childCount > 0 }
        touchTop(faders.getChildAt(0).findViewById(R.id.vgp))
        val channel = appVM.sceneJsonBean.fixtures.single { it.channelValues[0] == 100f }.startChannel - 1
        Ui.tap(R.id.iv_back)
        Ui.click("Confirm")

        Ui.more("S1", "Copy")
        Ui.waitFor { Ui.names().contains("(Copy)S1") }
        Ui.more("(Copy)S1", "Rename")
        Ui.enter("S2")
        Ui.more("S2", "Delete")
        Ui.click("Confirm")
        // Waiting for exactly ["S1"] shows the delete removed the renamed copy and left the
        // original.
        Ui.waitFor { Ui.names() == listOf("S1") }

        appVM.dmxDataNet.mainDMXChannelData[0].fill(0)
        Ui.open("S1")
        assertEquals("S1", appVM.currentScene!!.name)
        Ui.waitFor { appVM.dmxDataNet.mainDMXChannelData[0][channel] != 0 }
        // The stored intensity from the top-touched fader must reach the buffer as 255.
        assertEquals(255, appVM.dmxDataNet.mainDMXChannelData[0][channel])
    }

    @Test
    fun demoSceneSendsItsStoredValues() {
        appVM.dmxDataNet.mainDMXChannelData.forEach { it.fill(0) }
        DmxRecordTest.openDemoScene()
        Ui.waitFor { appVM.dmxDataNet.mainDMXChannelData[0][0] != 0 }
        assertEquals(listOf(255, 127), appVM.dmxDataNet.mainDMXChannelData[0].take(2))   // full intensity, mid CCT
    }
}
