/** In a scene with four RGB fixtures, by touch: RGB colour, strobe, presets and master fader, find lights, solo, blackout, clear; a CCT typed in the Demo scene. */
package com.britezo.cine.ui.homepage.effectediting

import android.view.View
import android.widget.TextView
import com.britezo.cine.App
import com.britezo.cine.CineTestRunner
import com.britezo.cine.R
import com.britezo.cine.Screens
import com.britezo.cine.base.appVM
import com.britezo.cine.ui.homepage.Ui
import com.britezo.cine.view.VerticalDragProgressView
import com.britezo.common.utils.Prefs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowToast

@RunWith(CineTestRunner::class)
class EffectsTest {
    private val canvas by lazy { RgbScene.open() }
    private val white = listOf(255, 255, 255, 255)
    private val red = listOf(255, 255, 0, 0)
    private val text = { id: Int -> canvas.getString(id) }

    /** Mode → RGB, then a touch on the red edge of the colour wheel (hue 0, full saturation). */
    private fun red() {
        RgbScene.click(text(R.string.frag_effect_editing_right_menu_txt1))
        RgbScene.click("RGB")
        val wheel = Ui.find<View>(R.id.rgb_picker_view)
        RgbScene.touch(wheel, wheel.width / 2f + wheel.height / 2f, wheel.height / 2f)
        RgbScene.settle()
    }

    @Test
    fun rgbModeSetsRedOnTheTwoTapped() {
        RgbScene.tapFixtures(canvas, 1, 2)
        red()
        assertEquals(red + red + white, RgbScene.dmx(1, 12))
    }

    /** Demo scene (CCT fixtures: intensity, CCT 2700-6500 K): Mode → a tap on the CCT row's value, a number typed, Confirm. */
    @Test
    fun cctTypedIntoTheModeRowReachesDmx() {
        listOf("IS_FIRST_USE_EFFECT_EDITING", "IS_FIRST_USE_PRESET").forEach { Prefs.getInstance().saveBoolean(it, false) }
        val demo = RgbScene.openScene(App.main(), "Demo", "Demo", 16)
        RgbScene.tapFixtures(demo, 1)
        RgbScene.click(demo.getString(R.string.frag_effect_editing_right_menu_txt1))
        val enter = { value: String -> RgbScene.typeIntoRow(demo.getString(R.string.channel_type_name_2), value) }
        enter("4400")
        assertEquals(listOf(255, 114), RgbScene.dmx(1, 2)) // (4400 - 2700) / 3800 of 255
        enter("7000")
        assertEquals(demo.getString(R.string.frag_device_control_tip0) + "2700.0-6500.0", ShadowToast.getTextOfLatestToast())
        assertEquals(listOf(255, 114), RgbScene.dmx(1, 2))
    }

    @Test
    fun strobeRunsAndStops() {
        RgbScene.tapFixtures(canvas, 3)
        RgbScene.click(text(R.string.frag_effect_editing_right_menu_txt1))
        Screens.tap(Ui.find(R.id.fl_play)) // the strobe row's play button (automatic strobe)
        val seen = (1..15).map { RgbScene.settle(200); RgbScene.dmx(9, 9)[0] }.toSet()
        assertTrue(seen.contains(0) && seen.any { it > 0 })
        Thread.sleep(510)
        Screens.tap(Ui.find(R.id.fl_play))
        val after = (1..5).map { RgbScene.settle(200); RgbScene.dmx(9, 9)[0] }.toSet()
        assertEquals(setOf(255), after)
    }

    @Test
    fun twoPresetsOneAppliedAndMasterFaderHalves() {
        val newPreset = text(R.string.scene_preset_word12)
        RgbScene.click(newPreset)
        RgbScene.click(text(R.string.done)) // preset 1: all white
        RgbScene.tapFixtures(canvas, 1, 2)
        red()
        RgbScene.click(newPreset)
        RgbScene.click(text(R.string.done)) // preset 2: 1 and 2 red
        assertEquals(red, RgbScene.dmx(1))
        RgbScene.click(text(R.string.frag_effect_editing_str1) + "1")
        RgbScene.settle(1500)
        assertEquals(white + white, RgbScene.dmx(1, 8))

        RgbScene.click(text(R.string.scene_preset_word8)) // the panel's header opens its faders
        val master = Ui.find<VerticalDragProgressView>(R.id.vgp)
        val field = { name: String -> VerticalDragProgressView::class.java.getDeclaredField(name).apply { isAccessible = true }.getInt(master) }
        RgbScene.touch(master, master.width / 2f, 1f, master.width / 2f, field("barWidth") / 2f + field("maxDragSizeInPx") / 2f) // top to half way
        RgbScene.settle(1500)
        assertEquals(listOf(127, 255, 255, 255), RgbScene.dmx(1))
    }

    @Test
    fun findLightsSoloBlackoutAndClear() {
        RgbScene.tapFixtures(canvas, 2)
        val writes = mutableListOf<Pair<Int, Int>>() // (channel, value) written to line 1 of the network buffer
        appVM.dmxDataNet.mainDMXChannelData = appVM.dmxDataNet.mainDMXChannelData.mapIndexed { i, u ->
            if (i > 0) u else object : ArrayList<Int>(u) { override fun set(index: Int, element: Int) = super.set(index, element).also { writes += index + 1 to element } }
        }
        RgbScene.click(text(R.string.frag_effect_editing_left_bar_item3))
        RgbScene.settle(5000)
        assertEquals(listOf(255, 0, 255), writes.filter { it.first == 5 }.map { it.second }.take(3)) // the picked fixture flashes
        assertTrue(writes.all { it.first in 5..8 })
        assertEquals(white + white, RgbScene.dmx(5, 12)) // then gets its values back

        RgbScene.click(text(R.string.frag_effect_editing_left_bar_item14))
        assertEquals(0, RgbScene.dmx(1)[0])
        assertTrue(RgbScene.dmx(5)[0] > 0)
        val menu = Screens.roots().last { root -> Screens.views(root).any { it is TextView && it.text == text(R.string.solo_word4) } }
        RgbScene.touch(menu, menu.width - 10f, menu.height - 10f) // a touch beside the solo menu closes it
        RgbScene.settle()
        assertEquals(white, RgbScene.dmx(1))

        val blackout = text(R.string.frag_effect_editing_left_bar_item4)
        RgbScene.click(blackout)
        assertEquals(List(16) { 0 }, RgbScene.dmx(1, 16))
        RgbScene.click(blackout)

        red()
        assertEquals(red, RgbScene.dmx(5))
        RgbScene.click(text(R.string.frag_effect_editing_left_bar_item5))
        RgbScene.click(text(R.string.frag_effect_editing_left_bar_item17))
        RgbScene.click(text(R.string.btn_text_confirm))
        assertEquals(white, RgbScene.dmx(5))
    }
}
