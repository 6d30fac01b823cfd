/** C3 light-control tab (LightControlFragment): search, fixture rename (blank refused), drag order, group and fixture delete from their menus. */
package com.britezo.cine.ui.homepage

import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import androidx.recyclerview.widget.ItemTouchHelper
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
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

@RunWith(CineTestRunner::class)
class LightControlListTest {
    @Test
    fun searchRenameDragAndDeleteInTheFixtureList() {
        val main = Ui.sceneWithFourFixtures()
        Ui.tap(R.id.ll_device_management)
        val intent = generateSequence { shadowOf(main).nextStartedActivity }.first { it.component?.className == LightListActivity::class.java.name }
        val devices = Robolectric.buildActivity(LightListActivity::class.java, intent).setup().get()
        val drv = devices.findViewById<RecyclerView>(R.id.rv)
        Ui.waitFor { drv.childCount > 0 }
        devices.adapter.items.withIndex().filter { it.value.dataType == DataType.Fixture }.take(2).forEach { (i, _) ->
            drv.scrollToPosition(i); Ui.settle(); drv.findViewHolderForAdapterPosition(i)!!.itemView.findViewById<CheckBox>(R.id.cb).performClick()
        }
        Ui.tap(R.id.ll_create_group)
        Ui.enter("G1")
        devices.finish()
        Ui.settle()

        val rv = Ui.find<RecyclerView>(R.id.rv_fixtures)
        val list = rv.adapter as com.britezo.cine.ui.homepage.devicecontrol.LightControlAdapter
        Ui.find<EditText>(R.id.et_search).setText("g1")
        Ui.waitFor { list.items.map { it.dataType } == listOf(DataType.FixtureGroupSection, DataType.FixtureGroup) }
        Ui.settle()
        assertTrue(Ui.shown("search g1").contains("G1"))
        Ui.find<EditText>(R.id.et_search).setText("")
        Ui.waitFor { list.items.count { it.dataType == DataType.Fixture } == 4 }

        val first = appVM.sceneJsonBean.fixtures.first()
        menu(rv, list.items.indexOfFirst { it.data === first }, "Rename")
        val name = first.name
        Ui.enter(" ")
        assertEquals(name, first.name)
        Ui.enter("Key")
        assertEquals("Key", first.name)
        assertTrue(Ui.shown("renamed").contains("Key"))

        val drag = ItemTouchHelper::class.java.getDeclaredField("mCallback").apply { isAccessible = true }
            .get((0 until rv.itemDecorationCount).map { rv.getItemDecorationAt(it) }.filterIsInstance<ItemTouchHelper>().single()) as ItemTouchHelper.Callback
        val from = list.items.indexOfFirst { it.data === first }
        val holder = { p: Int -> rv.scrollToPosition(p); Ui.settle(); rv.findViewHolderForAdapterPosition(p)!! }
        val moved = holder(from)
        drag.onSelectedChanged(moved, ItemTouchHelper.ACTION_STATE_DRAG)
        val target = holder(from + 1)
        assertTrue(drag.onMove(rv, moved, target))
        drag.onMoved(rv, moved, from, target, from + 1, 0, 0)
        drag.onSelectedChanged(null, ItemTouchHelper.ACTION_STATE_IDLE)
        drag.clearView(rv, moved)
        assertEquals(1, first.order)
        assertTrue(list.items[from + 1].data === first)
        Ui.waitFor { ProjectJsonHelper.getSceneJsonText(appVM.currentScene!!.jsonUUID!!).contains("\"Key\"") }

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
        assertFalse(Ui.shown("deleted").contains("G1") || Ui.shown("deleted").contains("Key"))
    }

    /** Opens the more menu of list row [pos] and picks [option]. */
    private fun menu(rv: RecyclerView, pos: Int, option: String) {
        rv.scrollToPosition(pos)
        Ui.settle()
        rv.findViewHolderForAdapterPosition(pos)!!.itemView.findViewById<View>(R.id.iv_more).performClick()
        Ui.settle()
        Ui.click(option)
    }
}
