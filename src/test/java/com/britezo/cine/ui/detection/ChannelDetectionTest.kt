/** C18 channel detection: from the light-control tab, the line, master and channel faders write the debug DMX buffer the outputs send. */
package com.britezo.cine.ui.detection

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import com.britezo.cine.App
import com.britezo.cine.R
import com.britezo.cine.Screens
import com.britezo.cine.base.appVM
import com.britezo.cine.ui.homepage.Ui
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import com.britezo.cine.CineTestRunner

@RunWith(CineTestRunner::class)
class ChannelDetectionTest {
    @Test
    fun linesMasterAndChannelFadersWriteTheDebugBuffer() {
        val main = App.main()
        Ui.open("Demo")
        Ui.open("Demo")
        Ui.click("Light control")
        Ui.tap(R.id.ll_channel_detection)
        val detection = Screens.next(main, ChannelDetectionActivity::class.java)
        Ui.tap(R.id.ll_change_line)
        Ui.click("Line ：2")
        touchTop(detection.findViewById(R.id.vgp_total))
        assertEquals(List(512) { 255 }, appVM.dmxDataNet.debugDMXChannelData[1])
        assertSame(appVM.dmxDataNet.debugDMXChannelData, appVM.getDMXData())

        val rv = detection.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv)
        touchBottom(rv.getChildAt(0).findViewById(R.id.vgp))
        assertEquals(0, appVM.dmxDataNet.debugDMXChannelData[1][0])
        assertEquals(255, appVM.dmxDataNet.debugDMXChannelData[1][1])
    }
}

/** A finger down and up at the top (full) of a vertical fader. */
fun touchTop(v: View) = touch(v, 0f)

fun touchBottom(v: View) = touch(v, v.height.toFloat())

private fun touch(v: View, y: Float) {
    val t = SystemClock.uptimeMillis()
    v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, v.width / 2f, y, 0))
    v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, v.width / 2f, y, 0))
    Screens.idle()
}
