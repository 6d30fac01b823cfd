/*
 * Lists RecordInfo entries of two kinds: itemType 1 draws a record row and itemType 2 draws an add
 * row. Each bind sets the top margin from the position and rebuilds the row's visible state.
 * Clicks are passed to two optional callbacks that are set from outside. A record row reads time
 * to tell a saved record (time above zero) from an empty slot, and reads selected to decide
 * whether to draw a white border.
 */
package com.britezo.cine.ui.dmxrecord.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter4.BaseMultiItemAdapter
import com.lorreto.cine.R
import com.britezo.cine.data.dmxrecord.RecordInfo
import com.britezo.cine.databinding.ItemRecordAddBinding
import com.britezo.cine.databinding.ItemRecordItemBinding
import com.britezo.cine.ktx.gone
import com.britezo.cine.ktx.setTouchRect
import com.britezo.cine.ktx.visible
import com.britezo.cine.viewmodel.dmxrecord.DmxRecordViewModel
import com.noober.background.drawable.DrawableCreator

class RecordListAdapter :
    BaseMultiItemAdapter<RecordInfo>() {

    /**
     * Called with the tapped record and its adapter position at the moment of the click. While
     * this is null, taps on record rows do nothing.
     */
    var onItemClickListener: ((recordInfo: RecordInfo, position: Int) -> Unit)? = null

    /**
     * Invoked by any tap on an add row. While this is null, those taps are ignored.
     */
    var onAddClickListener: (() -> Unit)? = null


    init {
        // Type 1 is a record row, and it is bound only when the item is non-null.
        addItemType(
            1,
            object :
                OnMultiItemAdapterListener<RecordInfo, ItemVH> {
                override fun onBind(holder: ItemVH, position: Int, item: RecordInfo?) {
                    if (item == null) return
                    onBindItem(holder, position, item)
                }

                override fun onCreate(context: Context, parent: ViewGroup, viewType: Int) =
                    ItemVH(
                        ItemRecordItemBinding.inflate(
                            LayoutInflater.from(context),
                            parent,
                            false
                        )
                    )

            })
        // Type 2 is an add row, and the item itself is never read when it is bound.
        addItemType(
            2,
            object :
                OnMultiItemAdapterListener<RecordInfo, AddVH> {
                override fun onBind(holder: AddVH, position: Int, item: RecordInfo?) {
                    onBindAdd(holder, position)
                }

                override fun onCreate(context: Context, parent: ViewGroup, viewType: Int) =
                    AddVH(
                        ItemRecordAddBinding.inflate(
                            LayoutInflater.from(context),
                            parent,
                            false
                        )
                    )

            })
        // Every item must carry a non-null itemType of 1 or 2. A null value throws here, and any
        // other value matches neither type registered above.
        onItemViewType { position, list -> list[position].itemType!! }
    }

    private fun onBindItem(holder: ItemVH, position: Int, item: RecordInfo) {
        // 动态修改寄距

        (holder.itemView.layoutParams as ViewGroup.MarginLayoutParams)
            .apply {
                topMargin = if (position == 0) {
                    0
                } else {
                    context.resources.getDimension(R.dimen.size10).toInt()
                }
            }

        // The listener is replaced on each bind, so the captured item is always the one last bound
        // to this holder.
        holder.itemView.setOnClickListener {
            // The listener receives the holder's current position, looked up at click time.
            val currentPosition = holder.bindingAdapterPosition
            if (currentPosition == RecyclerView.NO_POSITION) return@setOnClickListener
            onItemClickListener?.invoke(item, currentPosition)
        }
        holder.binding.ivMore.setTouchRect(context.resources.getDimension(R.dimen.size10).toInt())
        holder.binding.tvTitle.text = item.name
        // A time above zero marks a saved record, which shows its time and the more button and
        // hides the add icon. A time of zero or less is treated as an empty slot, shown with the
        // add icon only.
        if (item.time > 0) {
            holder.binding.ivAdd.gone()
            holder.binding.tvTime.text = DmxRecordViewModel.getFormattedTime(item.time)
            holder.binding.ivMore.visible()
            holder.binding.tvTime.visible()
            val builder = DrawableCreator.Builder()
                .setCornersRadius(context.resources.getDimension(R.dimen.size2))
                .setSolidColor(ContextCompat.getColor(context, com.britezo.cine.R.color.color_313D4A))
            // Only selected saved records get the white stroke, and unselected ones keep the plain
            // filled background.
            if (item.selected) {
                builder.setStrokeColor(ContextCompat.getColor(context, com.britezo.cine.R.color.color_white))
                    .setStrokeWidth(context.resources.getDimension(R.dimen.size1))
            }
            holder.binding.root.background = builder.build()
        } else {
            // Every view the other branch changes is reset here, since a recycled holder keeps the
            // state of its previous item.
            holder.binding.ivAdd.visible()
            holder.binding.tvTime.text = ""
            holder.binding.ivMore.gone()
            holder.binding.tvTime.gone()
            holder.binding.root.background = DrawableCreator.Builder()
                .setCornersRadius(context.resources.getDimension(R.dimen.size2))
                .setSolidColor(ContextCompat.getColor(context, com.britezo.cine.R.color.color_313D4A))
                .build()
        }
    }

    /**
     * An add row only needs spacing and a click handler, and the position is used only for the
     * margin.
     */
    private fun onBindAdd(holder: AddVH, position: Int) {
        (holder.itemView.layoutParams as ViewGroup.MarginLayoutParams)
            .apply {
                topMargin = if (position == 0) {
                    0
                } else {
                    context.resources.getDimension(R.dimen.size10).toInt()
                }
            }
        holder.itemView.setOnClickListener {
            onAddClickListener?.invoke()
        }
    }

    /**
     * Both holders just expose their view bindings, and the binding root becomes the item view.
     */
    class ItemVH(val binding: ItemRecordItemBinding) : RecyclerView.ViewHolder(binding.root)
    class AddVH(val binding: ItemRecordAddBinding) : RecyclerView.ViewHolder(binding.root)

}
