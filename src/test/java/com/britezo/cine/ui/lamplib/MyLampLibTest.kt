package com.britezo.cine.ui.lamplib

import com.britezo.cine.App
import com.britezo.cine.R
import com.britezo.cine.Screens
import com.britezo.cine.base.appVM
import com.britezo.cine.model.LocalLibraryBrand
import com.britezo.cine.model.manager.ObjectBox
import com.britezo.cine.ui.lamplib.mine.MyLampLibActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import com.britezo.cine.CineTestRunner
import org.robolectric.annotation.Config

/** L2 my library (cloud list fetched and shown, delete synced by batch-sync) and L5 brand sync, from MyLampLibActivity. */
@RunWith(CineTestRunner::class)
@Config(qualifiers = "w1280dp-h800dp-land")
class MyLampLibTest {
    private fun start(phone: String): String {
        App.server()
        App.main()
        LampLib.online()
        return LampLib.login(phone)
    }

    @Test
    fun cloudFixtureIsListedAndDeletedEverywhere() {
        val token = start("13900000021")
        App.call("POST", "/knowled/api/lamps-community/batch-sync", """[{"libraryId":"BDDK77","fixtureName":"Wash 3","companyName":"Acme",
            "companyId":-1,"source":1,"publishCode":0,"operation":"SAVE","channelModes":[]}]""", token)
        Robolectric.buildActivity(MyLampLibActivity::class.java).setup()
        LampLib.until("cloud fixture listed") { Screens.show("my library").contains("Wash 3") }

        LampLib.clickFirst(R.id.iv_delete)
        LampLib.click(R.id.tv_ok)
        LampLib.until("deleted") { !App.call("GET", "/knowled/api/lamps-community/my-list", null, token).contains("Wash 3") }
        LampLib.until("gone from the list") { !Screens.show("after delete").contains("Wash 3") }
    }

    @Test
    fun localBrandsAreUploadedAndServerBrandsStored() {
        App.server()
        LampLib.online()
        LampLib.login("13900000022")
        ObjectBox.localLibraryBrandBox.put(LocalLibraryBrand(brand = "Zeta Lights"))
        appVM.isFixtureBrandsTheLatest = false // as on a fresh start (appVM outlives one test's application)
        Robolectric.buildActivity(MyLampLibActivity::class.java).setup()
        LampLib.until("brand list stored") { ObjectBox.fixtureBrandBox.all.any { it.companyName == "Zeta Lights" && it.companyId > 0 } }
        assertTrue(App.call("GET", "/knowled/api/company/app-list").contains("Zeta Lights"))
        assertTrue(ObjectBox.localLibraryBrandBox.all.isEmpty())
    }
}
