/*
 * Builds a RecyclerView list of effect-parameter rows for a dimming gradient editor, picking one
 * of four row layouts from each item's ItemDataType: draggable progress bars, a play-control bar,
 * a row of selectable gradient modes, and a text tip section. Bound rows write progress edits back
 * into the item's data object and report events through the shared listener. If that listener is
 * null, edits still update the views but nothing is notified. Progress rows can also be edited by
 * typing into a popup, whose validated value is pushed into the same progress view the drag
 * gesture uses. Click handlers are created on each bind and accept at most one tap per 500 ms.
 */
package com.britezo.cine.ui.homepage.effectediting.adapter

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseMultiItemAdapter
import com.britezo.cine.R
import com.britezo.cine.data.CommonAdapterBean
import com.britezo.cine.data.ExtFxChooseGradientModeParam
import com.britezo.cine.data.ExtFxParamBean
import com.britezo.cine.data.ExtFxPlayControlParam
import com.britezo.cine.data.ExtFxProgressBarParam
import com.britezo.cine.data.SelectableItem
import com.britezo.cine.data.SwitchBean
import com.britezo.cine.data.SystemFxPlayMode
import com.britezo.cine.databinding.ItemBrightnessGradientModeBinding
import com.britezo.cine.databinding.ItemIconTextTipBinding
import com.britezo.cine.databinding.ItemStrobeParamPlaySettingBinding
import com.britezo.cine.databinding.ItemSystemFxParamChooseGradientModeBinding
import com.britezo.cine.databinding.ItemSystemFxParamProgressbarBinding
import com.britezo.cine.databinding.ItemSystemFxParamSwitchBinding
import com.britezo.cine.ktx.gone
import com.britezo.cine.ktx.invisible
import com.britezo.cine.ktx.select
import com.britezo.cine.ktx.unSelect
import com.britezo.cine.ktx.visible
import com.britezo.cine.ui.homepage.effectediting.adapter.interfaces.DimGradientAdapterListener
import com.britezo.cine.utils.ToolUtil
import com.britezo.cine.utils.convertSecondsToTimeFormat
import com.britezo.cine.view.CommonTip11Popup
import com.britezo.cine.view.DraggableGraduatedProgressView
import com.noober.background.drawable.DrawableCreator

/**
 * The lifecycle owner is used only to bind value-input popups to it, and the item list is handed
 * straight to the base adapter.
 */
class DimGradientAdapter(
    private val lifeCycleOwner: LifecycleOwner,
    data: List<CommonAdapterBean<ItemDataType>>
) : BaseMultiItemAdapter<CommonAdapterBean<DimGradientAdapter.ItemDataType>>(data) {
    /**
     * Receives progress changes, switch toggles, mode selections and play-control clicks; every
     * call site uses a safe call, so a null listener drops those events.
     */
    var listener: DimGradientAdapterListener? = null

    /**
     * Registers one create/bind pair per view type, and each constant returned by getItemType
     * needs a matching registration here.
     */
    init {
        addItemType(ITEM_TYPE_PROGRESSBAR, object : OnMultiItemAdapterListener<CommonAdapterBean<ItemDataType>, ProgressBarVH> {
            override fun onBind(holder: ProgressBarVH, position: Int, item: CommonAdapterBean<ItemDataType>?) {
                onBindProgressBarItem(holder, position, item)
            }

            override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): ProgressBarVH {
                return ProgressBarVH(
                    ItemSystemFxParamProgressbarBinding.inflate(
                        LayoutInflater.from(
                            context
                        ), parent, false
                    )
                )
            }
        })
        addItemType(ITEM_TYPE_PLAY_CONTROL, object : OnMultiItemAdapterListener<CommonAdapterBean<ItemDataType>, PlaySettingVH> {
            override fun onBind(holder: PlaySettingVH, position: Int, item: CommonAdapterBean<ItemDataType>?) {
                if (item == null) return
                onBindPlaySettingItem(holder, position, item)
            }

            override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): PlaySettingVH {
                return PlaySettingVH(ItemStrobeParamPlaySettingBinding.inflate(LayoutInflater.from(context), parent, false))
            }
        })
        addItemType(ITEM_TYPE_CHOOSE_GRADIENT, object : OnMultiItemAdapterListener<CommonAdapterBean<ItemDataType>, ChooseGradientModeVH> {
            override fun onBind(holder: ChooseGradientModeVH, position: Int, item: CommonAdapterBean<ItemDataType>?) {
                onBindChooseGradientItem(holder, position, item)
            }

            override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): ChooseGradientModeVH {
                return ChooseGradientModeVH(
                    ItemSystemFxParamChooseGradientModeBinding.inflate(
                        LayoutInflater.from(
                            context
                        ), parent, false
                    )
                )
            }
        })
        // Section rows show the item's data as tip text; data that is not a String leaves the text
        // view as the recycled holder had it.
        addItemType(ITEM_TYPE_SECTION, object : OnMultiItemAdapterListener<CommonAdapterBean<ItemDataType>, SectionVH> {
            override fun onBind(holder: SectionVH, position: Int, item: CommonAdapterBean<ItemDataType>?) {
                if (item == null) return

                val data = item.data

                if (data is String) {
                    holder.binding.tvUseTip.text = data
                }
            }

            override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): SectionVH {
                return SectionVH(ItemIconTextTipBinding.inflate(LayoutInflater.from(context), parent, false))
            }
        })

         // Start, End and Time all resolve to ITEM_TYPE_PROGRESSBAR, so they share one layout and
         // one bind path; getItemType's when is exhaustive, so a new enum constant needs a mapping
         // there.
         onItemViewType { position: Int, list: List<CommonAdapterBean<ItemDataType>> ->
            getItemType(list[position].itemType)
        }

    }

    /**
     * Same effect as assigning listener directly; it replaces any earlier listener.
     */
    fun setBrightnessGradientAdapterListener(listener: DimGradientAdapterListener) {
        this.listener = listener
    }


    private fun getItemType(itemDataType: ItemDataType): Int {
        return when (itemDataType) {
            ItemDataType.Start -> ITEM_TYPE_PROGRESSBAR
            ItemDataType.End -> ITEM_TYPE_PROGRESSBAR
            ItemDataType.Time -> ITEM_TYPE_PROGRESSBAR
            ItemDataType.PlayControl -> ITEM_TYPE_PLAY_CONTROL
            ItemDataType.GradientMode -> ITEM_TYPE_CHOOSE_GRADIENT
            ItemDataType.Section -> ITEM_TYPE_SECTION
        }
    }

    /**
     * Binds a progress row where the text and the bar both show data.value and the bar's maximum
     * is endValue - beginValue; only user-driven changes are written to data.value and reported,
     * and data that is not ExtFxProgressBarParam leaves the row untouched.
     */
    private fun onBindProgressBarItem(holder: ProgressBarVH, position: Int, item: CommonAdapterBean<ItemDataType>?) {
        if (item == null) return

        val data = item.data
        if (data !is ExtFxProgressBarParam) return

        // The !! throws if the name lookup returns null, so every progress item needs a resolvable
        // name.
        val name = ToolUtil.getString(data.name)!!
        with(holder.binding) {
            // valueControlView is nullable in the binding; when it is absent, the whole row, bar
            // included, is left unbound.
            valueControlView?.apply {
                setName(name)
                // decimalPlaces 0 makes the shown value a whole number, followed by
                // data.actualUnit.
                setValueState {
                    beginValue = data.beginValue
                    endValue = data.endValue
                    unit = data.actualUnit
                    decimalPlaces = 0
                }

                // Changes typed or stepped in the value control are forwarded to the bar with the
                // same true, true flags that the popup callback below uses.
                setOnValueChangeListener { value ->
                    dragProgressView.setProgress(value, true, true)
                }

                // For beginValue 20 and endValue 80 this is 60, the bar's maximum; equal ends give
                // 0.
                val channelActualRange = data.endValue - data.beginValue

                dragProgressView.setProgressColorAndBGColor(Color.WHITE, Color.parseColor("#2B353E"))

                // 更新 value
                valueControlView.setValue(data.value)
                dragProgressView.setMaxProgress(channelActualRange)
                // Re-applied on every bind so a recycled holder does not keep the previous row's
                // bar position.
                dragProgressView.setProgress(data.value, false)
                // A new listener is installed on each bind, replacing the one from whatever row
                // this holder showed before.
                dragProgressView.setOnProgressListener(object : DraggableGraduatedProgressView.OnProgressListener {
                    override fun onProgressChanged(
                        progress: Float, isFromUser: Boolean, isTouchEnd: Boolean
                    ) {
                        // A zero or negative span forces progress to 0, so begin 50 and end 50
                        // report 0 whatever the drag position.
                        val progress = if (channelActualRange > 0) progress else 0f
                        valueControlView.setValue(progress)
                        // Programmatic updates only refresh the text; data.value and the listener
                        // change only on user input, so rebinding does not report changes back.
                        if (!isFromUser) return

                        data.value = progress
                        // isTouchEnd lets the listener tell intermediate drag steps from the final
                        // release.
                        listener?.onProgressChange(item, position, isTouchEnd = isTouchEnd)

                    }
                })


                // Tapping tv_value inside the value control opens the typed-input popup;
                // channelType -1 matches none of the special cases 2, 3 or 13, so there is no
                // range hint and the callback receives input minus beginValue.
                setValueInputListener(
                    this@DimGradientAdapter.context,
                    lifeCycleOwner,
                    findViewById(R.id.tv_value),
                    name,
                    -1,
                    data.beginValue,
                    data.endValue
                ) { progress ->
                    holder.binding.dragProgressView.setProgress(progress, true, true)
                }
            }
        }
    }

    /**
     * @param callBack 调用该回调，需要转成亮度进度值，亮度进度=通道进度-beginValue
     */
    private fun setValueInputListener(
        context: Context,
        lifeCycleOwner: LifecycleOwner,
        tvValue: TextView,
        channelName: String,
        channelType: Int,
        beginActualValue: Float,
        endActualValue: Float,
        callBack: ((Float) -> Unit)
    ) {
        // Validates typed numbers against beginActualValue..endActualValue, then converts them.
        // Type 2 first truncates to hundreds, type 13 passes the truncated whole number without
        // subtracting begin, and every other type passes value minus begin (begin 20, input 50
        // gives 30). Out-of-range or non-numeric input shows the range tip and keeps the popup
        // open.
        tvValue.setOnClickListener(object : View.OnClickListener {
            // lastClickTime lives in this listener object, so the 500 ms debounce is per text view
            // and restarts whenever a rebind installs a fresh listener.
            private var lastClickTime = 0L
            override fun onClick(v: View?) {
                if (System.currentTimeMillis() - lastClickTime < 500) return
                lastClickTime = System.currentTimeMillis()
                // A new popup is built for each accepted tap, and binding it to the lifecycle
                // owner ties its lifetime to that owner's.
                var tip: CommonTip11Popup = CommonTip11Popup(context)
                tip.setPopupGravity(Gravity.CENTER)
                tip.bindLifecycleOwner(lifeCycleOwner)
                tip.initData(
                    title = channelName,
                    content = "",
                    contentTip = if (channelType == 3) context.getString(
                        R.string.input_range_text, beginActualValue, endActualValue
                    ) else "",
                    onConfirm = { value ->
                        try {
                            var inputValue = value.toDouble()
                            if (inputValue < beginActualValue || inputValue > endActualValue) {
                                // The message is the tip string followed by the bounds, e.g.
                                // 20.0-80.0 for Float bounds of 20 and 80.
                                ToolUtil.show(context.getString(R.string.frag_device_control_tip0) + beginActualValue.toString() + "-" + endActualValue)
                            } else {
                                if (channelType == 2) {
                                    // The quotient is truncated toward zero: 1299 / 100 = 12.99
                                    // gives 12, so 1200.0, which the else branch below then
                                    // offsets by begin.
                                    inputValue = (inputValue / 100).toInt() * 100.0
                                }
                                // The popup closes only for a valid value, and it closes before
                                // the callback runs.
                                tip.dismiss()
                                if (channelType == 13) {
                                    callBack.invoke(inputValue.toInt().toFloat())
                                } else {
                                    callBack.invoke((inputValue - beginActualValue).toFloat())
                                }
                            }
                        } catch (e: Exception) {
                            ToolUtil.show(context.getString(R.string.frag_device_control_tip0) + beginActualValue.toString() + "-" + endActualValue)
                        }
                    })
                tip.showPopupWindow()
            }
        })
    }

    /**
     * Each tap flips data.isSelected, mirrors it onto the switch view, then reports the item and
     * position through onSwitch.
     */
    private fun onBindSwitchItem(holder: SwitchVH, position: Int, item: CommonAdapterBean<ItemDataType>?) {
        if (item == null) return

        val data = item.data
        if (data !is SwitchBean) return

        holder.binding.apply {
            tvName.text = ToolUtil.getString(data.name)
            vSwitch.setOnClickListener {
                data.isSelected = !data.isSelected
                vSwitch.isSelected = data.isSelected
                listener?.onSwitch(item, position)
            }
        }
    }

    /**
     * Shows remaining/total time, swaps the play icon and the playing animation by isPlaying, and
     * picks the count-control icon from the play mode and the loop flag.
     */
    private fun onBindPlaySettingItem(holder: PlaySettingVH, position: Int, item: CommonAdapterBean<ItemDataType>?) {
        if (item == null) return

        val data = item.data
        if (data !is ExtFxPlayControlParam) return

        with(holder.binding) {
            tvTime.text =
                "${convertSecondsToTimeFormat(data.playState.remainingPlayTime)}/${convertSecondsToTimeFormat(data.playState.totalPlayTime)}"

            clPlayControl.visible()
            // invisible rather than gone, so ivPlayManual keeps its layout space.
            ivPlayManual.invisible()
            if (data.playState.isPlaying) {
                ivPlay.gone()
                lottiePlaying.visible()
            } else {
                ivPlay.visible()
                lottiePlaying.gone()
            }

            // In Count mode, the count icon uses the active loop or once drawable and the time
            // controls are deselected with the time text hidden; in any other mode, the plain
            // drawables are used and the time controls are selected and shown.
            if (data.playState.playMode == SystemFxPlayMode.Count) {
                // 次数播放模式
                if (data.playState.isLoop) {
                    ivCountControlWay.setImageDrawable(
                        AppCompatResources.getDrawable(
                            context, R.drawable.ic_system_fx_loop_active
                        )
                    )
                } else {
                    ivCountControlWay.setImageDrawable(
                        AppCompatResources.getDrawable(
                            context, R.drawable.ic_system_fx_once_active
                        )
                    )
                }
                ivTimeControlWay.unSelect()
                tvTime.unSelect()
                tvTime.gone()
            } else {
                // 时间播放模式
                if (data.playState.isLoop) {
                    ivCountControlWay.setImageDrawable(
                        AppCompatResources.getDrawable(
                            context, R.drawable.ic_system_fx_loop
                        )
                    )
                } else {
                    ivCountControlWay.setImageDrawable(
                        AppCompatResources.getDrawable(
                            context, R.drawable.ic_system_fx_once
                        )
                    )
                }
                ivTimeControlWay.select()
                tvTime.select()
                tvTime.visible()
            }
            // Set in both modes, after the selection state has been applied.
            ivTimeControlWay.background =
                AppCompatResources.getDrawable(context, R.drawable.ic_refresh)


            // Four views share one debounced handler, and the listener gets the clicked view's id
            // to tell flPlay, the time control, the count control and the time text apart.
            setClickListener(item, position, flPlay, ivTimeControlWay, ivCountControlWay, tvTime)

        }
    }

    /**
     * Rebuilds the mode row on every bind with one equally weighted child per entry in data.data,
     * selecting the entry at index data.value.toInt(); for example, value 1.0 with three entries
     * selects the second.
     */
    private fun onBindChooseGradientItem(holder: ChooseGradientModeVH, position: Int, item: CommonAdapterBean<ItemDataType>?) {
        if (item == null) return

        val data = item.data
        // Cleared before the type check, so a recycled holder never keeps the previous row's mode
        // views even when the new data is not a gradient-mode param.
        holder.binding.llGradientMode.removeAllViews()

        if (data !is ExtFxChooseGradientModeParam) return

        holder.binding.tvName.text = ToolUtil.getString(data.name)

        data.data.forEachIndexed { index, selectableItem ->
            val itemBinding: ItemBrightnessGradientModeBinding = ItemBrightnessGradientModeBinding.inflate(LayoutInflater.from(
                context))
            // A value outside 0 until data.data.size selects no entry.
            val selected = index == data.value.toInt()
            itemBinding.tvName.text = ToolUtil.getString(selectableItem.name)
            // The drawable switches between the two resources by the view's selected state, which
            // is set further down.
            itemBinding.ivMode.background = DrawableCreator.Builder()
                .setSelectedDrawable(
                    AppCompatResources.getDrawable(
                        context, selectableItem.selectedDrawableResId
                    )
                )
                .setUnSelectedDrawable(
                    AppCompatResources.getDrawable(
                        context, selectableItem.unSelectedDrawableResId
                    )
                )
                .build()

            // Zero width with weight 1 splits the row evenly among all entries; entries after the
            // first get a start margin as a gap.
            val layoutParams = LinearLayout.LayoutParams(
                0,ViewGroup.LayoutParams.WRAP_CONTENT
            )
            layoutParams.weight = 1f // 设置weight为1
            if (index > 0)
                layoutParams.marginStart = context.resources.getDimensionPixelSize(com.lorreto.cine.R.dimen.size10)

            holder.binding.llGradientMode.addView(itemBinding.root, layoutParams)

            itemBinding.tvName.isSelected = selected
            itemBinding.ivMode.isSelected = selected
            itemBinding.clMode.isSelected = selected
            // Clicks change only view selection and notify the listener; data.value is not updated
            // here, so a rebind shows the stored choice unless the listener changes it.
            itemBinding.clMode.setOnClickListener { v ->
                doSingleSelect(v, data, position)
            }
        }
    }

    /**
     * Marks only the clicked view as selected among its parent's children and reports that child's
     * index i to onSelect, once per click when a listener is set.
     */
    private fun doSingleSelect(view: View, bean: ExtFxParamBean, position: Int) {
        val parent = view.parent as ViewGroup
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            child.isSelected = child == view
            if (child.isSelected) listener?.onSelect(bean, position, i)
        }
    }

    /**
     * Gives each view its own listener allowing one tap per 500 ms; item!! relies on callers
     * having returned early on a null item.
     */
    private fun setClickListener(
        item: CommonAdapterBean<ItemDataType>?, position: Int, vararg views: View
    ) {
        for (view in views) {
            view.setOnClickListener(object : View.OnClickListener {
                private var lastClickTime = 0L
                override fun onClick(v: View?) {
                    if (System.currentTimeMillis() - lastClickTime < 500) return
                    lastClickTime = System.currentTimeMillis()
                    listener?.onClick(item!!, view.id, position)
                }
            })
        }
    }

    /**
     * Start, End and Time mark progress rows, PlayControl the play bar, GradientMode the mode
     * chooser and Section a text tip; view types come from getItemType, not from this order.
     */
    enum class ItemDataType {
        PlayControl, Start, End, Time, GradientMode, Section
    }

    class ProgressBarVH(val binding: ItemSystemFxParamProgressbarBinding) : RecyclerView.ViewHolder(binding.root)

    class PlaySettingVH(val binding: ItemStrobeParamPlaySettingBinding) : RecyclerView.ViewHolder(binding.root)

    class SwitchVH(val binding: ItemSystemFxParamSwitchBinding) : RecyclerView.ViewHolder(binding.root)

    class SectionVH(val binding : ItemIconTextTipBinding) : RecyclerView.ViewHolder(binding.root)

    class ChooseGradientModeVH(val binding: ItemSystemFxParamChooseGradientModeBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * View type ids that getItemType returns and init registers; they only need to be distinct.
     */
    companion object {
        private const val ITEM_TYPE_PROGRESSBAR = 1
        private const val ITEM_TYPE_PLAY_CONTROL = 0
        private const val ITEM_TYPE_CHOOSE_GRADIENT = 2
        private const val ITEM_TYPE_SECTION = 3
    }
}
