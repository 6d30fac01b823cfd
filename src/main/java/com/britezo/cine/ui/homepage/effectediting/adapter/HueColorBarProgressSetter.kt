/*
 * Function object that hands a progress value to the hue holder's color bar through its
 * one-argument setProgress.
 */
package com.britezo.cine.ui.homepage.effectediting.adapter

internal class HueColorBarProgressSetter(
    private val holder: ModeChannelAdapter.HueItemVH,
) : (Float) -> Unit {
    override fun invoke(progress: Float) {
        holder.binding.colorBarView.setProgress(progress)
    }
}
