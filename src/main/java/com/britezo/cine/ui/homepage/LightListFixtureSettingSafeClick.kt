/*
 * On a tap at least 500 ms after the stored one, this shows a message if the current scene is a
 * demo. Otherwise it opens the main dialog created with newInstance(15).
 */
package com.britezo.cine.ui.homepage

import android.view.View
import com.britezo.cine.R
import com.britezo.cine.base.appVM
import com.britezo.cine.ktx.showInFragment
import com.britezo.cine.ui.dialogfragment.MainDialogFragment
import com.britezo.cine.utils.ToolUtil
import kotlin.jvm.internal.Ref

class LightListFixtureSettingSafeClick(
    private val lastClick: Ref.LongRef,
    private val fragment: LightListFragment
) : View.OnClickListener {
    override fun onClick(view: View) {
        if (System.currentTimeMillis() - lastClick.element >= 500) {
            lastClick.element = System.currentTimeMillis()
            // currentScene is force-unwrapped, so a tap with no scene set throws a
            // NullPointerException instead of showing anything.
            if (appVM.currentScene!!.isDemo) {
                // Demo scenes get the frag_fixture_setting_tip3 text through ToolUtil.show, and
                // the dialog is not opened.
                ToolUtil.show(fragment.getString(R.string.frag_fixture_setting_tip3))
            } else {
                MainDialogFragment.Instance.newInstance(15)
                    .showInFragment(fragment.childFragmentManager)
            }
        }
    }
}
