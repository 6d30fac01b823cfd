/*
 * A RecyclerView adapter that shows each LightLayoutRightFixativePanelMenu entry as a label and an
 * icon, and reports taps to onItemClickListener with the tapped view and its position. Every bind
 * reads straight from data. So a caller that changes an entry's name or isSelected must notify the
 * adapter before the row shows it. Selection appears through the views' selected state, which
 * picks between the entry's two drawables.
 */
package com.britezo.cine.ui.homepage.effectediting.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.RecyclerView

import com.britezo.cine.data.LightLayoutRightFixativePanelMenu
import com.britezo.cine.databinding.ItemLightLayoutRightFixativepanelMenuBinding
import com.noober.background.drawable.DrawableCreator

class RightFixativePanelMenuAdapter(
    val data: MutableList<LightLayoutRightFixativePanelMenu>,
    private val onItemClickListener: (View, Int) -> Unit,
)
    :
    RecyclerView.Adapter<RightFixativePanelMenuAdapter.PanelMenuViewHolder>() {

    /**
     * Keeps the parent's context so that the binder can load drawables directly.
     */
    class PanelMenuViewHolder(
        val context: Context,
        val binding: ItemLightLayoutRightFixativepanelMenuBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        companion object {
            fun from(parent: ViewGroup): PanelMenuViewHolder {
                // attachToRoot is false because RecyclerView adds the row to the parent itself.
                val binding = ItemLightLayoutRightFixativepanelMenuBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                return PanelMenuViewHolder(parent.context, binding)
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PanelMenuViewHolder {
        return PanelMenuViewHolder.from(parent)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: PanelMenuViewHolder, position: Int) {

        // The position is the one captured at bind time. After items move, taps report the right
        // index only once the row is bound again.
        holder.binding.root.setOnClickListener {
            onItemClickListener.invoke(it, position)
        }

        holder.binding.tvRightFloatLayoutItem.text = data[position].name

        // A new state drawable is built on every bind. It shows selectedDrawableResId while the
        // view is selected and unSelectedDrawableResId otherwise.
        holder.binding.ivRightFloatLayoutItem.background = DrawableCreator.Builder()
            .setSelectedDrawable(
                AppCompatResources.getDrawable(
                    holder.context,
                    data[position].selectedDrawableResId
                )
            )
            .setUnSelectedDrawable(
                AppCompatResources.getDrawable(
                    holder.context,
                    data[position].unSelectedDrawableResId
                )
            )
            .build()

        // Label and icon take the same flag so that text and icon switch together.
        holder.binding.tvRightFloatLayoutItem.isSelected = data[position].isSelected
        holder.binding.ivRightFloatLayoutItem.isSelected = data[position].isSelected



    }
}
