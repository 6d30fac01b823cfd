/*
 * Runs the profile centre's secondary pages inside the app: language switch, authorisation rows
 * with the keep-alive service, help, agreement, feedback, about and customer-service pages, and
 * the update check. Views are looked up across every root window, so dialogs and the pages below
 * them are searched together. After each tap, later runs the main looper forward by 600 ms so
 * posted switches and recreations happen. Web pages are checked by the last URL each WebView
 * loaded, and served confirms the server answers that URL with the expected status and content
 * type.
 */
package com.britezo.cine.ui.my

import android.Manifest
import android.app.Application
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import android.provider.Settings
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.webkit.WebView
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import com.britezo.cine.App
import com.britezo.cine.R
import com.britezo.cine.Screens
import com.britezo.cine.dialog.AppBackgroundRunningManagementDialogFragment
import com.britezo.cine.service.SilentAudioService
import com.britezo.cine.ui.login.until
import com.britezo.cine.ui.common.webview.PDFBrowserActivity
import com.britezo.cine.ui.common.webview.WebBrowserActivity
import com.britezo.common.utils.Prefs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import com.britezo.cine.CineTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration

/** Language, authorisation settings and keep-alive, help/feedback/agreement/about pages (and the customer-service page), update check. */
@RunWith(CineTestRunner::class)
class ProfileShellTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    /** Runs what the main looper has due within [ms] (posted page switches, the delayed recreation). */
    private fun later(ms: Long = 600) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /**
     * Views of all root windows in window order, so the last match is the topmost window.
     */
    private fun all(): List<View> = Screens.roots().flatMap { Screens.views(it) }

    private fun profile(): MineActivity {
        val main = App.main()
        later()
        // Taps the profile icon by its id in any root, because the main screen may sit under
        // another window.
        Screens.tap(all().first { it.id == R.id.iv_mine })
        // Runs posted work and dumps the profile screen before the test goes on.
        return Screens.next(main, MineActivity::class.java).also { later(); Screens.show("profile centre") }
    }

    /** Touches the topmost view showing [text] (a row takes the touch its text does not), then runs what it posted. */
    private fun tap(text: String) {
        Screens.click(text)
        // Lets the page switch or recreation posted by the tap take place.
        later()
    }

    /**
     * lastOrNull prefers the topmost window and gives null when no view shows the text.
     */
    private fun find(text: String) = all().lastOrNull { it is TextView && it.text.toString() == text }

    /** The texts of the list row that shows [title]. */
    private fun row(title: String) = Screens.texts(all().last { it is TextView && it.text.toString() == title }.parent as View)

    /**
     * Collects the last URL each WebView in any window loaded.
     */
    private fun urls() = all().filterIsInstance<WebView>().map { shadowOf(it).lastLoadedUrl }

    /** What the stand-in server answers at [url]: its status and content type. */
    private fun served(url: String): String =
        (URL(url.replace(" ", "%20")).openConnection() as HttpURLConnection).let { "${it.responseCode} ${it.contentType}" }

    @Test
    fun languageSwitchRecreatesScreensInTheOtherLanguage() {
        profile()
        tap("Language")
        tap("中文简体")
        // Choosing the Chinese entry saves "chinese" under set_language before the screens are
        // recreated.
        assertEquals("chinese", Prefs.getInstance().getString("set_language"))
        val zh = Screens.show("after choosing Chinese")
        // After recreation, the profile title, language row and projects label are all shown in
        // Chinese.
        assertTrue(zh.contains("个人中心") && zh.contains("语言选择") && zh.contains("项目"))

        // The row is now found by its Chinese label, because the screens were rebuilt.
        tap("语言选择")
        tap("English")
        assertEquals("english", Prefs.getInstance().getString("set_language"))
        val en = Screens.show("after choosing English")
        // The switch back must also remove the Chinese labels.
        assertTrue(en.contains("Profile") && en.contains("Projects") && !en.contains("个人中心") && !en.contains("项目"))
    }

    @Test
    fun authorisationRowsFollowGrantsAndKeepAliveStartsService() {
        // Only the camera and notification permissions are granted, so Camera reads as allowed and
        // Bluetooth as not allowed.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.POST_NOTIFICATIONS)
        val mine = profile()
        tap("Authorisation settings")
        Screens.show("authorisation settings")
        assertTrue(row("Camera").contains("Allowed"))
        assertTrue(row("Bluetooth").contains("Not allowed"))

        tap("Location")
        val settings = shadowOf(mine).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
        // Tapping the Location row opens the system app-details settings for this package.
        assertEquals("package:" + app.packageName, settings.dataString)

        Thread.sleep(500) // the list ignores a tap within 500 ms (wall clock) of the last one
        tap("Background running")
        // The background-running dialog holds exactly one WebView; its URL names the local asset
        // page, the language and the lock-screen flag.
        val url = urls().single()
        assertTrue(url, url.startsWith("file:///android_asset/equipmentBackground/index.html?lang=en&platform="))
        assertTrue(url, url.contains("&lockScreenRunning=true"))

        // The page's "lock-screen running" button calls the app through its JavaScript bridge.
        val web = all().filterIsInstance<WebView>().single()
        (shadowOf(web).getJavascriptInterface("AndroidInterface") as AppBackgroundRunningManagementDialogFragment.MyJavaScriptInterface)
            .lockScreenRunning()
        // Runs what the bridge call posted so the service start is recorded.
        Screens.idle()
        val started: Intent = shadowOf(app).nextStartedService
        assertEquals(SilentAudioService::class.java.name, started.component?.className)
        // Robolectric's MediaPlayer needs media info before it can prepare; this one gives a 1000
        // ms duration for any source.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1000, 0) }
        // Builds the service from the intent the app sent and runs its start command (flags 0,
        // start id 1).
        val service = Robolectric.buildService(SilentAudioService::class.java, started).create().startCommand(0, 1)
        assertTrue(SilentAudioService.isRunning)
        // Destroys the service so it does not outlive the test.
        service.destroy()
    }

    @Test
    fun helpAgreementFeedbackAndAboutPagesShowTheirUrlsAndTexts() {
        App.server()
        // Stores a logged-in account id and phone, which the feedback URL has to carry.
        Prefs.getInstance().saveString("accountid", "42")
        Prefs.getInstance().saveString("phone", "86-13800000000")
        val mine = profile()
        tap("Help centre")
        val pdf = Screens.next(mine, PDFBrowserActivity::class.java)
        assertTrue(Screens.show("help centre").contains("Help centre"))
        // The help page receives its PDF address through the web-browser URL extra.
        val url = pdf.intent.getStringExtra(WebBrowserActivity.EXTRA_URL)!!
        assertEquals("${App.SERVER}/knowled-h5/instruction/knowled-en.pdf", url)
        assertEquals("200 application/pdf", served(url))
        val pages = pdf.findViewById<ViewGroup>(R.id.ll_pages)
        // The pages are drawn asynchronously; the wait ends once the first ImageView has been
        // added.
        until { pages.childCount > 0 }
        val first = ((pages.getChildAt(0) as ImageView).also { assertTrue(it.isShown && it.height > 0) }.drawable as BitmapDrawable).bitmap
        // The served PDF has exactly one page.
        assertEquals(1, pages.childCount)
        assertEquals(300f / 200, first.width.toFloat() / first.height, 0.01f) // the page's MediaBox, 300 x 200 points
        pdf.finish()
        // Closes the PDF screen so the following taps land on the profile centre.
        Screens.idle()

        tap("User agreement")
        assertTrue(urls().contains("${App.SERVER}/knowled/agreement/user-agreement-en.html"))
        tap("Privacy policy")
        assertTrue(urls().contains("${App.SERVER}/knowled/agreement/privacy-agreement-en.html"))
        tap("Feedback")
        val feedback = urls().single { it.contains("feedback") }
        // Every page loaded from the server must answer 200 with text/html.
        urls().filter { it.startsWith(App.SERVER) }.forEach { assertEquals(it, "200 text/html", served(it)) }
        // The feedback URL carries the account id, contact phone, system, app name, app version
        // and machine id, and ends with the language.
        assertTrue(feedback, feedback.startsWith("${App.SERVER}/knowled-h5/userFeedback/feedback.html?accountId=42" +
            "&contact=86-13800000000&system=Android&appName=Lorreto KNOWLED&appVersion=1.6.2&MachineId=") && feedback.endsWith("&lang=en"))
        tap("About us")
        assertTrue(Screens.show("about us").contains("Version 1.6.2"))
        // Waits past the 500 ms tap guard before the next row.
        Thread.sleep(500)
        tap("Customer service")
        Screens.show("customer service")
        // Only text views that have some visible area on screen are counted.
        val words = all().filter { it is TextView && it.getGlobalVisibleRect(android.graphics.Rect()) }.map { (it as TextView).text.toString() }
        // The title text must show up on exactly two visible views, with all the contact labels
        // and the copy button present.
        assertTrue(words.toString(), words.count { it == "Customer service" } == 2 && words.containsAll(listOf("Phone", "Email", "Working hours", "Website", "Copy")))
    }

    @Test
    fun updateCheckOffersDownloadOnlyWhenServerHasNewerVersion() {
        // Set before the server and the app start, so the value is in place for any code that
        // reads this property.
        System.setProperty("cine.probe.host", "127.0.0.1")
        App.server()
        // A release 1.7.0 is posted while the app reports 1.6.2, so the check should offer an
        // update.
        App.call("POST", "/admin/release", """{"appName":"Lorreto KNOWLED","version":"1.7.0","versionCode":2026010100,"downloadUrl":"","updated":"","status":1}""")
        val mine = profile()
        tap("About us")
        tap("Check for updates")
        waitFor { find("A new version is available. Download it now?") != null }
        tap("Confirm")
        // Confirming opens the download page through an ACTION_VIEW intent.
        val download = shadowOf(mine).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, download.action)
        assertEquals("${App.SERVER}/knowled-h5/download/appVersion.html?system=Android&appName=Demo%20App&appVersion=1.6.2&lang=en", download.dataString)
        assertEquals("200 text/html", served(download.dataString!!))

        // The release is replaced by one at the app's own version, so the next check finds nothing
        // newer.
        App.call("POST", "/admin/release", """{"appName":"Lorreto KNOWLED","version":"1.6.2","versionCode":2025112714,"downloadUrl":"","updated":"","status":1}""")
        Thread.sleep(500) // the button ignores a tap within 500 ms (wall clock) of the last one
        tap("Check for updates")
        waitFor { ShadowToast.getTextOfLatestToast() == "You already have the latest version" }

        // Offline the check does not ask the server and says so.
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        Thread.sleep(500)
        tap("Check for updates")
        waitFor { find("Check the network connection") != null }
    }

    private fun waitFor(what: () -> Boolean) {
        // The deadline of 10 seconds is kept in nanoseconds; the loop polls every 50 ms and runs
        // main-looper work between checks.
        val end = System.nanoTime() + 10_000_000_000
        while (!what()) {
            check(System.nanoTime() < end) { "timed out" }
            Thread.sleep(50)
            Screens.idle()
        }
    }
}
