/*
 * Opens the reward tip popup, ignoring any click within 500 ms of the last accepted one. The
 * LongRef holds that last click time.
 */
package com.britezo.cine.ui.lamplib.mine.fragment

import android.view.View
import kotlin.jvm.internal.Ref

internal class RewardTipClickListener(
    private val lastClick: Ref.LongRef,
    private val fragment: MyLampLibFragment
) : View.OnClickListener {
    override fun onClick(v: View) {
        if (System.currentTimeMillis() - lastClick.element < 500) return
        lastClick.element = System.currentTimeMillis()
        fragment.showRewardTipPopup()
    }
}
