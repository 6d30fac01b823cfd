/*
 * Binds ColorResources to three row layouts keyed by LAYOUT_TYPE_0, 1 and 2. For the two content
 * types, convert first sets the visibility of iv_more and iv_system_flag. It then builds the label
 * and, for type 2, the press mask and the swatch color. The label is the name unchanged when
 * hasModifyName is set; otherwise a prefix or suffix is added based on resourceType. Swatch colors
 * are parsed from value in a format chosen by resourceType, inside a try that drops any failure.
 */
package com.britezo.cine.ui.homepage.effectediting.adapter

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.britezo.cine.R
import com.britezo.cine.ktx.gone
import com.britezo.cine.ktx.setTouchRect
import com.britezo.cine.ktx.visible
import com.britezo.cine.model.ColorResources
import com.britezo.cine.utils.GetRGBByColorTemperatureAndGM
import com.britezo.cine.utils.toTextColor
import com.noober.background.drawable.DrawableCreator
import com.noober.background.view.BLConstraintLayout
import com.noober.background.view.BLTextView

class MaterialLibraryItemAdapter : BaseMultiItemQuickAdapter<ColorResources, BaseViewHolder>() {
    init {
        addItemType(ColorResources.LAYOUT_TYPE_0, R.layout.item_material_library_list_add)
        addItemType(ColorResources.LAYOUT_TYPE_1, R.layout.item_material_library_list_brightness)
        addItemType(
            ColorResources.LAYOUT_TYPE_2,
            R.layout.item_material_library_list_color_temperature
        )
    }

    override fun convert(holder: BaseViewHolder, item: ColorResources) {
        // Rows of LAYOUT_TYPE_0 have neither iv_more nor iv_system_flag, so both lookups are
        // skipped for them. For other rows, type 1 hides iv_more and shows iv_system_flag, and any
        // other type does the opposite.
        if (holder.itemViewType != ColorResources.LAYOUT_TYPE_0) {
            val iv = holder.getView<ImageView>(R.id.iv_more)
            if (item.type == 1) {
                iv.gone()
            } else {
                iv.visible()
            }

            val iv2 = holder.getView<ImageView>(R.id.iv_system_flag)
            if (item.type == 1) {
                iv2.visible()
            } else {
                iv2.gone()
            }
        }

        if (holder.itemViewType == ColorResources.LAYOUT_TYPE_1) {
            holder.getView<TextView>(R.id.tv_name).isSelected = true
            if (item.hasModifyName) {
                holder.setText(R.id.tv_name, item.name)
            } else {
                // Without hasModifyName, "%" is appended only when resourceType is "亮度", so a name
                // of "80" shows as "80%".
                val valueSuffix = if (item.resourceType == "亮度") "%" else ""
                holder.setText(R.id.tv_name, item.name + valueSuffix)
            }
            holder.getView<View>(R.id.iv_more).setTouchRect(
                context.resources.getDimension(com.lorreto.cine.R.dimen.size10).toInt()
            )

        } else if (holder.itemViewType == ColorResources.LAYOUT_TYPE_2) {
            // Shows v_mask while the row is pressed and hides it on release or cancel. Returning
            // false leaves the event unconsumed, so the row's click handling still runs.
            holder.itemView.setOnTouchListener { _, event ->
                when (event.action) {
                    android.view.MotionEvent.ACTION_DOWN -> holder.getView<View>(R.id.v_mask).visibility =
                        View.VISIBLE

                    android.view.MotionEvent.ACTION_UP, android.view.MotionEvent.ACTION_CANCEL -> holder.getView<View>(
                        R.id.v_mask
                    ).visibility = View.GONE
                }
                false
            }
            holder.getView<TextView>(R.id.tv_name).isSelected = true
            if (item.hasModifyName) {
                holder.setText(R.id.tv_name, item.name)
            } else {
                // With resourceType "色温", a name of "5600" shows as "5600k". "彩光" puts the
                // Colored_light string in front of the name, and any other type shows the name
                // alone.
                val titlePrefix = if (item.resourceType == "彩光") context.getString(R.string.Colored_light) else ""
                val valueSuffix = if (item.resourceType == "色温") "k" else ""
                holder.setText(R.id.tv_name, titlePrefix + item.name + valueSuffix)
            }
            holder.getView<View>(R.id.iv_more).setTouchRect(
                context.resources.getDimension(com.lorreto.cine.R.dimen.size10).toInt()
            )

            // Any exception here, such as from a value that does not parse, is swallowed. In that
            // case cl_color and tv_name keep the background and text color they had before.
            try {
                when (item.resourceType) {
                    "色温" -> {
                        // value must be an integer string: "5600" becomes 5600 and is turned into
                        // an RGB triple with 0 and 100f as the other two inputs, while "5600.5"
                        // throws and is caught below.
                        val triple = GetRGBByColorTemperatureAndGM(item.value.toInt(), 0, 100f)
                        holder.getView<BLConstraintLayout>(R.id.cl_color).background =
                            DrawableCreator.Builder()
                                .setCornersRadius(context.resources.getDimension(com.lorreto.cine.R.dimen.size5))
                                .setSolidColor(
                                    Color.rgb(
                                        triple.first,
                                        triple.second,
                                        triple.third
                                    )
                                )
                                .build()
                        // The label color is derived from the same RGB value by toTextColor.
                        holder.getView<BLTextView>(R.id.tv_name).setTextColor(
                            toTextColor(
                                Color.rgb(
                                    triple.first,
                                    triple.second,
                                    triple.third
                                )
                            )
                        )
                    }

                    "彩光" -> {
                        // Only the part before the first "-" is parsed, so "#FF8800-40" yields
                        // #FF8800.
                        val color = Color.parseColor(item.value.split("-")[0])
                        holder.getView<BLConstraintLayout>(R.id.cl_color).background =
                            DrawableCreator.Builder()
                                .setCornersRadius(context.resources.getDimension(com.lorreto.cine.R.dimen.size5)) // 圆角半径
                                .setSolidColor(color).build() // 填充颜色
                        holder.getView<BLTextView>(R.id.tv_name)
                            .setTextColor(toTextColor(color))
                    }

                    "色片" -> {
                        // Here the separator is "|", so "#3366CC|abc" yields #3366CC.
                        val color = Color.parseColor(item.value.split("|")[0])
                        holder.getView<BLConstraintLayout>(R.id.cl_color).background =
                            DrawableCreator.Builder()
                                .setCornersRadius(context.resources.getDimension(com.lorreto.cine.R.dimen.size5)) // 圆角半径
                                .setSolidColor(color).build() // 填充颜色
                        holder.getView<BLTextView>(R.id.tv_name)
                            .setTextColor(toTextColor(color))
                    }
                }
            } catch (_: Exception) {

            }
        }
    }
}
