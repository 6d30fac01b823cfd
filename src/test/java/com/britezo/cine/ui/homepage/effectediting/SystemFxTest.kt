/** System effect Fire, chosen on the effects page for two of four RGB fixtures, takes a typed speed and changes their values over time until stopped. */
package com.britezo.cine.ui.homepage.effectediting

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.britezo.cine.CineTestRunner
import com.britezo.cine.R
import com.britezo.cine.Screens
import com.britezo.cine.data.FxType
import com.britezo.cine.ui.homepage.EffectEditingFragment
import com.britezo.cine.ui.homepage.Ui
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(CineTestRunner::class)
class SystemFxTest {
    /** The Demo scene's canvas with [fixtures] tapped, the effects page, a swipe that brings Fire into view, Fire. */
    private fun openFire(vararg fixtures: Int): EffectEditingFragment {
        val canvas = RgbScene.open()
        RgbScene.tapFixtures(canvas, *fixtures)
        RgbScene.click(canvas.getString(R.string.frag_effect_editing_right_menu_txt4))
        val titles = Ui.find<RecyclerView>(R.id.rv_fx_title)
        RgbScene.touch(titles, titles.width - 10f, titles.height / 2f, 10f, titles.height / 2f)
        RgbScene.click(canvas.getString(R.string.frag_system_fx_type2))
        return canvas
    }

    @Test
    fun fireRunsAndStops() {
        val canvas = openFire(1, 2)
        // Fire's speed row (1-100): a tap on its value, 70 typed, Confirm
        RgbScene.typeIntoRow(canvas.getString(R.string.system_fx_word2), "70")
        assertEquals(70, canvas.lightLayoutVM.multiSystemFxLogic.currentFxProgram!!.fxParam.fire.speed)
        Screens.tap(Ui.find(R.id.fl_play))
        val frames = (1..20).map { Thread.sleep(100); RgbScene.settle(100); RgbScene.dmx(1, 8) }
        assertTrue(frames.toSet().size > 3)
        assertEquals(listOf(255, 255, 255, 255), RgbScene.dmx(9))

        Thread.sleep(510)
        Screens.tap(Ui.find(R.id.fl_play))
        RgbScene.settle()
        val stopped = (1..5).map { Thread.sleep(100); RgbScene.settle(100); RgbScene.dmx(1, 8) }
        assertEquals(1, stopped.toSet().size)
    }

    /** Fire's play-time chooser: the minute wheel moved one step from its first entry, the seconds left as they are, Confirm. */
    @Test
    fun oneMinutePlayTimeCanBeChosen() {
        val canvas = openFire(1)
        Thread.sleep(510)
        Screens.tap(Ui.find(R.id.iv_time_control_way))
        RgbScene.settle(1000)
        val minute = Ui.find<ViewGroup>(R.id.owl_minute).getChildAt(0)
        val step = canvas.resources.getDimension(com.lorreto.cine.R.dimen.textSize15) * 2 // one wheel entry
        RgbScene.touch(minute, minute.width / 2f, step + 10f, minute.width / 2f, 10f) // near its top: the panel runs past the screen's foot
        Thread.sleep(510)
        Screens.tap(Ui.find(R.id.tv_confirm))
        RgbScene.settle()
        assertEquals(60L, canvas.lightLayoutVM.multiSystemFxLogic.currentFxProgram!!.fxParam.getFxPlayState(FxType.Fire).totalPlayTime)
    }

    /** Fire's speed typed as 70, then Explosion chosen and Fire again. */
    @Test
    fun fireSpeedStaysAfterAnotherEffect() {
        val canvas = openFire(1)
        RgbScene.typeIntoRow(canvas.getString(R.string.system_fx_word2), "70")
        RgbScene.click(canvas.getString(R.string.frag_system_fx_type9))
        RgbScene.click(canvas.getString(R.string.frag_system_fx_type2))
        assertEquals(70, canvas.lightLayoutVM.multiSystemFxLogic.currentFxProgram!!.fxParam.fire.speed)
    }

    @Test
    fun stormFlashesAgainAfterItsFirstBurst() {
        val canvas = RgbScene.open()
        RgbScene.tapFixtures(canvas, 1, 2)
        RgbScene.click(canvas.getString(R.string.frag_effect_editing_right_menu_txt4))
        RgbScene.click(canvas.getString(R.string.frag_system_fx_type6)) // first in the list
        // Frequency 20 strikes a minute: a burst every 3 s
        RgbScene.typeIntoRow(canvas.getString(R.string.system_fx_storm_word2), "20")
        Screens.tap(Ui.find(R.id.fl_play))
        Thread.sleep(1500) // the first burst is over
        val later = (1..30).map { Thread.sleep(100); RgbScene.settle(100); RgbScene.dmx(1, 1)[0] } // fixture 1's intensity
        assertTrue("$later", later.any { it > 0 })
    }
}
