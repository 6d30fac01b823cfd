/*
 * Runs a four-page onboarding pager and then opens MainActivity. initView draws the window edge to
 * edge under a transparent status bar and attaches BootPageAdapter to the ViewPager2. It also
 * registers a page callback that keeps curSelectedIndex, the arrows, the go button and the page
 * indicator in step with the shown page. The arrows change curSelectedIndex and pass it to
 * setCurrentItem, which fires that callback again. Skip and go both start MainActivity and finish
 * this activity.
 */
package com.britezo.cine.ui.start

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.britezo.cine.R
import com.britezo.cine.base.BaseAppActivity
import com.britezo.cine.databinding.ActBootPageBinding
import com.britezo.cine.ui.homepage.MainActivity
import com.britezo.ui.viewmodel.BaseViewModel

class BootPageActivity : BaseAppActivity<BaseViewModel, ActBootPageBinding>() {

    override fun layoutId(): Int = R.layout.act_boot_page

    private lateinit var pagerAdapter: BootPageAdapter
    /**
     * Index of the page on screen, from 0 to 3. The page callback writes it, and the arrow
     * handlers also move it before calling setCurrentItem.
     */
    var curSelectedIndex = 0

    override fun initView(savedInstanceState: Bundle?) {
        setScreenRotate(false)
        //解决状态栏问题
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        // With the translucent flag cleared and bar backgrounds drawn, these layout flags let
        // content extend under the status bar, which the transparent colour then shows through.
        window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.TRANSPARENT

        pagerAdapter = BootPageAdapter(this)
        vBinding.viewPager.adapter = pagerAdapter
        vBinding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                curSelectedIndex = position
                // Index 3 is the last of the adapter's four pages, so the go button appears only
                // there; position 2, for example, hides it and leaves both arrows enabled.
                if (position == 3) {
                    vBinding.tvGo.visibility = View.VISIBLE
                } else {
                    vBinding.tvGo.visibility = View.GONE
                }
                vBinding.ivLeft.isEnabled = 0 < curSelectedIndex
                vBinding.ivRight.isEnabled = 3 > curSelectedIndex
                vBinding.bpiv.setIndex(curSelectedIndex)
            }
        })

        // Each button keeps its own last-click time in a local captured by its listener, so a tap
        // on one never blocks another; the start value 0 lets the first tap through.
        var lastLeftClickTime = 0L
        vBinding.ivLeft.setOnClickListener {
            val currentClickTime = System.currentTimeMillis()
            // 阻止重复点击（500毫秒内）
            if (currentClickTime - lastLeftClickTime < 500) return@setOnClickListener
            lastLeftClickTime = currentClickTime
            if (0 < curSelectedIndex)
                // From index 1 this moves to page 0, where the callback then disables the left
                // arrow.
                vBinding.viewPager.setCurrentItem(--curSelectedIndex)
        }
        var lastRightClickTime = 0L
        vBinding.ivRight.setOnClickListener {
            val currentClickTime = System.currentTimeMillis()
            // 阻止重复点击（500毫秒内）
            if (currentClickTime - lastRightClickTime < 500) return@setOnClickListener
            lastRightClickTime = currentClickTime
            if (3 > curSelectedIndex)
                vBinding.viewPager.setCurrentItem(++curSelectedIndex)
        }
        var lastSkipClickTime = 0L
        vBinding.tvSkip.setOnClickListener {
            val currentClickTime = System.currentTimeMillis()
            // 阻止重复点击（500毫秒内）
            if (currentClickTime - lastSkipClickTime < 500) return@setOnClickListener
            lastSkipClickTime = currentClickTime

            startActivity(Intent(this, MainActivity::class.java))
            // Finishing removes the onboarding screen, so Back from MainActivity does not return
            // here.
            finish()
        }
        var lastGoClickTime = 0L
        vBinding.tvGo.setOnClickListener {
            val currentClickTime = System.currentTimeMillis()
            // 阻止重复点击（500毫秒内）
            if (currentClickTime - lastGoClickTime < 500) return@setOnClickListener
            lastGoClickTime = currentClickTime

            startActivity(Intent(this, MainActivity::class.java))
            finish()
        }
    }

    /**
     * The count of 4 must match the last index 3 hard-coded in the activity's callback and arrow
     * checks.
     */
    private class BootPageAdapter(fragmentActivity: FragmentActivity) : FragmentStateAdapter(fragmentActivity) {
        override fun getItemCount(): Int = 4

        override fun createFragment(position: Int): Fragment {
            return when (position) {
                // Position 0 shows FourFragmentOfBootPage, and the else branch serves position 3.
                0 -> FourFragmentOfBootPage()
                1 -> FirstFragmentOfBootPage()
                2 -> SecondFragmentOfBootPage()
                else -> ThirdFragmentOfBootPage()
            }
        }
    }
}
