/** C4 push bars: the selected fixture's faders are built; moving the intensity fader writes the DMX buffer and the fixture's stored value. */
package com.britezo.cine.ui.homepage

import androidx.recyclerview.widget.RecyclerView
import com.britezo.cine.R
import com.britezo.cine.Screens
import com.britezo.cine.base.appVM
import com.britezo.cine.ui.detection.touchTop
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import com.britezo.cine.CineTestRunner

@RunWith(CineTestRunner::class)
class PushBarTest {
    @Test
    fun movingTheIntensityFaderWritesTheDmxBufferAndTheStoredValue() {
        Ui.sceneWithFourFixtures()
        val faders = Ui.find<RecyclerView>(R.id.rv_faders)
        Ui.waitFor { faders.childCount > 0 }
        assertTrue(Screens.show("faders").contains("Intensity"))
        touchTop(faders.getChildAt(0).findViewById(R.id.vgp))
        val moved = appVM.sceneJsonBean.fixtures.single { it.channelValues[0] == 100f }
        assertEquals(255, appVM.dmxDataNet.mainDMXChannelData[moved.line - 1][moved.startChannel - 1])
        assertEquals(0, appVM.dmxDataNet.mainDMXChannelData[moved.line - 1][moved.startChannel])
    }
}
