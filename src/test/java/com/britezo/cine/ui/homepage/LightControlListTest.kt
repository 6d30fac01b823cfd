/** Light-control tab (LightControlFragment): search, fixture rename (blank refused), drag order, group and fixture delete from their menus. */
package com.britezo.cine.ui.homepage

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.britezo.cine.CineTestRunner
import com.britezo.cine.R
import com.britezo.cine.Screens
import com.britezo.cine.base.appVM
import com.britezo.cine.data.lightlist.DataType
import com.britezo.cine.model.json.ProjectJsonHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(CineTestRunner::class)
class LightControlListTest {
    @Test
    fun searchRenameDragAndDeleteInTheFixtureList() {
        val main = Ui.sceneWithFourFixtures()
        Ui.tap(R.id.ll_device_management)
        val devices = Screens.next(main, LightListActivity::class.java)
        val drv = devices.findViewById<RecyclerView>(R.id.rv)
        Ui.waitFor { drv.childCount > 0 }
        // Each row is scrolled to and laid out first, since an unbound row has no view holder
        // whose check box could be tapped.
        devices.adapter.items.withIndex().filter { it.value.dataType == DataType.Fixture }.take(2).forEach { (i, _) ->
            drv.scrollToPosition(i); Ui.settle(); Screens.tap(drv.findViewHolderForAdapterPosition(i)!!.itemView.findViewById<CheckBox>(R.id.cb))
        }
        Ui.tap(R.id.ll_create_group)
        Ui.enter("G1")
        // Closing the device page returns to the scene's light-control tab, which holds
        // rv_fixtures.
        devices.finish()
        Ui.settle()

        val rv = Ui.find<RecyclerView>(R.id.rv_fixtures)
        val list = rv.adapter as com.britezo.cine.ui.homepage.devicecontrol.LightControlAdapter
        Ui.find<EditText>(R.id.et_search).setText("g1")
        // Searching for g1 finds G1 regardless of case and leaves only the group section header
        // and the group row.
        Ui.waitFor { list.items.map { it.dataType } == listOf(DataType.FixtureGroupSection, DataType.FixtureGroup) }
        Ui.settle()
        assertTrue(Ui.shown("search g1").contains("G1"))
        Ui.find<EditText>(R.id.et_search).setText("")
        Ui.waitFor { list.items.count { it.dataType == DataType.Fixture } == 4 }
        Ui.settle()
        // With the search cleared, each row of the list must be bound at once as a child of the
        // view.
        assertEquals("every row is laid out in the list's area", list.items.size, rv.childCount)

        val first = appVM.sceneJsonBean.fixtures.first()
        menu(rv, list.items.indexOfFirst { it.data === first }, "Rename")
        val name = first.name
        // Entering a single space must leave the name as it was; only a non-blank name replaces
        // it.
        Ui.enter(" ")
        assertEquals(name, first.name)
        Ui.enter("Key")
        assertEquals("Key", first.name)
        assertTrue(Ui.shown("renamed").contains("Key"))

        val from = list.items.indexOfFirst { it.data === first }
        rv.scrollToPosition(from)
        Ui.settle()
        val moved = rv.findViewHolderForAdapterPosition(from)!!.itemView
        // 1.4 row heights carries the row past the middle of the next one, so it drops one place
        // lower and its order becomes 1.
        longPressDrag(moved, moved.height * 1.4f)             // a long press picks the row up; it is dropped below the next one
        assertEquals(1, first.order)
        assertTrue(list.items[from + 1].data === first)
        // Waits until the scene's saved JSON text holds the new name, so the edits reach storage
        // and not only memory.
        Ui.waitFor { ProjectJsonHelper.getSceneJsonText(appVM.currentScene!!.jsonUUID!!).contains("\"Key\"") }

        // The group is deleted first, through its own menu.
        menu(rv, list.items.indexOfFirst { it.dataType == DataType.FixtureGroup }, "Delete")
        Ui.click("Confirm")
        Ui.waitFor { list.items.none { it.dataType == DataType.FixtureGroup } }
        assertTrue(appVM.sceneJsonBean.groups.isEmpty())
        menu(rv, list.items.indexOfFirst { it.data === first }, "Delete")
        Ui.click("Confirm")
        Ui.waitFor { list.items.count { it.dataType == DataType.Fixture } == 3 }
        assertEquals(3, appVM.sceneJsonBean.fixtures.size)
        assertFalse(appVM.sceneJsonBean.fixtures.contains(first))
        Ui.settle()
        // Neither the group nor the renamed fixture may still appear on screen.
        assertFalse(Ui.shown("deleted").contains("G1") || Ui.shown("deleted").contains("Key"))
    }

    /** Opens the more menu of list row [pos] and picks [option]. */
    private fun menu(rv: RecyclerView, pos: Int, option: String) {
        // Scrolling and settling first binds the row, so its view holder and more button exist.
        rv.scrollToPosition(pos)
        Ui.settle()
        Screens.tap(rv.findViewHolderForAdapterPosition(pos)!!.itemView.findViewById<View>(R.id.iv_more))
        Ui.settle()
        Ui.click(option)
    }

    /** Puts a finger on [row], holds it there for a long press, moves it down by [dy] and lifts it: MotionEvents sent to its window. */
    private fun longPressDrag(row: View, dy: Float) {
        val at = IntArray(2).also { row.getLocationInWindow(it) }
        val x = at[0] + row.width / 2f
        val y = at[1] + row.height / 2f
        // Every event uses this down time, so the down, the moves and the up form one gesture.
        val down = SystemClock.uptimeMillis()
        val send = { action: Int, to: Float -> row.rootView.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, to, 0)) }
        send(MotionEvent.ACTION_DOWN, y)
        // Holding the finger still for 700 ms of main-looper time passes the long-press timeout,
        // so the list picks the row up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700))
        // Ten moves of dy/10, 20 ms apart, carry the row down in steps; with dy = 1.4 row heights
        // each step is 0.14 of a row.
        for (i in 1..10) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            send(MotionEvent.ACTION_MOVE, y + dy * i / 10)
        }
        send(MotionEvent.ACTION_UP, y + dy)
        Ui.settle()
    }
}
