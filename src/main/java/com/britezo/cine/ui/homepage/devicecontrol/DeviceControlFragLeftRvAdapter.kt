/*
 * Renders a mixed list for the device control screen, where each QuickMultipleEntity picks one of
 * three layouts by item type: 1 for section titles, 2 for fixture groups and 3 for single
 * fixtures. The adapter starts with no data and is filled later by its caller. convert switches on
 * the holder's view type and then checks the runtime class of item.data, so an entry whose data
 * doesn't match its type is left unbound. Group and fixture rows mirror a selected flag on the
 * data into text colors and the row's selected state.
 */
package com.britezo.cine.ui.homepage.devicecontrol

import android.graphics.Color
import android.view.View
import android.widget.ImageView

import androidx.core.content.ContextCompat

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.britezo.cine.R
import com.britezo.cine.data.LabelBean
import com.britezo.cine.data.QuickMultipleEntity
import com.britezo.cine.ktx.setTouchRect
import com.britezo.cine.model.json.Fixture
import com.britezo.cine.model.json.FixtureGroup
import com.britezo.cine.utils.getDrawableByFixtureType
import com.noober.background.drawable.DrawableCreator
import com.noober.background.view.BLFrameLayout

class DeviceControlFragLeftRvAdapter :
    BaseMultiItemQuickAdapter<QuickMultipleEntity, BaseViewHolder>(null) {

    /**
     * The numbers registered here must match the item types the entities report, or the adapter
     * has no layout for them.
     */
    init {
        // 1: section title, 2: fixture group, 3: single fixture
        addItemType(
            1,
            R.layout.item_frag_device_control_left_list_title
        )
        addItemType(
            2,
            R.layout.item_frag_device_control_left_list_group
        )
        addItemType(
            3,
            R.layout.item_frag_device_control_left_list_device
        )
    }

    override fun convert(holder: BaseViewHolder, item: QuickMultipleEntity) {
        when (holder.itemViewType) {
            1 -> {
                if (item.data is LabelBean) {
                    holder.setText(R.id.tv_title, item.data.title)
                }
            }
            2 -> {
                if (item.data is FixtureGroup) {
                    holder.setText(R.id.tv_name, item.data.name)
                    // setTouchRect receives the size10 dimension in pixels, truncated to Int by
                    // toInt.
                    holder.getView<View>(R.id.iv_more).setTouchRect(
                        context.resources.getDimension(com.lorreto.cine.R.dimen.size10).toInt()
                    )
                    holder.setText(
                        R.id.tv_model,
                        "${item.data.brand} ${item.data.modeName}"
                    )
                    // The quantity is the number of fixture ids in the group; for example, three
                    // ids give the quantity label followed by ：3.
                    holder.setText(
                        R.id.tv_desc, context.getString(
                            R.string.quantity
                        ) + "：" + item.data.fixtureIds.size
                    )
                    // Both branches write the colors and isSelected because rows are recycled; a
                    // row that was selected would otherwise stay white after its group is
                    // deselected.
                    if (item.data.selected) {
                        holder.setTextColor(
                            R.id.tv_model,
                            ContextCompat.getColor(context, R.color.color_white)
                        )
                        holder.setTextColor(
                            R.id.tv_desc,
                            ContextCompat.getColor(context, R.color.color_white)
                        )
                        holder.itemView.isSelected = true
                    } else {
                        holder.setTextColor(
                            R.id.tv_model,
                            ContextCompat.getColor(context, R.color.font_color3)
                        )
                        holder.setTextColor(
                            R.id.tv_desc,
                            ContextCompat.getColor(context, R.color.font_color3)
                        )
                        holder.itemView.isSelected = false
                    }
                }
            }
            3 -> {
                if (item.data is Fixture) {
                    // Builds a rounded background tinted by the fixture's bgColor.
                    // Color.parseColor throws IllegalArgumentException if bgColor is not a color
                    // string such as #RRGGBB.
                    DrawableCreator.Builder()
                        .setCornersRadius(context.resources.getDimension(com.lorreto.cine.R.dimen.size7))
                        .setSolidColor(Color.parseColor(item.data.bgColor))
                        .build().apply {
                            holder.getView<BLFrameLayout>(R.id.fl_img_bg).background = this
                        }
                    val icon =
                        if (item.data.imgUrl.startsWith("https://")) item.data.imgUrl
                        else if (item.data.imgUrl.startsWith("http://")) item.data.imgUrl else getDrawableByFixtureType(
                            item.data.type
                        )
                    // Glide shows the type drawable while loading, rounds the corners by size7
                    // pixels, and shows iv_fixture if the load fails.
                    Glide.with(context)
                        .load(icon)
                        .placeholder(getDrawableByFixtureType(item.data.type))
                        .apply(
                            RequestOptions.bitmapTransform(
                                RoundedCorners(
                                    context.resources.getDimension(com.lorreto.cine.R.dimen.size7).toInt()
                                )
                            )
                        )
                        .error(R.drawable.iv_fixture)
                        .into(holder.getView<ImageView>(R.id.iv_img))
                    holder.getView<View>(R.id.iv_more).setTouchRect(
                        context.resources.getDimension(com.lorreto.cine.R.dimen.size10).toInt()
                    )
                    holder.setText(
                        R.id.tv_name,
                        item.data.name
                    )
                    // This is the last DMX channel the fixture occupies: startChannel plus the
                    // channel count minus one. For example, start 10 with 4 channels gives 13.
                    val tempFixtureIds = item.data.startChannel - 1 + item.data.modeChannelCount
                    // A fixture whose range ends where it starts, such as start 10 with 1 channel,
                    // shows just 10; otherwise the range reads like 10-13.
                    val dmxText =
                        if (tempFixtureIds == item.data.startChannel) item.data.startChannel.toString() else "${item.data.startChannel}-$tempFixtureIds"
                    holder.setText(
                        R.id.tv_desc, context.getString(
                            R.string.line
                        ) + "：" + item.data.line + "  DMX：" + dmxText
                    )
                    // Only the description color changes with selection here; the name's color is
                    // not touched.
                    if (item.data.selected) {
                        holder.setTextColor(
                            R.id.tv_desc,
                            ContextCompat.getColor(context, R.color.color_white)
                        )
                        holder.itemView.isSelected = true
                    } else {
                        holder.setTextColor(
                            R.id.tv_desc,
                            ContextCompat.getColor(context, R.color.font_color3)
                        )
                        holder.itemView.isSelected = false
                    }
                }
            }
        }
    }

}
