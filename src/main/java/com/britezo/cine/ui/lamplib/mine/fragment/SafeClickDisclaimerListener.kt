package com.britezo.cine.ui.lamplib.mine.fragment

import android.view.View
import kotlin.jvm.internal.Ref

/**
 * Click listener from MyLampLibFragment.initListener: shows the disclaimer
 * popup, ignoring clicks within 500 ms.
 */
class SafeClickDisclaimerListener(
    private val lastClick: Ref.LongRef,
    private val fragment: MyLampLibFragment,
) : View.OnClickListener {
    override fun onClick(it: View) {
        // Only accepted clicks reset the timestamp, so taps within 500 ms of it are dropped.
        if (System.currentTimeMillis() - lastClick.element < 500) return else lastClick.element = System.currentTimeMillis()
        fragment.showDisclaimerTipPopup()
    }
}
