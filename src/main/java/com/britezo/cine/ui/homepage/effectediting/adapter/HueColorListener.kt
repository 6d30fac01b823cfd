/*
 * Reacts to hue picks on the hue item's color bar. Every pick updates the value control with the
 * hue. Only user-driven picks are also written into the channel data and reported to the adapter's
 * modeChannelListener.
 */
package com.britezo.cine.ui.homepage.effectediting.adapter

import com.britezo.cine.data.ModeChannelData
import com.britezo.cine.view.ColorBarView

internal class HueColorListener(
    private val holder: ModeChannelAdapter.HueItemVH,
    private val itemData: Any,
    private val owner: ModeChannelAdapter,
) : ColorBarView.ColorListener {
    override fun onColorSelected(
        color: Int,
        hue: Int,
        isFromUser: Boolean,
        isTouchEnd: Boolean,
    ) {
        holder.binding.valueControlView.setValue(hue.toFloat())
        // Programmatic color changes stop here, so they are never written back into the data or
        // reported again.
        if (isFromUser) {
            val data = itemData as ModeChannelData
            data.value = hue.toFloat()
            owner.modeChannelListener?.onModeChannelChange(data, isTouchEnd)
        }
    }
}
