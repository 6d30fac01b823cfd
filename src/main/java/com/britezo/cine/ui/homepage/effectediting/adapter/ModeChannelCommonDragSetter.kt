/*
 * Function object that hands a progress value to the common item's drag progress view through the
 * three-argument setProgress, with both flags true.
 */
package com.britezo.cine.ui.homepage.effectediting.adapter

internal class ModeChannelCommonDragSetter(
    private val holder: ModeChannelAdapter.CommonItemVH,
) : (Float) -> Unit {
    override fun invoke(progress: Float) {
        holder.binding.dragProgressView.setProgress(progress, true, true)
    }
}
