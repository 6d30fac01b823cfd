/*
 * Displays a menu list in which each row shows a title and an icon and reflects a selected state.
 * Rows are created through MenuViewHolder.from, which keeps the parent's context for colour
 * lookups. Each bind reads the FragMineListItemBean at that position and uses imgResIn with white
 * text when isSelected is true, or imgResOut with font_color3 otherwise. Clicks go to an optional
 * OnItemClickListener along with the position and the bean.
 */
package com.britezo.cine.ui.my.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.britezo.cine.R
import com.britezo.cine.data.FragMineListItemBean
import com.britezo.cine.databinding.ItemFragMineListBinding

class MineMenuAdapter(var data: MutableList<FragMineListItemBean>) :
    RecyclerView.Adapter<MineMenuAdapter.MenuViewHolder>() {

    /**
     * Stays null until setItemClickListener is called; until then the safe call below ignores
     * clicks.
     */
    private var itemClickListener: OnItemClickListener? = null

    fun setItemClickListener(listener: OnItemClickListener) {
        itemClickListener = listener
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MenuViewHolder =
        MenuViewHolder.from(parent)

    override fun getItemCount(): Int = data.size

    override fun onBindViewHolder(holder: MenuViewHolder, position: Int) {
        val item = data[position]
        holder.binding.tvTitle.text = item.title

        // Setting the view's selected flag lets state-based backgrounds on the row root reflect
        // the selection, while the icon and text colour are switched by hand below.
        holder.itemView.isSelected = item.isSelected
        // A new listener is set on every bind and replaces the one left from the row's previous
        // item.
        holder.itemView.setOnClickListener {
            itemClickListener?.onItemClick(it, position, item)
        }

        if (item.isSelected) {
            // imgResIn is passed straight to setImageResource, so it must hold a drawable resource
            // id.
            val index = item.imgResIn
            val imageRes = index
            holder.binding.ivImg.setImageResource(imageRes)
            holder.binding.tvTitle.setTextColor(
                ContextCompat.getColor(
                    holder.context,
                    R.color.color_white
                )
            )
        } else {
            val index = item.imgResOut
            val imageRes = index
            holder.binding.ivImg.setImageResource(imageRes)
            holder.binding.tvTitle.setTextColor(
                ContextCompat.getColor(
                    holder.context,
                    R.color.font_color3
                )
            )
        }
    }


    class MenuViewHolder(val context: Context, val binding: ItemFragMineListBinding) : RecyclerView.ViewHolder(binding.root) {

        companion object {
            /**
             * Inflates against the parent without attaching. The same parent context is stored for
             * the ContextCompat colour lookups in onBindViewHolder.
             */
            fun from(parent: ViewGroup): MenuViewHolder {
                val binding = ItemFragMineListBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                return MenuViewHolder(parent.context, binding)
            }
        }
    }


    interface OnItemClickListener {
        fun onItemClick(view: View, position: Int, bean: FragMineListItemBean)
    }

}
