/*
 * Shows the text image for the boot pager's last page, where the activity reveals its go button,
 * choosing the Chinese or English version from the current language.
 */
package com.britezo.cine.ui.start

import android.os.Bundle
import com.britezo.cine.R
import com.britezo.cine.databinding.FragThirdOfBootPageBinding
import com.britezo.common.base.BaseAppFragment
import com.britezo.common.utils.MyLanguageUtil
import com.britezo.ui.viewmodel.BaseViewModel

class ThirdFragmentOfBootPage : BaseAppFragment<BaseViewModel, FragThirdOfBootPageBinding>() {
    override fun layoutId(): Int = R.layout.frag_third_of_boot_page

    override fun initView(savedInstanceState: Bundle?) {
        val context = requireContext()
        val s = MyLanguageUtil.getCurrentLanguage(context)
        // Only the exact value "chinese" selects the Chinese image; any other language value gets
        // the English one.
        if ("chinese" == s) {
            vBinding.ivImg.setImageResource(R.mipmap.boot_page_zh_txt3)
        } else {
            vBinding.ivImg.setImageResource(R.mipmap.boot_page_en_txt3)
        }
    }
}
