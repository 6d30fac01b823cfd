/** Share a scene from its row's menu (its JSON with presets, and its recordings zipped, to the stand-in OSS; QR popup), scan the QR image from the gallery: a copy of the scene with its fixtures and presets; an expired link is refused. */
package com.britezo.cine.qrcode

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.widget.ImageView
import androidx.camera.camera2.Camera2Config
import androidx.camera.lifecycle.ProcessCameraProvider
import com.britezo.cine.App
import com.britezo.cine.R
import com.britezo.cine.Screens
import com.britezo.cine.base.appVM
import com.britezo.cine.model.DmxRecordInfo
import com.britezo.cine.model.ScenePreset
import com.britezo.cine.viewmodel.dmxrecord.DmxRecordFileOptLogic
import java.io.DataOutputStream
import com.britezo.cine.model.manager.ObjectBox
import com.britezo.cine.ui.homepage.Ui
import com.britezo.cine.ui.homepage.sceneWithFourFixtures
import com.britezo.cine.ui.homepage.MainActivity
import com.britezo.common.utils.Prefs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import com.britezo.cine.CineTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(CineTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SceneShareTest {
    @Test
    fun shareSceneScanItsQrCodeGetsACopyWithPresets() {
        App.server()
        runCatching { ProcessCameraProvider.configureInstance(Camera2Config.defaultConfig()) }   // CameraX without the manifest entry (see handoff); once per JVM
        val cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
        val main = Ui.sceneWithFourFixtures()
        val scene = appVM.currentScene!!
        scene.scenePresets.add(ScenePreset(name = "Warm", hexColor = "#FFAA00"))
        val record = File(DmxRecordFileOptLogic.dmxRecordDir, "REC1.bin").apply { parentFile!!.mkdirs() }
        DataOutputStream(record.outputStream()).use { it.writeShort(1); it.writeShort(200); it.writeShort(1); it.write(ByteArray(200 * 512) { i -> i.toByte() }) }
        val recorded = record.readBytes()
        scene.sceneRecords.add(DmxRecordInfo(name = "p1", time = 5000, fileName = "REC1", lines = listOf(1)))
        ObjectBox.sceneBox.put(scene)
        Ui.tap(R.id.iv_back)
        Ui.click("Confirm")

        Ui.more("S1", "Share")
        Ui.waitFor { codeView() != null }
        val url = shownUrl()
        val side = codeBitmap().width
        assertTrue(url, url.startsWith(App.SERVER + "/") && url.contains("/sceneShare/" + Prefs.getInstance().getString("accountid") + "_"))
        val shared = App.call("GET", url.removePrefix(App.SERVER))
        assertTrue(shared.contains("\"Warm\""))
        val zipUrl = Regex("\"dmxRecordZipFileUrl\":\"([^\"]+)\"").find(shared)!!.groupValues[1]
        java.util.zip.ZipInputStream(java.net.URL(zipUrl).openStream()).use { zip ->     // the whole record went up
            assertEquals("REC1.bin", zip.nextEntry!!.name)
            assertTrue(zip.readBytes().contentEquals(recorded))
        }

        val qr = codeBitmap()
        Screens.click("Save image")     // the words under the icons act as their icons
        assertEquals("Saved to gallery", ShadowToast.getTextOfLatestToast())
        Screens.click("Cancel")
        Ui.waitFor { codeView() == null }

        val imported = scan(main, qr)
        Ui.waitFor { imported.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(imported).resultCode)
        val copy = ObjectBox.sceneBox.all.last()
        assertTrue(copy.id != scene.id && copy.name == "S1" && copy.fixtureNum == 4)
        assertEquals(listOf("Warm"), copy.scenePresets.map { it.name })
        Ui.waitFor { ObjectBox.dmxRecordInfoBox.all.any { it.scene.targetId == copy.id && it.name == "p1" } }   // its recording, unzipped

        // The same link past its 24 hours: refused, nothing downloaded.
        val expired = url.substringBeforeLast("_") + "_" + (System.currentTimeMillis() - 1000) + ".json"
        val scenes = ObjectBox.sceneBox.count()
        val refused = scan(main, QRCodeUtil.createQRImage(expired, side, side)!!)
        assertEquals("This QR code has expired", ShadowToast.getTextOfLatestToast())
        assertTrue(!refused.isFinishing && ObjectBox.sceneBox.count() == scenes)
    }

    /** ZXing misses some clean synthetic codes; like a user taking another photo, the test tries the image at other sizes. */
    private fun photos(qr: Bitmap): List<Bitmap> {
        val framed = Bitmap.createBitmap(qr.width + 32, qr.height + 32, Bitmap.Config.ARGB_8888)   // with the white card around it
        android.graphics.Canvas(framed).apply { drawColor(android.graphics.Color.WHITE); drawBitmap(qr, 16f, 16f, null) }
        return listOf(qr to 1f, framed to 0.8f, framed to 0.7f, qr to 0.8f, framed to 1f, qr to 0.7f)
            .map { (b, f) -> Bitmap.createScaledBitmap(b, (b.width * f).toInt(), (b.height * f).toInt(), false) }
    }

    /** Taps the scan button of the scene list and picks a photo of [qr] from the gallery (another one while it is not read). */
    private fun scan(main: MainActivity, qr: Bitmap): ScanQrCodeActivity {
        for (photo in photos(qr)) {
            ShadowToast.reset()
            val scanner = scanOnce(main, photo)
            if (ShadowToast.getTextOfLatestToast() != "This QR code is not a shared scene") return scanner
            scanner.finish()
        }
        error("QR code never read")
    }

    private fun scanOnce(main: MainActivity, qr: Bitmap): ScanQrCodeActivity {
        Ui.tap(R.id.iv_scan_code)
        val scanner = Screens.next(main, ScanQrCodeActivity::class.java)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        Screens.tap(scanner.findViewById(R.id.ll_select_img))
        val file = File(scanner.cacheDir, "qr${System.nanoTime()}.png")
        file.outputStream().use { qr.compress(Bitmap.CompressFormat.PNG, 100, it) }
        shadowOf(scanner).receiveResult(shadowOf(scanner).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        Screens.idle()
        return scanner
    }

    private fun codeView() = Screens.roots().flatMap { Screens.views(it) }.firstOrNull { it.id == R.id.iv_code && (it as ImageView).drawable != null } as ImageView?

    private fun codeBitmap() = (codeView()!!.drawable as BitmapDrawable).bitmap

    /** The link the popup's QR code holds, read back with the app's own gallery decoder. */
    private fun shownUrl(): String {
        var text = ""
        val file = File(RuntimeEnvironment.getApplication().cacheDir, "shown.png")
        for (photo in photos(codeBitmap())) {
            file.outputStream().use { photo.compress(Bitmap.CompressFormat.PNG, 100, it) }
            com.britezo.cine.qrcode.analyser.PhotoQrcodeZxingAnalyser().onPhotoAnalyser(RuntimeEnvironment.getApplication(), Uri.fromFile(file)) { text = it }
            if (text.isNotEmpty()) break
        }
        return text
    }
}
