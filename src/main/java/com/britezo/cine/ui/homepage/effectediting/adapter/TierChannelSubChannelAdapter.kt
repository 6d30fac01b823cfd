/*
 * A BaseQuickAdapter that shows each EffectEditingModeFxItemBean as a BLTextView built in code,
 * not inflated from a layout. Binding takes the sub-channel at indexInSubChannels in
 * item.dmxChannel.subChannels, shows its name in the current language, and copies item.isSelected
 * onto the view. The background drawable reacts to that selected state, so a change to isSelected
 * shows only after the row is bound again. The items list is passed in whole at construction.
 */
package com.britezo.cine.ui.homepage.effectediting.adapter

import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.blankj.utilcode.util.ConvertUtils
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.lorreto.cine.R
import com.britezo.cine.data.EffectEditingModeFxItemBean
import com.britezo.common.utils.MyLanguageUtil
import com.noober.background.drawable.DrawableCreator
import com.noober.background.view.BLTextView

class TierChannelSubChannelAdapter(
    override var items: List<EffectEditingModeFxItemBean>,
) : BaseQuickAdapter<EffectEditingModeFxItemBean, QuickViewHolder>() {

    override fun onBindViewHolder(
        holder: QuickViewHolder,
        position: Int,
        item: EffectEditingModeFxItemBean?
    ) {
        // A null item leaves the row with the text and selection it last had.
        item ?: return
        (holder.itemView as TextView).text =
            if (MyLanguageUtil.getCurrentLanguage(holder.itemView.context) == "chinese")
                item.dmxChannel.subChannels[item.indexInSubChannels].name
            else
                item.dmxChannel.subChannels[item.indexInSubChannels].nameEn.ifBlank {
                    item.dmxChannel.subChannels[item.indexInSubChannels].name
                }

        holder.itemView.isSelected = item.isSelected
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        // The item view is the TextView itself, and the cast in onBindViewHolder depends on that.
        return QuickViewHolder(
            BLTextView(context).apply {
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = context.resources.getDimension(R.dimen.size54).toInt()
                textSize = 13f
                gravity = Gravity.CENTER
                setTextColor(ContextCompat.getColor(context, com.britezo.cine.R.color.color_white))
                // When selected, both stroke and fill use btn_enable. When not selected, a
                // color_515A66 stroke sits over a transparent fill, with size5 corners and a 1 dp
                // stroke.
                background = DrawableCreator.Builder()
                    .setCornersRadius(context.resources.getDimension(R.dimen.size5))
                    .setStrokeWidth(ConvertUtils.dp2px(1f).toFloat())
                    .setSelectedStrokeColor(
                        ContextCompat.getColor(context, com.britezo.cine.R.color.btn_enable),
                        ContextCompat.getColor(context, com.britezo.cine.R.color.color_515A66)
                    )
                    .setSelectedSolidColor(
                        ContextCompat.getColor(context, com.britezo.cine.R.color.btn_enable),
                        ContextCompat.getColor(context, android.R.color.transparent)
                    ).build()
                // setLines(2) holds the view at two lines of text, and text that does not fit is
                // cut off with an ellipsis at the end.
                isSingleLine = false
                setLines(2)
                ellipsize = TextUtils.TruncateAt.END
            }
        )
    }

}
