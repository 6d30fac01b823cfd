/** C9: a brightness gradient on two of four RGB fixtures fades their intensity up over time. */
package com.britezo.cine.ui.homepage.effectediting

import com.britezo.cine.CineTestRunner
import com.britezo.cine.data.ExtFxType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

@RunWith(CineTestRunner::class)
@Config(qualifiers = "w1280dp-h1600dp", shadows = [ShadowEGLHelper::class], instrumentedPackages = ["com.britezo.cine.ui.homepage.effectediting.EGLHelper"])
class GradientTest {
    @Test
    fun c9GradientFadesSelectedIntensityUp() {
        val canvas = RgbScene.open()
        val fx = canvas.lightLayoutVM.extMultiSystemFxLogic
        RgbScene.select(canvas, 1, 2)
        fx.getDefaultFxParamList(ExtFxType.BrightnessGradual, null) // the mode page's brightness panel
        fx.startCurrentSystemFxProgram(ExtFxType.BrightnessGradual) // its play button
        val seen = (1..8).map { RgbScene.settle(500); RgbScene.dmx(1, 9).let { listOf(it[0], it[4], it[8]) } }
        assertTrue(seen.map { it[0] }.zipWithNext().all { (a, b) -> b >= a })
        assertTrue(seen.any { it[0] in 1..254 })
        seen.forEach { assertEquals(it[0], it[1]); assertEquals(255, it[2]) }
    }
}
