/*
 * Shows the main dialog when a tap comes at least 500 ms after the time stored in lastClick, and
 * records the new tap time first.
 */
package com.britezo.cine.ui.homepage

import android.view.View
import com.britezo.cine.ktx.showInFragment
import com.britezo.cine.ui.dialogfragment.MainDialogFragment
import kotlin.jvm.internal.Ref

class LightListConnectStateSafeClick(
    private val lastClick: Ref.LongRef,
    private val fragment: LightListFragment
) : View.OnClickListener {
    override fun onClick(view: View) {
        if (System.currentTimeMillis() - lastClick.element >= 500) {
            lastClick.element = System.currentTimeMillis()
            // The dialog goes through the fragment's child fragment manager, and newInstance takes
            // no argument here, unlike the fixture-setting click, which passes 15.
            MainDialogFragment.Instance.newInstance().showInFragment(fragment.childFragmentManager)
        }
    }
}
