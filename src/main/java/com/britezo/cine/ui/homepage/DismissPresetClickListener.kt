/*
 * On click, debounced to 500 ms, dismisses the preset highlight and lets the activity's
 * orientation follow the device sensor.
 */
package com.britezo.cine.ui.homepage

import android.content.pm.ActivityInfo
import android.view.View
import com.britezo.cine.highlight.Lighter
import kotlin.jvm.internal.Ref

class DismissPresetClickListener(
    private val lastClick : Ref.LongRef,
    private val lighter: Lighter,
    private val fragment: EffectEditingFragment
) : View.OnClickListener {
    override fun onClick(view: View) {
        if (System.currentTimeMillis() - lastClick.element < 500) return
        lastClick.element = System.currentTimeMillis()
        lighter.dismiss()
        // Set after dismissal, so the screen may rotate freely again with the device sensor.
        fragment.requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
    }
}
