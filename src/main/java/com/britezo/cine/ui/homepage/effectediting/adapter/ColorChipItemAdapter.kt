/*
 * Renders each ColorChip as a row that shows its colorNum as text and fills a rounded swatch with
 * the chip's color string. The swatch drawable is rebuilt on every bind, and a selected chip also
 * gets a white stroke. Because of this, the selection look always follows isSelected whenever the
 * row is rebound.
 */
package com.britezo.cine.ui.homepage.effectediting.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter4.BaseQuickAdapter
import com.lorreto.cine.R
import com.britezo.cine.databinding.ItemColorChipsBinding
import com.britezo.cine.model.ColorChip
import com.noober.background.drawable.DrawableCreator

/**
 * 色片列表
 */
class ColorChipItemAdapter(data: MutableList<ColorChip>) : BaseQuickAdapter<ColorChip, ColorChipItemAdapter.VH>(data) {

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VH {
        return VH(parent)
    }

    class VH(parent: ViewGroup, val binding: ItemColorChipsBinding = ItemColorChipsBinding.inflate(
        LayoutInflater.from(parent.context), parent, false)) :
        RecyclerView.ViewHolder(binding.root)

    override fun onBindViewHolder(holder: VH, position: Int, item: ColorChip?) {
        if (item == null) {
            return
        }
        holder.binding.tvName.text = item.colorNum
        val vColor = holder.binding.vColor
        /**
         * Color.parseColor throws IllegalArgumentException on a string it cannot read, such as one
         * without a leading '#', and nothing here catches it.
         */
        val creator = DrawableCreator.Builder()
            .setCornersRadius(context.resources.getDimension(R.dimen.size4)) // 圆角半径
            .setSolidColor(Color.parseColor(item.color))

        if (item.isSelected) {
            // 描边
            creator.setStrokeColor(context.getColor(com.britezo.cine.R.color.color_white))
            creator.setStrokeWidth(context.resources.getDimension(R.dimen.size3))
        }
        vColor.background = creator.build()
    }

}
