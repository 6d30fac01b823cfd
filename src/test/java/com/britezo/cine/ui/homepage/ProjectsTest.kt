/** Projects (ProjectFragment): login gate, create (an empty name refused), rename, copy, search, sort, delete. */
package com.britezo.cine.ui.homepage

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.britezo.cine.App
import com.britezo.cine.R
import com.britezo.cine.Screens
import com.britezo.cine.model.manager.ObjectBox
import com.britezo.cine.ui.login.LoginRegisterActivity
import com.britezo.common.utils.Prefs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import com.britezo.cine.CineTestRunner
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import java.time.Duration

@RunWith(CineTestRunner::class)
class ProjectsTest {
    @Test
    fun createRenameCopySearchSortDeleteProject() {
        Ui.fresh()
        val main = App.main()
        Ui.tap(R.id.iv_add)
        assertEquals(LoginRegisterActivity::class.java.name, shadowOf(main).nextStartedActivity.component?.className)

        Ui.signIn()
        Ui.tap(R.id.iv_add)
        Ui.enter("  ")
        assertTrue(Screens.show("blank name").contains("Create project"))
        Ui.enter("P1")
        Ui.more("P1", "Rename")
        Ui.enter("Stage")
        Ui.more("Stage", "Copy")
        Ui.waitFor { Screens.show("copied").contains("(Copy)Stage") }
        assertEquals(listOf("Demo", "(Copy)Stage", "Stage"), Ui.names())

        Ui.find<EditText>(R.id.et_search).setText("copy")
        Screens.idle()
        assertEquals(listOf("(Copy)Stage"), Ui.names())
        Ui.find<EditText>(R.id.et_search).setText("")
        Ui.tap(R.id.ll_sort_way)
        Ui.click("Name")
        assertEquals(listOf("Demo", "(Copy)Stage", "Stage"), Ui.names())

        Ui.more("Stage", "Delete")
        Ui.click("Confirm")
        Ui.waitFor { ObjectBox.projectBox.all.none { it.name == "Stage" } }
        Ui.waitFor { Ui.names() == listOf("Demo", "(Copy)Stage") }
    }
}

/** Steps shared by the main-screen tests. */
object Ui {
    /** The topmost view with this id that is on screen (ViewPager2 keeps other pages laid out off screen). */
    fun <T : View> find(id: Int): T = Screens.roots().reversed().map { r -> Screens.views(r).filter { it.id == id } }.first { it.isNotEmpty() }
        .let { all -> all.firstOrNull { it.getGlobalVisibleRect(android.graphics.Rect()) } ?: all.first() } as T

    /** Lets posted and delayed work (popups, animations) run. */
    fun settle() = repeat(5) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)) }

    /** Taps a view by id (after the 500 ms repeat guard the screens have). */
    fun tap(id: Int) {
        Thread.sleep(510)
        Screens.tap(find(id))
        settle()
    }

    /** Taps the topmost view showing [text] (the touch goes on to the row or button around it). */
    fun click(text: String) {
        Screens.tap(Screens.roots().reversed().firstNotNullOf { r -> Screens.views(r).lastOrNull { it is TextView && same(it.text, text) } })
        settle()
    }

    /** Types into the open one-field popup and confirms. */
    fun enter(text: String) {
        val field = Screens.views(Screens.roots().last()).filterIsInstance<EditText>().firstOrNull()
        checkNotNull(field) { Screens.show("no text field") }.setText(text)
        click("Confirm")
    }

    /** The item names of the list on screen (projects or scenes). */
    fun names(): List<String> {
        Screens.idle()
        return Screens.roots().flatMap { Screens.views(it) }.filter { it.id == R.id.tv_project_name }.map { (it as TextView).text.toString() }
    }

    /** Opens the "more" menu of the row named [name] and picks [option]. */
    fun more(name: String, option: String) {
        val row = Screens.roots().flatMap { Screens.views(it) }.first { it.id == R.id.tv_project_name && (it as TextView).text == name }.parent as View
        Screens.tap(row.findViewById(R.id.iv_more))
        settle()
        click(option)
    }

    /** Opens the row named [name]. */
    fun open(name: String) {
        val row = Screens.roots().flatMap { Screens.views(it) }.first { it.id == R.id.tv_project_name && (it as TextView).text == name }.parent as View
        Screens.tap(row)
        settle()
    }

    /** The list row (a RecyclerView child) that shows [text]. */
    fun row(text: String): View {
        waitFor { Screens.roots().any { r -> Screens.views(r).any { it is TextView && same(it.text, text) } } }
        var v: View = Screens.roots().reversed().firstNotNullOf { r -> Screens.views(r).lastOrNull { it is TextView && same(it.text, text) } }
        while (v.parent !is androidx.recyclerview.widget.RecyclerView) v = v.parent as View
        return v
    }

    /** Texts compared without spaces (aapt trims the spaces that end a string resource). */
    fun same(a: CharSequence, b: String) = a.toString().replace(" ", "") == b.replace(" ", "")

    /** What the screen shows, without spaces. */
    fun shown(title: String) = Screens.show(title).replace(" ", "")

    /** Starts with no projects but the Demo one (ObjectBox outlives a test in the same sandbox). */
    fun fresh() {
        ObjectBox.sceneBox.remove(ObjectBox.sceneBox.all.filter { !it.isDemo })
        ObjectBox.projectBox.remove(ObjectBox.projectBox.all.filter { !it.isDemo })
    }

    /** Registers a user on the stand-in server and keeps its token and account id, as sign-in does. */
    fun signIn() {
        App.server()
        val email = "u${System.nanoTime()}@example.org"
        val key = Regex("\"captchaKey\":\"([^\"]+)\"").find(App.call("GET", "/knowled/api/auth/getCaptcha?receiver=$email"))!!.groupValues[1]
        val c = java.net.URL(App.SERVER + "/knowled/api/user/register").openConnection() as java.net.HttpURLConnection
        c.requestMethod = "POST"
        c.doOutput = true
        c.setRequestProperty("Content-Type", "application/json")
        c.outputStream.use { it.write("{\"email\":\"$email\",\"captchaKey\":\"$key\",\"code\":\"${App.captcha(email)}\",\"password\":\"pw123456\"}".toByteArray()) }
        val body = c.inputStream.use { String(it.readBytes()) }
        Prefs.getInstance().saveString("token", c.getHeaderField("Authorization"))
        Prefs.getInstance().saveString("accountid", Regex("\"accountId\":\"?(\\d+)").find(body)!!.groupValues[1])
    }

    fun waitFor(check: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!check()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
    }
}
