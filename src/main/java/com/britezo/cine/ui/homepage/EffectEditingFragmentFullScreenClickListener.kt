/*
 * Toggles the effect-editing fragment's full-screen mode on click. Clicks that come within 500 ms
 * of the last accepted one are dropped; the shared Ref.LongRef holds that timestamp.
 */
package com.britezo.cine.ui.homepage

import android.view.View
import com.britezo.cine.helper.AppLogger
import kotlin.jvm.internal.Ref

private class EffectEditingFragmentFullScreenClickListener(
    private val lastClick: Ref.LongRef,
    private val fragment: EffectEditingFragment,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (System.currentTimeMillis() - lastClick.element < 500L) {
            return
        }
        lastClick.element = System.currentTimeMillis()
        // The log shows the state before it is flipped.
        AppLogger.log("", "切换全屏：${fragment.mIsFullScreen}")
        fragment.mIsFullScreen = !fragment.mIsFullScreen
        fragment.vBinding.ivFullScreen.isSelected = fragment.mIsFullScreen
        fragment.toggleFullScreen(fragment.mIsFullScreen)
    }
}
