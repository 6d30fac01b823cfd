/*
 * Animates preset rows so that a change notified with a PresetItemStatus payload drives the row's
 * progress view instead of the default cross-fade. recordPreLayoutInformation tags such changes
 * with a PresetItemHolderInfo that carries the status. animateChange reads that tag, starts or
 * completes the progress playback, and then runs only a move animation. Both reuse checks return
 * true, so a change keeps the same view holder and its progress view keeps running.
 */
package com.britezo.cine.ui.homepage.effectediting.preset

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView

class PresetItemAnimator : DefaultItemAnimator() {

    override fun recordPreLayoutInformation(
        state: RecyclerView.State,
        viewHolder: RecyclerView.ViewHolder,
        changeFlags: Int,
        payloads: MutableList<Any>
    ): ItemHolderInfo {
        // Only change notifications are inspected; only the first payload is read, and non-status
        // payloads fall back to the default.
        if (changeFlags == FLAG_CHANGED) {
            if (payloads.isEmpty()) {
                return super.recordPreLayoutInformation(state, viewHolder, changeFlags, payloads)
            }
            return when (val payload = payloads[0]) {
                is PresetItemStatus -> when (payload) {
                    PresetItemStatus.START_PLAY -> PresetItemHolderInfo(PresetItemStatus.START_PLAY)
                        .setFrom(viewHolder)

                    PresetItemStatus.COMPLETE_PLAY -> PresetItemHolderInfo(PresetItemStatus.COMPLETE_PLAY)
                        .setFrom(viewHolder)

                    PresetItemStatus.UNSELECTED -> PresetItemHolderInfo(PresetItemStatus.UNSELECTED)
                        .setFrom(viewHolder)
                }
                else -> super.recordPreLayoutInformation(state, viewHolder, changeFlags, payloads)
            }
        }
        return super.recordPreLayoutInformation(state, viewHolder, changeFlags, payloads)
    }

    override fun animateChange(
        oldHolder: RecyclerView.ViewHolder,
        newHolder: RecyclerView.ViewHolder,
        preLayoutInfo: ItemHolderInfo,
        postLayoutInfo: ItemHolderInfo
    ): Boolean {
        if (preLayoutInfo is PresetItemHolderInfo) {
            // The cast holds only while this animator serves PresetAdapter rows.
            val holder = newHolder as PresetAdapter.PresetViewHolder
            when (preLayoutInfo.status) {
                PresetItemStatus.START_PLAY -> {
                    holder.binding.progressView.startPlay()
                }

                PresetItemStatus.COMPLETE_PLAY -> holder.binding.progressView.completePlay()
                else -> {

                }
            }
            // Because the holder is reused, old and new are the same view, and this overload
            // animates only the position difference instead of cross-fading two views.
            return animateChange(
                oldHolder,
                newHolder,
                preLayoutInfo.left,
                preLayoutInfo.top,
                postLayoutInfo.left,
                postLayoutInfo.top
            )
        }
        return super.animateChange(oldHolder, newHolder, preLayoutInfo, postLayoutInfo)
    }

    override fun canReuseUpdatedViewHolder(viewHolder: RecyclerView.ViewHolder): Boolean {
        return true
    }

    override fun canReuseUpdatedViewHolder(
        viewHolder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ): Boolean {
        return true
    }

    class PresetItemHolderInfo(val status: PresetItemStatus) : ItemHolderInfo()
}
