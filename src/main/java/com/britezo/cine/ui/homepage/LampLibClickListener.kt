/*
 * On click, debounced to 500 ms, shows the lamp library popup, passing it the llLampLib view,
 * unless the current scene is a demo, which gets a tip instead.
 */
package com.britezo.cine.ui.homepage

import android.view.View
import com.britezo.cine.R
import com.britezo.cine.base.appVM
import com.britezo.cine.utils.ToolUtil
import kotlin.jvm.internal.Ref

class LampLibClickListener(private val lastClick: Ref.LongRef, private val fragment: EffectEditingFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        if (System.currentTimeMillis() - lastClick.element < 500) return
        lastClick.element = System.currentTimeMillis()
        // The !! throws if appVM has no current scene.
        val scene = appVM.currentScene!!
        if (scene.isDemo) {
            ToolUtil.show(fragment.getString(R.string.frag_fixture_setting_tip3))
            return
        }
        fragment.showLampLibPopup(fragment.vBinding.llLampLib)
    }
}
