/*
 * Resets the fine-tuning popup's sample data after a 500 ms debounce. It then redraws the camera
 * sample view and rebinds every bar.
 */
package com.britezo.cine.ui.homepage

import android.view.View
import com.britezo.cine.data.LightMappingFineTuningBean
import kotlin.jvm.internal.Ref

internal class FineTuningResetListener(
    private val lastClick: Ref.LongRef,
    private val fragment: LightMappingFragment,
) : View.OnClickListener {
    override fun onClick(view: View) {
        if (System.currentTimeMillis() - lastClick.element < 500L) return
        lastClick.element = System.currentTimeMillis()
        // Reset to the first channel-bound bar's end value, otherwise to the default value
        fragment.mFineTuningBarAdapter.data.firstOrNull { (it as LightMappingFineTuningBean).dmxChannel != null }
            ?.let {
                (it as LightMappingFineTuningBean).data.reset(it.dmxChannel!!.endActualValue.toFloat())
            } ?: run {
            (fragment.mFineTuningBarAdapter.data[0] as LightMappingFineTuningBean).data.reset()
        }
        fragment.layoutCameraCoverViewBinding?.cameraSampleView?.invalidate()
        // A full refresh is used because which bar's data changed depends on the search above.
        fragment.mFineTuningBarAdapter.notifyDataSetChanged()
    }
}
