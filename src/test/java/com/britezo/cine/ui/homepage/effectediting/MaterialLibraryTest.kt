/** A logged-in user saves the current colour with the mode page's add tile (ObjectBox + server), opens the library from the right bar and applies it with a tap. */
package com.britezo.cine.ui.homepage.effectediting

import android.view.View
import com.britezo.cine.App
import com.britezo.cine.R
import com.britezo.cine.CineTestRunner
import com.britezo.cine.Screens
import com.britezo.cine.ui.homepage.Ui
import com.britezo.cine.model.ColorResources_
import com.britezo.cine.model.manager.ObjectBox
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
    fun saveColourResourceThenApplyIt() {
        val canvas = RgbScene.open()
        val (account, token) = login()
        val text = { id: Int -> canvas.getString(id) }
        RgbScene.tapFixtures(canvas, 1, 2)
        RgbScene.click(text(R.string.frag_effect_editing_right_menu_txt1))
        RgbScene.click("RGB")
        val wheel = Ui.find<View>(R.id.rgb_picker_view)
        RgbScene.touch(wheel, wheel.width / 2f + wheel.height / 2f, wheel.height / 2f) // red
        RgbScene.settle()
        RgbScene.click(text(R.string.save)) // the mode page's colour resources
        Screens.tap(Ui.find(R.id.ll_add)) // the add tile saves the current colour
        var rows = emptyList<com.britezo.cine.model.ColorResources>()
        repeat(100) { if (rows.isEmpty()) { RgbScene.settle(100); rows = ObjectBox.colorResourcesBox.query(ColorResources_.accountId.equal(account)).build().find() } }
        assertEquals(1, rows.size)
        assertEquals("#FF0000", rows[0].value)
        assertTrue(rows[0].resourceId != null)
        assertTrue(App.call("GET", "/knowled/api/resource/my-resource", token = token).contains("\"value\":\"#FF0000\""))

        RgbScene.click(text(R.string.frag_effect_editing_left_bar_item5)) // deselect
        RgbScene.click(text(R.string.frag_effect_editing_left_bar_item17)) // clear
        RgbScene.click(text(R.string.btn_text_confirm))
        RgbScene.tapFixtures(canvas, 1, 2)
        assertEquals(listOf(255, 255, 255, 255), RgbScene.dmx(1))
        Screens.tap(canvas.vBinding.blRightMenuMaterial) // the right bar's material library
        RgbScene.settle()
        assertEquals(View.VISIBLE, canvas.vBinding.materialLibFloatPanelView.visibility)
        RgbScene.click(text(R.string.Colored_light) + "1") // the saved tile in the library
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
