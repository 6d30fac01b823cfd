/*
 * Confirms the time dialog. After a 500 ms debounce, it closes the dialog, reads minutes and
 * seconds from two wheel views, and sends the total as the play time.
 */
package com.britezo.cine.ui.homepage.effectediting.rightmenupanel

import android.view.View

import com.britezo.cine.data.FxType

import kotlin.jvm.internal.Ref

class ShowHideTimeSettingConfirmClickListener(
    private val lastClick: Ref.LongRef,
    private val fragment: SystemFXFragment,
    private val fxType: FxType?
) : View.OnClickListener {
    override fun onClick(v: View) {
        if (System.currentTimeMillis() - lastClick.element < 500) {
            return
        }
        lastClick.element = System.currentTimeMillis()
        fragment.showHideTimeSetting(false)
        // Both currentItem values are cast to Int, so a wheel holding any other item type makes
        // the cast throw.
        val min = fragment.vBinding.timeSetting.owlMinute.wheelView.currentItem as Int
        val sec = fragment.vBinding.timeSetting.owlSecond.wheelView.currentItem as Int
        // The total is in seconds, so 2 minutes and 15 seconds give 135. The callback is given
        // fxType to start the effect program.
        fragment.fxParamAdapter.updatePlayTime((min * 60 + sec).toLong(), SystemFxPlayTimeCallback(fxType, fragment))
    }
}
