/*
 * Binds the FX rows of the mode channel list. Each row shows a three-column grid of FX entries
 * taken from the row's FX data. Tapping an entry that is not selected makes it the selected entry
 * and refreshes the grid. The tap is then reported to the adapter's fxSelectListener.
 */
package com.britezo.cine.ui.homepage.effectediting.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter4.BaseMultiItemAdapter
import com.britezo.cine.data.EffectEditingModeFxItemBean
import com.britezo.cine.data.ModeAdapterBean
import com.britezo.cine.data.ModeFXViewData
import com.britezo.cine.databinding.ItemModeFxBinding

class ModeChannelFxItemListener(
    private val context: Context,
    private val owner: ModeChannelAdapter,
) : BaseMultiItemAdapter.OnMultiItemAdapterListener<ModeAdapterBean, ModeChannelAdapter.FXItemVH> {

    override fun onBind(holder: ModeChannelAdapter.FXItemVH, position: Int, item: ModeAdapterBean?) {
        if (item == null) return

        val data = item.data as? ModeFXViewData ?: return

        // A fresh adapter and click listener are built on each bind. Selection is kept in the
        // items' isSelected flags, not in the adapter.
        val fxAdapter = FXItemAdapter()
        fxAdapter.setOnItemClickListener { adapter, _, indexInChannels ->
            val clickedItem = adapter.items[indexInChannels]
            // Tapping the entry that is already selected does nothing, so the listener fires only
            // when the selection changes.
            if (!clickedItem.isSelected) {
                adapter.items.forEach {
                    // Selection is decided by equality, so any item equal to the tapped one is
                    // also marked selected.
                    it.isSelected = it == clickedItem
                }
                adapter.notifyDataSetChanged()
                // The first argument is the tapped grid position as a float, for example 2f for
                // the third cell. It is followed by the entry's own channel index and its DMX
                // channel.
                owner.fxSelectListener?.invoke(
                    indexInChannels.toFloat(),
                    clickedItem.indexInChannels,
                    clickedItem.dmxChannel,
                )
            }
        }

        holder.binding.rv.apply {
            layoutManager = GridLayoutManager(this@ModeChannelFxItemListener.context, 3)
            // Removing the shared decoration before adding it keeps repeated binds of a recycled
            // holder from stacking spacing.
            removeItemDecoration(owner.newGridItemDecoration)
            addItemDecoration(owner.newGridItemDecoration)
            adapter = fxAdapter
        }

        fxAdapter.submitList(data.list)
    }

    override fun onCreate(
        context: Context,
        parent: ViewGroup,
        viewType: Int,
    ): ModeChannelAdapter.FXItemVH =
        ModeChannelAdapter.FXItemVH(ItemModeFxBinding.inflate(LayoutInflater.from(context), parent, false))
}
