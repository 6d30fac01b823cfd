package com.britezo.cine.ktx

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.britezo.cine.CineTestRunner
import com.britezo.cine.Screens
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric

/** Size animators hand back the animator they run. */
@RunWith(CineTestRunner::class)
class ViewExtTest {
    @Test
    fun sizeAnimatorsReturnTheRunningAnimator() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val root = FrameLayout(activity).also { activity.setContentView(it) }
        val views = List(3) { View(activity).also { v -> root.addView(v, ViewGroup.LayoutParams(100, 50)) } }
        val animators = listOf(views[0].animateWidth(200), views[1].animateHeight(150), views[2].animateWidthAndHeight(200, 150))
        Screens.idle()
        assertEquals(listOf(200, 150, 200), animators.map { it!!.animatedValue })
    }

}
