/** Push bars: the selected fixture's faders stand side by side; each, dragged from bottom to top, writes 0 to 255 to the DMX buffer and the fixture's stored value; a value typed into a fader's box does too. */
package com.britezo.cine.ui.homepage

import androidx.recyclerview.widget.RecyclerView
import com.britezo.cine.R
import com.britezo.cine.Screens
import com.britezo.cine.base.appVM
import com.britezo.cine.ui.detection.drag
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import com.britezo.cine.CineTestRunner

@RunWith(CineTestRunner::class)
class PushBarTest {
    @Test
    fun eachFaderDraggedBottomToTopWritesTheDmxBufferAndTheStoredValue() {
        Ui.sceneWithFourFixtures()
        val faders = Ui.find<RecyclerView>(R.id.rv_faders)
        Ui.waitFor { faders.childCount == 2 }
        assertTrue(Screens.show("faders").contains("Intensity"))
        val items = (0 until 2).map { faders.getChildAt(it) }
        assertTrue("the faders stand side by side", items[0].right <= items[1].left && items[1].right <= faders.width)
        val bars = items.map { it.findViewById<android.view.View>(R.id.vgp) }

        drag(bars[0], 0f, 1f)
        val moved = appVM.sceneJsonBean.fixtures.single { it.channelValues[0] == 100f }
        val dmx = appVM.dmxDataNet.mainDMXChannelData[moved.line - 1]
        assertEquals(255, dmx[moved.startChannel - 1])
        assertEquals(0, dmx[moved.startChannel])

        drag(bars[1], 0f, 1f)                               // CCT: 2700 K to 6500 K
        assertEquals(3800f, moved.channelValues[1])
        assertEquals(255, dmx[moved.startChannel])

        Screens.tap(items[0].findViewById(R.id.tv_value))   // the intensity typed into the fader's value box
        Ui.settle()
        Ui.enter("80")
        assertEquals(80f, moved.channelValues[0])
        assertEquals(204, dmx[moved.startChannel - 1])
    }
}
