/*
 * Builds a two-page lamp library screen in which a tab strip drives a pager holding a community
 * page and a personal page. Swiping is disabled. The selected index lives in the activity-scoped
 * LampLibViewModel, so it outlasts this fragment's view. initView sets up the tabs and then the
 * title and click handlers. The title text always follows that shared index. Taps go through a
 * helper that drops repeats within 500 ms.
 */
package com.britezo.cine.ui.lamplib

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.britezo.cine.R
import com.britezo.cine.databinding.FragLampLibMainBinding
import com.britezo.cine.databinding.ItemLampLibMenuBinding
import com.britezo.cine.ktx.gone
import com.britezo.cine.ktx.visible
import com.britezo.cine.ui.lamplib.base.BaseLampLibFragment
import com.britezo.cine.ui.lamplib.community.LampLibCommunityMainFragment
import com.britezo.cine.ui.lamplib.mine.MyLampLibMainFragment
import com.britezo.cine.ui.lamplib.viewmodel.LampLibViewModel
import com.britezo.cine.viewmodel.MainViewModel

class LampLibMainFragment : BaseLampLibFragment<MainViewModel, FragLampLibMainBinding>() {
    /**
     * Scoped to the host activity, so lampLibTab keeps its value when this fragment's view is
     * rebuilt.
     */
    internal val lampLibVM by activityViewModels<LampLibViewModel>()

    override fun initView(savedInstanceState: Bundle?) {
        initTopMenu()
        initListener()
    }

    private fun initTopMenu() {
        val titles = listOf(
            getString(R.string.lamp_lib_community),
            getString(R.string.my_lamp_lib))
        // Must stay index-aligned with titles, because the mediator labels each page with
        // titles[position].
        val fragments =
            listOf<Fragment>(LampLibCommunityMainFragment(), MyLampLibMainFragment())
        val pagerAdapter = object : FragmentStateAdapter(this) {
            override fun getItemCount() = fragments.size
            override fun createFragment(position: Int) = fragments[position]
        }
        with(vBinding.viewPager) {
            // Page changes can only come from tab selection.
            isUserInputEnabled = false
            adapter = pagerAdapter
        }
        // autoRefresh true rebuilds tabs if adapter data changes; smoothScroll false jumps between
        // pages without animation.
        TabLayoutMediator(vBinding.lampLibTabLayout, vBinding.viewPager, true, false) { tab, position ->
            val tabBinding = ItemLampLibMenuBinding.inflate(layoutInflater, null, false)
            tabBinding.tvName.text = titles[position]
            tab.customView = tabBinding.root
            tab.customView?.layoutParams =
                LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
            tab.tag = titles[position]
        }.attach()
        // This also removes the listener that attach() registered, which is why onTabSelected
        // switches the pager itself.
        vBinding.lampLibTabLayout.clearOnTabSelectedListeners()
        vBinding.lampLibTabLayout.addOnTabSelectedListener(object: TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                tab.customView?.findViewById<View?>(R.id.line)?.visible()
                // Stored before the title is set, since getTitleText reads this index.
                lampLibVM.lampLibTab = tab.position
                vBinding.titleBar.tvTitle.text = this@LampLibMainFragment.getTitleText()
                vBinding.viewPager.setCurrentItem(tab.position, false)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                tab.customView?.findViewById<View?>(R.id.line)?.gone()
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        })

        // Tab 0 is already selected when tabs are added, so selecting it again only calls the
        // empty onTabReselected; the line indicator is therefore shown here directly.
        vBinding.lampLibTabLayout.getTabAt(lampLibVM.lampLibTab)?.let {
            it.select()
            it.customView?.findViewById<View?>(R.id.line)?.visible()
        }
        // Keeps the pager in step even when select() did not reach onTabSelected.
        vBinding.viewPager.setCurrentItem(lampLibVM.lampLibTab, false)
    }

    private fun initListener() {
        vBinding.titleBar.tvTitle.text = this@LampLibMainFragment.getTitleText()

        vBinding.titleBar.ivBack.setSafeListener {
            requireActivity().finish()
        }

        vBinding.titleBar.ivMine.setSafeListener {
            lampLibVM.showUserInfoPopup()
        }

        vBinding.tvDisclaimer.setSafeListener {
            showDisclaimerTipPopup()
        }

        vBinding.tvRewardDescription.setSafeListener {
            showRewardTipPopup()
        }
    }

    private fun getTitleText(): String {
        // Any index other than 0 gives the personal title.
        return if (lampLibVM.lampLibTab == 0) {
            getString(R.string.lamp_lib_community)
        } else {
            getString(R.string.my_lamp_lib)
        }
    }
}

// Ignores clicks that come within 500 ms of the previous accepted one.
private inline fun View.setSafeListener(crossinline action: () -> Unit) {
    // Captured separately for each view and starting at 0, so the first tap always passes. For
    // example, taps at 1000, 1300 and 1600 ms run, drop (300 < 500) and run, since each is
    // measured from the last accepted tap.
    var lastClick = 0L
    setOnClickListener {
        if (System.currentTimeMillis() - lastClick < 500L) {
            return@setOnClickListener
        }
        lastClick = System.currentTimeMillis()
        action()
    }
}
