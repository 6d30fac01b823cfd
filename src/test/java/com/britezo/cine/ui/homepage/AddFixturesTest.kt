/** Add fixtures from the system library: four fixtures on line 1 from channel 1 get consecutive addresses in the scene. */
package com.britezo.cine.ui.homepage

import android.widget.EditText
import com.britezo.cine.App
import com.britezo.cine.R
import com.britezo.cine.Screens
import com.britezo.cine.base.appVM
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import com.britezo.cine.CineTestRunner

@RunWith(CineTestRunner::class)
class AddFixturesTest {
    @Test
    fun fourSystemFixturesOnLineOneFromChannelOne() {
        Ui.sceneWithFourFixtures()
        assertEquals(listOf(1 to 1, 1 to 3, 1 to 5, 1 to 7), appVM.sceneJsonBean.fixtures.map { it.line to it.startChannel })
    }
}

/** The test lamp the stand-in server's system library gets: one 2-channel mode (intensity, CCT). */
val LAMP = """[{"id":"L100","productName":"Par4","imgUrl":"","active":true,"lampType":1,"timestamp":${System.currentTimeMillis()},
 "sysCompany":{"companyId":7,"companyName":"Acme","orderNum":1,"status":1},
 "lampsParams":[{"name":"DimCCT","dmxChannelCount":2,"modelType":2,"channels":[
  {"name":"Intensity","nameEn":"Intensity","beginDmxValue":0,"endDmxValue":255,"beginActualValue":0.0,"endActualValue":100.0,"index":1,"actualUnit":"%","type":1,"value":0.0,"subChannels":[]},
  {"name":"CCT","nameEn":"CCT","beginDmxValue":0,"endDmxValue":255,"beginActualValue":2700.0,"endActualValue":6500.0,"index":2,"actualUnit":"K","type":2,"value":0.0,"subChannels":[]}]}]}]"""

private var lampPosted = false

/** Closes what a scene shows on its first opening: the background-running prompt and the canvas's use tips. */
fun Ui.closeFirstUsePrompts() {
    if (shown("scene").contains("Backgroundrunning")) click("Cancel")
    if (shown("scene").contains("Skip")) click("Skip")
}

/** Taps the first row of a list once it has laid out its rows. */
fun Ui.pickFirst(list: androidx.recyclerview.widget.RecyclerView) {
    waitFor { list.childCount > 0 }
    Screens.tap(list.getChildAt(0))
    settle()
}

/** Project P1 with scene S1 open on the light-control tab, four "Par4" added on line 1 from channel 1. */
fun Ui.sceneWithFourFixtures(): MainActivity {
    App.server()
    if (!lampPosted) App.call("POST", "/admin/lamps", LAMP)
    lampPosted = true
    fresh()
    signIn()
    val main = App.main()
    tap(R.id.iv_add)
    enter("P1")
    open("P1")
    tap(R.id.iv_add)
    enter("S1")
    open("S1")
    waitFor { appVM.hasLoadSceneJson }
    closeFirstUsePrompts()
    Ui.click("Light control")
    tap(R.id.ll_fixture_setting)
    waitFor { Screens.views(Screens.roots().last()).any { it.id == R.id.tv_download } }
    tap(R.id.tv_download)
    val list = Screens.views(Screens.roots().last()).first { it.id == R.id.rv_right } as androidx.recyclerview.widget.RecyclerView
    waitFor { (list.adapter?.itemCount ?: 0) > 0 }
    pickFirst(list)
    find<EditText>(R.id.et_num).setText("4")
    tap(R.id.tv_line1)
    tap(R.id.tv_add)
    tap(R.id.iv_delete)
    waitFor { appVM.sceneJsonBean.fixtures.size == 4 }
    return main
}
