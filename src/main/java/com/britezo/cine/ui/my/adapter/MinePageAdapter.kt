/*
 * Supplies ViewPager2 pages for the mine section, one page per MinePageMenuType in data, in list
 * order. createFragment maps each menu type to a new fragment instance. setCurrentItem lets a
 * caller jump the pager straight to the page for a given type. The order of the data list
 * therefore fixes both the page positions and the indices that setCurrentItem searches.
 */
package com.britezo.cine.ui.my.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import com.britezo.cine.data.MinePageMenuType
import com.britezo.cine.ui.my.AboutUsFragment
import com.britezo.cine.ui.my.AuthSettingFragment
import com.britezo.cine.ui.my.ChangePwdFragment
import com.britezo.cine.ui.my.CustomerServiceFragment
import com.britezo.cine.ui.my.EditInfoFragment
import com.britezo.cine.ui.my.FeedbackFragment
import com.britezo.cine.ui.my.LangChoiceFragment
import com.britezo.cine.ui.my.PrivacyAgreementFragment
import com.britezo.cine.ui.my.UserAgreementFragment

class MinePageAdapter(fragmentActivity: FragmentActivity, val data: List<MinePageMenuType>) :
    FragmentStateAdapter(fragmentActivity) {
    override fun getItemCount(): Int {
        return data.size
    }

    /**
     * Called by FragmentStateAdapter whenever a page is needed, and each call builds a fresh
     * fragment. Any type not listed below falls through to AboutUsFragment.
     */
    override fun createFragment(position: Int): Fragment {
        return when (data[position]) {
            MinePageMenuType.Language -> LangChoiceFragment()
            MinePageMenuType.ModifyPWD -> ChangePwdFragment()
            MinePageMenuType.AuthSetting -> AuthSettingFragment()
            MinePageMenuType.FeedBack -> FeedbackFragment()
            MinePageMenuType.CustomService -> CustomerServiceFragment()
            MinePageMenuType.EditProfile -> EditInfoFragment()
            MinePageMenuType.UserAgreement -> UserAgreementFragment()
            MinePageMenuType.PrivatePolicy -> PrivacyAgreementFragment()
            else -> AboutUsFragment()
        }
    }

    /**
     * Scans data for the first entry equal to type and jumps there with smoothScroll false, which
     * means no animation. If type is absent, the pager stays put; if it appears more than once,
     * only the first index is used.
     */
    fun setCurrentItem(type: MinePageMenuType, vp: ViewPager2) {
        data.forEachIndexed { i, d ->
            if (d == type) {
                vp.setCurrentItem(i, false)
                return
            }
        }
    }
}
