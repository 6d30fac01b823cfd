/*
 * Renders the light-mapping fixture list, where each row shows a fixture's image on a rounded
 * background in its bgColor, along with its brand and name, mode, line, DMX address range and
 * number. Only view type 3 is registered and bound, and a row is filled only when its entity's
 * data is a Fixture. The number badge reflects the entity's checked state. Rows whose mode type
 * DMXHelper does not support for light mapping are disabled and covered by a mask.
 */
package com.britezo.cine.ui.homepage.lightmapping

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.britezo.cine.R
import com.britezo.cine.data.QuickMultipleEntity
import com.britezo.cine.helper.DMXHelper
import com.britezo.cine.ktx.setTouchRect
import com.britezo.cine.model.json.Fixture
import com.britezo.cine.ui.homepage.LightMappingFragment
import com.britezo.cine.utils.KnowLedUtil
import com.noober.background.drawable.DrawableCreator
import com.noober.background.view.BLFrameLayout
import com.noober.background.view.BLTextView

class LightMappingDeviceListAdapter(val fragment: LightMappingFragment) : BaseMultiItemQuickAdapter<QuickMultipleEntity, BaseViewHolder>(null) {
    init {
        addItemType(3, R.layout.item_frag_light_mapping_device_list)
    }

    override fun convert(holder: BaseViewHolder, item: QuickMultipleEntity) {
        when (holder.itemViewType) {
            3 -> {
                if (item.data is Fixture){
                    holder.getView<View>(R.id.iv_more).setTouchRect(context.resources.getDimension(com.lorreto.cine.R.dimen.size20).toInt())

                    holder.getView<BLFrameLayout>(R.id.fl_img_bg).background = DrawableCreator.Builder()
                        .setCornersRadius(context.resources.getDimension(com.lorreto.cine.R.dimen.size7))
                        .setSolidColor(Color.parseColor(item.data.bgColor)).build()

                    KnowLedUtil.loadFixtureImg(holder.getView<ImageView>(R.id.iv_img), item.data)
                    holder.setText(R.id.tv_name,
                        item.data.brand + " " + item.data.name)
                    holder.setText(R.id.tv_model, item.data.modeName)

                    // This is the last channel the fixture occupies: start 10 with a 4-channel
                    // mode gives 13, shown as "10-13", while a 1-channel mode gives 10, shown as
                    // just "10".
                    val channelEnd = item.data.startChannel - 1 +
                        item.data.modeChannelCount
                    val channelStr = if (channelEnd == item.data.startChannel){
                        item.data.startChannel.toString()
                    }else{
                        "${item.data.startChannel}-$channelEnd"
                    }

                    holder.setText(R.id.tv_line_channel,
                        "${context.getString(R.string.line)}：${item.data.line}" +
                            "  DMX：${channelStr}")

                    holder.setText(R.id.tv_no, item.data.no.toString())
                    holder.getView<BLTextView>(R.id.tv_no).isSelected = item.isChecked

                    val isSupport =
                        DMXHelper.isSupportLightMapping(item.data.modeType)
                    // The enabled state and the v_mask visibility are both set from the same flag
                    // on every bind, so a recycled row never keeps the mask or disabled state of
                    // the fixture it showed before.
                    holder.itemView.isEnabled = isSupport
                    holder.setVisible(R.id.v_mask, !isSupport)
                }
            }
        }
    }
}
