/*
 * Shows tab menu buttons whose text and selected state come from MyLampLibAllTabMenuBean items. A
 * tap reports only the row position to the caller, which decides how to update selection and
 * refresh the list. Each bind installs a fresh listener with its own 500 ms debounce. A rebind
 * therefore resets the timer for that row. Selection is copied onto both the button and its border
 * view.
 */
package com.britezo.cine.ui.lamplib.mine.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.britezo.cine.databinding.ItemMyLampLibTabMenuBinding
import com.britezo.cine.ui.lamplib.model.MyLampLibAllTabMenuBean

class MyLampLibTabMenuAdapter(
    val data: MutableList<MyLampLibAllTabMenuBean>,
    internal val onItemClickListener: (position: Int) -> Unit
) : RecyclerView.Adapter<MyLampLibTabMenuAdapter.TabMenuViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TabMenuViewHolder =
        TabMenuViewHolder.from(parent)

    override fun getItemCount(): Int = data.size

    /**
     * Every bind replaces the listener, so the debounce state lives only as long as this binding.
     */
    override fun onBindViewHolder(holder: TabMenuViewHolder, position: Int) {
        holder.binding.btnContent.setOnClickListener(object : View.OnClickListener {
            // Starts at zero, so the first tap always passes, because the current time is far more
            // than 500 ms after zero.
            private var lastClick: Long = 0
            override fun onClick(v: View) {
                // Drops taps less than 500 ms after the last accepted one: taps at 1000 and 1300
                // ms pass once, and a tap at 1600 ms passes again.
                if (System.currentTimeMillis() - lastClick < 500) return
                lastClick = System.currentTimeMillis()
                // The position captured at bind time is passed on; the caller maps it back to
                // data.
                onItemClickListener.invoke(position)
            }
        })
        holder.binding.btnContent.text = data[position].content
        holder.binding.btnContent.isSelected = data[position].isSelected
        // The border mirrors the button's selected flag, so both restyle together.
        holder.binding.vBorder.isSelected = data[position].isSelected
    }

    class TabMenuViewHolder(
        val context: Context,
        val binding: ItemMyLampLibTabMenuBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        companion object {
            fun from(parent: ViewGroup): TabMenuViewHolder {
                val binding = ItemMyLampLibTabMenuBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                return TabMenuViewHolder(parent.context, binding)
            }
        }
    }
}
