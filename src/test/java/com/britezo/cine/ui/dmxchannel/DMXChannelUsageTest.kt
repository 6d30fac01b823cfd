/** DMX usage: the add-fixture page opens the channel usage of the line; a used channel is refused, a picked free start channel is returned to the page. */
package com.britezo.cine.ui.dmxchannel

import android.app.Activity
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import com.britezo.cine.R
import com.britezo.cine.Screens
import com.britezo.cine.ui.homepage.Ui
import com.britezo.cine.ui.homepage.sceneWithFourFixtures
import com.britezo.cine.ui.homepage.pickFirst
import com.britezo.cine.view.DMXChannelUsageView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import com.britezo.cine.CineTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(CineTestRunner::class)
class DMXChannelUsageTest {
    @Test
    fun usedChannelRefusedAndPickedFreeStartChannelReturned() {
        val main = Ui.sceneWithFourFixtures()
        Ui.tap(R.id.ll_fixture_setting)
        val list = Screens.views(Screens.roots().last()).first { it.id == R.id.rv_right } as androidx.recyclerview.widget.RecyclerView
        Ui.waitFor { (list.adapter?.itemCount ?: 0) > 0 }
        Ui.pickFirst(list)
        fun startChannel() = Ui.find<TextView>(R.id.tv_start_channel).text.toString()
        // The four two-channel fixtures take channels 1 to 8 (at 1, 3, 5 and 7), so the page
        // proposes 9 as the first free start channel.
        assertEquals("9", startChannel())
        Ui.tap(R.id.cl_start_channel)

        // Robolectric only records the usage page started for a result, so the test builds and
        // sets it up from that intent.
        val started = shadowOf(main).nextStartedActivityForResult
        val usage = Robolectric.buildActivity(DMXChannelUsageActivity::class.java, started.intent).setup().get()
        Screens.idle()
        val grid = usage.findViewById<DMXChannelUsageView>(R.id.dmx_usage_view)
        val columns = DMXChannelUsageView::class.java.getDeclaredField("showColumnNum").apply { isAccessible = true }.getInt(grid)
        // 1.5 cell widths is the middle of the second cell in the first row, a channel the added
        // fixtures already use, so the page must show the overlap message.
        tap(grid, 1.5f * grid.width / columns)
        assertTrue(Screens.show("used channel").contains("overlap channels already in use"))
        Ui.click("OK")
        // 11.5 cell widths is the middle of the twelfth cell, past the used channels, and picking
        // it should end with 12 on the add page.
        tap(grid, 11.5f * grid.width / columns)
        Ui.tap(R.id.tv_done)

        assertEquals(Activity.RESULT_OK, shadowOf(usage).resultCode)
        // Robolectric does not hand the result back by itself, so it is passed to the main
        // activity by hand before the page is read again.
        shadowOf(main).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(usage).resultIntent)
        Screens.idle()
        assertEquals("12", startChannel())
    }

    /** Touches the grid's first row at [x] of its width, as a finger would: the events go to its window. */
    private fun tap(v: View, x: Float) {
        val at = IntArray(2).also { v.getLocationInWindow(it) }
        val t = SystemClock.uptimeMillis()
        // Down and up share the down time t and one point 5 px below the grid's top, so together
        // they form a single tap in the first row.
        v.rootView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, at[0] + x, at[1] + 5f, 0))
        v.rootView.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, at[0] + x, at[1] + 5f, 0))
        Screens.idle()
    }
}
