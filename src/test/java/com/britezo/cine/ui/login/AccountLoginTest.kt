/*
 * Drives the login and register screens of the running app with Robolectric and checks the results
 * both in Prefs and through direct calls to the server. Each test starts the server, opens the
 * login page through the profile centre, types into fields by id and waits with until for requests
 * and main-looper work to finish. The shared helpers pick the +44 area code, request a fresh
 * captcha past the resend countdown, or register an account over HTTP. The file also adds the
 * Activity.type, Activity.tap and until helpers, which other test files import.
 */
package com.britezo.cine.ui.login

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.britezo.cine.App
import com.britezo.cine.R
import com.britezo.cine.Screens
import com.britezo.cine.helper.Installation
import com.britezo.cine.ui.my.MineActivity
import com.britezo.common.utils.Prefs
import com.hjq.bar.TitleBar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import com.britezo.cine.CineTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration

/** Register with captcha (by phone with a picked area code, by e-mail), log in, reset password, launch report and country codes: app screens against the stand-in server. */
@RunWith(CineTestRunner::class)
class AccountLoginTest {
    /**
     * JUnit builds a new instance for each test, so each test gets its own number: "7" followed by
     * the last 8 digits of nanoTime, zero-padded. For example, nanoTime 123456789012 gives
     * 56789012 and so the number 756789012, which becomes "44-756789012" once the UK code is
     * picked.
     */
    private val phone = "7" + (System.nanoTime() % 100_000_000).toString().padStart(8, '0')

    @Before
    fun server() = App.server()

    @Test
    fun launchReportCountryCodesAndRegisterWithCaptcha() {
        val login = openLogin()
        // Opening the app sends a launch report; the wait ends once the server's start log holds
        // this installation's machine id.
        until { App.call("GET", "/admin/start-logs").contains("\"machineId\":\"${Installation.id(login)}\"") }
        Screens.click("Register")
        assertEquals("Register", login.findViewById<TitleBar>(R.id.title_bar).title)
        pickAreaCode(login)
        login.type(R.id.et_phone, phone)
        getCode(login)
        login.type(R.id.et_sms_code, "000000")
        login.type(R.id.et_password, "abcdef")
        login.type(R.id.et_password_again, "abcdef")
        login.tap(R.id.cb_protocol)
        login.tap(R.id.fl_register) // no digit: refused on the page with the rule ToolUtil.isPassword checks
        assertEquals("The password must be 6 to 20 letters and digits, with at least one of each", ShadowToast.getTextOfLatestToast())
        login.type(R.id.et_password, "abc123")
        login.type(R.id.et_password_again, "abc123")
        getCode(login)
        // Types a code that cannot match the real one: "000001" if the real code is "000000", and
        // "000000" otherwise.
        login.type(R.id.et_sms_code, if (App.captcha("44-$phone") == "000000") "000001" else "000000")
        login.tap(R.id.fl_register)
        until { ShadowToast.getTextOfLatestToast() == "wrong captcha" }
        // A refused registration must leave no account id behind.
        assertEquals("", Prefs.getInstance().getString("accountid"))

        // A fresh code is requested because getCode first runs the looper past the 61-second
        // resend countdown.
        getCode(login)
        login.type(R.id.et_sms_code, App.captcha("44-$phone"))
        login.tap(R.id.fl_register)
        until { Prefs.getInstance().getString("accountid").isNotBlank() }
        assertEquals("44-$phone", Prefs.getInstance().getString("phone"))
        assertTrue(Screens.show("after register").let { it.contains("Log out") && it.contains("44-$phone") })
        // Logging in straight on the server confirms that it stored the password from the page.
        assertTrue(serverLogin("abc123").contains("\"code\":\"200\""))
    }

    @Test
    fun registerByEmailShowsOnlyTheEmailField() {
        val login = openLogin()
        Screens.click("Register")
        Screens.click("Register with email")
        assertTrue(login.findViewById<View>(R.id.et_email).isShown && !login.findViewById<View>(R.id.et_phone).isShown)
        val email = "u$phone@example.com"
        login.type(R.id.et_email, email)
        getCode(login)
        login.type(R.id.et_sms_code, App.captcha(email))
        login.type(R.id.et_password, "abc123")
        login.type(R.id.et_password_again, "abc123")
        login.tap(R.id.cb_protocol)
        login.tap(R.id.fl_register)
        until { Prefs.getInstance().getString("accountid").isNotBlank() }
        assertEquals(email, Prefs.getInstance().getString("email"))
        assertTrue(Screens.show("after register by e-mail").contains(email))
    }

    @Test
    fun registerAfterAMistypedConfirmationKeepsTheCode() {
        val login = openLogin()
        Screens.click("Register")
        Screens.click("Register with email")
        val email = "m$phone@example.com"
        login.type(R.id.et_email, email)
        getCode(login)
        login.type(R.id.et_sms_code, App.captcha(email))
        login.type(R.id.et_password, "abc123")
        // The confirmation differs by one character, so registration is refused before any request
        // is sent.
        login.type(R.id.et_password_again, "abc124")
        login.tap(R.id.cb_protocol)
        login.tap(R.id.fl_register)
        assertEquals("The two passwords do not match", ShadowToast.getTextOfLatestToast())
        login.type(R.id.et_password_again, "abc123")
        Thread.sleep(500) // the button drops taps within 500 ms of the last one
        login.tap(R.id.fl_register)
        until { Prefs.getInstance().getString("accountid").isNotBlank() }
        assertEquals(email, Prefs.getInstance().getString("email"))
    }

    @Test
    fun logInStoresAccountAndOpensProfileCentre() {
        // The account is created over HTTP, so this test relies only on the login page and not on
        // the register screens.
        register("abc123")
        val login = openLogin()
        pickAreaCode(login)
        login.type(R.id.et_phone, phone)
        login.type(R.id.et_password, "abc123")
        login.tap(R.id.cb_protocol)
        login.tap(R.id.fl_login)
        until { Prefs.getInstance().getString("accountid").isNotBlank() }
        val prefs = Prefs.getInstance()
        assertTrue(prefs.getString("token").isNotBlank())
        assertEquals("44-$phone", prefs.getString("phone"))
        // The server gives a new account a default nickname that starts with "user".
        assertTrue(prefs.getString("usernickname").startsWith("user"))
        val shown = Screens.show("profile centre after log in")
        assertTrue(shown.contains("Change password") && shown.contains("Log out") && shown.contains("44-$phone"))
    }

    @Test
    fun resetPasswordByCaptcha() {
        register("abc123")
        val login = openLogin()
        Screens.click("Reset password")
        assertEquals("Reset password", login.findViewById<TitleBar>(R.id.title_bar).title)
        pickAreaCode(login)
        login.type(R.id.et_phone, phone)
        getCode(login)
        login.type(R.id.et_sms_code, App.captcha("44-$phone"))
        login.tap(R.id.fl_next)
        // The captcha step is done once the next page's Done button exists.
        until { login.findViewById<View?>(R.id.fl_done) != null }
        assertEquals("Set a new password", login.findViewById<TitleBar>(R.id.title_bar).title)
        login.type(R.id.et_password, "xyz789")
        login.type(R.id.et_password_again, "xyz789")
        login.tap(R.id.fl_done)
        until { login.findViewById<View?>(R.id.fl_login) != null }
        assertTrue(serverLogin("xyz789").contains("\"code\":\"200\""))
        // After the reset, the old password has to be refused.
        assertFalse(serverLogin("abc123").contains("\"code\":\"200\""))
    }

    /** Main screen → profile centre (logged out) → its "Log in" → the login page, once the country codes are in. */
    private fun openLogin(): LoginRegisterActivity {
        val main = App.main()
        // The area-code picker is filled from this file, so the page is opened only after it has
        // been written.
        until { File(main.filesDir, "android-codes.json").exists() }
        main.tap(R.id.iv_mine)
        val mine = Screens.next(main, MineActivity::class.java)
        assertFalse(Screens.show("profile centre, logged out").contains("Change password"))
        mine.tap(R.id.tv_login)
        return Screens.next(mine, LoginRegisterActivity::class.java)
    }

    private fun pickAreaCode(login: Activity) {
        login.tap(R.id.ll_area_code)
        // The picker is taken to be the newest root window.
        val picker = Screens.roots().last()
        assertTrue(Screens.show("area-code picker").contains("+86 | China"))
        // Types into the picker's first EditText, its search box; "united" should leave only the
        // UK and US rows.
        Screens.views(picker).first { it is EditText }.let { (it as EditText).setText("united") }
        // Lets the filter run before the rows are read.
        Screens.idle()
        val rows = Screens.texts(picker)
        assertTrue(rows.containsAll(listOf("+44", "United Kingdom", "+1", "United States")) && "China" !in rows)
        Screens.click("United Kingdom")
        assertEquals("+44", login.findViewById<TextView>(R.id.tv_area_code).text.toString())
    }

    private fun getCode(login: Activity) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61)) // the resend countdown
        Thread.sleep(500) // the buttons drop taps within 500 ms of the last one
        login.tap(R.id.tv_sms_code_tip)
        // The label changes to "Resend in" once the code request is accepted, which confirms the
        // tap went through.
        until { login.findViewById<TextView>(R.id.tv_sms_code_tip).text.startsWith("Resend in") }
    }

    private fun register(password: String) {
        // The captcha key is read from the JSON body with a regex; !! fails the test if the server
        // sends none.
        val key = Regex("\"captchaKey\":\"([^\"]+)\"").find(App.call("GET", "/knowled/api/auth/getCaptcha?receiver=44-$phone"))!!.groupValues[1]
        // App.captcha supplies the code issued for this receiver, so registration succeeds without
        // the UI.
        App.call("POST", "/knowled/api/user/register", """{"phone":"44-$phone","password":"$password","code":"${App.captcha("44-$phone")}","captchaKey":"$key"}""")
    }

    /**
     * Returns the raw response body; callers look for "code":"200" or its absence.
     */
    private fun serverLogin(password: String) =
        App.call("POST", "/knowled/api/user/normalLogin", """{"phone":"44-$phone","password":"$password"}""")
}

/**
 * Sets the text directly; no key events are sent.
 */
internal fun Activity.type(id: Int, text: String) = findViewById<TextView>(id).setText(text)

internal fun Activity.tap(id: Int) = Screens.tap(findViewById(id))

/** Lets the app's requests to the stand-in server finish (main-looper callbacks included) until [done]. */
internal fun until(done: () -> Boolean) {
    // Wall-clock deadline of 15 seconds for the whole wait.
    val end = System.currentTimeMillis() + 15_000
    while (!done()) {
        // On timeout, the error reports the latest toast and a dump of the screen to show where
        // the flow stopped.
        check(System.currentTimeMillis() < end) { "timed out; toast " + ShadowToast.getTextOfLatestToast() + "; screen:\n" + Screens.show("at timeout") }
        // Sleeps briefly so background requests can finish, then runs pending main-looper
        // callbacks before checking again.
        Thread.sleep(20)
        Screens.idle()
    }
}
