/*
 * Shows RecordInfo entries as selectable rows for importing. Each bind rewrites the name, the time
 * formatted by DmxRecordViewModel, a line label, the selection look and the top margin, so a
 * recycled row keeps nothing from the item it showed before. The adapter only reads the selected
 * flag. Code that changes it must notify the adapter before the row is redrawn.
 */
package com.britezo.cine.ui.dmxrecord.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter4.BaseQuickAdapter
import com.lorreto.cine.R
import com.britezo.cine.data.dmxrecord.RecordInfo
import com.britezo.cine.databinding.ItemRecordImportBinding
import com.britezo.cine.viewmodel.dmxrecord.DmxRecordViewModel
import com.noober.background.drawable.DrawableCreator

class RecordImportListAdapter :
    BaseQuickAdapter<RecordInfo, RecordImportListAdapter.VH>() {

    override fun onBindViewHolder(holder: VH, position: Int, item: RecordInfo?) {
        if (item == null) return

        holder.binding.tvTitle.text = item.name
        holder.binding.tvTime.text = DmxRecordViewModel.getFormattedTime(item.time)
        // The label is "U" plus the entry at selectedLineIndex. With lines [3, 5] and index 1 it
        // reads "U5", and an index outside the list falls back to 1, giving "U1".
        holder.binding.tvLineName.text =
            "U" + item.recordInfo?.lines?.getOrElse(item.selectedLineIndex) { 1 }
        // Selected rows get a white tint on the check icon and a white stroke. The other branch
        // rebuilds the background without a stroke, because a recycled view keeps the last
        // background set on it.
        if (item.selected) {
            holder.binding.ivSelect.setColorFilter(Color.WHITE)
            holder.binding.root.background = DrawableCreator.Builder()
                .setCornersRadius(context.resources.getDimension(R.dimen.size2))
                .setSolidColor(ContextCompat.getColor(context, com.britezo.cine.R.color.color_313D4A))
                .setStrokeColor(ContextCompat.getColor(context, com.britezo.cine.R.color.color_white))
                .setStrokeWidth(context.resources.getDimension(R.dimen.size1))
                .build()
        } else {
            holder.binding.ivSelect.setColorFilter(
                ContextCompat.getColor(
                    context,
                    com.britezo.cine.R.color.color_545D65
                )
            )
            holder.binding.root.background = DrawableCreator.Builder()
                .setCornersRadius(context.resources.getDimension(R.dimen.size2))
                .setSolidColor(ContextCompat.getColor(context, com.britezo.cine.R.color.color_313D4A))
                .build()
        }

        (holder.itemView.layoutParams as ViewGroup.MarginLayoutParams)
            .apply {
                // The first row sits flush at the top, and every later row gets a size10 gap above
                // it.
                topMargin = if (position == 0) {
                    0
                } else {
                    context.resources.getDimension(R.dimen.size10).toInt()
                }
            }

    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ) = VH(parent)

    /**
     * The binding is inflated with the parent's context but not attached to the parent, and its
     * root becomes the item view.
     */
    class VH(
        parent: ViewGroup,
        val binding: ItemRecordImportBinding = ItemRecordImportBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
    ) : RecyclerView.ViewHolder(binding.root)

}
