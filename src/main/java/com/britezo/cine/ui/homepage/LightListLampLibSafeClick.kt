/*
 * On a tap at least 500 ms after the stored one, this shows a message in a demo scene. Otherwise
 * it opens the lamp-library popup.
 */
package com.britezo.cine.ui.homepage

import android.view.View
import com.britezo.cine.R
import com.britezo.cine.base.appVM
import com.britezo.cine.utils.ToolUtil
import kotlin.jvm.internal.Ref

class LightListLampLibSafeClick(
    private val lastClick: Ref.LongRef,
    private val fragment: LightListFragment
) : View.OnClickListener {
    override fun onClick(view: View) {
        if (System.currentTimeMillis() - lastClick.element >= 500) {
            lastClick.element = System.currentTimeMillis()
            // This uses the same force-unwrap and the same demo message as the fixture-setting
            // click, so it also throws when no scene is set.
            if (appVM.currentScene!!.isDemo) {
                ToolUtil.show(fragment.getString(R.string.frag_fixture_setting_tip3))
            } else {
                // The llLocalLightLibrary view from the fragment's binding is passed to
                // showLampLibPopup.
                fragment.showLampLibPopup(fragment.vBinding.llLocalLightLibrary)
            }
        }
    }
}
