/*
 * Shows the image for the boot pager's first page, choosing the Chinese or English version from
 * the app's current language.
 */
package com.britezo.cine.ui.start

import android.os.Bundle
import com.britezo.cine.R
import com.britezo.cine.databinding.FragFourOfBootPageBinding
import com.britezo.common.base.BaseAppFragment
import com.britezo.common.utils.MyLanguageUtil
import com.britezo.ui.viewmodel.BaseViewModel

class FourFragmentOfBootPage : BaseAppFragment<BaseViewModel,FragFourOfBootPageBinding>() {

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)

        val context = requireContext()
        val s = MyLanguageUtil.getCurrentLanguage(context)
        // Only the exact value "chinese" selects the Chinese image; every other value falls back
        // to the English one.
        if ("chinese" == s) {
            vBinding.ivImg.setImageResource(R.mipmap.boot_page_img_4_zh)
        } else {
            vBinding.ivImg.setImageResource(R.mipmap.boot_page_img_4_en)
        }
    }
}
