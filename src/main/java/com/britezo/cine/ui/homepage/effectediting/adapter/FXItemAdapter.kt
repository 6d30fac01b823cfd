/*
 * Lists FX entries, with each row showing one sub-channel name in a TextView whose selected state
 * mirrors the bean's isSelected. The name is looked up on every bind rather than kept in the row.
 */
package com.britezo.cine.ui.homepage.effectediting.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter4.BaseQuickAdapter
import com.britezo.cine.R
import com.britezo.cine.base.MyApp
import com.britezo.cine.data.EffectEditingModeFxItemBean
import com.britezo.common.utils.MyLanguageUtil

/**
 * FX列表
 */
class FXItemAdapter : BaseQuickAdapter<EffectEditingModeFxItemBean, FXItemAdapter.VH>() {

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VH {
        val inflate =
            LayoutInflater.from(context).inflate(R.layout.item_rv_effect_editing_mode_fx, null, false)
        return VH(inflate)
    }

    class VH(view: View) :RecyclerView.ViewHolder(view)

    override fun onBindViewHolder(holder: VH, position: Int, item: EffectEditingModeFxItemBean?) {
        if (item == null) {
            return
        }
        val tvName = holder.itemView.findViewById<TextView>(R.id.tv_name)
        /**
         * The row position doubles as the index into this item's dmxChannel.subChannels, so row 2
         * shows subChannels[2]; that list needs an entry at every bound position.
         */
        val fx = item.dmxChannel.subChannels[position]
        /**
         * Only the language string "english" switches to nameEn, and a blank nameEn falls back to
         * name, so untranslated entries still show text.
         */
        tvName.text = if (MyLanguageUtil.getCurrentLanguage(MyApp.getInstance()) == "english") {
            fx.nameEn.ifBlank { fx.name }
        } else {
            fx.name
        }
        tvName.isSelected = item.isSelected
    }
}
