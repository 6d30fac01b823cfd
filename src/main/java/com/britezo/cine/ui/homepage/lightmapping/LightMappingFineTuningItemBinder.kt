/*
 * Binds one row of the light-mapping fine-tuning list, where each row edits one property of a
 * CameraMappingSamplePoint through a graduated drag slider. The row's itemType picks which of two
 * slider views is visible, its colors, its maximum and mark count, and how the point's stored
 * value maps onto slider positions. Moving the slider converts the position back, writes it into
 * the point and updates the value label. Scale changes go to the listener on every move along with
 * the previous level, while the other types call save on the point only when the touch ends. Both
 * listeners are reattached on every bind, so they act on the row's current data.
 */
package com.britezo.cine.ui.homepage.lightmapping

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder
import com.britezo.cine.R
import com.britezo.cine.data.LightMappingFineTuningBean
import com.britezo.cine.databinding.ItemLightMappingFineTuningListItemBinding
import com.britezo.cine.ui.homepage.LightMappingFragment
import com.britezo.cine.view.DraggableGraduatedProgressView
import kotlin.math.roundToInt

class LightMappingFineTuningItemBinder(val fragment: LightMappingFragment,
                                       val listener: LightMappingFineTuningChangerListener):
    QuickViewBindingItemBinder<LightMappingFineTuningBean, ItemLightMappingFineTuningListItemBinding>() {

    // Item types: 0 scale, 1 brightness, 2 CCT, 3 GM, 13 HUE, 14 SAT
    private fun setDragProgressViewBgColor(dragProgressView: DraggableGraduatedProgressView,
                                           data: LightMappingFineTuningBean){
        // Only item types 1, 2, 3, 13 and 14 get colors here. Scale (0) uses dragProgressView2,
        // which convert colors itself, and any other type leaves the slider's colors untouched.
        when(data.itemType){
            2 -> {
                dragProgressView.setProgressColorAndBGColor(0,
                    Color.parseColor("#F7EC98"),
                    Color.parseColor("#FFFFFF"),
                    Color.parseColor("#A8C5FF"))
            }
            1 ->{
                dragProgressView.setProgressColorAndBGColor(0,
                    Color.parseColor("#121212"),
                    Color.parseColor("#898989"),
                    Color.parseColor("#FFFFFF"))
            }
            3 ->{
                dragProgressView.setProgressColorAndBGColor(0,
                    Color.parseColor("#CF0070"),
                    Color.parseColor("#FFFFFF"),
                    Color.parseColor("#00FF00"))
            }
            13, 14 ->{
                dragProgressView.setProgressColorAndBGColor(-1,
                    Color.parseColor("#121517"))
            }
        }
    }

    override fun convert(
        holder: QuickViewBindingItemBinder.BinderVBHolder<ItemLightMappingFineTuningListItemBinding>,
        data: LightMappingFineTuningBean
    ) {
        // Scale has its own slider view. The other view must be hidden explicitly, because rows
        // are recycled and an earlier binding may have shown it.
        if (data.itemType == 0){
            holder.viewBinding.dragProgressView.visibility = View.GONE
            holder.viewBinding.dragProgressView2.visibility = View.VISIBLE
            holder.viewBinding.dragProgressView2.setProgressColorAndBGColor(Color.parseColor("#999999"),
                Color.parseColor("#121517"))
        }else{
            holder.viewBinding.dragProgressView.visibility = View.VISIBLE
            holder.viewBinding.dragProgressView2.visibility = View.GONE
            setDragProgressViewBgColor(holder.viewBinding.dragProgressView, data)
        }

        when(data.itemType){
            0 -> {
                holder.viewBinding.tvName.text = context.getString(R.string.light_mapping_fine_tuning_item_text_1)

                // Maps scaleLevel 0.25..1.75 onto 0..20; for example, a level of 1.0 gives (1.0 -
                // 0.25) / 1.5 * 20 = 10, the middle of the slider.
                holder.viewBinding.dragProgressView2.setMaxProgress(20f)
                holder.viewBinding.dragProgressView2
                    .setProgress((data.data.scaleLevel - 0.25f) / 1.5f * 20, true)
            }
            1 -> {
                holder.viewBinding.tvName.text = context.getString(R.string.channel_type_name_1)

                holder.viewBinding.dragProgressView.setMarkCount(18)
                holder.viewBinding.dragProgressView.setMaxProgress(18f)

                // Brightness uses a split scale over 18 steps. Values below 1 take positions 0..8
                // in tenths (0.5 gives 4), and values from 1 upward take 9..18 in whole steps (1
                // gives 9, 10 gives 18).
                val setP = if (data.data.brightness < 1) data.data.brightness * 10 - 1
                else  data.data.brightness + 8
                holder.viewBinding.dragProgressView.setProgress(setP, true)
            }
            2 -> {
                //调整色温
                holder.viewBinding.tvName.text = context.getString(R.string.light_mapping_fine_tuning_item_text_CCT)

                holder.viewBinding.dragProgressView.setMarkCount(6)
                // CCT offsets of -300..+300 K are placed around a center of 300, so fineTuningCCT
                // 0 sits at position 300 and -100 at 200.
                holder.viewBinding.dragProgressView.setMaxProgress(600f)

                holder.viewBinding.dragProgressView.setProgress(
                    (300 + data.data.fineTuningCCT).toFloat()
                    , true)
            }
            3 -> {
                holder.viewBinding.tvName.text = context.getString(R.string.light_mapping_fine_tuning_item_text_GM)

                // GM rows require a non-null dmxChannel. The slider spans the channel's actual
                // value range with one mark per unit, and fineTuningGM holds the raw slider
                // position rather than an offset.
                val range = (data.dmxChannel!!.endActualValue - data.dmxChannel!!.beginActualValue)
                    .toFloat()
                holder.viewBinding.dragProgressView.setMaxProgress(range)
                holder.viewBinding.dragProgressView.setMarkCount(range.toInt())

                holder.viewBinding.dragProgressView.setProgress(data.data.fineTuningGM, true)
            }
            13 -> {
                holder.viewBinding.tvName.text = context.getString(R.string.light_mapping_fine_tuning_item_text_HUE)

                holder.viewBinding.dragProgressView.setMarkCount(20)
                holder.viewBinding.dragProgressView.setMaxProgress(20f)

                // HUE and SAT offsets of -10..+10 are shifted by 10 onto the 0..20 slider, so an
                // offset of 0 sits at the center.
                holder.viewBinding.dragProgressView.setProgress((10 + data.data.fineTuningHUE).toFloat(), true)
            }
            14 -> {
                holder.viewBinding.tvName.text = context.getString(R.string.light_mapping_fine_tuning_item_text_SAT)

                holder.viewBinding.dragProgressView.setMarkCount(20)
                holder.viewBinding.dragProgressView.setMaxProgress(20f)

                holder.viewBinding.dragProgressView.setProgress((10 + data.data.fineTuningSAT).toFloat(), true)
            }
        }

        holder.viewBinding.dragProgressView2.setOnProgressListener { progress, isFromUser, isTouchEnd ->
            val old = data.data.scaleLevel
            // The label is computed apart from the stored level: below position 10 it shows
            // position / 20 + 0.5 (position 4 shows 0.7X), and from 10 up it shows position / 10
            // (position 14 shows 1.4X).
            holder.viewBinding.tvValue.text =
                if(progress < 10) "%.1fX".format(progress.roundToInt() / 20f + 0.5)
                else "${progress.roundToInt() / 10f}X"

            // This inverts the bind-time mapping, so position 10 gives 0.25 + 10 / 20 * 1.5 = 1.0.
            data.data.scaleLevel = (0.25 + progress / 20 * 1.5f).toFloat()
            // Scale is not saved here; on every progress event the listener gets the updated
            // point, item type 0 and the level from before this move.
            listener.onFineTuningDataChanged(data.data, 0, old)
        }
        // The per-type conversions below must mirror the position mappings used when binding
        // above, or a bound value would read back differently once the slider moves.
        holder.viewBinding.dragProgressView.setOnProgressListener(object : DraggableGraduatedProgressView.OnProgressListener{
            override fun onProgressChanged(
                progress: Float,
                isFromUser: Boolean,
                isTouchEnd: Boolean
            ) {
               when(data.itemType){
                   1 -> {
                       val valueBrightness: Float
                       // This inverts the split brightness mapping: position 4 gives round(5) / 10
                       // = 0.5X, position 9 gives 1X and position 18 gives 10X.
                       if (progress < 9) {
                           valueBrightness = ((progress + 1) / 10f * 10f).roundToInt() / 10f
                           holder.viewBinding.tvValue.text = "${valueBrightness}X"
                       } else {
                           valueBrightness = (progress - 8).roundToInt().toFloat()
                           holder.viewBinding.tvValue.text = "${valueBrightness.toInt()}X"
                       }
                       data.data.brightness = valueBrightness
                       // Intermediate positions only change the in-memory point, and save runs
                       // once when the touch ends; the branches below follow the same pattern.
                       if (isTouchEnd) data.data.save()
                   }
                   2 -> {
                       // Position 450 shows +150K, while position 300 shows 0K with no plus sign.
                       val valueTemp = (progress.toInt() - 300)
                       holder.viewBinding.tvValue.text = if (valueTemp > 0) "+" +
                           "${valueTemp}K" else "${valueTemp}K"
                       data.data.fineTuningCCT = valueTemp
                       if (isTouchEnd) data.data.save()
                   }
                   3 -> {
                       // The label adds beginActualValue to the position and shows it as a
                       // percent: with a range starting at -50, position 60 shows +10%.
                       holder.viewBinding.tvValue.text =
                           if(data.dmxChannel!!.beginActualValue + progress.toInt() > 0.0) {"+${(data.dmxChannel!!.beginActualValue +
                                   progress.roundToInt()).toInt() }%"}
                       else {"${(data.dmxChannel!!.beginActualValue +
                               progress.roundToInt()).toInt() }%"}
                       data.data.fineTuningGM = progress
                       if (isTouchEnd) data.data.save()
                   }
                   13 -> {
                       // Position 13 gives +3 and position 7 gives -3, while 0 is shown with no
                       // sign.
                       val valueHue = progress.toInt() - 10
                       holder.viewBinding.tvValue.text = if (valueHue > 0) "+" +
                           "${valueHue}" else "${valueHue}"
                       data.data.fineTuningHUE = valueHue
                       if (isTouchEnd) data.data.save()
                   }
                   14 -> {
                       val valueSAT = progress.toInt() - 10
                       holder.viewBinding.tvValue.text = if (valueSAT > 0) "+" +
                           "${valueSAT}" else "${valueSAT}"
                       data.data.fineTuningSAT = valueSAT
                       if (isTouchEnd) data.data.save()
                   }
               }
            }
        })

    }

    override fun onCreateViewBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): ItemLightMappingFineTuningListItemBinding {
        // The row is inflated without attaching it to parent, because the RecyclerView adds the
        // row itself.
        return ItemLightMappingFineTuningListItemBinding
            .inflate(layoutInflater, parent, false)
    }

}
