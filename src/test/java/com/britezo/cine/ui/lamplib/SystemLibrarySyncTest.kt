/*
 * Seeds the server with one active fixture whose id, model name, company id and timestamp all come
 * from the current time, so separate runs never clash. It then opens the app's fixture-setting
 * dialog while logged in and online, and waits for the download button. After a tap, it checks
 * that the fixture and its brand are stored in the ObjectBox system boxes, that the last-update
 * time moved forward, and that the offer has closed.
 */
package com.britezo.cine.ui.lamplib

import com.britezo.cine.App
import com.britezo.cine.R
import com.britezo.cine.Screens
import com.britezo.cine.model.manager.ObjectBox
import com.britezo.common.utils.Prefs
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import com.britezo.cine.CineTestRunner

/** The add-fixture library dialog (a scene's fixture-setting button) finds a newer system library on the server and downloads it into the system boxes. */
@RunWith(CineTestRunner::class)
class SystemLibrarySyncTest {
    @Test
    fun newerSystemLibraryIsOfferedAndDownloaded() {
        App.server()
        // One value serves as the id suffix, model suffix, companyId and timestamp, so the checks
        // below can pick out exactly this run's records.
        val stamp = System.currentTimeMillis()
        App.call("POST", "/admin/lamps", """[{"id":"SYS-$stamp","productName":"Beam $stamp","imgUrl":"","active":true,"lampType":2,
            "timestamp":$stamp,"sysCompany":{"companyId":$stamp,"companyName":"Sysco","orderNum":1,"status":1},
            "lampsParams":[{"name":"Basic","dmxChannelCount":1,"modelType":0,"channels":[{"name":"Dimmer","type":1,"index":1,"endDmxValue":255}]}]}]""")
        App.main()
        LampLib.online()
        LampLib.login("13900000031")
        LampLib.fixtureSetting()
        // The wait ends as soon as the button is shown; until polls for up to 15 seconds.
        LampLib.until("download offered") { LampLib.view(R.id.tv_download).isShown }

        LampLib.tap(R.id.tv_download)
        // The brand is matched against sysCompany.companyName, so it shows the company is carried
        // over onto each fixture row.
        LampLib.until("system library stored") { ObjectBox.systemLibraryFixtureBox.all.any { it.model == "Beam $stamp" && it.brand == "Sysco" } }
        assertTrue(ObjectBox.systemLibraryBrandBox.all.any { it.companyId == stamp && it.brand == "Sysco" && it.active })
        // The stored time must be at least the posted timestamp, so it cannot still be 0 or an
        // older value.
        assertTrue(Prefs.getInstance().getLong("lastupdatesystemfixturestime", 0) >= stamp)
        // Every root window is searched, so a dialog that is still open anywhere would fail this
        // check.
        assertTrue(Screens.roots().flatMap { Screens.views(it) }.none { it.id == R.id.tv_download }) // the offer is gone
    }
}
