/*
 * Fills the boot pager's third page with a text image and an animated GIF, both chosen from the
 * app's current language and the GIF loaded through Glide.
 */
package com.britezo.cine.ui.start

import android.os.Bundle
import com.bumptech.glide.Glide
import com.britezo.cine.R
import com.britezo.cine.databinding.FragSecondOfBootPageBinding
import com.britezo.common.base.BaseAppFragment
import com.britezo.common.utils.MyLanguageUtil
import com.britezo.ui.viewmodel.BaseViewModel

class SecondFragmentOfBootPage : BaseAppFragment<BaseViewModel, FragSecondOfBootPageBinding>() {
    override fun layoutId(): Int = R.layout.frag_second_of_boot_page

    override fun initView(savedInstanceState: Bundle?) {
        val context = requireContext()
        val s = MyLanguageUtil.getCurrentLanguage(context)
        // One language test picks both images, so the text and the animation always match;
        // anything other than "chinese" gets the English pair.
        if ("chinese" == s) {
            vBinding.ivImg.setImageResource(R.mipmap.boot_page_zh_txt2)
            // Glide.with(this) ties the GIF request to this fragment's lifecycle, so the load is
            // cleared when the fragment is destroyed.
            Glide.with(this)
                .asGif()
                .load(R.drawable.boot_page_img_zh_2)
                .into(vBinding.ivGif)
        } else {
            vBinding.ivImg.setImageResource(R.mipmap.boot_page_en_txt2)
            Glide.with(this)
                .asGif()
                .load(R.drawable.boot_page_img_en_2)
                .into(vBinding.ivGif)
        }
    }
}
