/*
 * Runs view extensions inside a Robolectric activity. Three views get width, height and combined
 * size animators, the looper is idled to their end, and each animator's last value is compared
 * with its target. A second test lays out a three-item RecyclerView with a sticky group decoration
 * and draws it into a bitmap; it passes when drawing throws nothing.
 */
package com.britezo.cine.ktx

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.britezo.cine.CineTestRunner
import com.britezo.cine.Screens
import com.britezo.ui.widget.recyclerview.itemdecoration.StickinessItemDecoration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric

/** Size animators hand back the animator they run; the sticky group decoration draws with its default divider. */
@RunWith(CineTestRunner::class)
class ViewExtTest {
    @Test
    fun sizeAnimatorsReturnTheRunningAnimator() {
        // setup brings the activity to resumed, so the views added below are attached to a window.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val root = FrameLayout(activity).also { activity.setContentView(it) }
        // Each view starts at 100 by 50.
        val views = List(3) { View(activity).also { v -> root.addView(v, ViewGroup.LayoutParams(100, 50)) } }
        val animators = listOf(views[0].animateWidth(200), views[1].animateHeight(150), views[2].animateWidthAndHeight(200, 150))
        // Runs the main looper until the animators finish, so animatedValue holds each end value.
        Screens.idle()
        // The combined animator reports 200, its width target; the !! fails if an extension
        // returned null.
        assertEquals(listOf(200, 150, 200), animators.map { it!!.animatedValue })
    }

    @Test
    fun stickyHeadersDrawWithTheDefaultDivider() {
        val context = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Items 0 and 1 are in group A and item 2 in group B, so the list has one group change.
        val groups = listOf("A", "A", "B")
        val list = RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                    object : RecyclerView.ViewHolder(View(parent.context).apply { layoutParams = RecyclerView.LayoutParams(100, 40) }) {}
                override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
                override fun getItemCount() = groups.size
            }
            addItemDecoration(StickinessItemDecoration(context, 30, 12f, groups))
        }
        context.setContentView(list)
        Screens.idle()
        // The 400 px tall bitmap holds all three 40 px rows; no assertion follows, so the test
        // fails only if drawing throws.
        list.draw(Canvas(Bitmap.createBitmap(100, 400, Bitmap.Config.ARGB_8888)))
    }
}
