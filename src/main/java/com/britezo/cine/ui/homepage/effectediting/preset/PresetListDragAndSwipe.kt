/*
 * Each holder's row is looked up in the attached BaseQuickAdapter and checked for itemType
 * AddPreset. That row gets no movement flags and refuses drops, while other rows use
 * QuickDragAndSwipe's defaults.
 */
package com.britezo.cine.ui.homepage.effectediting.preset

import androidx.recyclerview.widget.RecyclerView
import com.britezo.cine.data.scenepreset.ScenePresetAdapterBean
import com.britezo.cine.data.scenepreset.ScenePresetAdapterItemType
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.dragswipe.QuickDragAndSwipe

/**
 * Drag order for the preset list: preset cards move, the AddPreset tail stays where it is and takes
 * no dropped card.
 */
class PresetListDragAndSwipe : QuickDragAndSwipe() {

    /**
     * getOrNull makes a stale position such as -1 give false instead of throwing. An item that is
     * not a ScenePresetAdapterBean also gives false and is treated as a normal card.
     */
    private fun isAddPreset(recyclerView: RecyclerView, holder: RecyclerView.ViewHolder): Boolean {
        val item = (recyclerView.adapter as? BaseQuickAdapter<*, *>)?.items
            ?.getOrNull(holder.bindingAdapterPosition) as? ScenePresetAdapterBean
        return item?.itemType == ScenePresetAdapterItemType.AddPreset
    }

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        // Zero drag and swipe directions, so the AddPreset row can be neither dragged nor swiped
        // away.
        if (isAddPreset(recyclerView, viewHolder)) return makeMovementFlags(0, 0)
        return super.getMovementFlags(recyclerView, viewHolder)
    }

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        // The dragged card was already filtered by getMovementFlags, so only the target is
        // checked. Returning false keeps a card from swapping into the AddPreset slot.
        if (isAddPreset(recyclerView, target)) return false
        return super.onMove(recyclerView, viewHolder, target)
    }
}
