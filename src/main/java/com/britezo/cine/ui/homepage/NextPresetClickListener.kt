/*
 * On click, debounced to 500 ms, advances the lighter to its next highlight and then lets the
 * activity rotate with the device sensor.
 */
package com.britezo.cine.ui.homepage

import android.content.pm.ActivityInfo
import android.view.View
import com.britezo.cine.highlight.Lighter
import kotlin.jvm.internal.Ref

class NextPresetClickListener(
    private val lastClick : Ref.LongRef,
    private val lighter: Lighter,
    private val fragment: EffectEditingFragment
) : View.OnClickListener {
    override fun onClick(view: View) {
        if (System.currentTimeMillis() - lastClick.element < 500) return
        lastClick.element = System.currentTimeMillis()
        lighter.next()
        fragment.requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
    }
}
