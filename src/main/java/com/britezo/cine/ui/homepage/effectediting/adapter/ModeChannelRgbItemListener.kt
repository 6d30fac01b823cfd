/*
 * Creates and binds the RGB picker rows of the mode channel list. A full bind sets the pointer
 * image and size, draws the data's color, and attaches the adapter's RGBW listener when one
 * exists. A payload bind only redraws the color from the first payload. onCreate inflates the row
 * layout.
 */
package com.britezo.cine.ui.homepage.effectediting.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.chad.library.adapter4.BaseMultiItemAdapter
import com.britezo.cine.R
import com.britezo.cine.data.ModeAdapterBean
import com.britezo.cine.data.ModeRGBViewData
import com.britezo.cine.databinding.ItemModeRgbViewBinding

class ModeChannelRgbItemListener(
    private val context: Context,
    private val owner: ModeChannelAdapter,
) : BaseMultiItemAdapter.OnMultiItemAdapterListener<ModeAdapterBean, ModeChannelAdapter.RGBItemVH> {

    override fun onBind(holder: ModeChannelAdapter.RGBItemVH, position: Int, item: ModeAdapterBean?) {
        if (item == null) return

        val data = item.data as? ModeRGBViewData ?: return

        holder.binding.rgbPickerView.apply {
            setPointerDrawable(
                R.mipmap.picker_pointer,
                this@ModeChannelRgbItemListener.context.resources
                    .getDimension(com.lorreto.cine.R.dimen.size20).toInt(),
            )
            setColor(
                data.color,
                drawPointer = true,
                isFromBar = false,
                fromRGBWMode = true,
            )
            // If the adapter has no listener, none is set here, so a recycled picker keeps
            // whichever listener it already had.
            owner.rgbwColorListener?.let(::setOnColorChangedListener)
        }

    }

    /**
     * This override replaces the full bind for payload updates. The pointer and listener stay as
     * the last full bind left them.
     */
    override fun onBind(
        holder: ModeChannelAdapter.RGBItemVH,
        position: Int,
        item: ModeAdapterBean?,
        payloads: List<Any>,
    ) {
        // An empty payload list, a first payload that is not an Int, or any other exception is
        // swallowed, and the picker is left unchanged.
        try {
            val color = payloads[0] as Int
            // Posting defers setColor to the view's message queue instead of running it inside the
            // bind call.
            holder.binding.rgbPickerView.post {
                holder.binding.rgbPickerView.apply {
                    setColor(
                        color,
                        drawPointer = true,
                        isFromBar = false,
                        fromRGBWMode = true,
                    )
                }
            }
        } catch (_: Exception) {
        }

    }

    override fun onCreate(
        context: Context,
        parent: ViewGroup,
        viewType: Int,
    ): ModeChannelAdapter.RGBItemVH =
        ModeChannelAdapter.RGBItemVH(ItemModeRgbViewBinding.inflate(LayoutInflater.from(context), parent, false))
}
