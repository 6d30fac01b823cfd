/** Light mapping from a video (a still PNG through the player stand-in): two fixtures dropped on its red top and blue bottom halves get their own colours in the light-mapping buffer; a point's fine-tuned brightness follows. */
package com.britezo.cine.ui.homepage.lightmapping

import android.Manifest
import android.app.Activity
import android.content.ClipDescription
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.view.DragEvent
import android.view.MotionEvent
import android.view.View
import androidx.camera.camera2.Camera2Config
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.recyclerview.widget.RecyclerView
import com.britezo.cine.R
import com.britezo.cine.Screens
import com.britezo.cine.base.appVM
import com.britezo.cine.model.json.Fixture
import com.britezo.cine.data.QuickMultipleEntity
import com.britezo.cine.ui.dmxrecord.DmxRecordTest
import com.britezo.cine.ui.homepage.Ui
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
        Ui.click("Light mapping")
        if (Screens.show("light mapping").contains("Skip")) Ui.click("Skip")   // the first-use guide
        val views = { Screens.roots().flatMap { Screens.views(it) } }
        val sampleView = views().filterIsInstance<CameraSampleView>().first()
        // The "video": a still as large as the picture the points are placed on, top half red, bottom half blue.
        val w = sampleView.width
        val h = sampleView.height
        val still = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        for (x in 0 until w) for (y in 0 until h) still.setPixel(x, y, if (y < h / 2) Color.RED else Color.BLUE)
        val file = File(main.cacheDir, "clip.png")
        file.outputStream().use { still.compress(Bitmap.CompressFormat.PNG, 100, it) }

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_VIDEO)
        Screens.tap(views().first { it.id == R.id.ll_no_video_place_holder })
        shadowOf(main).receiveResult(shadowOf(main).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        Screens.idle()

        // Long-press fixture 1 and drop it on the red half, fixture 2 on the blue half.
        val list = views().filterIsInstance<RecyclerView>().first { it.adapter is LightMappingDeviceListAdapter }
        val adapter = list.adapter as LightMappingDeviceListAdapter
        val fixtures = listOf(1L, 2L).map { id -> adapter.data.indexOfFirst { ((it as QuickMultipleEntity).data as? Fixture)?.id == id } }
        fixtures.zip(listOf(h / 4f, h * 3 / 4f)).forEach { (pos, y) ->
            list.scrollToPosition(pos)
            Screens.idle()
            Screens.tap(list.findViewHolderForAdapterPosition(pos)!!.itemView, 600)
            drop(sampleView, w / 2f, y)
        }

        val out = appVM.dmxDataNet.lightMappingDMXChannelData[0]   // fixture 1: channels 1-2, fixture 2: channels 3-4 (dim, CCT)
        awaitMapped("mapped values") { out[0] != 0 && out[2] != 0 }
        assertTrue("${out.take(4)}", out[0] > out[2])    // the point over red reads brighter than the one over blue
        assertTrue("${out.take(4)}", out[2] * 4 < out[0])  // pure blue reads about a tenth of red (a red and blue mix would read half)

        // Fine-tuning: double-tap the blue point, drag its brightness to 10X; its fixture follows.
        val blue = out[2]
        touch(sampleView, w / 2f, h * 3 / 4f, 0L to MotionEvent.ACTION_DOWN, 50L to MotionEvent.ACTION_UP, 150L to MotionEvent.ACTION_DOWN, 200L to MotionEvent.ACTION_UP)
        val bars = views().filterIsInstance<RecyclerView>().first { it.id == R.id.rv_fine_tuning }
        val brightness = Screens.views(bars.findViewHolderForAdapterPosition(1)!!.itemView).filterIsInstance<DraggableGraduatedProgressView>().first()
        touch(brightness, brightness.width / 4f, brightness.height / 2f, 0L to MotionEvent.ACTION_DOWN)
        touch(brightness, brightness.width - 1f, brightness.height / 2f, 100L to MotionEvent.ACTION_MOVE, 150L to MotionEvent.ACTION_UP)
        awaitMapped("fine-tuned value") { out[2] > blue * 5 }
    }

    /** Drops the dragged fixture at ([x], [y]) of [target], as the system hands a drag to the window under the finger. */
    private fun drop(target: View, x: Float, y: Float) {
        val at = IntArray(2).also { target.getLocationInWindow(it) }
        for (action in listOf(DragEvent.ACTION_DRAG_STARTED, DragEvent.ACTION_DRAG_LOCATION, DragEvent.ACTION_DROP, DragEvent.ACTION_DRAG_ENDED))
            target.rootView.dispatchDragEvent(DragEvent.obtain(action, at[0] + x, at[1] + y, 0f, 0f, 0, null, ClipDescription("", arrayOf()), null, null, null, true))
        Screens.idle()
    }

    /** Touch events at ([x], [y]) of [view], each at its time offset, sent to the view's window. */
    private fun touch(view: View, x: Float, y: Float, vararg events: Pair<Long, Int>) {
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val down = android.os.SystemClock.uptimeMillis()
        events.forEach { (t, action) -> view.rootView.dispatchTouchEvent(MotionEvent.obtain(down, down + t, action, at[0] + x, at[1] + y, 0)) }
        Screens.idle()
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
