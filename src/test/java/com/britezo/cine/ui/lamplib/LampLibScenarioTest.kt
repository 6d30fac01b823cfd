package com.britezo.cine.ui.lamplib

import android.content.Intent
import android.graphics.Bitmap
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import android.widget.EditText
import com.britezo.cine.App
import com.britezo.cine.R
import com.britezo.cine.Screens
import com.britezo.cine.base.appVM
import com.britezo.cine.ui.dialogfragment.community.CommunityDialogFragment
import com.britezo.cine.ui.homepage.Ui
import com.britezo.cine.ui.homepage.pickFirst
import com.britezo.cine.ui.my.MineActivity
import com.britezo.cine.ui.lamplib.mine.MyLampLibActivity
import com.canhub.cropper.CropImageView
import com.britezo.cine.model.manager.ObjectBox
import com.britezo.common.utils.Prefs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import com.britezo.cine.CineTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowToast
import java.net.HttpURLConnection
import java.net.URL

/** Test helpers of the fixture-library tests: accounts on the stand-in server, views by id, waiting for replies. */
object LampLib {
    /** Registers [phone] on the stand-in server and logs it in as the app's login does (token + account in Prefs). */
    fun login(phone: String): String {
        val key = Regex("\"captchaKey\":\"([^\"]+)\"").find(App.call("GET", "/knowled/api/auth/getCaptcha?receiver=$phone"))!!.groupValues[1]
        App.call("POST", "/knowled/api/user/register", """{"phone":"$phone","password":"pw","code":"${App.captcha(phone)}","captchaKey":"$key"}""")
        val c = URL(App.SERVER + "/knowled/api/user/normalLogin").openConnection() as HttpURLConnection
        c.requestMethod = "POST"; c.doOutput = true
        c.outputStream.use { it.write("""{"phone":"$phone","password":"pw"}""".toByteArray()) }
        val body = c.inputStream.use { String(it.readBytes()) }
        val prefs = Prefs.getInstance()
        prefs.saveString("token", c.getHeaderField("Authorization"))
        prefs.saveString("accountid", Regex("\"accountId\":\"(\\d+)\"").find(body)!!.groupValues[1])
        return c.getHeaderField("Authorization")
    }

    /** Gives the device's active network internet access (Robolectric's has none). */
    fun online() {
        val cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)!!
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        })
    }

    /** The topmost shown view with this id. */
    fun view(id: Int): View = Screens.roots().reversed().firstNotNullOf { root -> Screens.views(root).lastOrNull { it.id == id } }

    /** Touches the topmost shown view with this id. */
    fun tap(id: Int) = Screens.tap(view(id))

    /** Touches the first shown view with this id (e.g. the first row's button). */
    fun tapFirst(id: Int) = Screens.tap(Screens.roots().reversed().firstNotNullOf { r -> Screens.views(r).firstOrNull { it.id == id } })

    /** Picks the list's filter named by string resource [name] (after the filter button's 500 ms repeat guard). */
    fun filter(name: Int) {
        Thread.sleep(510)
        tap(R.id.cl_search_opt)
        Screens.click(RuntimeEnvironment.getApplication().getString(name))
    }

    /** Project P1 with scene S1 open on the light-control tab, its fixture-setting (add fixtures) dialog opened by touch. */
    fun fixtureSetting() {
        Ui.fresh()
        Ui.tap(R.id.iv_add); Ui.enter("P1"); Ui.open("P1")
        Ui.tap(R.id.iv_add); Ui.enter("S1"); Ui.open("S1")
        Ui.waitFor { appVM.hasLoadSceneJson }
        dismiss(R.id.tv_cancle) // the first-use prompts a new user meets: keep-alive in the background, the canvas tour
        dismiss(R.id.tv_skip)
        Ui.click("Light control")
        Ui.tap(R.id.ll_fixture_setting)
    }

    private fun dismiss(id: Int) {
        if (Screens.roots().any { r -> Screens.views(r).any { it.id == id } }) Ui.tap(id)
    }

    fun type(id: Int, text: String) { (view(id) as EditText).setText(text); Screens.idle() }

    /** Lets the app's server calls finish and their results reach the main thread. */
    fun until(what: String, test: () -> Boolean) {
        repeat(200) { Screens.idle(); if (test()) return; Thread.sleep(50) }
        throw AssertionError("timed out: $what; toast: " + ShadowToast.getTextOfLatestToast() + "\n" + Screens.show(what))
    }

    fun library(tab: Int = 0): LampLibActivity = Robolectric.buildActivity(LampLibActivity::class.java,
        Intent().putExtra(LampLibActivity.LAMP_LIB_PAGE_TYPE, tab)).setup().get().also { Screens.idle() }
}

/**
 * A user creates fixture "Panel 1" (brand "Acme" typed in, one 3-channel RGB mode, a cropped image) and
 * publishes it, sees it in the publish records; a second account sees it in the community list, downloads it (and, in a
 * batch, a second one) into its library and adds it to a scene.
 */
@RunWith(CineTestRunner::class)
class LampLibScenarioTest {
    /** Server, app, network and account [phone] ready, the library open with its brand list synced; answers the token. */
    private fun openLibrary(phone: String): Pair<String, LampLibActivity> {
        App.server()
        App.main()
        LampLib.online()
        val token = LampLib.login(phone)
        val home = LampLib.library()
        LampLib.until("brand list synced") { appVM.isFixtureBrandsTheLatest }
        return token to home
    }

    /** On the add-fixture page, brand "Acme" typed in and created. */
    private fun newProfileOfAcme() {
        LampLib.tap(R.id.iv_add_new_lamp_lib)
        LampLib.tap(R.id.bl_select_brand_name)
        LampLib.type(R.id.et_Fixture_model, "Acme")
        LampLib.tap(R.id.bl_create_brand)
        LampLib.until("brand saved") { ObjectBox.fixtureBrandBox.all.any { it.companyName == "Acme" && it.companyId > 0 } }
    }

    @Test
    fun createPublishAndDownloadFromSecondAccount() {
        val (token, home) = openLibrary("13900000001")
        newProfileOfAcme()
        LampLib.type(R.id.et_Fixture_model, "Panel 1")
        LampLib.tap(R.id.bl_add_mode)
        Screens.click("RGB")
        Screens.click("Confirm")
        LampLib.tapFirst(R.id.iv_child_delete) // RGB comes with a brightness channel first: drop it
        assertTrue(Screens.show("mode added").contains("Mode1:RGB 8bit | Unit | DMX | 1 | 2 | 3 | Channel name | Red | Green | Blue"))
        val addPage = home.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_main)!!.childFragmentManager.primaryNavigationFragment!!
        CommunityDialogFragment.Instance.newInstance(200).show(addPage.childFragmentManager, null) // as the gallery/camera callback does
        LampLib.until("crop page") { runCatching { LampLib.view(R.id.tv_complete) }.isSuccess }
        (LampLib.view(R.id.iv_crop_image) as CropImageView).setImageBitmap(Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888)) // URIs need GL
        LampLib.tap(R.id.tv_complete)
        LampLib.until("image uploaded") { Screens.show("image").contains(RuntimeEnvironment.getApplication().getString(R.string.modify)) }
        LampLib.tap(R.id.bl_confirm_and_publish)
        LampLib.until("published") { App.call("GET", "/knowled/api/lamps-community/last-publish").contains("Panel 1") }
        val published = App.call("GET", "/knowled/api/lamps-community/last-publish")
        assertTrue(published, published.contains("\"name\":\"RGB 8bit\",\"dmxChannelCount\":3,"))
        val img = Regex("\"imgUrl\":\"([^\"]+)\"").find(published)!!.groupValues[1]
        assertTrue(img, img.contains("knowled/app/lamps/") && URL(img).readBytes().isNotEmpty())
        LampLib.until("back on community page") { Screens.show("community").contains("Acme | Panel 1") }

        LampLib.tap(R.id.iv_publish_lamp_lib)
        LampLib.tap(R.id.iv_publish_record)
        LampLib.until("record") { Regex("Acme \\|[^\n]* Panel 1 \\|[^\n]* $today \\| Published").containsMatchIn(Screens.show("publish records")) }

        App.call("POST", "/knowled/api/lamps-community/local-publish", """[{"libraryId":"BDDK2","fixtureName":"Spot 2","companyName":"Acme",
            "companyId":-1,"source":1,"operation":"SAVE","channelModes":[]}]""", token) // a second fixture for the batch download
        LampLib.login("13900000002")
        home.finish()
        val home2 = LampLib.library()
        LampLib.until("community list") { Screens.show("second account").contains("Acme | Panel 1") }
        LampLib.tapFirst(R.id.iv_clone)
        LampLib.until("downloaded") { ObjectBox.communityLampLibBox.all.any { it.source == 3 && it.fixtureName == "Panel 1" } }
        Screens.tap(Screens.views(LampLib.view(R.id.rv_title_bar)).first { it.id == R.id.ck_select_item }) // select all not yet downloaded
        LampLib.tap(R.id.iv_download_batch)
        LampLib.until("batch downloaded") { ObjectBox.communityLampLibBox.all.any { it.source == 3 && it.fixtureName == "Spot 2" } }
        assertEquals(3, App.call("GET", "/knowled/api/lamps-community/last-publish").split("\"downloadCount\":1").size)

        home2.finish() // a scene gets the downloaded copy through the add-fixture pages
        LampLib.fixtureSetting()
        Ui.tap(R.id.cl_search_opt)
        Ui.click(RuntimeEnvironment.getApplication().getString(R.string.lamp_lib_sorting_community))
        Ui.pickFirst(Ui.find(R.id.rv_right))
        Ui.tap(R.id.tv_line1); Ui.tap(R.id.tv_add); Ui.tap(R.id.iv_delete)
        Ui.waitFor { appVM.sceneJsonBean.fixtures.isNotEmpty() }
        assertEquals(listOf("Acme", "Panel 1", "RGB 8bit", 3, 3), appVM.sceneJsonBean.fixtures.first().run { listOf(brand, model, modeName, modeChannelCount, libType) })
    }

    private val today = java.text.SimpleDateFormat("yyyy-MM-dd").format(java.util.Date())

    /** A start of "." typed for an added x channel is refused on its page instead of crashing the app. */
    @Test
    fun xChannelWithADotAsStartIsRefused() {
        openLibrary("13900000005")
        newProfileOfAcme()
        LampLib.tap(R.id.bl_add_mode)
        Screens.click("RGB")
        Screens.click("Confirm")
        LampLib.view(R.id.fl_add_channel).let { it.requestRectangleOnScreen(android.graphics.Rect(0, 0, it.width, it.height), true) } // scrolled to, as a finger would
        LampLib.tap(R.id.fl_add_channel)
        (LampLib.view(R.id.rv) as androidx.recyclerview.widget.RecyclerView).scrollToPosition(16)
        Screens.click("x")
        LampLib.tap(R.id.tv_param_start)
        LampLib.type(R.id.et_content, ".")
        LampLib.tap(R.id.tv_done)
        LampLib.tap(R.id.tv_confirm)
        assertEquals(".", (LampLib.view(R.id.tv_param_start) as android.widget.TextView).text.toString())
    }

    /** A profile without a mode is refused with the code's message and is neither stored nor sent. */
    @Test
    fun profileWithoutModeIsRefused() {
        openLibrary("13900000003")
        newProfileOfAcme()
        LampLib.type(R.id.et_Fixture_model, "No Mode")
        LampLib.tap(R.id.bl_confirm)
        assertTrue(ShadowToast.showedToast(RuntimeEnvironment.getApplication().getString(R.string.lamp_lib_add_empty_model))) // the brand step's toast may come later
        assertTrue(ObjectBox.communityLampLibBox.all.none { it.fixtureName == "No Mode" })
        assertTrue(Screens.show("still on the profile page").contains("No Mode"))
    }

    /** The publish records show each state's rows under its filter and a rejection's reason; the library's
     *  profile button opens the profile centre; a verdict reaches My library and the community lists approved profiles only. */
    @Test
    fun publishRecordsFilterByStateAndProfileButtonOpensProfileCentre() {
        val (token, first) = openLibrary("13900000004")
        val names = listOf("Wash P", "Spot F", "Beam R")
        App.call("POST", "/knowled/api/lamps-community/local-publish", names.joinToString(",", "[", "]") {
            """{"libraryId":"BDDK$it","fixtureName":"$it","companyName":"Acme","companyId":-1,"source":1,"operation":"SAVE","channelModes":[]}""" }, token)
        first.finish()
        val home = LampLib.library()
        LampLib.until("community lists the three") { Screens.show("community").run { names.all { contains("Acme | $it") } } }
        App.call("POST", "/admin/review", """[{"libraryId":"BDDKSpot F","publishCode":4,"failedMessage":"Image too dark"},{"libraryId":"BDDKBeam R","publishCode":1}]""")
        LampLib.tap(R.id.iv_mine)
        Screens.next(home, MineActivity::class.java).finish() // the profile centre opens; back to the library
        LampLib.tap(R.id.iv_publish_lamp_lib)
        LampLib.tap(R.id.iv_publish_record)
        val shown = { Screens.texts(LampLib.view(R.id.rv_lamp_lib)).filter { it in names } }
        val pick = { filter: Int -> LampLib.filter(filter); shown() }
        LampLib.until("records listed") { shown().size == 3 }
        assertEquals(listOf("Wash P"), pick(R.string.lamp_lib_sorting_published))
        assertEquals(listOf("Spot F"), pick(R.string.lamp_lib_sorting_failed))
        val ok = RuntimeEnvironment.getApplication().getString(R.string.lamp_lib_tip_btn_ok)
        LampLib.tap(R.id.tv_publish_result) // the rejected record's state shows the reviewer's reason
        assertTrue(Screens.show("reason").contains("Image too dark | $ok"))
        Screens.click(ok)
        assertEquals(listOf("Beam R"), pick(R.string.lamp_lib_sorting_under_review))
        assertEquals(3, pick(R.string.lamp_lib_sorting_all).size)

        home.finish()
        LampLib.library()
        LampLib.until("community withdraws the rejected and the one under review") { Screens.show("community").run { !contains("Spot F") && !contains("Beam R") } }
        assertTrue(Screens.show("community").contains("Acme | Wash P"))
        Robolectric.buildActivity(MyLampLibActivity::class.java).setup()
        val rejected = RuntimeEnvironment.getApplication().getString(R.string.lamp_lib_sorting_failed)
        LampLib.until("My library shows the verdict") { Screens.show("my library").contains("Spot F | 0 | $rejected") }
        LampLib.filter(R.string.lamp_lib_sorting_failed)
        LampLib.tapFirst(R.id.tv_source_and_state)
        assertTrue(Screens.show("reason in my library").contains("Image too dark | $ok"))
    }
}
