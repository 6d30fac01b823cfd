/*
 * Handles progress on a strobe speed drag view. The value control always shows the progress. Only
 * user drags also store the value in the strobe parameter and report the item and position to the
 * adapter's strobeParamListener.
 */
package com.britezo.cine.ui.homepage.effectediting.adapter

import com.britezo.cine.data.ModeAdapterBean
import com.britezo.cine.data.StrobeSpeedParam
import com.britezo.cine.view.DraggableGraduatedProgressView

internal class StrobeSpeedProgressListener(
    private val holder: ModeChannelAdapter.StrobeSpeedVH,
    private val itemData: Any,
    private val owner: ModeChannelAdapter,
    private val item: ModeAdapterBean,
    private val position: Int,
) : DraggableGraduatedProgressView.OnProgressListener {
    override fun onProgressChanged(progress: Float, isFromUser: Boolean, isTouchEnd: Boolean) {
        holder.binding.valueControlView.setValue(progress)
        if (isFromUser) {
            (itemData as StrobeSpeedParam).value = progress
            // The reported position is the one captured when this listener was constructed, not
            // one read again at drag time.
            owner.strobeParamListener?.onProgressChange(
                item,
                position,
                isTouchEnd = isTouchEnd,
            )
        }
    }
}
