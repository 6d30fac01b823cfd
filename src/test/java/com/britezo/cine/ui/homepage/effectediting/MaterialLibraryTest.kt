/** C13: a logged-in user saves the current colour to the material library (ObjectBox + server), opens the library from the right bar and applies it with a tap. */
package com.britezo.cine.ui.homepage.effectediting

import android.view.View
import com.britezo.cine.App
import com.britezo.cine.R
import com.britezo.cine.CineTestRunner
import com.britezo.cine.http.SaveResourceRequest
import com.britezo.cine.model.ColorResources_
import com.britezo.cine.model.manager.ObjectBox
import com.britezo.cine.viewmodel.SHARE_SCOPE_VIEW_MODEL_COLOR_RESOURCE
import com.britezo.cine.viewmodel.function.ColorResourceVM
import com.britezo.cine.viewmodel.shareScopeViewModels
import com.britezo.cine.viewmodel.lightlayout.ModeControlLogic.TabType
import com.britezo.common.utils.Prefs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import java.net.HttpURLConnection
import java.net.URL

@RunWith(CineTestRunner::class)
class MaterialLibraryTest {
    @Test
    fun c13SaveColourResourceThenApplyIt() {
        val canvas = RgbScene.open()
        val (account, token) = login()
        val vm = canvas.lightLayoutVM
        RgbScene.select(canvas, 1, 2)
        vm.modeControlLogic.changeChannel(5, 0f, TabType.RGB, true)
        vm.modeControlLogic.changeChannel(6, 0f, TabType.RGB, true)
        RgbScene.settle()
        RgbScene.select(canvas, 3)
        RgbScene.select(canvas, 1, 2) // the colour tab reads the selection's colour
        val colorResourceVM by canvas.shareScopeViewModels<ColorResourceVM>(SHARE_SCOPE_VIEW_MODEL_COLOR_RESOURCE) // as the library pages hold it
        // what the colour tab's add tile saves (EffectEditingModeFragment.addColorResource)
        val colour = String.format("#%06X", 0xFFFFFF and vm.modeControlLogic.coloramaColor)
        assertEquals("#FF0000", colour)
        colorResourceVM.saveResource(SaveResourceRequest("彩光", "1", colour), account)
        var rows = emptyList<com.britezo.cine.model.ColorResources>()
        repeat(100) { if (rows.isEmpty()) { RgbScene.settle(100); rows = ObjectBox.colorResourcesBox.query(ColorResources_.accountId.equal(account)).build().find() } }
        assertEquals(1, rows.size)
        assertTrue(rows[0].resourceId != null)
        assertTrue(App.call("GET", "/knowled/api/resource/my-resource", token = token).contains("\"value\":\"#FF0000\""))

        vm.clearDmx()
        RgbScene.select(canvas, 1, 2)
        assertEquals(listOf(255, 255, 255, 255), RgbScene.dmx(1))
        canvas.vBinding.blRightMenuMaterial.performClick() // the right bar's material button
        RgbScene.settle()
        assertEquals(View.VISIBLE, canvas.vBinding.materialLibFloatPanelView.visibility)
        RgbScene.clickItem(canvas.getString(R.string.Colored_light) + "1") // the saved tile in the library's list
        RgbScene.settle()
        assertEquals(listOf(255, 255, 0, 0, 255, 255, 0, 0, 255, 255, 255, 255), RgbScene.dmx(1, 12))
    }

    /** Registers and logs in on the stand-in server; keeps account and token as the login page does. */
    private fun login(): Pair<String, String> {
        App.server() // (again: another test JVM may have held the port at open())
        val phone = "44-6" + (System.nanoTime() % 100_000_000).toString().padStart(8, '0')
        val key = Regex("\"captchaKey\":\"([^\"]+)\"").find(App.call("GET", "/knowled/api/auth/getCaptcha?receiver=$phone"))!!.groupValues[1]
        App.call("POST", "/knowled/api/user/register", """{"phone":"$phone","password":"abc123","code":"${App.captcha(phone)}","captchaKey":"$key"}""")
        val c = URL(App.SERVER + "/knowled/api/user/normalLogin").openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        c.doOutput = true
        c.outputStream.use { it.write("""{"phone":"$phone","password":"abc123"}""".toByteArray()) }
        val account = Regex("\"accountId\":\"?(\\w+)").find(c.inputStream.use { String(it.readBytes()) })!!.groupValues[1]
        val token = c.getHeaderField("Authorization")
        Prefs.getInstance().saveString("accountid", account)
        Prefs.getInstance().saveString("token", token)
        return account to token
    }
}
