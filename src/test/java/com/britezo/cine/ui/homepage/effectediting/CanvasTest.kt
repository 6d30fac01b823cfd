/** C5: the effect-editing canvas of a scene with four RGB fixtures — number-select, arrange in a row, undo. */
package com.britezo.cine.ui.homepage.effectediting

import android.graphics.SurfaceTexture
import android.view.Surface
import android.view.SurfaceHolder
import android.view.View
import java.lang.reflect.Proxy
import java.time.Duration
import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.fragment.app.FragmentActivity
import com.alibaba.fastjson2.JSON
import com.britezo.cine.App
import com.britezo.cine.R
import com.britezo.cine.Screens
import com.britezo.cine.base.appVM
import com.britezo.cine.model.ArtNetNode
import com.britezo.cine.model.Project
import com.britezo.cine.model.Scene
import com.britezo.cine.model.json.ProjectJsonHelper
import com.britezo.cine.model.json.SceneJsonBean
import com.britezo.cine.model.manager.ObjectBox
import com.britezo.cine.ui.homepage.EffectEditingFragment
import com.britezo.common.utils.Prefs
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import com.britezo.cine.CineTestRunner
import org.robolectric.Shadows.shadowOf

/** A signed-in user's project "Stage" with scene "Four RGB": fixtures 1-4, RGB mode (intensity, R, G, B) at 1, 5, 9, 13 of line 1. */
object RgbScene {
    private val fixture = { no: Int, pos: Int ->
        """{"id":$no,"name":"RGB Par","no":$no,"model":"RGB Par","brand":"Test","layoutPos":$pos,"lightColor":16777215,"line":1,
        "startChannel":${no * 4 - 3},"libId":"RGB","libType":1,"modeName":"RGB","modeChannelCount":4,"modeType":3,"channelValues":[100,100,100,100],"order":${no - 1}}"""
    }
    private val channel = { name: String, type: Int, index: Int, end: Int ->
        """{"name":"$name","nameEn":"$name","beginDmxValue":0,"endDmxValue":255,"beginActualValue":0,"endActualValue":$end,"index":$index,"type":$type,"value":100,"subChannels":[]}"""
    }
    val json = """{"version":1,"fixtureLibs":[{"id":"RGB","type":1,"usedFixtureNum":4,"dmxModes":[{"name":"RGB","dmxChannelCount":4,"modelType":3,
        "channels":[${channel("Intensity", 1, 1, 100)},${channel("Red", 4, 2, 100)},${channel("Green", 5, 3, 100)},${channel("Blue", 6, 4, 100)}]}]}],
        "fixtures":[${fixture(1, 101)},${fixture(2, 205)},${fixture(3, 310)},${fixture(4, 415)}],"groups":[],"fxProgramList":[],"strobeProgramList":[],
        "dimGradientFxProgramList":[],"maxFixtureNo":4,"maxFixtureId":4}"""

    /** Opens the scene from the project and scene lists as a user does; returns its canvas page. */
    fun open(): EffectEditingFragment {
        val tag = System.nanoTime() % 1000000
        Prefs.getInstance().saveString("accountid", "1")
        Prefs.getInstance().saveBoolean("IS_FIRST_USE_EFFECT_EDITING", false)
        Prefs.getInstance().saveBoolean("IS_FIRST_USE_PRESET", false)
        val project = Project(name = "Stage $tag", createDate = 1, modifyDate = System.currentTimeMillis())
        ObjectBox.projectBox.put(project)
        val scene = Scene(name = "Four RGB $tag", jsonUUID = ProjectJsonHelper.createSceneJsonFileWithData(JSON.parseObject(json, SceneJsonBean::class.java)))
        scene.artNetNodes = (0..3).map { ArtNetNode(universe = it, isOpen = it == 0) }
        scene.project.target = project
        ObjectBox.sceneBox.put(scene)
        App.server()
        val main = App.main()
        clickItem("Stage $tag")
        clickItem("Four RGB $tag")
        Thread.sleep(300)
        Screens.idle()
        val canvas = find(main)
        canvas.glSurfaceView!!.let { view ->
            val fake = shadowOf(view).fakeSurfaceHolder
            val surface = Surface(SurfaceTexture(false))
            val holder = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(SurfaceHolder::class.java)) { _, m, a ->
                if (m.name == "getSurface") surface else m.invoke(fake, *(a ?: arrayOf()))
            } as SurfaceHolder
            fake.callbacks.toList().forEach { it.surfaceCreated(holder); it.surfaceChanged(holder, 0, 1020, 1020) }
            val egl = view.javaClass.getDeclaredField("mEglHelper").apply { isAccessible = true }.get(view) as EGLHelper
            repeat(100) { if (!egl.hasFixtureInTheGrid(101)) settle(30) }
        }
        return canvas
    }

    /** Taps the list row that shows this text. */
    fun clickItem(text: String) {
        var v: View = Screens.roots().flatMap { Screens.views(it) }.last { it is TextView && it.text.toString() == text }
        while (v.parent !is RecyclerView) v = v.parent as View
        v.performClick()
        Screens.idle()
    }

    fun find(activity: FragmentActivity): EffectEditingFragment {
        fun all(f: List<Fragment>): List<Fragment> = f + f.flatMap { all(it.childFragmentManager.fragments) }
        return all(activity.supportFragmentManager.fragments).filterIsInstance<EffectEditingFragment>().single()
    }

    /** DMX values of channels from..to (1-based) on line 1, as the network output reads them. */
    fun dmx(from: Int, to: Int = from + 3): List<Int> = (from..to).map { appVM.getDMXData()[0][it - 1] }

    /** Selects fixtures by number on the canvas (the number-select pad) and waits for the right panel. */
    fun select(canvas: EffectEditingFragment, vararg no: Int) { canvas.glSurfaceView!!.numberedLights(no); settle() }

    /** Lets background work finish and the main looper's clock run on by [ms]. */
    fun settle(ms: Long = 300) { repeat(3) { Thread.sleep(50); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms / 3)) } }
}

@RunWith(CineTestRunner::class)
class CanvasTest {
    @Test
    fun numberSelectArrangeInARowThenUndo() {
        val canvas = RgbScene.open()
        val res = canvas.resources
        val positions = { appVM.sceneJsonBean.fixtures.map { it.layoutPos } }
        assertEquals(listOf(101, 205, 310, 415), positions())

        canvas.glSurfaceView!!.numberedLights(intArrayOf(2, 3))
        RgbScene.settle()
        assertEquals(listOf(2, 3), canvas.lightLayoutVM.selectedInfo.fixtures!!.map { it.no })

        RgbScene.clickItem(res.getString(R.string.frag_effect_editing_left_bar_item15))
        RgbScene.clickItem(res.getString(R.string.frag_effect_editing_left_bar_item9))
        RgbScene.settle()
        assertEquals(listOf(101, 205, 206, 415), positions())

        RgbScene.clickItem(res.getString(R.string.frag_effect_editing_left_bar_item8))
        RgbScene.settle()
        assertEquals(listOf(101, 205, 310, 415), positions())
    }
}
