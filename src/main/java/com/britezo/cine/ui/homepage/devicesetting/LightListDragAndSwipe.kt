/*
 * Each view holder's row is looked up in the attached BaseQuickAdapter's items and its dataType is
 * checked. Section rows get no movement flags and refuse drops in onMove; all other rows go to
 * QuickDragAndSwipe's default handling.
 */
package com.britezo.cine.ui.homepage.devicesetting

import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.dragswipe.QuickDragAndSwipe
import com.britezo.cine.data.lightlist.DataType
import com.britezo.cine.data.lightlist.LightListBean

/**
 * Drag order for the fixture lists: group and fixture rows move, the section headers stay where
 * they are and take no dropped row.
 */
class LightListDragAndSwipe : QuickDragAndSwipe() {

    /**
     * Returns false if the adapter is not a BaseQuickAdapter, if the item is not a LightListBean,
     * or if the position is out of range. getOrNull turns a stale position such as -1 into null
     * instead of throwing.
     */
    private fun isSection(recyclerView: RecyclerView, holder: RecyclerView.ViewHolder): Boolean {
        val item = (recyclerView.adapter as? BaseQuickAdapter<*, *>)?.items
            ?.getOrNull(holder.bindingAdapterPosition) as? LightListBean
        return item?.dataType == DataType.FixtureGroupSection || item?.dataType == DataType.FixtureSection
    }

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        // makeMovementFlags(0, 0) allows no drag or swipe direction, so a header row cannot be
        // picked up.
        if (isSection(recyclerView, viewHolder)) return makeMovementFlags(0, 0)
        return super.getMovementFlags(recyclerView, viewHolder)
    }

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        // Only the target needs checking, because getMovementFlags already stops headers from
        // being dragged. Returning false refuses this swap, so no move happens.
        if (isSection(recyclerView, target)) return false
        return super.onMove(recyclerView, viewHolder, target)
    }
}
