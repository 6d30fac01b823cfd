/** Channel detection: from the light-control tab, the line, master and channel faders write the debug DMX buffer the outputs send. */
package com.britezo.cine.ui.detection

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import com.britezo.cine.R
import com.britezo.cine.Screens
import com.britezo.cine.base.appVM
import com.britezo.cine.ui.dmxrecord.DmxRecordTest
import com.britezo.cine.ui.homepage.Ui
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import com.britezo.cine.CineTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(CineTestRunner::class)
class ChannelDetectionTest {
    @Test
    fun linesMasterAndChannelFadersWriteTheDebugBuffer() {
        val main = DmxRecordTest.openDemoScene()
        Ui.click("Light control")
        Ui.tap(R.id.ll_channel_detection)
        val detection = Screens.next(main, ChannelDetectionActivity::class.java)
        Ui.tap(R.id.ll_change_line)
        Ui.click("Line ：2")
        drag(detection.findViewById(R.id.vgp_total), 0f, 1f)
        assertEquals(List(512) { 255 }, appVM.dmxDataNet.debugDMXChannelData[1])
        assertSame(appVM.dmxDataNet.debugDMXChannelData, appVM.getDMXData())

        val rv = detection.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv)
        drag(rv.getChildAt(0).findViewById(R.id.vgp), 1f, 0f)
        assertEquals(0, appVM.dmxDataNet.debugDMXChannelData[1][0])
        assertEquals(255, appVM.dmxDataNet.debugDMXChannelData[1][1])
    }
}

/**
 * A finger put on the vertical fader [v] at [from] (0 its bottom, 1 its top), moved there to [to] in steps
 * ([stepMs] apart, the looper running meanwhile) and lifted: MotionEvents sent to its window at its place.
 */
fun drag(v: View, from: Float, to: Float, steps: Int = 8, stepMs: Long = 20) = slide(v, listOf(from, to), steps, stepMs)

/** A finger dragging the vertical fader [v] from its bottom to its top (ScenesTest uses it). */
fun touchTop(v: View) = drag(v, 0f, 1f)

/** Like [drag], through each of [stops] in turn, holding [stepMs] at each step. */
fun slide(v: View, stops: List<Float>, steps: Int = 8, stepMs: Long = 20) {
    Screens.idle()
    check(v.isShown && v.width > 0 && v.height > 0) { "the fader is not shown or has no size (${v.width}x${v.height})" }
    val at = IntArray(2).also { v.getLocationInWindow(it) }
    val x = at[0] + v.width / 2f
    val y = { f: Float -> at[1] + (v.height - 1) * (1 - f) }
    val down = SystemClock.uptimeMillis()
    val send = { action: Int, f: Float -> v.rootView.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y(f), 0)) }
    send(MotionEvent.ACTION_DOWN, stops.first())
    stops.zipWithNext().forEach { (a, b) ->
        for (i in 1..steps) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(stepMs))
            send(MotionEvent.ACTION_MOVE, a + (b - a) * i / steps)
        }
    }
    send(MotionEvent.ACTION_UP, stops.last())
    Screens.idle()
}
