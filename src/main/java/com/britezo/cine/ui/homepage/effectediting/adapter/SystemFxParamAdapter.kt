/*
 * Drives a RecyclerView list of effect parameters by mapping each bean's dataType to one of six
 * row layouts (slider, select list, colour preview, play control, section header, switch) and
 * binding that row from the bean. User edits to slider values and to the pixel switch are written
 * straight back into the bean in place and then reported through the optional listener. The
 * adapter's item list is therefore the mutable state shared between the UI and whoever owns the
 * listener. Slider beans store their value as an offset from beginValue, and the numeric-entry
 * popup converts typed actual values into that offset before they reach the drag view. The public
 * update methods change a matching bean and then notify its position, so the next bind redraws it
 * from the bean.
 */
package com.britezo.cine.ui.homepage.effectediting.adapter

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.graphics.toColorInt
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseMultiItemAdapter
import com.britezo.cine.R
import com.britezo.cine.data.CopCarColorMode
import com.britezo.cine.data.FXControlMode
import com.britezo.cine.data.SystemFxChooseCapCarColorParam
import com.britezo.cine.data.SystemFxChooseColorParam
import com.britezo.cine.data.SystemFxParamBean
import com.britezo.cine.data.SystemFxPixelParam
import com.britezo.cine.data.SystemFxPlayControlParam
import com.britezo.cine.data.SystemFxPlayMode
import com.britezo.cine.data.SystemFxProgressBarParam
import com.britezo.cine.data.SystemFxSectionParam
import com.britezo.cine.data.SystemFxSelectListParam
import com.britezo.cine.databinding.ItemSystemFxParamChooseColorBinding
import com.britezo.cine.databinding.ItemSystemFxParamPlaySettingBinding
import com.britezo.cine.databinding.ItemSystemFxParamProgressbarBinding
import com.britezo.cine.databinding.ItemSystemFxParamSectionBinding
import com.britezo.cine.databinding.ItemSystemFxParamSelectListBinding
import com.britezo.cine.databinding.ItemSystemFxParamSwitchBinding
import com.britezo.cine.ktx.gone
import com.britezo.cine.ktx.invisible
import com.britezo.cine.ktx.select
import com.britezo.cine.ktx.unSelect
import com.britezo.cine.ktx.visible
import com.britezo.cine.ui.homepage.effectediting.adapter.interfaces.SystemFxParamAdapterListener
import com.britezo.cine.ui.homepage.effectediting.view.CopCarColorModeDrawable
import com.britezo.cine.utils.GetRGBByColorTemperatureAndGM
import com.britezo.cine.utils.ToolUtil
import com.britezo.cine.utils.convertSecondsToTimeFormat
import com.britezo.cine.view.CommonTip11Popup
import com.britezo.cine.view.DraggableGraduatedProgressView
import com.noober.background.drawable.DrawableCreator
import com.noober.background.view.BLTextView
import kotlin.math.roundToInt

/**
 * Generic over the bean type so a caller can keep a list typed to a SystemFxParamBean subtype. The
 * lifecycle owner is only passed on to each numeric-entry popup through bindLifecycleOwner.
 */
class SystemFxParamAdapter<T : SystemFxParamBean>(private val lifeCycleOwner: LifecycleOwner) :
    BaseMultiItemAdapter<T>() {
    /**
     * View-type ids handed to BaseMultiItemAdapter. Every id that getItemType returns needs a
     * matching addItemType registration in init, or the adapter has no holder factory for that
     * row.
     */
    companion object {
        private const val ITEM_TYPE_PROGRESSBAR = 0
        private const val ITEM_TYPE_SELECT_LIST = 1
        private const val ITEM_TYPE_CHOOSECOLOR = 2
        private const val ITEM_TYPE_PLAYSETTING = 3
        private const val ITEM_TYPE_SECTION = 4
        private const val ITEM_TYPE_SWITCH = 5
        private const val ITEM_TYPE_CHOOSE_GRADIENT = 6
    }

    /**
     * Receives clicks, slider changes, selections and switch toggles from every row. Each call
     * goes through a safe call, so a null listener just drops the report, while slider and switch
     * beans are still changed in place.
     */
    var listener: SystemFxParamAdapterListener? = null

    /**
     * Registers one create/bind pair per layout. onCreate inflates the row's view binding without
     * attaching it to the parent, because RecyclerView attaches it. onBind only forwards to the
     * matching onBindXxx method below.
     */
    init {
        addItemType(
            ITEM_TYPE_PROGRESSBAR,
            object : OnMultiItemAdapterListener<T, ProgressBarVH> {
                override fun onBind(holder: ProgressBarVH, position: Int, item: T?) {
                    onBindProgressBarItem(holder, position, item)
                }

                override fun onCreate(
                    context: Context,
                    parent: ViewGroup,
                    viewType: Int,
                ): ProgressBarVH {
                    return ProgressBarVH(
                        ItemSystemFxParamProgressbarBinding.inflate(
                            LayoutInflater.from(context),
                            parent,
                            false
                        )
                    )
                }

            },
        ).addItemType(
            ITEM_TYPE_CHOOSECOLOR,
            object : OnMultiItemAdapterListener<T, ChooseColorVH> {
                override fun onBind(holder: ChooseColorVH, position: Int, item: T?) {
                    onBindChooseColorItem(holder, position, item)
                }

                override fun onCreate(
                    context: Context,
                    parent: ViewGroup,
                    viewType: Int,
                ): ChooseColorVH {
                    return ChooseColorVH(
                        ItemSystemFxParamChooseColorBinding.inflate(
                            LayoutInflater.from(context),
                            parent,
                            false
                        )
                    )
                }

            }
        ).addItemType(
            ITEM_TYPE_SELECT_LIST,
            object : OnMultiItemAdapterListener<T, SelectListVH> {
                override fun onBind(holder: SelectListVH, position: Int, item: T?) {
                    onBindSelectListItem(holder, position, item)
                }

                override fun onCreate(
                    context: Context,
                    parent: ViewGroup,
                    viewType: Int,
                ): SelectListVH {
                    return SelectListVH(
                        ItemSystemFxParamSelectListBinding.inflate(
                            LayoutInflater.from(context),
                            parent,
                            false
                        )
                    )
                }

            }
        ).addItemType(
            ITEM_TYPE_PLAYSETTING,
            object : OnMultiItemAdapterListener<T, PlaySettingVH> {
                override fun onBind(holder: PlaySettingVH, position: Int, item: T?) {
                    onBindPlaySettingItem(holder, position, item)
                }

                override fun onCreate(
                    context: Context,
                    parent: ViewGroup,
                    viewType: Int,
                ): PlaySettingVH {
                    return PlaySettingVH(
                        ItemSystemFxParamPlaySettingBinding.inflate(
                            LayoutInflater.from(
                                context
                            ), parent, false
                        )
                    )
                }

            }
        ).addItemType(
            ITEM_TYPE_SECTION,
            object : OnMultiItemAdapterListener<T, SectionVH> {
                override fun onBind(holder: SectionVH, position: Int, item: T?) {
                    onBindSectionItem(holder, position, item)
                }

                override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): SectionVH {
                    return SectionVH(
                        ItemSystemFxParamSectionBinding.inflate(
                            LayoutInflater.from(context), parent, false
                        )
                    )
                }
            }
        ).addItemType(ITEM_TYPE_SWITCH, object : OnMultiItemAdapterListener<T, SwitchVH> {
            override fun onBind(holder: SwitchVH, position: Int, item: T?) {
                onBindSwitchItem(holder, position, item)
            }

            override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): SwitchVH {
                return SwitchVH(
                    ItemSystemFxParamSwitchBinding.inflate(
                        LayoutInflater.from(context), parent, false
                    )
                )
            }
        })
        // The layout is chosen from the bean's dataType, not its Kotlin class. Each onBindXxx
        // therefore re-checks the class and returns early for a bean of the wrong subclass,
        // leaving the recycled views as they were.
        onItemViewType { position, list ->
            getItemType(list[position].dataType)
        }
    }

    /**
     * An exhaustive when over the enum, so adding an ItemDataType value will not compile until it
     * is mapped here. All the ids returned here are registered in init.
     */
    private fun getItemType(dataType: ItemDataType): Int {
        return when (dataType) {
            ItemDataType.Brightness,
            ItemDataType.FadeInBrightness,
            ItemDataType.ContinuousBrightness,
            ItemDataType.FadeOutBrightness,
            ItemDataType.MinBrightness,
            ItemDataType.MaxBrightness,
            ItemDataType.FadeInTime,
            ItemDataType.ContinuousTime,
            ItemDataType.FadeOutTime,
            ItemDataType.Speed,
            ItemDataType.Time,
            ItemDataType.Saturation,
            ItemDataType.DimLevel,
            ItemDataType.SpeedWithRandom,
            ItemDataType.Frequency,
            ItemDataType.FlashTimes,
            ItemDataType.Eembers,
            ItemDataType.BliMode -> ITEM_TYPE_PROGRESSBAR

            // Cop-car colour beans and plain colour beans share one layout; onBindChooseColorItem
            // tells them apart by class.
            ItemDataType.ChooseCapCarColor,
            ItemDataType.ChooseColor -> ITEM_TYPE_CHOOSECOLOR

            ItemDataType.PlayControl -> ITEM_TYPE_PLAYSETTING
            ItemDataType.ColorType,
            ItemDataType.TempMode,
            ItemDataType.FlashMode -> ITEM_TYPE_SELECT_LIST

            ItemDataType.Section -> ITEM_TYPE_SECTION
            ItemDataType.Pixel -> ITEM_TYPE_SWITCH
        }
    }

    /**
     * Redraws the play-control row entirely from item.playState on each bind. To change the row,
     * callers mutate the state and notify the item instead of touching views.
     */
    private fun onBindPlaySettingItem(holder: PlaySettingVH, position: Int, item: T?) {
        item ?: return
        if (item !is SystemFxPlayControlParam) return
        // Both second counts go through convertSecondsToTimeFormat and are joined as
        // remaining/total.
        holder.binding.tvTime.text =
            "${convertSecondsToTimeFormat(item.playState.remainingPlayTime)}/${
                convertSecondsToTimeFormat(
                    item.playState.totalPlayTime
                )
            }"
        if (item.playState.isPlaying) {
            holder.binding.ivPlay.gone()
            holder.binding.lottiePlaying.visible()
        } else {
            holder.binding.ivPlay.visible()
            holder.binding.lottiePlaying.gone()
        }
        // In Count mode the count icon uses the active drawable (loop or once, by isLoop), and the
        // time control and text are unselected with the time hidden. In Time mode the plain count
        // drawable is used and the time control and text are selected and shown.
        if (item.playState.playMode == SystemFxPlayMode.Count) {
            if (item.playState.isLoop) {
                holder.binding.ivCountControlWay.setImageDrawable(
                    AppCompatResources.getDrawable(
                        context,
                        R.drawable.ic_system_fx_loop_active
                    )
                )
            } else {
                holder.binding.ivCountControlWay.setImageDrawable(
                    AppCompatResources.getDrawable(
                        context,
                        R.drawable.ic_system_fx_once_active
                    )
                )
            }
            holder.binding.ivTimeControlWay.unSelect()
            holder.binding.tvTime.unSelect()
            holder.binding.tvTime.invisible()
        } else {
            if (item.playState.isLoop) {
                holder.binding.ivCountControlWay.setImageDrawable(
                    AppCompatResources.getDrawable(
                        context,
                        R.drawable.ic_system_fx_loop
                    )
                )
            } else {
                holder.binding.ivCountControlWay.setImageDrawable(
                    AppCompatResources.getDrawable(
                        context,
                        R.drawable.ic_system_fx_once
                    )
                )
            }
            holder.binding.ivTimeControlWay.select()
            holder.binding.tvTime.select()
            holder.binding.tvTime.visible()
        }
        // All four views report through one debounced handler, and the receiver tells them apart
        // by view id.
        setClickListener(
            item,
            position,
            holder.binding.flPlay,
            holder.binding.ivTimeControlWay,
            holder.binding.ivCountControlWay,
            holder.binding.tvTime
        )
    }

    /**
     * Binds a slider row made of two linked views. valueControlView shows the name, range and
     * current value, while dragProgressView holds a zero-based progress in [0, endValue -
     * beginValue].
     */
    private fun onBindProgressBarItem(holder: ProgressBarVH, position: Int, item: T?) {
        item ?: return
        if (item !is SystemFxProgressBarParam) return
        val name = ToolUtil.getString(item.name)
        holder.binding.valueControlView.apply {
            setName(name)
            // Frequency rows replace the unit with a fixed string resource; every other type shows
            // the bean's actualUnit.
            setValueState {
                beginValue = item.beginValue
                endValue = item.endValue
                when (item.dataType) {
                    ItemDataType.Frequency -> {
                        unit = context.getString(R.string.system_fx_word13)
                    }

                    else -> unit = item.actualUnit
                }
            }
            hideTextValueBorder()
            // Values typed into the value control are pushed into the drag view marked fromUser,
            // so they take the same path through the progress listener as a drag and get reported
            // the same way.
            setOnValueChangeListener {
                holder.binding.dragProgressView.setProgress(
                    it, fromUser = true, fromText = true
                )
            }
        }
        // The range width in actual units. For example, beginValue 10 and endValue 100 give 90
        // marks and a maximum progress of 90; a non-integer width is rounded only for the mark
        // count.
        val maxValue = item.endValue - item.beginValue
        holder.binding.dragProgressView.apply {
            setDragProgressViewBgColor(this, item)
            setMarkCount(maxValue.roundToInt())
            setMaxProgress(maxValue)
            // Min and max brightness rows guard each other. On every touch the detector looks up
            // the sibling row's current stored value in items and returns true when the drag would
            // cross it. For example, with MinBrightness at 40, a MaxBrightness drag to 30 is
            // intercepted; with no sibling row, nothing is intercepted.
            when (item.dataType) {
                ItemDataType.MaxBrightness -> {
                    setTouchDetector(object : DraggableGraduatedProgressView.TouchDetector {
                        override fun onInterceptEvent(progress: Float): Boolean {
                            val minBrightness =
                                items.firstOrNull { it.dataType == ItemDataType.MinBrightness }
                            return minBrightness?.let {
                                progress < it.value
                            } ?: false
                        }
                    })
                }

                ItemDataType.MinBrightness -> {
                    setTouchDetector(object : DraggableGraduatedProgressView.TouchDetector {
                        override fun onInterceptEvent(progress: Float): Boolean {
                            val maxBrightness =
                                items.firstOrNull { it.dataType == ItemDataType.MaxBrightness }
                            return maxBrightness?.let {
                                progress > it.value
                            } ?: false
                        }
                    })
                }

                else -> {
                    // Clears any detector left from a previous bind, since a recycled holder may
                    // have shown a brightness row before.
                    setTouchDetector(null)
                }
            }
            // A new listener is installed on every bind. It captures this bind's item and position
            // and replaces the one set for the holder's previous row.
            setOnProgressListener(object : DraggableGraduatedProgressView.OnProgressListener {
                override fun onProgressChanged(
                    progress: Float,
                    isFromUser: Boolean,
                    isTouchEnd: Boolean
                ) {
                    item.apply {
                        when (item.dataType) {
                            ItemDataType.FlashTimes,
                            ItemDataType.Frequency,
                            ItemDataType.SpeedWithRandom -> {
                                // 只针对闪烁次数、频率、速度+随机 做特殊处理
                                val actualValue = item.beginValue + progress.roundToInt()
                                // Once the actual value reaches endValue, the row shows a custom
                                // label instead of the number. For example, beginValue 1, endValue
                                // 10 and progress 9 give an actual value of 10, which gets the
                                // label; progress 8 gives 9 and shows normally.
                                if (actualValue >= item.endValue) {
                                    holder.binding.valueControlView.setCustomValue(
                                        actualValue,
                                        this@SystemFxParamAdapter.context.getString(R.string.system_fx_word12)
                                    )
                                } else {
                                    holder.binding.valueControlView.setValue(progress)
                                }
                            }
                            else -> {
                                holder.binding.valueControlView.setValue(progress)
                            }
                        }
                        // The bean's value is stored as the offset, not the actual value. The bind
                        // step feeds it straight back into setProgress.
                        value = progress
                        // Only user-originated changes reach the listener. isTouchEnd lets the
                        // listener tell an ongoing drag from its release, for example to send a
                        // final value only once.
                        if (isFromUser) {
                            listener?.onProgressChange(item, position, isTouchEnd = isTouchEnd)
                        }
                    }
                }
            })
            // The bar is set from the stored offset after this bind installs its own progress
            // listener, so the change lands on this row's item only and is not reported.
            setProgress(item.value, fromUser = false)
            // Tapping the value text opens a numeric popup limited to the bean's actual range. The
            // accepted value comes back as an offset and is applied as a user change, so it also
            // reaches the listener.
            setValueInputListener(
                this@SystemFxParamAdapter.context,
                lifeCycleOwner,
                holder.binding.valueControlView.findViewById(R.id.tv_value),
                name,
                item.beginValue,
                item.endValue
            ) {
                holder.binding.dragProgressView.setProgress(
                    it, fromUser = true, fromText = true
                )
            }
        }
    }

    /**
     * Rebuilds the option buttons from scratch on each bind. Clearing llContent first keeps a
     * recycled holder from piling up the buttons of earlier rows. The title is set even for a bean
     * that is not a select-list bean, and that row is then left with no options.
     */
    private fun onBindSelectListItem(holder: SelectListVH, position: Int, item: T?) {
        item ?: return
        holder.binding.run {
            tvTitle.text = ToolUtil.getString(item.name)
            llContent.removeAllViews()
            // return@run leaves only the run block, so the title set above stays.
            if (item !is SystemFxSelectListParam) return@run
            // Options follow the map's iteration order, with the key going to ToolUtil.getString
            // for the label. Only entries whose value is true get a selection state and a click
            // handler; the others keep the unselected look and ignore taps.
            item.data.entries.forEachIndexed { index, entry ->
                val tv = BLTextView(context).apply {
                    text = ToolUtil.getString(entry.key)
                    textSize = 14f
                    gravity = Gravity.CENTER
                    // Text colour and background are state lists keyed on the selected state, so
                    // setting isSelected is enough to restyle a button.
                    setTextColor(
                        DrawableCreator.Builder().setSelectedTextColor(
                            ContextCompat.getColor(
                                context, R.color.color_white
                            )
                        ).setUnSelectedTextColor(
                            ContextCompat.getColor(
                                context, R.color.color_8E9297
                            )
                        ).buildTextColor()
                    )
                    setBackground(
                        DrawableCreator.Builder().setSelectedSolidColor(
                            ContextCompat.getColor(
                                context, R.color.color_F6C417
                            ), ContextCompat.getColor(
                                context, android.R.color.transparent
                            )
                        ).setCornersRadius(context.resources.getDimension(com.lorreto.cine.R.dimen.size4)).setSelectedStrokeColor(
                            ContextCompat.getColor(
                                context, R.color.color_F6C417
                            ), ContextCompat.getColor(
                                context, R.color.color_8E9297
                            )
                        ).setStrokeWidth(context.resources.getDimension(com.lorreto.cine.R.dimen.size1)).build()
                    )
                    context.resources.getDimension(com.lorreto.cine.R.dimen.size10).toInt().let {
                        setPadding(it, 0, it, 0)
                    }
                }
                val lp = ViewGroup.MarginLayoutParams(
                    ViewGroup.MarginLayoutParams.WRAP_CONTENT,
                    context.resources.getDimension(com.lorreto.cine.R.dimen.size29).toInt()
                ).apply {
                    marginStart = context.resources.getDimension(com.lorreto.cine.R.dimen.size15).toInt()
                }
                llContent.addView(tv, lp)
                if (entry.value) {
                    // item.value holds the selected option's index as a float; for example, 2.0
                    // selects the third entry.
                    tv.isSelected = index == item.value.toInt()
                    tv.setOnClickListener {
                        doSingleSelect(it, item, position)
                    }
                }
            }
        }
    }

    /**
     * Only Brightness rows get explicit hex colours with a leading 0 argument. Every other type
     * passes -1 for both arguments, and because this runs on every bind, the call follows the
     * row's current dataType.
     */
    private fun setDragProgressViewBgColor(
        dragProgressView: DraggableGraduatedProgressView, item: SystemFxProgressBarParam
    ) {
        when (item.dataType) {
            ItemDataType.Brightness -> dragProgressView.setProgressColorAndBGColor(
                0, "#121212".toColorInt(), "#898989".toColorInt(), "#FFFFFF".toColorInt()
            )

            else -> {
                dragProgressView.setProgressColorAndBGColor(-1, -1)
            }
        }
    }

    /**
     * Handles both bean classes that share the colour layout. A bean of neither class leaves the
     * recycled views unchanged.
     */
    private fun onBindChooseColorItem(holder: ChooseColorVH, position: Int, item: T?) {
        item ?: return
        if (item is SystemFxChooseCapCarColorParam) {
            holder.binding.run {
                tvName.text = ToolUtil.getString(item.name)
                // The cop-car preview is drawn from the bean's colour mode by a dedicated
                // drawable.
                ivColor.background = CopCarColorModeDrawable(context, item.color)
                setClickListener(item, position, ivChoose)
            }
        } else if (item is SystemFxChooseColorParam) {
            holder.binding.run {
                tvName.text = ToolUtil.getString(item.name)
                // HSI colours are previewed at full brightness, with hue in degrees and saturation
                // scaled from 0-100 to 0-1. For example, hue 120 and sat 50 give HSV (120, 0.5,
                // 1). Any other mode is previewed from the colour temperature with a GM of 0, and
                // the returned triple is truncated to ints.
                val colorInt = if (item.color.mode == FXControlMode.HSI) {
                    Color.HSVToColor(
                        floatArrayOf(
                            item.color.hue.toFloat(),
                            item.color.sat / 100f,
                            1f
                        )
                    )
                } else {
                    val color = GetRGBByColorTemperatureAndGM(item.color.temp, 0)
                    Color.rgb(color.first.toInt(), color.second.toInt(), color.third.toInt())
                }
                ivColor.background = DrawableCreator.Builder().setSolidColor(colorInt)
                    .setCornersRadius(context.resources.getDimension(com.lorreto.cine.R.dimen.size5)).build()
                setClickListener(item, position, ivChoose)
            }
        }

    }

    /**
     * Section rows only show a title and have no listener.
     */
    private fun onBindSectionItem(holder: SectionVH, position: Int, item: T?) {
        item ?: return
        if (item !is SystemFxSectionParam) return
        holder.binding.tvName.text = ToolUtil.getString(item.name)
    }

    /**
     * Reflects multiPixel in the switch's selected state.
     */
    private fun onBindSwitchItem(holder: SwitchVH, position: Int, item: T?) {
        item ?: return
        if (item !is SystemFxPixelParam) return
        holder.binding.run {
            tvName.text = ToolUtil.getString(item.name)
            vSwitch.isSelected = item.multiPixel
            // The bean is flipped before the listener is called, so the listener sees the new
            // value. The row is updated directly rather than rebound.
            vSwitch.setOnClickListener {
                item.multiPixel = !item.multiPixel
                vSwitch.isSelected = item.multiPixel
                listener?.onSwitch(item, position)
            }
        }
    }

    /**
     * Selects only the tapped child among its siblings and reports that child's index. Buttons are
     * added one per map entry in order, so this index matches the entry index used when binding.
     */
    private fun doSingleSelect(view: View, bean: SystemFxParamBean, position: Int) {
        (view.parent as ViewGroup).apply {
            for (i in 0 until childCount) {
                getChildAt(i).let {
                    it.isSelected = it == view
                    if (it.isSelected) {
                        listener?.onSelect(bean, position, i)
                    }
                }
            }
        }
    }

    /**
     * Each holder exposes its generated view binding so the bind methods reach views by field.
     */
    class ProgressBarVH(val binding: ItemSystemFxParamProgressbarBinding) :
        RecyclerView.ViewHolder(binding.root)

    class SelectListVH(val binding: ItemSystemFxParamSelectListBinding) :
        RecyclerView.ViewHolder(binding.root)

    class ChooseColorVH(val binding: ItemSystemFxParamChooseColorBinding) :
        RecyclerView.ViewHolder(binding.root)

    class PlaySettingVH(val binding: ItemSystemFxParamPlaySettingBinding) :
        RecyclerView.ViewHolder(binding.root)

    class SectionVH(val binding: ItemSystemFxParamSectionBinding) :
        RecyclerView.ViewHolder(binding.root)

    class SwitchVH(val binding: ItemSystemFxParamSwitchBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * The key for both layout and behaviour: getItemType picks the row layout from it, and the
     * bind code special-cases several values.
     */
    enum class ItemDataType {
        PlayControl,
        Brightness,
        Speed,
        ChooseCapCarColor,
        ColorType,
        TempMode,
        Eembers,
        BliMode,
        FlashMode,
        ChooseColor,
        FlashTimes,
        Frequency,
        SpeedWithRandom,
        DimLevel,
        Saturation,
        Time,
        MaxBrightness,
        MinBrightness,
        Section,
        FadeInBrightness,
        FadeInTime,
        ContinuousBrightness,
        ContinuousTime,
        FadeOutBrightness,
        FadeOutTime,
        Pixel
    }

    /**
     * Replaces the colour of only the first cop-car colour bean and returns right after notifying
     * it; a list with none is left untouched.
     */
    fun updateCapCarColor(color: CopCarColorMode) {
        items.forEachIndexed { index, t ->
            if (t is SystemFxChooseCapCarColorParam) {
                t.color = color
                notifyItemChanged(index)
                return
            }
        }
    }

    /**
     * Switches the first PlayControl bean to Time mode and playing, with both remaining and total
     * set to time. It then calls notifyItemChanged(0) and hands the updated bean to callback.
     * Without such a bean, neither the notify nor the callback happens.
     */
    fun updatePlayTime(time: Long, callback: (SystemFxPlayControlParam) -> Unit) {
        val item = items.firstOrNull { it.dataType == ItemDataType.PlayControl }
        if (item != null && item is SystemFxPlayControlParam) {
            item.playState.apply {
                isPlaying = true
                playMode = SystemFxPlayMode.Time
                totalPlayTime = time
                remainingPlayTime = time
            }
            notifyItemChanged(0)
            callback.invoke(item)
        }
    }

    /**
     * Matches with ==, that is equals, and refreshes only the first matching position.
     */
    fun notifyItemChanged(target: SystemFxParamBean) {
        items.forEachIndexed { index, t ->
            if (t == target) {
                notifyItemChanged(index)
                return
            }
        }
    }

    /**
     * 点击数值后弹出输入框，输入值需在 [beginActualValue, endActualValue] 范围内
     *
     * @param tvValue 显示数值的控件
     * @param beginActualValue 可输入的最小值
     * @param endActualValue 可输入的最大值
     */
    private fun setValueInputListener(
        context: Context,
        lifeCycleOwner: LifecycleOwner,
        tvValue: TextView,
        channelName: String,
        beginActualValue: Float,
        endActualValue: Float,
        callBack: (value: Float) -> Unit
    ) {
        // 500ms 内的重复点击忽略
        var lastClick = 0L
        // The debounce timestamp belongs to this one listener, so each bind starts with a fresh
        // timestamp for its value text.
        tvValue.setOnClickListener {
            if (System.currentTimeMillis() - lastClick < 500L) {
                return@setOnClickListener
            }
            lastClick = System.currentTimeMillis()
            val popup = CommonTip11Popup(context)
            popup.setPopupGravity(Gravity.CENTER)
            popup.bindLifecycleOwner(lifeCycleOwner)
            // The popup stays open on confirm because dismissWhenConfirm is false. An invalid
            // entry shows a range toast and leaves the popup open; only a value inside the range
            // dismisses it.
            popup.initData(channelName, "", "", onConfirm = {
                try {
                    val value = it.toDouble()
                    if (value < beginActualValue || value > endActualValue) {
                        ToolUtil.show("${context.getString(R.string.frag_device_control_tip0)}${beginActualValue}-${endActualValue}")
                    } else {
                        popup.dismiss()
                        // Converts the typed actual value to an offset. For example, with range
                        // 10-100 an input of 35 calls back with 25.
                        callBack.invoke((value - beginActualValue).toFloat())
                    }
                } catch (e: Exception) {
                    ToolUtil.show("${context.getString(R.string.frag_device_control_tip0)}${beginActualValue}-${endActualValue}")
                }
            }, dismissWhenConfirm = false)
            popup.showPopupWindow()
        }
    }

    /**
     * Each view gets its own debounce timestamp, so quick taps on different views of one row are
     * not suppressed against each other.
     */
    private fun setClickListener(item: SystemFxParamBean, position: Int, vararg views: View) {
        views.forEach { view ->
            // 500ms 内的重复点击忽略
            var lastClick = 0L
            view.setOnClickListener {
                if (System.currentTimeMillis() - lastClick >= 500L) {
                    lastClick = System.currentTimeMillis()
                    listener?.onClick(item, view.id, position)
                }
            }
        }
    }

    private fun xxx(item: SystemFxProgressBarParam) {}
}
