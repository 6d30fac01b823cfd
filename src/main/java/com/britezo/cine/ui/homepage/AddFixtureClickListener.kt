/*
 * On click, opens the add-fixture screen after a 500 ms debounce, but shows a tip for demo scenes
 * and does nothing while the floating panel is visible.
 */
package com.britezo.cine.ui.homepage

import android.view.View
import com.britezo.cine.R
import com.britezo.cine.base.appVM
import com.britezo.cine.utils.ToolUtil
import kotlin.jvm.internal.Ref

class AddFixtureClickListener(private val lastClick: Ref.LongRef, private val fragment: EffectEditingFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        if (System.currentTimeMillis() - lastClick.element < 500) return
        // Stamped before the checks, so a refused click still restarts the 500 ms window.
        lastClick.element = System.currentTimeMillis()
        val scene = appVM.currentScene!!
        if (scene.isDemo) {
            ToolUtil.show(fragment.getString(R.string.frag_fixture_setting_tip3))
            return
        }
        if(fragment.vBinding.floatPanelView.visibility == View.VISIBLE) {
            return
        }
        fragment.lampLibVM.lastPos2 = 0
        fragment.lampLibVM.sortProperty2 = 0
        fragment.lightLayoutVM.switchAddFixtureFragment(19)
    }
}
