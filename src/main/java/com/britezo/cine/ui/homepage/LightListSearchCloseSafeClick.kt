/*
 * Closes the search bar by starting the fragment's hide animation and hiding the soft keyboard for
 * etSearch, for taps at least 500 ms apart.
 */
package com.britezo.cine.ui.homepage

import android.view.View
import com.blankj.utilcode.util.KeyboardUtils
import kotlin.jvm.internal.Ref

class LightListSearchCloseSafeClick(
    private val lastClick: Ref.LongRef,
    private val fragment: LightListFragment
) : View.OnClickListener {
    override fun onClick(view: View) {
        if (System.currentTimeMillis() - lastClick.element >= 500) {
            lastClick.element = System.currentTimeMillis()
            fragment.hideAnimatorSet.start()
            // The keyboard is hidden right after the animation starts, without waiting for it to
            // finish.
            KeyboardUtils.hideSoftInput(fragment.vBinding.etSearch)
        }
    }
}
