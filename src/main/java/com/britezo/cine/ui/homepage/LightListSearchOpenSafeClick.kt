/*
 * Starts the fragment's showAnimatorSet to open the search bar when a tap comes at least 500 ms
 * after the stored tap time.
 */
package com.britezo.cine.ui.homepage

import android.view.View
import kotlin.jvm.internal.Ref

class LightListSearchOpenSafeClick(
    private val lastClick: Ref.LongRef,
    private val fragment: LightListFragment
) : View.OnClickListener {
    override fun onClick(view: View) {
        if (System.currentTimeMillis() - lastClick.element >= 500) {
            lastClick.element = System.currentTimeMillis()
            fragment.showAnimatorSet.start()
        }
    }
}
