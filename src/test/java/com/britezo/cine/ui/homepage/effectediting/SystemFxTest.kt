/** C7: system effect Fire started on two of four RGB fixtures changes their DMX values over time. */
package com.britezo.cine.ui.homepage.effectediting

import com.britezo.cine.CineTestRunner
import com.britezo.cine.data.FxType
import com.britezo.cine.data.SystemFxPlayControlParam
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(CineTestRunner::class)
class SystemFxTest {
    @Test
    fun c7FireEffectChangesValuesOverTime() {
        val canvas = RgbScene.open()
        val fx = canvas.lightLayoutVM.multiSystemFxLogic
        RgbScene.select(canvas, 1, 2)
        // the play button of the Fire page, as SystemFXFragment's play-control row does
        val play = fx.getFxParamList(FxType.Fire).filterIsInstance<SystemFxPlayControlParam>().single()
        play.playState.isPlaying = true
        fx.startCurrentSystemFxProgram(FxType.Fire)
        val frames = (1..20).map { Thread.sleep(100); RgbScene.settle(100); RgbScene.dmx(1, 8) }
        assertTrue(frames.toSet().size > 3)
        assertEquals(listOf(255, 255, 255, 255), RgbScene.dmx(9))
    }
}
