package com.britezo.cine.ui.homepage

import android.content.Context
import com.britezo.cine.R
import com.lxj.xpopup.core.AttachPopupView

/**
 * Explains the light mapping page; shown under the cover view's info icon.
 */
class LightMappingInfoPopup(context: Context) : AttachPopupView(context) {

    override fun getImplLayoutId(): Int = R.layout.popup_light_mapping_info
}
