/** C6, C8, C10, C11 in a scene with four RGB fixtures: RGB colour, strobe, presets and master fader, find lights, solo, blackout, clear. */
package com.britezo.cine.ui.homepage.effectediting

import com.britezo.cine.R
import com.britezo.cine.base.appVM
import com.britezo.cine.model.ScenePreset
import com.britezo.cine.viewmodel.lightlayout.ModeControlLogic.TabType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import com.britezo.cine.CineTestRunner

@RunWith(CineTestRunner::class)
class EffectsTest {
    private val canvas = RgbScene.open()
    private val vm = canvas.lightLayoutVM
    private val white = listOf(255, 255, 255, 255)
    private val red = listOf(255, 255, 0, 0)

    /** Sets the selected fixtures to red the way the RGB mode page's sliders do. */
    private fun setRed() {
        vm.modeControlLogic.changeChannel(5, 0f, TabType.RGB, true)
        vm.modeControlLogic.changeChannel(6, 0f, TabType.RGB, true)
        RgbScene.settle()
    }

    @Test
    fun c6RgbModeSetsRedOnTheTwoSelected() {
        RgbScene.select(canvas, 1, 2)
        setRed()
        assertEquals(red + red + white, RgbScene.dmx(1, 12))
    }

    @Test
    fun c8StrobeSwitchesIntensityOnAndOff() {
        RgbScene.select(canvas, 3)
        vm.modeControlLogic.multiStrobeLogic.getStrobeParamList()
        vm.modeControlLogic.multiStrobeLogic.startCurrentStrobeProgram()
        val seen = (1..15).map { Thread.sleep(100); RgbScene.settle(200); RgbScene.dmx(9, 9)[0] }.toSet()
        assertTrue(seen.contains(0) && seen.any { it > 0 })
    }

    @Test
    fun c10PresetAppliesSavedValuesAndMasterFaderHalves() {
        val preset = ScenePreset(name = "A", hexColor = "#FFFFFF", fadeTime = 0).apply { sceneOfPresets.target = appVM.currentScene }
        vm.scenePresetLogicV2.newScenePreset(preset)
        RgbScene.select(canvas, 1, 2)
        setRed()
        assertEquals(red, RgbScene.dmx(1))
        preset.progress = 100f // as a tap on the preset card does
        vm.scenePresetLogicV2.triggerPreset(preset)
        RgbScene.settle(1500)
        assertEquals(white + white, RgbScene.dmx(1, 8))
        vm.scenePresetLogicV2.mainPutterValue = 50f
        vm.scenePresetLogicV2.triggerAppliedPresets()
        RgbScene.settle(1500)
        assertEquals(listOf(127, 255, 255, 255), RgbScene.dmx(1))
    }

    @Test
    fun c11FindLightsSoloBlackoutAndClear() {
        RgbScene.select(canvas, 2)
        val writes = mutableListOf<Pair<Int, Int>>() // (channel, value) written to line 1 of the network buffer
        appVM.dmxDataNet.mainDMXChannelData = appVM.dmxDataNet.mainDMXChannelData.mapIndexed { i, u ->
            if (i > 0) u else object : ArrayList<Int>(u) { override fun set(index: Int, element: Int) = super.set(index, element).also { writes += index + 1 to element } }
        }
        RgbScene.clickItem(canvas.getString(R.string.frag_effect_editing_left_bar_item3)) // left menu: find lights
        RgbScene.settle(5000)
        assertEquals(listOf(255, 0, 255), writes.filter { it.first == 5 }.map { it.second }.take(3)) // the picked fixture flashes
        assertTrue(writes.all { it.first in 5..8 })
        assertEquals(white + white, RgbScene.dmx(5, 12)) // then gets its values back
        vm.soloLogic.startSolo(appVM.sceneJsonBean.fixtures.filter { it.no != 2 })
        RgbScene.settle()
        assertEquals(0, RgbScene.dmx(1)[0])
        assertTrue(RgbScene.dmx(5)[0] > 0)
        vm.soloLogic.resumeSoloPreDmxData()
        assertEquals(white, RgbScene.dmx(1))

        val blackout = canvas.getString(R.string.frag_effect_editing_left_bar_item4)
        RgbScene.clickItem(blackout)
        assertEquals(List(16) { 0 }, RgbScene.dmx(1, 16))
        RgbScene.clickItem(blackout)

        setRed()
        assertEquals(red, RgbScene.dmx(5))
        vm.clearDmx()
        assertEquals(white, RgbScene.dmx(5))
    }
}
