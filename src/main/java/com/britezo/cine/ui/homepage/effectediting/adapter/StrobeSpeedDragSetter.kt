/*
 * Function object that hands a progress value to the strobe speed drag view through the
 * three-argument setProgress, with both flags true.
 */
package com.britezo.cine.ui.homepage.effectediting.adapter

internal class StrobeSpeedDragSetter(
    private val holder: ModeChannelAdapter.StrobeSpeedVH,
) : (Float) -> Unit {
    override fun invoke(progress: Float) {
        holder.binding.dragProgressView.setProgress(progress, true, true)
    }
}
