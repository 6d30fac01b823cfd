/** The effect-editing canvas — select by tapping, arrange in a row, undo, number-select, overview; and the Demo scene's canvas. */
package com.britezo.cine.ui.homepage.effectediting

import android.graphics.PixelFormat
import android.graphics.PointF
import android.graphics.SurfaceTexture
import android.os.SystemClock
import android.view.MotionEvent
import android.view.Surface
import android.view.SurfaceView
import android.view.View
import com.britezo.cine.ui.homepage.Ui
import org.robolectric.shadows.ShadowSurfaceView
import java.time.Duration
import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.Fragment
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
import org.junit.Assert.assertTrue
import org.robolectric.RuntimeEnvironment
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
        return openScene(App.main(), "Stage $tag", "Four RGB $tag", 101)
    }

    /** Taps the project row, then the scene row; gives the canvas its surface and waits until it holds the fixture at [pos]. */
    fun openScene(main: FragmentActivity, project: String, scene: String, pos: Int): EffectEditingFragment {
        Ui.open(project)
        Ui.open(scene)
        Thread.sleep(300)
        Ui.settle()
        val canvas = find(main)
        surface(canvas.glSurfaceView!!)
        repeat(100) { if (!egl(canvas).hasFixtureInTheGrid(pos)) settle(30) }
        return canvas
    }

    /**
     * The host's part: under Robolectric a SurfaceView never gets its surface, so its holder is given one of the view's
     * laid-out size and the view's own callbacks hear of it, as the system would tell them.
     */
    fun surface(view: SurfaceView) {
        val shadow = shadowOf(view)
        val surface = Surface(SurfaceTexture(false))
        val holder = object : ShadowSurfaceView.FakeSurfaceHolder() { override fun getSurface() = surface }
        shadow.fakeSurfaceHolder.callbacks.forEach { holder.addCallback(it) }
        ShadowSurfaceView::class.java.getDeclaredField("fakeSurfaceHolder").apply { isAccessible = true }.set(shadow, holder)
        holder.callbacks.toList().forEach { it.surfaceCreated(holder); it.surfaceChanged(holder, PixelFormat.RGBA_8888, view.width, view.height) }
    }

    /** Whether the canvas holds a fixture at grid cell [pos]. */
    fun shows(canvas: EffectEditingFragment, pos: Int) = egl(canvas).hasFixtureInTheGrid(pos)

    private fun egl(canvas: EffectEditingFragment) =
        EffectEditingSurfaceView::class.java.getDeclaredField("mEglHelper").apply { isAccessible = true }.get(canvas.glSurfaceView) as EGLHelper

    /** Where the centre of grid cell [pos] (row * 100 + column, as the canvas counts) shows on the canvas now. */
    fun cell(canvas: EffectEditingFragment, pos: Int): PointF {
        val view = canvas.glSurfaceView!!
        val f = { name: String -> EffectEditingSurfaceView::class.java.getDeclaredField(name).apply { isAccessible = true }.getFloat(view) }
        val (w, h) = view.width to view.height
        val grid = minOf(w, h) / 102f
        val gridX = ((pos - 1) % 100 + 1 - 50.5f) * grid / (w / 2)
        val gridY = (49.5f - (pos - 1) / 100) * grid / (h / 2)
        val glX = (gridX + f("mTranslationX") - f("mScaleX")) * f("mScaleFactor") + f("mScaleX")
        val glY = (gridY + f("mTranslationY") - f("mScaleY")) * f("mScaleFactor") + f("mScaleY")
        return PointF(w / 2 + glX * (w / 2), h / 2 - glY * (h / 2))
    }

    /** Taps fixtures on the canvas, by number, where they show. */
    fun tapFixtures(canvas: EffectEditingFragment, vararg no: Int) = no.forEach { n ->
        val at = cell(canvas, appVM.sceneJsonBean.fixtures.single { it.no == n }.layoutPos)
        touch(canvas.glSurfaceView!!, at.x, at.y)
        settle()
    }

    /** Touches [view] at ([x], [y]) of its own area: a down there, a drag to ([toX], [toY]) if that differs, and an up. */
    fun touch(view: View, x: Float, y: Float, toX: Float = x, toY: Float = y) {
        Screens.idle()
        check(view.isShown && x in 0f..view.width.toFloat() && y in 0f..view.height.toFloat()) { "($x, $y) is not on the view (${view.width}x${view.height})" }
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val down = SystemClock.uptimeMillis()
        val send = { action: Int, px: Float, py: Float ->
            view.rootView.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, at[0] + px, at[1] + py, 0))
        }
        send(MotionEvent.ACTION_DOWN, x, y)
        if (toX != x || toY != y) {
            (1..10).forEach { step(16); send(MotionEvent.ACTION_MOVE, x + (toX - x) * it / 10, y + (toY - y) * it / 10) }
            step(200) // the finger rests before it lifts, so the drag ends without a fling
        }
        send(MotionEvent.ACTION_UP, toX, toY)
        Screens.idle()
    }

    private fun step(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /**
     * Taps the view on screen (in the topmost window that shows it) that shows [text]; the touch goes on to the row or
     * button around it. Waits out the screens' 500 ms repeat guard first.
     */
    fun click(text: String) {
        Thread.sleep(510)
        Screens.idle()
        val shown = { v: View -> v is TextView && Ui.same(v.text, text) && v.getGlobalVisibleRect(android.graphics.Rect()) }
        Screens.tap(Screens.roots().reversed().firstNotNullOf { root -> Screens.views(root).lastOrNull(shown) })
        settle()
    }

    /** Types [value] into the shown value row named [name] (ValueControlView): a tap on its value, the popup's field, Confirm. */
    fun typeIntoRow(name: String, value: String) {
        val row = Screens.roots().flatMap { Screens.views(it) }.filterIsInstance<com.britezo.cine.view.ValueControlView>()
            .single { it.isShown && it.findViewById<TextView>(R.id.tv_name).text.toString() == name }
        Thread.sleep(510) // the row ignores a tap within 500 ms of its last
        Screens.tap(row.findViewById(R.id.tv_value))
        val field = Screens.views(Screens.roots().last()).single { it.id == R.id.et_content } as android.widget.EditText
        Screens.tap(field)
        field.setText(value) // runs the field's input filters, as typing does
        Screens.tap(Screens.views(Screens.roots().last()).single { it.id == R.id.tv_done })
        settle()
    }

    fun find(activity: FragmentActivity): EffectEditingFragment {
        fun all(f: List<Fragment>): List<Fragment> = f + f.flatMap { all(it.childFragmentManager.fragments) }
        return all(activity.supportFragmentManager.fragments).filterIsInstance<EffectEditingFragment>().single()
    }

    /** DMX values of channels from..to (1-based) on line 1, as the network output reads them. */
    fun dmx(from: Int, to: Int = from + 3): List<Int> = (from..to).map { appVM.getDMXData()[0][it - 1] }

    /** The numbers of the fixtures selected now, in the order they were picked. */
    fun selected(canvas: EffectEditingFragment) = canvas.lightLayoutVM.selectedInfo.fixtures.orEmpty().map { it.no }

    /** The canvas's zoom now. */
    fun zoom(canvas: EffectEditingFragment) =
        EffectEditingSurfaceView::class.java.getDeclaredField("mScaleFactor").apply { isAccessible = true }.getFloat(canvas.glSurfaceView)

    /** Lets background work finish and the main looper's clock run on by [ms]. */
    fun settle(ms: Long = 300) { repeat(3) { Thread.sleep(50); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms / 3)) } }
}

@RunWith(CineTestRunner::class)
class CanvasTest {
    private val text = { id: Int -> RuntimeEnvironment.getApplication().getString(id) }

    @Test
    fun tapSelectArrangeUndoNumberSelectAndOverview() {
        val canvas = RgbScene.open()
        val positions = { appVM.sceneJsonBean.fixtures.map { it.layoutPos } }
        assertEquals(listOf(101, 205, 310, 415), positions())

        RgbScene.tapFixtures(canvas, 2, 3)
        assertEquals(listOf(2, 3), RgbScene.selected(canvas))
        RgbScene.click(text(R.string.frag_effect_editing_left_bar_item15))
        RgbScene.click(text(R.string.frag_effect_editing_left_bar_item9))
        assertEquals(listOf(101, 205, 206, 415), positions())
        RgbScene.click(text(R.string.frag_effect_editing_left_bar_item8))
        assertEquals(listOf(101, 205, 310, 415), positions())

        RgbScene.click(text(R.string.number_choose_light))
        listOf(R.id.tv_1, R.id.tv_dash, R.id.tv_4, R.id.tv_search).forEach { Screens.tap(Ui.find(it)) }
        RgbScene.settle()
        assertEquals(listOf(1, 2, 3, 4), RgbScene.selected(canvas))
        assertTrue(RgbScene.zoom(canvas).let { it.isFinite() && it > 0 })
        RgbScene.click(text(R.string.frag_effect_editing_left_bar_item1))
        assertTrue(RgbScene.zoom(canvas).let { it.isFinite() && it > 0 })
    }

    /** A step saved just before the scene changes on the main thread holds the scene as it was when saved. */
    @Test
    fun undoRestoresTheSceneAsSavedNotAsEditedRightAfter() {
        val canvas = RgbScene.open()
        canvas.lightLayoutVM.saveStep()
        appVM.sceneJsonBean.fixtures.removeAt(3)
        RgbScene.settle()
        canvas.lightLayoutVM.saveStep()
        RgbScene.click(text(R.string.frag_effect_editing_left_bar_item8))
        assertEquals(listOf(1, 2, 3, 4), appVM.sceneJsonBean.fixtures.map { it.no })
    }

    /** A returning user opens the Demo project's scene from the main screen; its canvas shows the 16 fixtures. */
    @Test
    fun demoSceneCanvasHoldsItsSixteenFixturesAndATapSelectsOne() {
        Prefs.getInstance().saveBoolean("IS_FIRST_USE_EFFECT_EDITING", false)
        Prefs.getInstance().saveBoolean("IS_FIRST_USE_PRESET", false)
        val canvas = RgbScene.openScene(App.main(), "Demo", "Demo", 16)
        assertEquals(16, appVM.sceneJsonBean.fixtures.size)
        assertTrue(appVM.sceneJsonBean.fixtures.all { RgbScene.shows(canvas, it.layoutPos) })
        RgbScene.tapFixtures(canvas, 7)
        assertEquals(listOf(7), RgbScene.selected(canvas))
    }
}
