package com.britezo.cine.ui.start

import android.graphics.Rect
import android.graphics.RectF
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.britezo.cine.R
import com.britezo.cine.Screens
import com.britezo.cine.ui.homepage.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import com.britezo.cine.CineTestRunner

/**
 * The program's start as a new user sees it: the launcher activity shows the privacy popup; after Agree the
 * boot pages, paged by their arrows; Skip opens the main screen, which lists the project "Demo". A second start goes straight to it.
 * `mvn -B test -Dtest=AppStartTest` prints what each screen shows.
 */
@RunWith(CineTestRunner::class)
class AppStartTest {
    @Test
    fun firstStartShowsConsentAndBootPagesThenDemoProject() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        Screens.idle()
        assertTrue(Screens.show("launcher: privacy popup").contains("Privacy Policy"))
        // The popup lies on a card with padding; Disagree and Agree sit side by side in one row inside it.
        val popup = Screens.views(Screens.roots().last())
        val (no, yes) = listOf("Disagree", "Agree").map { w -> popup.first { it is TextView && it.text == w } }
        val card = popup.first { it.id == R.id.tv_title }.parent as View
        assertTrue(card.background != null && card.paddingLeft > 0 && card.paddingTop > 0)
        val (c, n, y) = listOf(card, no, yes).map { v -> IntArray(2).also { v.getLocationOnScreen(it) }.let { Rect(it[0], it[1], it[0] + v.width, it[1] + v.height) } }
        assertTrue("$c $n $y", n.top == y.top && n.right <= y.left && c.contains(n) && c.contains(y))
        Screens.click("Agree")

        val boot = Screens.next(splash, BootPageActivity::class.java)
        Screens.show("boot pages")
        val left = boot.findViewById<ImageView>(R.id.iv_left)
        val right = boot.findViewById<ImageView>(R.id.iv_right)
        assertFalse(left.isEnabled) // nothing before the first page
        for (page in 0..3) {
            if (page > 0) { Thread.sleep(500); Screens.tap(right) } // an arrow ignores a tap within 500 ms of its last
            assertEquals(page, boot.findViewById<ViewPager2>(R.id.view_pager).currentItem)
            // The page's picture, drawn large and centred between the arrows.
            val img = boot.supportFragmentManager.findFragmentByTag("f$page")!!.requireView().findViewById<ImageView>(R.id.iv_img)
            val drawn = RectF(img.drawable.bounds).also { img.imageMatrix.mapRect(it) }
            val x = IntArray(2).also { img.getLocationInWindow(it) }[0] + img.paddingLeft
            val screen = img.rootView
            assertTrue("page $page", x + drawn.left >= left.right && x + drawn.right <= right.left && drawn.height() > screen.height / 4)
            assertEquals(screen.width / 2f, x + drawn.centerX(), 2f)
        }
        assertTrue(left.isEnabled && left.drawable != null)
        Screens.click("Skip")

        Screens.next(boot, MainActivity::class.java)
        assertTrue(Screens.show("main screen").contains("Demo"))

        val again = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        Screens.idle()
        assertFalse(Screens.show("second start").contains("Privacy Policy"))
        Screens.next(again, MainActivity::class.java)
        assertTrue(Screens.show("main screen again").contains("Demo"))
    }
}
