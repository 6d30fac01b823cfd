package com.britezo.cine.ui.start

import android.graphics.Rect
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
 * S1, the program's start as a new user sees it: the launcher activity shows the privacy popup; after Agree the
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
        assertFalse(left.isEnabled) // nothing before the first page
        Screens.tap(boot.findViewById(R.id.iv_right))
        assertEquals(1, boot.findViewById<ViewPager2>(R.id.view_pager).currentItem)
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
