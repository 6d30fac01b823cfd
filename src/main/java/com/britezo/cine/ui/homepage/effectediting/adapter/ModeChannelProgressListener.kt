/*
 * Handles progress on a common channel's drag view. The value control shows the progress each
 * time. Only user drags also store the value in the channel data and notify the adapter's
 * modeChannelListener, passing isTouchEnd along.
 */
package com.britezo.cine.ui.homepage.effectediting.adapter

import com.britezo.cine.data.ModeChannelData
import com.britezo.cine.view.DraggableGraduatedProgressView

internal class ModeChannelProgressListener(
    private val actualRange: Float,
    private val holder: ModeChannelAdapter.CommonItemVH,
    private val itemData: Any,
    private val owner: ModeChannelAdapter,
) : DraggableGraduatedProgressView.OnProgressListener {
    override fun onProgressChanged(progress: Float, isFromUser: Boolean, isTouchEnd: Boolean) {
        // A range of zero or less pins the value to 0. For example, range 0 with progress 37 shows
        // and stores 0.
        val displayValue = if (actualRange > 0f) progress else 0f
        holder.binding.valueControlView.setValue(displayValue)
        if (isFromUser) {
            val data = itemData as ModeChannelData
            data.value = displayValue
            owner.modeChannelListener?.onModeChannelChange(data, isTouchEnd)
        }
    }
}
