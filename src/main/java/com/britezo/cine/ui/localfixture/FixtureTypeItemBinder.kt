/*
 * Binds one FixtureType to a list row that shows an icon and a name. The row and its name view
 * take their selected state from data.isSelected. fixtureType picks one of eleven icon pairs and
 * name strings, and the same flag chooses the selected or unselected icon of that pair. The
 * adapter framework calls onCreateViewBinding to inflate a row, then calls convert each time an
 * item is bound to it.
 */
package com.britezo.cine.ui.localfixture

import android.view.LayoutInflater
import android.view.ViewGroup

import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder
import com.britezo.cine.R
import com.britezo.cine.data.FixtureType
import com.britezo.cine.databinding.ItemFragNewLocalFixtureFixtureTypeListBinding

class FixtureTypeItemBinder :
    QuickViewBindingItemBinder<FixtureType, ItemFragNewLocalFixtureFixtureTypeListBinding>() {
    /**
     * Runs on every bind, including rebinds of recycled rows, so each view it touches is set again
     * on each call rather than only when the data changes.
     */
    override fun convert(
        holder: BinderVBHolder<ItemFragNewLocalFixtureFixtureTypeListBinding>,
        data: FixtureType
    ) {
        // Setting isSelected on the views lets state-based drawables and colour lists in their
        // layout resources switch. The icon does not rely on view state and is swapped by resource
        // id below.
        holder.itemView.isSelected = data.isSelected
        holder.viewBinding.tvName.isSelected = data.isSelected
        // Each code from 1 to 11 maps to its own icon pair and name string. For example,
        // fixtureType 3 with isSelected true shows ic_fixture_type3_selected and
        // type_fixture_3_name. Any other value matches no branch, so the icon and name stay as the
        // reused row last had them, while the selected state above is still updated.
        when (data.fixtureType) {
            1 -> {
                // The image is set on every bind, not only when selection changes, because the row
                // may have shown a different type or state before it was reused.
                holder.viewBinding.ivImg.setImageResource(
                    if (data.isSelected) R.drawable.ic_fixture_type1_selected
                    else R.drawable.ic_fixture_type1_unselected
                )
                holder.viewBinding.tvName.text = context.getString(R.string.type_fixture_1_name)
            }
            2 -> {
                holder.viewBinding.ivImg.setImageResource(
                    if (data.isSelected) R.drawable.ic_fixture_type2_selected
                    else R.drawable.ic_fixture_type2_unselected
                )
                holder.viewBinding.tvName.text = context.getString(R.string.type_fixture_2_name)
            }
            3 -> {
                holder.viewBinding.ivImg.setImageResource(
                    if (data.isSelected) R.drawable.ic_fixture_type3_selected
                    else R.drawable.ic_fixture_type3_unselected
                )
                holder.viewBinding.tvName.text = context.getString(R.string.type_fixture_3_name)
            }
            4 -> {
                holder.viewBinding.ivImg.setImageResource(
                    if (data.isSelected) R.drawable.ic_fixture_type4_selected
                    else R.drawable.ic_fixture_type4_unselected
                )
                holder.viewBinding.tvName.text = context.getString(R.string.type_fixture_4_name)
            }
            5 -> {
                holder.viewBinding.ivImg.setImageResource(
                    if (data.isSelected) R.drawable.ic_fixture_type5_selected
                    else R.drawable.ic_fixture_type5_unselected
                )
                holder.viewBinding.tvName.text = context.getString(R.string.type_fixture_5_name)
            }
            6 -> {
                holder.viewBinding.ivImg.setImageResource(
                    if (data.isSelected) R.drawable.ic_fixture_type6_selected
                    else R.drawable.ic_fixture_type6_unselected
                )
                holder.viewBinding.tvName.text = context.getString(R.string.type_fixture_6_name)
            }
            7 -> {
                holder.viewBinding.ivImg.setImageResource(
                    if (data.isSelected) R.drawable.ic_fixture_type7_selected
                    else R.drawable.ic_fixture_type7_unselected
                )
                holder.viewBinding.tvName.text = context.getString(R.string.type_fixture_7_name)
            }
            8 -> {
                holder.viewBinding.ivImg.setImageResource(
                    if (data.isSelected) R.drawable.ic_fixture_type8_selected
                    else R.drawable.ic_fixture_type8_unselected
                )
                holder.viewBinding.tvName.text = context.getString(R.string.type_fixture_8_name)
            }
            9 -> {
                holder.viewBinding.ivImg.setImageResource(
                    if (data.isSelected) R.drawable.ic_fixture_type9_selected
                    else R.drawable.ic_fixture_type9_unselected
                )
                holder.viewBinding.tvName.text = context.getString(R.string.type_fixture_9_name)
            }
            10 -> {
                holder.viewBinding.ivImg.setImageResource(
                    if (data.isSelected) R.drawable.ic_fixture_type10_selected
                    else R.drawable.ic_fixture_type10_unselected
                )
                holder.viewBinding.tvName.text = context.getString(R.string.type_fixture_10_name)
            }
            11 -> {
                holder.viewBinding.ivImg.setImageResource(
                    if (data.isSelected) R.drawable.ic_fixture_type11_selected
                    else R.drawable.ic_fixture_type11_unselected
                )
                holder.viewBinding.tvName.text = context.getString(R.string.type_fixture_11_name)
            }
        }

    }

    /**
     * Inflates with attachToParent false because the list adds the row itself. A new binding is
     * made for each view holder, and convert fills it later.
     */
    override fun onCreateViewBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): ItemFragNewLocalFixtureFixtureTypeListBinding {
        val binding = ItemFragNewLocalFixtureFixtureTypeListBinding.inflate(
            layoutInflater, parent, false
        )
        return binding
    }
}
