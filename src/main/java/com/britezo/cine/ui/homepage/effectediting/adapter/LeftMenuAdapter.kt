/*
 * Binds a list of LightLayoutLeftMenu entries to icon-and-label rows and passes taps to the
 * callback given at construction. Each bind sets tint, label and icon from the entry's flags, so a
 * row only changes when its entry in data changes and the adapter is notified. The CancelSelect
 * entry is the only one whose label and icon depend on its own isSelected. Every other entry uses
 * its fixed name and drawableResId.
 */
package com.britezo.cine.ui.homepage.effectediting.adapter

import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.britezo.cine.R
import com.britezo.cine.data.LightLayoutLeftMenu
import com.britezo.cine.data.LightLayoutLeftMenuType
import com.britezo.cine.databinding.ItemLightLayoutLeftMenuBinding

class LeftMenuAdapter(
    val data: MutableList<LightLayoutLeftMenu>, private val onItemClickListener: (View, Int, LightLayoutLeftMenu) -> Unit
) : RecyclerView.Adapter<LeftMenuAdapter.LeftMenuViewHolder>() {

    /**
     * Keeps the parent's Context so that binds can resolve colors, strings and drawables directly.
     */
    class LeftMenuViewHolder(val context: Context, val binding: ItemLightLayoutLeftMenuBinding) :
        RecyclerView.ViewHolder(binding.root) {
        companion object {
            fun from(parent: ViewGroup): LeftMenuViewHolder {
                val binding = ItemLightLayoutLeftMenuBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent, false
                )
                return LeftMenuViewHolder(parent.context, binding)
            }
        }
    }

    override fun getItemCount(): Int = data.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LeftMenuViewHolder {
        return LeftMenuViewHolder.from(parent)
    }

    override fun onBindViewHolder(holder: LeftMenuViewHolder, position: Int) {
        val item = data[position]

        // Enabled and selected rows share one look: a white icon tint and a selected label. Every
        // other row gets the 8E9297 tint and an unselected label.
        if (item.isEnable || item.isSelected) {
            holder.binding.ivImg.imageTintList =
                ColorStateList.valueOf(ContextCompat.getColor(holder.context, R.color.color_white))
            holder.binding.tvName.isSelected = true
        } else {
            holder.binding.ivImg.imageTintList =
                ColorStateList.valueOf(ContextCompat.getColor(holder.context, R.color.color_8E9297))
            holder.binding.tvName.isSelected = false
        }

        if (item.type == LightLayoutLeftMenuType.CancelSelect) {

            // When selected, the cancel entry shows the item5 text with ic_unselected; otherwise
            // it shows the item17 text with ic_clear_dmx.
            if (item.isSelected) {
                holder.binding.tvName.text =
                    holder.context.getString(R.string.frag_effect_editing_left_bar_item5)
                holder.binding.ivImg.setImageDrawable(
                    AppCompatResources.getDrawable(
                        holder.context,
                        R.drawable.ic_unselected
                    )
                )

            } else {
                holder.binding.tvName.text =
                    holder.context.getString(R.string.frag_effect_editing_left_bar_item17)
                holder.binding.ivImg.setImageDrawable(
                    AppCompatResources.getDrawable(
                        holder.context,
                        R.drawable.ic_clear_dmx
                    )
                )
            }

        } else {
            holder.binding.ivImg.setImageDrawable(
                AppCompatResources.getDrawable(holder.context, data[position].drawableResId)
            )
            holder.binding.tvName.text = item.name

        }

        // The listener is replaced on every bind and reports the row view together with the
        // position and item captured at that bind.
        holder.itemView.setOnClickListener {
            this.onItemClickListener(
                holder.itemView,
                position,
                item
            )
        }
    }

}
