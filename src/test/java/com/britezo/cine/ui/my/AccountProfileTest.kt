/*
 * Covers the profile-centre actions for a logged-in account: log out, delete account, change
 * password and edit profile. signIn registers an account straight on the server and writes the
 * account id, nickname, phone and token into Prefs, so the app starts already logged in. Each test
 * then opens the profile centre from the main screen, taps menu rows or fragment views, waits with
 * until and checks the outcome through a direct server login or through the saved token.
 */
package com.britezo.cine.ui.my

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import com.britezo.cine.App
import com.britezo.cine.R
import com.britezo.cine.Screens
import com.britezo.cine.ui.login.tap
import com.britezo.cine.ui.my.adapter.MineMenuAdapter
import androidx.recyclerview.widget.RecyclerView
import com.britezo.cine.ui.login.until
import com.britezo.common.utils.Prefs
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import com.britezo.cine.CineTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.net.HttpURLConnection
import java.net.URL

/** Log out, delete account, change password, edit profile (nickname, avatar upload), profile centre views. */
@RunWith(CineTestRunner::class)
class AccountProfileTest {
    /**
     * The "44-" area code is already part of the number, because these tests never pick one on the
     * page.
     */
    private val phone = "44-6" + (System.nanoTime() % 100_000_000).toString().padStart(8, '0')
    /**
     * Filled by signIn from the Authorization header, so logOut can check later that the server no
     * longer accepts it.
     */
    private var token = ""

    @Before
    fun server() = App.server()

    @Test
    fun profileCentreFollowsLoginState() {
        var mine = openMine()
        val out = Screens.show("logged out")
        // When logged out, the account-only rows and Log out must be absent.
        assertFalse(out.contains("Change password") || out.contains("Feedback") || out.contains("Log out"))
        assertTrue(mine.findViewById<View>(R.id.tv_login).isShown && !mine.findViewById<View>(R.id.tv_edit).isShown)
        menu(mine, "Delete account")
        // Account-only menu rows answer with a toast while nobody is logged in.
        assertEquals("Please log in first", ShadowToast.getTextOfLatestToast())
        // Closes this screen so the next openMine builds a new one that reads the logged-in state.
        mine.finish()

        signIn()
        mine = openMine()
        assertTrue(Screens.show("logged in").let { it.contains("Change password") && it.contains("Feedback") && it.contains(phone) })
        assertTrue(mine.findViewById<View>(R.id.tv_edit).isShown && !mine.findViewById<View>(R.id.tv_login).isShown)
        menu(mine, "Change password")
        assertTrue(page(mine, ChangePwdFragment::class.java).findViewById<View>(R.id.et_password_new).isShown)
    }

    @Test
    fun logOut() {
        signIn()
        repeat(4) { serverLogin("abc123") } // the account is signed in on other devices too: log out ends this one's token
        openMine()
        Screens.click("Log out")
        assertTrue(Screens.show("confirm").contains("Log out?"))
        Screens.click("Log out")
        until { Prefs.getInstance().getString("accountid").isBlank() }
        assertFalse(Screens.show("after log out").contains("Log out"))
        // Reusing the token the app held now gets a 401, so the server ended that session.
        assertTrue(App.call("GET", "/knowled/api/user/logout", token = token).contains("\"code\":\"401\""))
    }

    @Test
    fun deleteAccount() {
        signIn()
        menu(openMine(), "Delete account")
        Screens.click("Confirm")
        until { Prefs.getInstance().getString("accountid").isBlank() }
        // After deletion, the server answers a login for this number with code 400.
        assertTrue(serverLogin("abc123").contains("\"code\":\"400\""))
    }

    @Test
    fun changePassword() {
        signIn()
        val mine = openMine()
        menu(mine, "Change password")
        val page = page(mine, ChangePwdFragment::class.java)
        page.findViewById<TextView>(R.id.et_password).text = "abc123"
        page.findViewById<TextView>(R.id.et_password_new).text = "new456"
        page.findViewById<TextView>(R.id.et_password_new_again).text = "new456"
        Screens.tap(page.findViewById(R.id.tv_save))
        // The page empties the current-password field only after the change succeeds, so this
        // marks completion.
        until { page.findViewById<TextView>(R.id.et_password).text.isEmpty() }
        assertTrue(serverLogin("new456").contains("\"code\":\"200\""))
    }

    @Test
    fun editNicknameAndUploadAvatar() {
        signIn()
        val mine = openMine()
        val page = page(mine, EditInfoFragment::class.java)
        page.findViewById<TextView>(R.id.et_name).text = "Nova"
        Screens.tap(page.findViewById(R.id.tv_save))
        // Polls the server's login response until it carries the new nickname.
        until { serverLogin("abc123").contains("\"nickName\":\"Nova\"") }
        until { page.findViewById<TextView>(R.id.tv_name).text.toString() == "Nova" }

        // Grants the image permission so the Gallery choice goes straight to the picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        mine.tap(R.id.tv_edit)
        Screens.click("Gallery")
        // A 300-byte file whose bytes count up from 0 and wrap after 255, to compare with what the
        // server later serves.
        val image = File(mine.cacheDir, "me.png").apply { writeBytes(ByteArray(300) { it.toByte() }) }
        // Answers the app's picker request with the file's URI, as if the user had chosen it.
        shadowOf(mine).receiveResult(shadowOf(mine).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(image)))
        until { Prefs.getInstance().getString("userimg").isNotBlank() }
        val url = Prefs.getInstance().getString("userimg")
        // The saved avatar URL must point at the server's avatar path.
        assertTrue(url.startsWith(App.SERVER + "/test-env/knowled/app/avatar/"))
        assertTrue(serverLogin("abc123").contains("\"avatar\":\"$url\""))
        // The bytes downloaded from the URL must match the file that was picked.
        assertArrayEquals(image.readBytes(), URL(url).readBytes())
    }

    /** Registers on the stand-in server and keeps the account as the app's login keeps it (the login itself: AccountLoginTest). */
    private fun signIn() {
        val key = Regex("\"captchaKey\":\"([^\"]+)\"").find(App.call("GET", "/knowled/api/auth/getCaptcha?receiver=$phone"))!!.groupValues[1]
        // A raw connection is used here because the session token arrives in the Authorization
        // response header.
        val c = URL(App.SERVER + "/knowled/api/user/register").openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        c.doOutput = true
        c.outputStream.use { it.write("""{"phone":"$phone","password":"abc123","code":"${App.captcha(phone)}","captchaKey":"$key"}""".toByteArray()) }
        val body = c.inputStream.use { String(it.readBytes()) }
        token = c.getHeaderField("Authorization")
        val prefs = Prefs.getInstance()
        // The regexes and !! fail the test if the register response has no accountId or nickName.
        prefs.saveString("accountid", Regex("\"accountId\":\"(\\d+)\"").find(body)!!.groupValues[1])
        prefs.saveString("usernickname", Regex("\"nickName\":\"([^\"]+)\"").find(body)!!.groupValues[1])
        prefs.saveString("phone", phone)
        // These four Prefs keys are the ones the app's login screen reads; the rest of the tests
        // depend on them.
        prefs.saveString("token", token)
    }

    private fun openMine(): MineActivity {
        val main = App.main()
        main.tap(R.id.iv_mine)
        return Screens.next(main, MineActivity::class.java)
    }

    /** Taps a row of the profile centre's menu. */
    private fun menu(mine: MineActivity, title: String) {
        val rv = mine.findViewById<RecyclerView>(R.id.rv)
        // The row index comes from the adapter's data; -1 means no row has that title.
        val row = (rv.adapter as MineMenuAdapter).data.indexOfFirst { it.title == title }
        // Works only for a row that is laid out; otherwise the view holder is null and !! throws.
        Screens.tap(rv.findViewHolderForAdapterPosition(row)!!.itemView)
    }

    private fun page(mine: MineActivity, type: Class<*>): View =
        mine.supportFragmentManager.fragments.first { type.isInstance(it) }.requireView()

    private fun serverLogin(password: String) =
        App.call("POST", "/knowled/api/user/normalLogin", """{"phone":"$phone","password":"$password"}""")
}
