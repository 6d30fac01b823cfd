/** Device management (LightListActivity): two checked fixtures become a group shown in the list and the scene, then the group is deleted. */
package com.britezo.cine.ui.homepage

import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import com.britezo.cine.CineTestRunner
import com.britezo.cine.R
import com.britezo.cine.Screens
import com.britezo.cine.base.appVM
import com.britezo.cine.data.lightlist.DataType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(CineTestRunner::class)
class FixtureGroupsTest {
    @Test
    fun groupTwoCheckedFixturesThenDeleteTheGroup() {
        val main = Ui.sceneWithFourFixtures()
        Ui.tap(R.id.ll_device_management)
        val list = Screens.next(main, LightListActivity::class.java)
        Screens.idle()
        val rv = list.findViewById<RecyclerView>(R.id.rv)
        Ui.waitFor { rv.childCount > 0 }
        // Taps a row's check box; the row must already be laid out, or
        // findViewHolderForAdapterPosition returns null and the !! throws.
        fun check(position: Int) = Screens.tap(rv.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<CheckBox>(R.id.cb))
        // Section rows are skipped by their data type, so only the first two fixture rows are
        // checked.
        list.adapter.items.withIndex().filter { it.value.dataType == DataType.Fixture }.take(2).forEach { check(it.index) }
        Ui.tap(R.id.ll_create_group)
        Ui.enter("G1")
        Ui.waitFor { list.adapter.items.any { it.dataType == DataType.FixtureGroup } }
        assertTrue(Ui.shown("group").contains("G1"))
        // The new group must hold the ids of the scene's first two fixtures, in that order.
        assertEquals(appVM.sceneJsonBean.fixtures.take(2).map { it.id }, appVM.sceneJsonBean.groups.single().fixtureIds.toList())

        // Checking the group row selects it for the delete action below.
        check(list.adapter.items.indexOfFirst { it.dataType == DataType.FixtureGroup })
        Ui.tap(R.id.ll_delete)
        Ui.click("Confirm")
        // Waits for the list to drop the group row before the scene data and the screen are
        // checked.
        Ui.waitFor { list.adapter.items.none { it.dataType == DataType.FixtureGroup } }
        assertTrue(appVM.sceneJsonBean.groups.isEmpty())
        assertFalse(Ui.shown("deleted").contains("G1"))
    }
}
