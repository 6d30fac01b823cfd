/*
 * Lists operation rows and forwards taps to a caller-supplied callback. Taps pass the clicked
 * view, the item's ItemType and its position. Binding only installs the click listener; no row
 * content is filled here. The clickable check reads data when the tap happens, so changes to
 * isClickable after binding still take effect.
 */
package com.britezo.cine.ui.lamplib.mine.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.britezo.cine.databinding.ItemMyLampLibOperationBinding
import com.britezo.cine.ui.lamplib.model.LampLibOperationBeans

class MyLampLibOperationAdapter(
    var data: MutableList<LampLibOperationBeans>,
    private val onItemClickListener: (View, ItemType, position: Int) -> Unit
) : RecyclerView.Adapter<MyLampLibOperationAdapter.OperationViewHolder>() {

    /**
     * Tells the callback which operation a row stands for; the value comes from each bean's
     * itemType.
     */
    enum class ItemType {
        REVIEW,
        CLONE,
        DELETE,
        MODIFY,
        PUBLISH
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OperationViewHolder =
        OperationViewHolder.from(parent)

    override fun getItemCount(): Int = data.size

    /**
     * The lambda captures position at bind time, so the same index is used for the lookup and the
     * callback until the row is rebound.
     */
    override fun onBindViewHolder(holder: OperationViewHolder, position: Int) {
        holder.binding.root.setOnClickListener {
            // Rows whose bean is not clickable swallow the tap, and no callback runs.
            if (data[position].isClickable) {
                onItemClickListener.invoke(it, data[position].itemType, position)
            }
        }

    }

    class OperationViewHolder(
        val context: Context,
        val binding: ItemMyLampLibOperationBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        companion object {
            fun from(parent: ViewGroup): OperationViewHolder {
                val binding = ItemMyLampLibOperationBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                // Keeps the parent's context on the holder alongside the binding.
                return OperationViewHolder(parent.context, binding)
            }
        }
    }
}
