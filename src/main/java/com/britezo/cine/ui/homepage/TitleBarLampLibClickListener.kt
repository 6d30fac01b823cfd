/*
 * Click listener that, after the 500 ms debounce, shows the lamp library popup. In a demo scene it
 * shows the frag_fixture_setting_tip3 string through ToolUtil and opens nothing.
 */
package com.britezo.cine.ui.homepage

import android.view.View
import android.widget.LinearLayout

import com.britezo.cine.R
import com.britezo.cine.base.appVM
import com.britezo.cine.databinding.FragDevicesSettingBinding
import com.britezo.cine.model.Scene
import com.britezo.cine.utils.ToolUtil

import kotlin.jvm.internal.Ref

class TitleBarLampLibClickListener(
    private val lastClick: Ref.LongRef,
    private val activity: LightListActivity,
) : View.OnClickListener {

    override fun onClick(v: View) {
        if (System.currentTimeMillis() - lastClick.element < 500L) {
            return
        }
        lastClick.element = System.currentTimeMillis()
        val scene: Scene = appVM.currentScene!!
        if (scene.isDemo) {
            ToolUtil.show(activity.getString(R.string.frag_fixture_setting_tip3))
            return
        }
        // vBinding must be a FragDevicesSettingBinding, or this cast throws; its
        // llLocalLightLibrary view is handed to showLampLibPopup.
        val llLocalLightLibrary: LinearLayout =
            (activity.vBinding as FragDevicesSettingBinding).llLocalLightLibrary
        activity.showLampLibPopup(llLocalLightLibrary)
    }
}
