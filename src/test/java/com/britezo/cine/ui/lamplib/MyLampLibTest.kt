package com.britezo.cine.ui.lamplib

import com.britezo.cine.App
import com.britezo.cine.R
import com.britezo.cine.Screens
import com.britezo.cine.base.appVM
import com.britezo.cine.model.LocalLibraryBrand
import com.britezo.cine.model.manager.ObjectBox
import com.britezo.cine.ui.lamplib.mine.MyLampLibActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import androidx.recyclerview.widget.RecyclerView
import com.britezo.cine.model.CommunityLampLibFixture
import com.britezo.cine.ui.lamplib.adapter.LampLibAdapter
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import com.britezo.cine.CineTestRunner

/** My library (cloud list fetched and shown, filters, failure reason, clone, edit, delete synced by batch-sync) and brand sync, from MyLampLibActivity. */
@RunWith(CineTestRunner::class)
class MyLampLibTest {
    /**
     * Brings up the server before logging in, because login registers against it; answers the
     * Authorization header so the seeding and my-list calls act as this account.
     */
    private fun start(phone: String): String {
        App.server()
        App.main()
        LampLib.online()
        return LampLib.login(phone)
    }

    @Test
    fun cloudFixtureIsListedAndDeletedEverywhere() {
        val token = start("13900000021")
        // Source 1 with publishCode 0 is the combination that the local filter shows in
        // filtersFailureReasonAndClone.
        App.call("POST", "/knowled/api/lamps-community/batch-sync", """[{"libraryId":"BDDK77","fixtureName":"Wash 3","companyName":"Acme",
            "companyId":-1,"source":1,"publishCode":0,"operation":"SAVE","channelModes":[]}]""", token)
        Robolectric.buildActivity(MyLampLibActivity::class.java).setup()
        LampLib.until("cloud fixture listed") { Screens.show("my library").contains("Wash 3") }

        // The delete icon opens a confirmation, and tv_ok confirms it. The server is checked
        // before the list, so the test covers both the deletion sync and the refresh of the list.
        LampLib.tapFirst(R.id.iv_delete)
        LampLib.tap(R.id.tv_ok)
        LampLib.until("deleted") { !App.call("GET", "/knowled/api/lamps-community/my-list", null, token).contains("Wash 3") }
        LampLib.until("gone from the list") { !Screens.show("after delete").contains("Wash 3") }
    }

    /** The fixture names the list holds (only the first rows fit on screen). */
    private fun names() = ((LampLib.view(R.id.rv_lamp_lib) as RecyclerView).adapter as LampLibAdapter).items.map { (it.data as CommunityLampLibFixture).fixtureName }

    /** Picks a filter of the list (string resource [name]) and returns the fixture names then shown. */
    private fun filter(name: Int): List<String> {
        LampLib.filter(name)
        return names()
    }

    @Test
    fun filtersFailureReasonAndClone() {
        val token = start("13900000023")
        // Each name carries one state, so each filter should keep exactly one row: Wash L is local
        // (source 1, code 0), Spot P is published (3), Par R is under review (1), Beam F failed
        // (4, with a reason), and Zoom C is community (source 3).
        val rows = mapOf("Wash L" to "\"source\":1,\"publishCode\":0", "Spot P" to "\"source\":1,\"publishCode\":3",
            "Beam F" to "\"source\":1,\"publishCode\":4,\"failedMessage\":\"Image too dark\"", "Par R" to "\"source\":1,\"publishCode\":1",
            "Zoom C" to "\"source\":3,\"publishCode\":0")
        // Builds a five-element JSON array; each row gets one single-channel dimmer mode.
        App.call("POST", "/knowled/api/lamps-community/batch-sync", rows.entries.joinToString(",", "[", "]") { (n, state) ->
            """{"libraryId":"BDDK$n","fixtureName":"$n","companyName":"Acme","companyId":-1,"operation":"SAVE",$state,
            "channelModes":[{"name":"Dim","dmxChannelCount":1,"modelType":0,"channels":[{"name":"Dimmer","type":1,"index":1,"endDmxValue":255}]}]}""" }, token)
        Robolectric.buildActivity(MyLampLibActivity::class.java).setup()
        // Waits for the adapter to hold all five seeded rows before any filter is picked.
        LampLib.until("cloud fixtures listed") { names().size == 5 }

        assertEquals(listOf("Wash L"), filter(R.string.lamp_lib_sorting_local))
        assertEquals(listOf("Spot P"), filter(R.string.lamp_lib_sorting_published))
        assertEquals(listOf("Par R"), filter(R.string.lamp_lib_sorting_under_review))
        assertEquals(listOf("Zoom C"), filter(R.string.lamp_lib_sorting_community))
        assertEquals(listOf("Beam F"), filter(R.string.lamp_lib_sorting_failed))
        LampLib.tapFirst(R.id.tv_source_and_state) // a rejected row's state shows the server's reason
        assertTrue(Screens.show("failure reason").contains("Image too dark"))
        Screens.click(RuntimeEnvironment.getApplication().getString(R.string.lamp_lib_tip_btn_ok))
        // Picking All brings back the five rows that each of the single-state filters split up.
        assertEquals(5, filter(R.string.lamp_lib_sorting_all).size)

        // Leaves Wash L as the only row, so the first clone button belongs to it.
        filter(R.string.lamp_lib_sorting_local)
        LampLib.tapFirst(R.id.iv_clone)
        assertTrue(Screens.show("clone page").contains(RuntimeEnvironment.getApplication().getString(R.string.frag_local_fixture_title_clone)))
        LampLib.tap(R.id.bl_confirm)
        // Splitting on the quoted name gives three parts when it occurs twice, once for the
        // original and once for the clone.
        LampLib.until("clone synced") { App.call("GET", "/knowled/api/lamps-community/my-list", null, token).split("\"Wash L\"").size == 3 }
        LampLib.until("clone listed") { runCatching { names() }.getOrDefault(emptyList()).count { it == "Wash L" } == 2 } // the list shows again once the clone page has closed
    }

    @Test
    fun editRenamesFixtureAndSyncsIt() {
        val token = start("13900000024")
        App.call("POST", "/knowled/api/lamps-community/batch-sync", """[{"libraryId":"BDDKE","fixtureName":"Wash E","companyName":"Acme","companyId":-1,
            "source":1,"publishCode":0,"operation":"SAVE","channelModes":[{"name":"Dim","dmxChannelCount":1,"modelType":0,
            "channels":[{"name":"Dimmer","type":1,"index":1,"endDmxValue":255}]}]}]""", token)
        Robolectric.buildActivity(MyLampLibActivity::class.java).setup()
        LampLib.until("cloud fixture listed") { "Wash E" in names() } // rows of the class's other tests may be stored too
        // The edit button is taken from the fixed right panel at the adapter position that Wash E
        // holds in rv_lamp_lib's items.
        Screens.tap((LampLib.view(R.id.rv_right_fixed_panel) as RecyclerView).findViewHolderForAdapterPosition(names().indexOf("Wash E"))!!
            .itemView.findViewById(R.id.iv_edit))
        assertTrue(Screens.show("edit page").contains(RuntimeEnvironment.getApplication().getString(R.string.frag_local_fixture_title_modity)))
        LampLib.type(R.id.et_Fixture_model, "Wash X")
        LampLib.tap(R.id.bl_confirm)
        // Requiring the new name present and the old one gone shows that the edit replaced the row
        // instead of adding one.
        LampLib.until("edit synced in place") { App.call("GET", "/knowled/api/lamps-community/my-list", null, token).run { contains("\"Wash X\"") && !contains("\"Wash E\"") } }
        LampLib.until("renamed in the list") { names().run { "Wash X" in this && "Wash E" !in this } }
    }

    @Test
    fun localBrandsAreUploadedAndServerBrandsStored() {
        App.server()
        LampLib.online()
        LampLib.login("13900000022")
        // A locally stored brand queued before the page opens; the reset flag makes the activity
        // run the brand sync.
        ObjectBox.localLibraryBrandBox.put(LocalLibraryBrand(brand = "Zeta Lights"))
        appVM.isFixtureBrandsTheLatest = false // as on a fresh start (appVM outlives one test's application)
        Robolectric.buildActivity(MyLampLibActivity::class.java).setup()
        // A companyId above zero shows the brand came back from the server with an id assigned.
        LampLib.until("brand list stored") { ObjectBox.fixtureBrandBox.all.any { it.companyName == "Zeta Lights" && it.companyId > 0 } }
        assertTrue(App.call("GET", "/knowled/api/company/app-list").contains("Zeta Lights"))
        // Once uploaded, the local brand queue is emptied.
        assertTrue(ObjectBox.localLibraryBrandBox.all.isEmpty())
    }
}
