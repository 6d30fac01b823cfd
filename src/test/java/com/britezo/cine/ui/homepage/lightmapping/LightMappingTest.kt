/** C14 light mapping from a video (a still PNG through the player stand-in): two sample points over its red and blue halves drive their fixtures' channels in the light-mapping buffer; a point's fine-tuned brightness follows. */
package com.britezo.cine.ui.homepage.lightmapping

import android.Manifest
import android.app.Activity
import android.content.ClipDescription
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.view.DragEvent
import androidx.camera.camera2.Camera2Config
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.recyclerview.widget.RecyclerView
import com.britezo.cine.R
import com.britezo.cine.Screens
import com.britezo.cine.base.appVM
import com.britezo.cine.model.json.Fixture
import com.britezo.cine.data.QuickMultipleEntity
import com.britezo.cine.ui.dmxrecord.DmxRecordTest
import com.britezo.cine.view.CameraSampleView
import com.britezo.cine.view.DraggableGraduatedProgressView
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import com.britezo.cine.CineTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

@RunWith(CineTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LightMappingTest {
    @Test
    fun samplePointsOverRedAndBlueDriveTheirFixtures() {
        runCatching { ProcessCameraProvider.configureInstance(Camera2Config.defaultConfig()) }   // CameraX without the manifest entry (see handoff); once per JVM
        val main = DmxRecordTest.openDemoScene()
        DmxRecordTest.tap("Light mapping")
        idleFor(100)
        val views = { Screens.roots().flatMap { Screens.views(it) } }
        val sampleView = views().filterIsInstance<CameraSampleView>().first()
        // The "video": a still as large as the picture the points are placed on, left half red, right half blue.
        val w = sampleView.width
        val h = sampleView.height
        val still = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        for (x in 0 until w) for (y in 0 until h) still.setPixel(x, y, if (x < w / 2) Color.RED else Color.BLUE)
        val file = File(main.cacheDir, "clip.png")
        file.outputStream().use { still.compress(Bitmap.CompressFormat.PNG, 100, it) }

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_VIDEO)
        views().first { it.id == R.id.ll_no_video_place_holder }.performClick()
        Screens.idle()
        shadowOf(main).receiveResult(shadowOf(main).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        Screens.idle()

        // Drag fixture 1 onto the red half and fixture 2 onto the blue half.
        val list = views().filterIsInstance<RecyclerView>().first { it.adapter is LightMappingDeviceListAdapter }
        val adapter = list.adapter as LightMappingDeviceListAdapter
        val fixtures = listOf(1L, 2L).map { id -> adapter.data.indexOfFirst { ((it as QuickMultipleEntity).data as? Fixture)?.id == id } }
        fixtures.zip(listOf(w / 4f, w * 3 / 4f)).forEach { (pos, x) ->
            list.scrollToPosition(pos)
            Screens.idle()
            list.findViewHolderForAdapterPosition(pos)!!.itemView.performLongClick()
            for (action in listOf(DragEvent.ACTION_DRAG_LOCATION, DragEvent.ACTION_DROP))
                sampleView.dispatchDragEvent(DragEvent.obtain(action, x, h / 3f, 0f, 0f, 0, null, ClipDescription("", arrayOf()), null, null, null, true))
            Screens.idle()
        }

        val out = appVM.dmxDataNet.lightMappingDMXChannelData[0]   // fixture 1: channels 1-2, fixture 2: channels 3-4 (dim, CCT)
        awaitMapped("mapped values") { out[0] != 0 && out[2] != 0 }
        assertTrue("${out.take(4)}", out[0] > out[2])    // the point over red reads brighter than the one over blue

        // Fine-tuning: double-tap the blue point, set its brightness to 10X; its fixture follows.
        val blue = out[2]
        listOf(0L, 50L, 150L, 200L).forEachIndexed { i, t ->
            sampleView.dispatchTouchEvent(android.view.MotionEvent.obtain(1000L, 1000L + t, if (i % 2 == 0) 0 else 1, w * 3 / 4f, h / 3f, 0))
        }
        Screens.idle()
        val bars = views().filterIsInstance<RecyclerView>().first { it.id == R.id.rv_fine_tuning }
        Screens.views(bars.findViewHolderForAdapterPosition(1)!!.itemView).filterIsInstance<DraggableGraduatedProgressView>().first().setProgress(18f, true, true)
        awaitMapped("fine-tuned value") { out[2] > blue * 5 }
    }

    private fun awaitMapped(what: String, check: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!check()) {
            check(System.currentTimeMillis() < end) { "no $what: ${appVM.dmxDataNet.lightMappingDMXChannelData[0].take(4)}" }
            idleFor(40)
        }
    }

    private fun idleFor(ms: Long) = shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
}
