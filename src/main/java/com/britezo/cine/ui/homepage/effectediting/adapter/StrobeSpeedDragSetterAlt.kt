/*
 * Does the same forwarding as StrobeSpeedDragSetter: progress goes to the strobe speed drag view
 * with both flags true.
 */
package com.britezo.cine.ui.homepage.effectediting.adapter

internal class StrobeSpeedDragSetterAlt(
    private val holder: ModeChannelAdapter.StrobeSpeedVH,
) : (Float) -> Unit {
    override fun invoke(progress: Float) {
        holder.binding.dragProgressView.setProgress(progress, true, true)
    }
}
