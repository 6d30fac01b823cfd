/*
 * Fills one list row for an effect item: it takes the sub-channel at indexInSubChannels and shows
 * its name, using nameEn only when the app language is "english" and nameEn is not blank. The
 * row's selected state mirrors isSelected.
 */
package com.britezo.cine.ui.homepage.effectediting

import android.view.LayoutInflater
import android.view.ViewGroup
import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder
import com.britezo.cine.data.EffectEditingModeFxItemBean
import com.britezo.cine.databinding.ItemRvEffectEditingModeFxBinding
import com.britezo.common.utils.MyLanguageUtil

class FxRvItemBinder : QuickViewBindingItemBinder<EffectEditingModeFxItemBean, ItemRvEffectEditingModeFxBinding>() {
    override fun convert(
        holder: BinderVBHolder<ItemRvEffectEditingModeFxBinding>,
        data: EffectEditingModeFxItemBean
    ) {
        // indexInSubChannels must be within the bounds of subChannels, or this line throws
        // IndexOutOfBoundsException.
        val channel = data.dmxChannel.subChannels[data.indexInSubChannels]
        holder.viewBinding.tvName.text = if (MyLanguageUtil.getCurrentLanguage(context) == "english") {
            channel.nameEn.ifBlank { channel.name }
        } else {
            channel.name
        }
        holder.viewBinding.tvName.isSelected = data.isSelected
    }

    override fun onCreateViewBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): ItemRvEffectEditingModeFxBinding {
        // Passing false means the adapter attaches the row to the list itself.
        return ItemRvEffectEditingModeFxBinding.inflate(layoutInflater, parent, false)
    }
}
