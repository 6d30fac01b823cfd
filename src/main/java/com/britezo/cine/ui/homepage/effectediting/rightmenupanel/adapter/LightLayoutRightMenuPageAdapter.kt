/*
 * Supplies a ViewPager2 with three fixed pages, which FragmentStateAdapter builds as needed, in
 * the order mode, system effects and fixture settings.
 */
package com.britezo.cine.ui.homepage.effectediting.rightmenupanel.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.britezo.cine.ui.homepage.effectediting.rightmenupanel.EffectEditingFixtureSettingFragment
import com.britezo.cine.ui.homepage.effectediting.rightmenupanel.EffectEditingModeFragment
import com.britezo.cine.ui.homepage.effectediting.rightmenupanel.SystemFXFragment

class LightLayoutRightMenuPageAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle
) : FragmentStateAdapter(fragmentManager, lifecycle) {
    override fun getItemCount() = 3
    /**
     * Any position other than 0 or 1 falls to the fixture settings page, so position 2 gets that
     * page.
     */
    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> EffectEditingModeFragment()
            1 -> SystemFXFragment()
            else -> EffectEditingFixtureSettingFragment()
        }
    }
}
