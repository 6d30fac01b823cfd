/*
 * Shows scene presets in a RecyclerView, with an extra "add preset" tile, as two item types. Each
 * item's itemType picks its view type, and each type has its own holder and bind method. Both bind
 * methods read manager.panelState on every bind, so the same holder can look different depending
 * on the panel state. A preset's slider writes its value back into the preset, reports touch
 * changes through onProgressChange, and saves the preset to ObjectBox when a touch ends. Drag
 * reordering goes through dataMove.
 */
package com.britezo.cine.ui.homepage.effectediting.preset

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ConvertUtils
import com.chad.library.adapter4.BaseMultiItemAdapter
import com.chad.library.adapter4.dragswipe.listener.DragAndSwipeDataCallback
import com.lorreto.cine.R
import com.britezo.cine.data.scenepreset.ScenePresetAdapterBean
import com.britezo.cine.data.scenepreset.ScenePresetAdapterItemType
import com.britezo.cine.databinding.ItemAddScenePresetBinding
import com.britezo.cine.databinding.ItemScenePresetBinding
import com.britezo.cine.helper.AppLogger
import com.britezo.cine.ktx.invisible
import com.britezo.cine.ktx.setTouchRect
import com.britezo.cine.ktx.visible
import com.britezo.cine.model.ScenePreset
import com.britezo.cine.model.manager.ObjectBox
import com.britezo.cine.ui.homepage.effectediting.rightmenupanel.adapter.SystemFxTitleAdapter
import com.noober.background.drawable.DrawableCreator
import kotlin.math.roundToInt

/**
 * manager is only read here, for its panelState. onProgressChange gets the progress, the preset
 * and whether the touch has ended, and is called only for changes made by touch.
 */
class PresetV2Adapter(
    val manager: ScenePresetManager,
    private val onProgressChange: (Float, ScenePreset, Boolean) -> Unit
) : BaseMultiItemAdapter<ScenePresetAdapterBean>(), DragAndSwipeDataCallback {

    init {
        // Each view type is registered under its enum ordinal. onItemViewType below must return
        // the same ordinals for each item to reach its listener.
        this.addItemType(
            ScenePresetAdapterItemType.AddPreset.ordinal, object :
                OnMultiItemAdapterListener<ScenePresetAdapterBean, AddPresetVH> {
                override fun onCreate(
                    context: Context, parent: ViewGroup, viewType: Int
                ): AddPresetVH {
                    val binding = ItemAddScenePresetBinding.inflate(
                        LayoutInflater.from(context), parent, false
                    )
                    return AddPresetVH(binding)
                }

                override fun onBind(
                    holder: AddPresetVH, position: Int, item: ScenePresetAdapterBean?
                ) {
                    // A null item is left unbound, so the holder keeps whatever it showed before.
                    item ?: return
                    onBindAddPresetItemVH(holder, position, item)
                }

            })
        this.addItemType(
            ScenePresetAdapterItemType.Preset.ordinal, object :
                OnMultiItemAdapterListener<ScenePresetAdapterBean, PresetVH> {
                override fun onCreate(
                    context: Context, parent: ViewGroup, viewType: Int
                ): PresetVH {
                    val binding = ItemScenePresetBinding.inflate(
                        LayoutInflater.from(context), parent, false
                    )
                    return PresetVH(binding)
                }

                override fun onBind(
                    holder: PresetVH, position: Int, item: ScenePresetAdapterBean?
                ) {
                    item ?: return
                    onBindPresetItemVH(holder, position, item)
                }

                // This overload handles rebinds that carry payloads. It only refreshes the slider
                // value and leaves the colors, icon and name as they were.
                override fun onBind(
                    holder: PresetVH,
                    position: Int,
                    item: ScenePresetAdapterBean?,
                    payloads: List<Any>
                ) {
                    item ?: return
                    onBindPresetItemVH(holder, position, item, payloads)
                }
            })
        // The when covers both enum entries, so every item maps to one of the two registered
        // types.
        this.onItemViewType { position, list ->
            when (list[position].itemType) {
                ScenePresetAdapterItemType.AddPreset -> ScenePresetAdapterItemType.AddPreset.ordinal
                ScenePresetAdapterItemType.Preset -> ScenePresetAdapterItemType.Preset.ordinal
            }
        }
    }

    private fun onBindAddPresetItemVH(
        holder: AddPresetVH,
        @Suppress("UNUSED_PARAMETER") position: Int, item: ScenePresetAdapterBean
    ) {
        // Holders are reused, so each branch must undo the other's changes. When the panel is
        // opened, the tile is solid with a fixed size71 height and its top constraint is cleared,
        // which also makes the leftover topMargin ineffective. When it is not opened, the tile is
        // a dashed outline with height 0. That means match constraint, so the height runs from the
        // parent top plus the size35 margin to the bottom constraint.
        if (manager.panelState == ScenePresetManager.PanelState.Opened) {
            holder.binding.clContent.background = DrawableCreator.Builder()
                .setSolidColor(
                    ContextCompat.getColor(
                        context, com.britezo.cine.R.color.color_panel_bg4
                    )
                )
                .setCornersRadius(context.resources.getDimension(R.dimen.size5))
                .build()
            val layoutParams =
                holder.binding.clContent.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.height =
                context.resources.getDimension(R.dimen.size71).toInt()
            holder.binding.clContent.layoutParams = layoutParams
            // The constraints are cloned from the current root layout, so only the top constraint
            // of clContent changes and everything else stays as laid out.
            val constraintSet = ConstraintSet()
            constraintSet.clone(holder.binding.root)
            constraintSet.clear(holder.binding.clContent.id, ConstraintSet.TOP)
            constraintSet.applyTo(holder.binding.root)
        } else {
            holder.binding.clContent.background = DrawableCreator.Builder()
                .setCornersRadius(context.resources.getDimension(R.dimen.size5))
                .setStrokeColor(
                    ContextCompat.getColor(
                        context, com.britezo.cine.R.color.color_panel_bg4
                    )
                )
                .setStrokeWidth(ConvertUtils.dp2px(1f))
                .setStrokeDashGap(context.resources.getDimension(R.dimen.size4))
                .setStrokeDashWidth(context.resources.getDimension(R.dimen.size4))
                .build()
            val layoutParams =
                holder.binding.clContent.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.height = 0
            layoutParams.topMargin =
                context.resources.getDimension(R.dimen.size35).toInt()
            holder.binding.clContent.layoutParams = layoutParams
            val constraintSet = ConstraintSet()
            constraintSet.clone(holder.binding.root)
            constraintSet.connect(
                holder.binding.clContent.id,
                ConstraintSet.TOP,
                ConstraintSet.PARENT_ID,
                ConstraintSet.TOP
            )
            constraintSet.applyTo(holder.binding.root)
        }
    }

    private fun onBindPresetItemVH(
        holder: PresetVH, position: Int, item: ScenePresetAdapterBean
    ) {
        // Items whose data is not a ScenePreset are skipped, leaving the recycled views as they
        // were.
        val preset = (item.data as? ScenePreset?) ?: return

        // invisible rather than gone, so the row keeps its space while the panel is opened.
        if (manager.panelState == ScenePresetManager.PanelState.Opened) {
            holder.binding.vgp.invisible()
        } else {
            holder.binding.vgp.visible()
        }

        // The icon is cleared first so a recycled holder does not keep the previous preset's icon.
        // This matters when presetFxType is null or the lookup fails.
        holder.binding.ivFxType.setImageResource(0)
        (preset.presetFxType)?.let {
            // A failed icon lookup is only logged, and the icon stays cleared.
            try {
                val data = SystemFxTitleAdapter.getSystemFxTitleBean(it)
                holder.binding.ivFxType.setImageResource(data.icon)
            } catch (e: Exception) {
                AppLogger.log("PresetV2Adapter", "设置预设特效icon报错：${e.stackTraceToString()}")
            }
        }

        // hexColor must be in a form Color.parseColor accepts, such as "#FF8800" or "#80FF8800";
        // otherwise parseColor throws during bind.
        holder.binding.vBg.background = DrawableCreator.Builder()
            .setCornersRadius(context.resources.getDimension(R.dimen.size5))
            .setSolidColor(Color.parseColor(preset.hexColor))
            .build()

        holder.binding.tvName.text = preset.name
        holder.binding.ivMore.setTouchRect(context.resources.getDimension(R.dimen.size10).toInt())

        // With a maximum of 100, progress reads as a percentage. Its label is written only from
        // the listener, where for example 42.6 shows as "43%".
        holder.binding.vgp.setMaxProgress(100f)
        holder.binding.vgp.setProgress(preset.progress)
        // The listener is replaced on each bind, so it always refers to this holder's current
        // preset. Every change, even one made from code, is stored in preset.progress. The
        // callback fires only for touch changes, and the ObjectBox put happens once, when the
        // touch ends, rather than on every drag step.
        holder.binding.vgp.setOnProgressListener { progress, fromTouch, userEnd ->
            holder.binding.tvValue.text = "${progress.roundToInt()}%"
            preset.progress = progress
            if (fromTouch) {
                onProgressChange(progress, preset, userEnd)
            }
            if (fromTouch && userEnd) {
                ObjectBox.scenePresetBox.put(preset)
            }
        }
    }

    private fun onBindPresetItemVH(
        holder: PresetVH,
        @Suppress("UNUSED_PARAMETER") position: Int,
        item: ScenePresetAdapterBean,
        @Suppress("UNUSED_PARAMETER") payloads: List<Any>
    ) {
        // The same type check as the full bind; data that is not a ScenePreset leaves the slider
        // unchanged.
        val preset = (item.data as? ScenePreset?) ?: return
        holder.binding.vgp.setProgress(preset.progress)
    }

    /**
     * A drag from position 1 to 3 moves the item in the adapter's own list through move, which
     * keeps the list order in line with the rows on screen.
     */
    override fun dataMove(fromPosition: Int, toPosition: Int) {
        move(fromPosition, toPosition)
    }

    override fun dataRemoveAt(position: Int) {}

    class PresetVH(val binding: ItemScenePresetBinding) : RecyclerView.ViewHolder(binding.root)
    class AddPresetVH(val binding: ItemAddScenePresetBinding) :
        RecyclerView.ViewHolder(binding.root)
}
