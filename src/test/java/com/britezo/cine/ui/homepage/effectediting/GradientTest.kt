/** A brightness gradient fades intensity up over time, started from the mode page (two fixtures) or from a light-control fader (one). */
package com.britezo.cine.ui.homepage.effectediting

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.britezo.cine.CineTestRunner
import com.britezo.cine.R
import com.britezo.cine.Screens
import com.britezo.cine.base.appVM
import com.britezo.cine.ui.homepage.Ui
import com.britezo.cine.ui.homepage.devicecontrol.LightControlAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(CineTestRunner::class)
class GradientTest {
    /** Taps the play button inside [panel]. */
    private fun play(panel: View) = Screens.tap(Screens.views(panel).first { it.id == R.id.fl_play })

    /** Intensities of fixtures 1-3, read twice alike (the gradient's thread writes fixture by fixture while it runs). */
    private fun sample() = generateSequence { RgbScene.dmx(1, 9).let { listOf(it[0], it[4], it[8]) } }.zipWithNext().first { (a, b) -> a == b }.first

    @Test
    fun gradientFadesSelectedIntensityUp() {
        val canvas = RgbScene.open()
        RgbScene.tapFixtures(canvas, 1, 2)
        RgbScene.click(canvas.getString(R.string.frag_effect_editing_right_menu_txt1))
        Screens.tap(Ui.find(R.id.iv_brightness_setting)) // the intensity row's gradient button
        RgbScene.settle()
        play(Ui.find(R.id.brightness_setting))
        val seen = (1..8).map { RgbScene.settle(500); sample() }
        for (f in 0..1) { // each selected fixture fades up in a coroutine of its own (ExtFxProgram), so under load the two drift apart
            assertTrue(seen.map { it[f] }.zipWithNext().all { (a, b) -> b >= a })
            assertTrue(seen.any { it[f] in 1..254 })
        }
        seen.forEach { assertEquals(255, it[2]) }
    }

    @Test
    fun gradientFromTheLightControlFader() {
        RgbScene.open()
        Ui.click("Light control")
        val rv = Ui.find<RecyclerView>(R.id.rv_fixtures)
        val row = (rv.adapter as LightControlAdapter).items.indexOfFirst { it.data === appVM.sceneJsonBean.fixtures[1] }
        rv.scrollToPosition(row); Ui.settle()
        Screens.tap(rv.findViewHolderForAdapterPosition(row)!!.itemView) // fixture 2 in the list
        val faders = Ui.find<RecyclerView>(R.id.rv_faders)
        Ui.waitFor { faders.childCount > 0 }
        Ui.settle()
        Screens.tap(faders.getChildAt(0).findViewById(R.id.iv_brightness_setting)) // the intensity fader's gradient icon
        Ui.settle()
        Screens.tap(Ui.find(R.id.fl_play)) // play in the gradient layer
        val seen = (1..8).map { RgbScene.settle(500); sample() }
        assertTrue(seen.map { it[1] }.zipWithNext().all { (a, b) -> b >= a })
        assertTrue(seen.any { it[1] in 1..254 })
        seen.forEach { assertEquals(255, it[0]); assertEquals(255, it[2]) }
    }
}
