/*
 * Creates and binds the combined-color rows of the mode channel list. onCreate inflates the row
 * layout. onBind paints the row's color view with a rounded solid background in the data's color.
 * A bind is skipped when the item is null or its data is not combined-color data, so the holder
 * keeps its previous background.
 */
package com.britezo.cine.ui.homepage.effectediting.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.chad.library.adapter4.BaseMultiItemAdapter
import com.lorreto.cine.R
import com.britezo.cine.data.ModeAdapterBean
import com.britezo.cine.data.ModeCombinedColorViewData
import com.britezo.cine.databinding.ItemModeCombinedColorBinding
import com.noober.background.drawable.DrawableCreator

class ModeChannelCombinedColorListener(
    private val context: Context,
) : BaseMultiItemAdapter.OnMultiItemAdapterListener<ModeAdapterBean, ModeChannelAdapter.CombinedColorItemVH> {

    override fun onBind(holder: ModeChannelAdapter.CombinedColorItemVH, position: Int, item: ModeAdapterBean?) {
        if (item == null) return

        val data = item.data as? ModeCombinedColorViewData ?: return

        // A new drawable is built on every bind, so a recycled row shows the current color. The
        // corner radius comes from the size4 dimension.
        val normalBg = DrawableCreator.Builder()
            .setCornersRadius(context.resources.getDimension(R.dimen.size4))
            .setSolidColor(data.color)
            .build()

        holder.binding.vCombinedModeColor.background = normalBg
    }

    /**
     * The context parameter shadows the constructor's context, and it is the one used for
     * inflation.
     */
    override fun onCreate(
        context: Context,
        parent: ViewGroup,
        viewType: Int,
    ): ModeChannelAdapter.CombinedColorItemVH =
        ModeChannelAdapter.CombinedColorItemVH(
            ItemModeCombinedColorBinding.inflate(LayoutInflater.from(context), parent, false)
        )
}
