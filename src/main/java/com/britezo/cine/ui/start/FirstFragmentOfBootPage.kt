/*
 * Shows the text image for the boot pager's second page, choosing the Chinese or English version
 * from the app's current language.
 */
package com.britezo.cine.ui.start

import android.os.Bundle
import com.britezo.cine.R
import com.britezo.cine.databinding.FragFirstOfBootPageBinding
import com.britezo.common.base.BaseAppFragment
import com.britezo.common.utils.MyLanguageUtil
import com.britezo.ui.viewmodel.BaseViewModel

class FirstFragmentOfBootPage : BaseAppFragment<BaseViewModel,FragFirstOfBootPageBinding>() {
    override fun layoutId(): Int = R.layout.frag_first_of_boot_page

    override fun initView(savedInstanceState: Bundle?) {
        val context = requireContext()
        val s = MyLanguageUtil.getCurrentLanguage(context)
        // Only the exact value "chinese" selects the Chinese image; any other value gets the
        // English one, decided once when the view is set up.
        if ("chinese" == s) {
            vBinding.ivImg.setImageResource(R.mipmap.boot_page_zh_txt1)
        } else {
            vBinding.ivImg.setImageResource(R.mipmap.boot_page_en_txt1)
        }
    }
}
