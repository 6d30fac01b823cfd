package com.britezo.cine

import com.britezo.cine.ui.homepage.MainActivity
import com.britezo.common.utils.Prefs
import org.robolectric.Robolectric
import standin.StandInServer
import java.net.BindException
import java.net.HttpURLConnection
import java.net.URL
import java.nio.file.Paths

/** Test helpers: the app past its first start, and the stand-in server the tests' system properties point at. */
object App {
    val SERVER: String = System.getProperty("cine.server.url")
    private val PORT = URL(SERVER).port

    /** The main screen as a returning user sees it (consent given, boot pages seen). */
    fun main(): MainActivity {
        val prefs = Prefs.getInstance()
        prefs.saveBoolean("AGREE_PRIVACY_POLICY", true)
        prefs.saveBoolean("HAS_SEEN_BOOT_PAGE", true)
        prefs.saveInt("LAST_APP_VERSION_CODE", 2025112714)
        return Robolectric.buildActivity(MainActivity::class.java).setup().get().also { Screens.idle() }
    }

    /** Starts the stand-in server once per JVM (a second start finds the port taken and uses the running one). */
    fun server() {
        try {
            StandInServer.start(PORT, Paths.get("stubs/standin/files"))
        } catch (e: BindException) {
        }
    }

    /** Calls the stand-in server directly (admin calls, checks of its state). */
    fun call(method: String, path: String, body: String? = null, token: String? = null): String {
        val c = URL(SERVER + path).openConnection() as HttpURLConnection
        c.requestMethod = method
        token?.let { c.setRequestProperty("Authorization", it) }
        if (body != null) {
            c.doOutput = true
            c.outputStream.use { it.write(body.toByteArray()) }
        }
        return c.inputStream.use { String(it.readBytes()) }
    }

    /** The captcha the server issued last to [receiver] (the server also prints it in its log). */
    fun captcha(receiver: String): String =
        Regex("\"code\":\"(\\d+)\"").find(call("GET", "/admin/captcha?receiver=$receiver"))!!.groupValues[1]
}
