/*
 * Debounced confirm button for the time setting: it hides the panel, reads the minute and second
 * wheels and passes the total to the fine-tuning adapter.
 */
package com.britezo.cine.ui.homepage.effectediting.rightmenupanel.mode

import android.view.View

import kotlin.jvm.internal.Ref

class TimeSettingConfirmClickListener (private val lastClick: Ref.LongRef, private val fragment: ColorChipsModeFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        if (System.currentTimeMillis() - lastClick.element < 500) {
            return
        }
        lastClick.element = System.currentTimeMillis()
        fragment.showHideTimeSetting(false)
        val minute = fragment.vBinding.timeSetting.owlMinute.wheelView.currentItem as Int
        val second = fragment.vBinding.timeSetting.owlSecond.wheelView.currentItem as Int
        // The total is in seconds, so 2 minutes and 15 seconds gives 135; the callback starts the
        // strobe program.
        fragment.colorFineTuningAdapter.updatePlayTime(true, (minute * 60 + second).toLong() ,StrobeProgramStartCallback(fragment))
    }
}
