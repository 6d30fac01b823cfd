/*
 * Feeds a ViewPager2 with mode pages whose count, order and identity all come from
 * ModePageViewModel. For each position the adapter asks the view model for an id, turns that id
 * back into a ModePageType and builds the matching fragment. getItemId and containsItem are
 * overridden together, so FragmentStateAdapter ties fragments to ids rather than positions. When
 * the view model's list changes, pages whose ids have gone are dropped and pages that remain are
 * not rebuilt.
 */
package com.britezo.cine.ui.homepage.effectediting.rightmenupanel.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.britezo.cine.ui.homepage.effectediting.rightmenupanel.mode.CCTModeFragment
import com.britezo.cine.ui.homepage.effectediting.rightmenupanel.mode.ColorChipsModeFragment
import com.britezo.cine.ui.homepage.effectediting.rightmenupanel.mode.CommonModeFragment
import com.britezo.cine.ui.homepage.effectediting.rightmenupanel.mode.HSIModeFragment
import com.britezo.cine.ui.homepage.effectediting.rightmenupanel.mode.MultiColorFragment
import com.britezo.cine.ui.homepage.effectediting.rightmenupanel.mode.OriginModeFragment
import com.britezo.cine.ui.homepage.effectediting.rightmenupanel.mode.RGBModeFragment
import com.britezo.cine.ui.homepage.effectediting.rightmenupanel.mode.XYModeFragment
import com.britezo.cine.viewmodel.lightlayout.ModeControlLogic
import com.britezo.cine.viewmodel.lightlayout.modepage.ModePageViewModel

class ModePageAdapter(
    val fm: FragmentManager,
    lifecycle: Lifecycle,
    private val pageViewModel: ModePageViewModel
) : FragmentStateAdapter(fm, lifecycle) {
    override fun getItemCount(): Int {
        return pageViewModel.getSize()
    }

    override fun createFragment(position: Int): Fragment {
        val modePageType = pageViewModel.getItemById(pageViewModel.itemId(position))
        // The when is used as an expression with no else branch, so every ModePageType value needs
        // a branch here or the code stops compiling.
        return when (modePageType) {
            ModeControlLogic.ModePageType.CCT -> CCTModeFragment()
            ModeControlLogic.ModePageType.HSI -> HSIModeFragment()
            ModeControlLogic.ModePageType.RGB -> RGBModeFragment()
            ModeControlLogic.ModePageType.ColorChips -> ColorChipsModeFragment()
            ModeControlLogic.ModePageType.XY -> XYModeFragment()
            ModeControlLogic.ModePageType.MultiColor -> MultiColorFragment()
            ModeControlLogic.ModePageType.Common -> CommonModeFragment()
            ModeControlLogic.ModePageType.OriginMode -> OriginModeFragment()
        }
    }

    /**
     * This must agree with contains in the view model, because FragmentStateAdapter uses these ids
     * to decide which saved fragments still belong to a page.
     */
    override fun getItemId(position: Int): Long {
        return pageViewModel.itemId(position)
    }

    /**
     * FragmentStateAdapter calls this to check whether a fragment it holds for an id should be
     * kept after the data changes.
     */
    override fun containsItem(itemId: Long): Boolean {
        return pageViewModel.contains(itemId)
    }
}
