/*
 * Renders the same three kinds of device control rows using view binding on the adapter4
 * BaseMultiItemAdapter, and supports drag reordering through DragAndSwipeDataCallback. The init
 * block registers one listener per ItemType; each listener inflates its binding, skips null items
 * and hands off to a private bind method. onItemViewType picks the type from each LightListBean's
 * dataType. Every bind method casts item.data to the class its dataType implies, so list builders
 * must keep dataType and data in step or the cast throws ClassCastException.
 */
package com.britezo.cine.ui.homepage.devicecontrol

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter4.BaseMultiItemAdapter
import com.chad.library.adapter4.dragswipe.listener.DragAndSwipeDataCallback
import com.lorreto.cine.R
import com.britezo.cine.data.lightlist.DataType
import com.britezo.cine.data.lightlist.ItemType
import com.britezo.cine.data.lightlist.LightListBean
import com.britezo.cine.databinding.ItemFragDeviceControlLeftListDeviceBinding
import com.britezo.cine.databinding.ItemFragDeviceControlLeftListGroupBinding
import com.britezo.cine.databinding.ItemFragDeviceControlLeftListTitleBinding
import com.britezo.cine.ktx.setTouchRect
import com.britezo.cine.model.json.Fixture
import com.britezo.cine.model.json.FixtureGroup
import com.britezo.cine.utils.KnowLedUtil
import com.noober.background.drawable.DrawableCreator

class LightControlAdapter : BaseMultiItemAdapter<LightListBean>(), DragAndSwipeDataCallback {

    init {
        // Each registered key is an enum ordinal, the same values onItemViewType returns, so
        // registration and mapping stay in step as long as both use ItemType.
        addItemType(ItemType.Section.ordinal, object :
            OnMultiItemAdapterListener<LightListBean, SectionItemVH> {
            override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): SectionItemVH {
                val binding = ItemFragDeviceControlLeftListTitleBinding.inflate(
                    LayoutInflater.from(context),
                    parent,
                    false
                )
                return SectionItemVH(binding)
            }

            override fun onBind(holder: SectionItemVH, position: Int, item: LightListBean?) {
                item ?: return
                onBindSection(holder, position, item)
            }

            // Returning true makes section rows span every column when the list uses a grid or
            // staggered layout.
            override fun isFullSpanItem(itemType: Int): Boolean = true

        })

        addItemType(ItemType.FixtureGroup.ordinal, object :
            OnMultiItemAdapterListener<LightListBean, FixtureGroupItemVH> {
            override fun onCreate(
                context: Context,
                parent: ViewGroup,
                viewType: Int
            ): FixtureGroupItemVH {
                val binding = ItemFragDeviceControlLeftListGroupBinding.inflate(
                    LayoutInflater.from(context),
                    parent,
                    false
                )
                return FixtureGroupItemVH(binding)
            }

            override fun onBind(holder: FixtureGroupItemVH, position: Int, item: LightListBean?) {
                item ?: return
                onBindFixtureGroup(holder, position, item)
            }

            override fun isFullSpanItem(itemType: Int): Boolean = true
        })

        addItemType(ItemType.Fixture.ordinal, object :
            OnMultiItemAdapterListener<LightListBean, FixtureItemVH> {
            override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): FixtureItemVH {
                val binding = ItemFragDeviceControlLeftListDeviceBinding.inflate(
                    LayoutInflater.from(context),
                    parent,
                    false
                )
                return FixtureItemVH(binding)
            }

            override fun onBind(holder: FixtureItemVH, position: Int, item: LightListBean?) {
                item ?: return
                onBindFixture(holder, position, item)
            }

            override fun isFullSpanItem(itemType: Int): Boolean = true
        })

        // Both section data types share one title layout. The when has no else branch, so adding a
        // DataType constant fails to compile until it is mapped here.
        onItemViewType { position, list ->
            when (list[position].dataType) {
                DataType.FixtureGroupSection, DataType.FixtureSection -> ItemType.Section.ordinal
                DataType.FixtureGroup -> ItemType.FixtureGroup.ordinal
                DataType.Fixture -> ItemType.Fixture.ordinal
            }
        }
    }

    class SectionItemVH(val binding: ItemFragDeviceControlLeftListTitleBinding) :
        RecyclerView.ViewHolder(binding.root)

    private fun onBindSection(holder: SectionItemVH, position: Int, item: LightListBean) {
        /**
         * Section data must be the title String itself.
         */
        holder.binding.tvTitle.text = item.data as String
    }

    class FixtureGroupItemVH(val binding: ItemFragDeviceControlLeftListGroupBinding) :
        RecyclerView.ViewHolder(binding.root)

    private fun onBindFixtureGroup(
        holder: FixtureGroupItemVH,
        position: Int,
        item: LightListBean
    ) {
        val fixtureGroup = item.data as FixtureGroup
        holder.binding.tvName.text = fixtureGroup.name
        /**
         * Here the touch size comes from size20, in pixels truncated to Int.
         */
        holder.binding.ivMore.setTouchRect(context.resources.getDimension(R.dimen.size20).toInt())
        holder.binding.tvDesc.text =
            context.getString(com.britezo.cine.R.string.quantity) + "：" + fixtureGroup.fixtureIds.size
        holder.binding.tvModel.text =
            "${fixtureGroup.brand} ${fixtureGroup.modeName}"
        /**
         * The color is computed once and applied to the model and count text, and isSelected then
         * mirrors the same flag, so recycled rows are always reset.
         */
        val selectColor =
            if (fixtureGroup.selected) ContextCompat.getColor(
                context,
                com.britezo.cine.R.color.color_white
            ) else ContextCompat.getColor(context, com.britezo.cine.R.color.font_color3)
        holder.binding.tvModel.setTextColor(selectColor)
        holder.binding.tvDesc.setTextColor(selectColor)
        holder.itemView.isSelected = fixtureGroup.selected
    }

    class FixtureItemVH(val binding: ItemFragDeviceControlLeftListDeviceBinding) :
        RecyclerView.ViewHolder(binding.root)

    private fun onBindFixture(
        holder: FixtureItemVH,
        position: Int,
        item: LightListBean
    ) {
        val fixture = item.data as Fixture
        /**
         * Color.parseColor throws IllegalArgumentException when bgColor is not a parsable color,
         * so every fixture needs a valid value such as #RRGGBB.
         */
        DrawableCreator.Builder()
            .setCornersRadius(context.resources.getDimension(R.dimen.size7))
            .setSolidColor(Color.parseColor(fixture.bgColor))
            .build().apply {
                holder.binding.flImgBg.background = this
            }
        KnowLedUtil.loadFixtureImg(holder.binding.ivImg, fixture)
        holder.binding.ivMore.setTouchRect(context.resources.getDimension(R.dimen.size20).toInt())
        /**
         * Unlike the older list, the name line is prefixed with the brand, and the model moves to
         * its own view.
         */
        holder.binding.tvName.text =
            "${fixture.brand} ${fixture.name}"
        holder.binding.tvModel.text = fixture.modeName
        /**
         * The DMX span follows the same rule: start 1 with 12 channels ends at 12 and shows 1-12,
         * while a one-channel fixture at 5 shows just 5.
         */
        val tempFixtureIds = fixture.startChannel - 1 + fixture.modeChannelCount
        val dmxText =
            if (tempFixtureIds == fixture.startChannel)
                fixture.startChannel.toString()
            else
                "${fixture.startChannel}-$tempFixtureIds"
        /**
         * The line number and DMX span share one text view, for example the line label, ：2, two
         * spaces, then DMX：1-12.
         */
        holder.binding.tvLineChannel.text = context.getString(com.britezo.cine.R.string.line) + "：" +
                fixture.line + "  DMX：" + dmxText
        val selectColor = if (fixture.selected) ContextCompat.getColor(
            context,
            com.britezo.cine.R.color.color_white
        ) else ContextCompat.getColor(context, com.britezo.cine.R.color.font_color3)
        /**
         * The name text keeps its layout color; only the line/channel and model text follow
         * selection.
         */
        holder.binding.tvLineChannel.setTextColor(selectColor)
        holder.binding.tvModel.setTextColor(selectColor)
        holder.binding.labelNo.setText(fixture.no)
        holder.itemView.isSelected = fixture.selected
    }

    override fun dataRemoveAt(position: Int) {
    }

    /**
     * Called as a dragged row passes others; move shifts the item in the backing list and notifies
     * the RecyclerView so positions stay consistent with the data.
     */
    override fun dataMove(fromPosition: Int, toPosition: Int) {
        move(fromPosition, toPosition)
    }

}
