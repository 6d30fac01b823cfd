/*
 * Shows a list of plain strings, one per row. Each row is inflated from
 * item_layout_record_list_item_more, and its string goes into the tv view.
 */
package com.britezo.cine.ui.dmxrecord.adapter

import android.content.Context
import android.view.ViewGroup

import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.britezo.cine.R

class MoreListAdapter :
    BaseQuickAdapter<String, QuickViewHolder>() {
    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: String?) {
        holder.setText(R.id.tv, item)
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): QuickViewHolder {
        // A holder only carries the inflated row, and binding only swaps its text.
        return QuickViewHolder(R.layout.item_layout_record_list_item_more,parent)
    }


}
