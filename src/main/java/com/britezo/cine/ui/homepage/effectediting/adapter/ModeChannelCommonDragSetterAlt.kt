/*
 * Does the same forwarding as ModeChannelCommonDragSetter: progress goes to the common item's drag
 * progress view with both flags true.
 */
package com.britezo.cine.ui.homepage.effectediting.adapter

internal class ModeChannelCommonDragSetterAlt(
    private val holder: ModeChannelAdapter.CommonItemVH,
) : (Float) -> Unit {
    override fun invoke(progress: Float) {
        holder.binding.dragProgressView.setProgress(progress, true, true)
    }
}
