/*
 * Function object that hands a progress value to the hue holder's color bar through the
 * three-argument setProgress, with both flags true.
 */
package com.britezo.cine.ui.homepage.effectediting.adapter

internal class HueDragProgressSetter(
    private val holder: ModeChannelAdapter.HueItemVH,
) : (Float) -> Unit {
    override fun invoke(progress: Float) {
        holder.binding.colorBarView.setProgress(progress, true, true)
    }
}
