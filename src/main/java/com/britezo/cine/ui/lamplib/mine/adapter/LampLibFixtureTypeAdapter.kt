/*
 * Shows fixture types as icon-and-name rows in a list whose rows are built from view bindings.
 * getViewBinding inflates one row layout for every view type, and convert fills a recycled row
 * from one FixtureType. In convert, the fixtureType number picks the icon and name string, and
 * isSelected picks the selected or unselected icon variant. The same flag is then copied onto the
 * name view and the icon parent, so their own drawables or colors can follow the selection.
 */
package com.britezo.cine.ui.lamplib.mine.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.britezo.cine.R
import com.britezo.cine.data.FixtureType
import com.britezo.cine.databinding.ItemLampLibLightTypeBinding
import com.britezo.cine.ui.lamplib.base.BaseQuickVBAdapter
import com.britezo.cine.ui.lamplib.base.BaseVBViewHolder

class LampLibFixtureTypeAdapter :
    BaseQuickVBAdapter<FixtureType, BaseVBViewHolder<ItemLampLibLightTypeBinding>>(R.layout.item_lamp_lib_light_type) {

    /**
     * The type argument is ignored, so every row is built from ItemLampLibLightTypeBinding.
     */
    override fun getViewBinding(
        type: Int,
        from: LayoutInflater,
        parent: ViewGroup
    ): BaseVBViewHolder<ItemLampLibLightTypeBinding> {
        return BaseVBViewHolder(ItemLampLibLightTypeBinding.inflate(from))
    }

    /**
     * Runs on each bind, so every field it touches is rewritten for the item now in this holder.
     */
    override fun convert(
        holder: BaseVBViewHolder<ItemLampLibLightTypeBinding>,
        item: FixtureType
    ) {
        // The number picks a matching drawable pair and string; for example, fixtureType 3 with
        // isSelected true gives ic_fixture_type3_selected and type_fixture_3_name. Values outside
        // 1 to 12 match no branch, so neither the icon nor the name is set for that item.
        when (item.fixtureType) {
            1 -> {
                val iconRes =
                    if (item.isSelected) R.drawable.ic_fixture_type1_selected else R.drawable.ic_fixture_type1_unselected
                holder.viewBind.ivLightIcon.setImageResource(iconRes)
                holder.viewBind.tvLightName.text =
                    context.getString(R.string.type_fixture_1_name)
            }

            2 -> {
                val iconRes =
                    if (item.isSelected) R.drawable.ic_fixture_type2_selected else R.drawable.ic_fixture_type2_unselected
                holder.viewBind.ivLightIcon.setImageResource(iconRes)
                holder.viewBind.tvLightName.text =
                    context.getString(R.string.type_fixture_2_name)
            }

            3 -> {
                val iconRes =
                    if (item.isSelected) R.drawable.ic_fixture_type3_selected else R.drawable.ic_fixture_type3_unselected
                holder.viewBind.ivLightIcon.setImageResource(iconRes)
                holder.viewBind.tvLightName.text =
                    context.getString(R.string.type_fixture_3_name)
            }

            4 -> {
                val iconRes =
                    if (item.isSelected) R.drawable.ic_fixture_type4_selected else R.drawable.ic_fixture_type4_unselected
                holder.viewBind.ivLightIcon.setImageResource(iconRes)
                holder.viewBind.tvLightName.text =
                    context.getString(R.string.type_fixture_4_name)
            }

            5 -> {
                val iconRes =
                    if (item.isSelected) R.drawable.ic_fixture_type5_selected else R.drawable.ic_fixture_type5_unselected
                holder.viewBind.ivLightIcon.setImageResource(iconRes)
                holder.viewBind.tvLightName.text =
                    context.getString(R.string.type_fixture_5_name)
            }

            6 -> {
                val iconRes =
                    if (item.isSelected) R.drawable.ic_fixture_type6_selected else R.drawable.ic_fixture_type6_unselected
                holder.viewBind.ivLightIcon.setImageResource(iconRes)
                holder.viewBind.tvLightName.text =
                    context.getString(R.string.type_fixture_6_name)
            }

            7 -> {
                val iconRes =
                    if (item.isSelected) R.drawable.ic_fixture_type7_selected else R.drawable.ic_fixture_type7_unselected
                holder.viewBind.ivLightIcon.setImageResource(iconRes)
                holder.viewBind.tvLightName.text =
                    context.getString(R.string.type_fixture_7_name)
            }

            8 -> {
                val iconRes =
                    if (item.isSelected) R.drawable.ic_fixture_type8_selected else R.drawable.ic_fixture_type8_unselected
                holder.viewBind.ivLightIcon.setImageResource(iconRes)
                holder.viewBind.tvLightName.text =
                    context.getString(R.string.type_fixture_8_name)
            }

            9 -> {
                val iconRes =
                    if (item.isSelected) R.drawable.ic_fixture_type9_selected else R.drawable.ic_fixture_type9_unselected
                holder.viewBind.ivLightIcon.setImageResource(iconRes)
                holder.viewBind.tvLightName.text =
                    context.getString(R.string.type_fixture_9_name)
            }

            10 -> {
                val iconRes =
                    if (item.isSelected) R.drawable.ic_fixture_type10_selected else R.drawable.ic_fixture_type10_unselected
                holder.viewBind.ivLightIcon.setImageResource(iconRes)
                holder.viewBind.tvLightName.text =
                    context.getString(R.string.type_fixture_10_name)
            }

            11 -> {
                val iconRes =
                    if (item.isSelected) R.drawable.ic_fixture_type11_selected else R.drawable.ic_fixture_type11_unselected
                holder.viewBind.ivLightIcon.setImageResource(iconRes)
                holder.viewBind.tvLightName.text =
                    context.getString(R.string.type_fixture_11_name)
            }

            12 -> {
                val iconRes =
                    if (item.isSelected) R.drawable.ic_fixture_type12_selected else R.drawable.ic_fixture_type12_unselected
                holder.viewBind.ivLightIcon.setImageResource(iconRes)
                holder.viewBind.tvLightName.text =
                    context.getString(R.string.type_fixture_12_name)
            }
        }
        // Set after the when for every item, including ones whose type matched no branch, so
        // selection styling always reflects the current item.
        holder.viewBind.tvLightName.isSelected = item.isSelected
        // The icon container mirrors the same flag, so the name and the icon frame highlight
        // together.
        holder.viewBind.blIconParent.isSelected = item.isSelected
    }
}
