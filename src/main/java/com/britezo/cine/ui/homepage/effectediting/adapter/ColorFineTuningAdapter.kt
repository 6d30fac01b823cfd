/*
 * Binds a list of ModeAdapterBean rows to five layouts: slider rows for ordinary and offset
 * channels, a manual/auto strobe picker, a play-control row and a strobe speed slider. The row
 * layout comes from each bean's itemType, or from the channel type when itemType is null. Every
 * slider row keeps a draggable graduated bar and a value control in step, with the bar working in
 * offsets from beginValue. Slider edits flow out through the fineTuning callback or the strobe
 * listener, and clicks and presses flow out through the strobe listener. Mode clicks change bean
 * data and then look up the play-control and speed rows to rebind them.
 */
package com.britezo.cine.ui.homepage.effectediting.adapter

import android.annotation.SuppressLint
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.graphics.toColorInt
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseMultiItemAdapter
import com.britezo.cine.R
import com.britezo.cine.data.ModeAdapterBean
import com.britezo.cine.data.ModeAdapterItemType
import com.britezo.cine.data.ModeChannelData
import com.britezo.cine.data.StrobeMode
import com.britezo.cine.data.StrobeModeParam
import com.britezo.cine.data.StrobePlayControlParam
import com.britezo.cine.data.StrobeSpeedParam
import com.britezo.cine.data.SystemFxPlayMode
import com.britezo.cine.databinding.ItemChannelTypeCommonBinding
import com.britezo.cine.databinding.ItemChannelTypeFineTuningBinding
import com.britezo.cine.databinding.ItemChannelTypeStrobeModeBinding
import com.britezo.cine.databinding.ItemStrobeParamPlaySettingBinding
import com.britezo.cine.ktx.PredicateResult
import com.britezo.cine.ktx.gone
import com.britezo.cine.ktx.invisible
import com.britezo.cine.ktx.select
import com.britezo.cine.ktx.unSelect
import com.britezo.cine.ktx.visible
import com.britezo.cine.ui.homepage.effectediting.adapter.interfaces.StrobeParamAdapterListener
import com.britezo.cine.utils.ToolUtil
import com.britezo.cine.utils.convertSecondsToTimeFormat
import com.britezo.cine.view.CommonTip11Popup
import com.britezo.cine.view.DraggableGraduatedProgressView
import kotlin.math.pow
import kotlin.math.roundToInt
import kotlin.math.sqrt

/**
 * fineTuning receives the edited bean and whether the touch has ended, and only common and hue
 * rows call it, only for user-driven bar changes. Every other event goes to the listener set
 * through setStrobeParamListener.
 */
class ColorFineTuningAdapter(
        context: Context,
        val lifeCycleOwner: LifecycleOwner,
        data: List<ModeAdapterBean>,
        fineTuning: (ModeAdapterBean, Boolean) -> Unit
) : BaseMultiItemAdapter<ModeAdapterBean>(data) {

    /**
     * The init block registers one bind/create pair per item type and then the view-type mapping;
     * each onCreate only inflates a binding without attaching it, because the RecyclerView
     * attaches the row itself.
     */
    init {
        // Common channel row: a slider with an optional brightness-setting icon and a tap-to-type
        // value field.
        addItemType(
                ModeAdapterItemType.CommonChannel.ordinal,
                object : OnMultiItemAdapterListener<ModeAdapterBean, FineTuningCommonItemVH> {
                    override fun onBind(
                            holder: FineTuningCommonItemVH,
                            position: Int,
                            item: ModeAdapterBean?
                    ) {
                        // Binding is skipped when the item is null or its data is not
                        // ModeChannelData, so a recycled holder then keeps the previous row's
                        // views.
                        item?.apply {
                            val channelInfo = data as? ModeChannelData
                            channelInfo?.apply {
                                // The value control gets the actual range and unit, while the bar
                                // below works in offsets from beginValue; the input dialog
                                // subtracts beginValue before it moves the bar.
                                holder.binding.valueControlView.apply {
                                    setName(name)
                                    setValueState {
                                        beginValue = channelInfo.beginValue
                                        endValue = channelInfo.endValue
                                        unit = channelInfo.actualUnit
                                    }
                                    // 滑动值改变的时候，拖到条也要滑动
                                    setOnValueChangeListener { value ->
                                        holder.binding.dragProgressView.setProgress(value, true, true)
                                    }
                                }
                                // Only type-1 rows report clicks on the brightness icon. Other
                                // types clear that listener and hide the icon, because a holder
                                // may be reused from a type-1 row.
                                if (1 == channelInfo.type) {
                                    setClickListener(item, position, holder.binding.valueControlView.findViewById(R.id.iv_brightness_setting))
                                    holder.binding.valueControlView.showBrightnessSettingIcon(isDimSettingIconVisible)
                                } else {
                                    holder.binding.valueControlView.findViewById<View>(R.id.iv_brightness_setting).setOnClickListener(null)
                                    holder.binding.valueControlView.showBrightnessSettingIcon(false)
                                }
                                // Holds the bar of the most recently bound type-1 row while the
                                // icon flag is on; it is not reset when other rows bind.
                                if (1 == channelInfo.type && this@ColorFineTuningAdapter.isDimSettingIconVisible) {
                                    dimProgressBar = holder.binding.dragProgressView
                                }
                                // The bar's span equals the channel range, for example begin 2700
                                // and end 6500 give a difference of 3800.
                                val difference = channelInfo.endValue - channelInfo.beginValue
                                setDragProgressViewBgColor(holder.binding.dragProgressView, channelInfo)
                                // Type 2 gets one mark per 100 units and a step of 100, so 3800
                                // gives 38 marks. Types 15 and 16 get a fixed 80000 marks. Any
                                // other type gets one mark per rounded unit, so a 0 to 255 range
                                // gives 255 marks.
                                when (channelInfo.type) {
                                    2 -> {
                                        holder.binding.dragProgressView.setMarkCount((difference / 100).toInt())
                                        holder.binding.valueControlView.setStep(100F)
                                    }
                                    15, 16 -> holder.binding.dragProgressView.setMarkCount(80000)

                                    else -> holder.binding.dragProgressView.setMarkCount(
                                            difference.roundToInt()
                                    )
                                }
                                holder.binding.dragProgressView.setMaxProgress(difference)
                                // Restores the bar from the stored value, which the progress
                                // listener below keeps updated, so a rebind shows the last
                                // position.
                                holder.binding.dragProgressView.setProgress(value, true)
                                // Each change updates the value control and writes the progress
                                // back. fineTuning fires only when isFromUser is set, so bar moves
                                // made from code are not reported as edits.
                                holder.binding.dragProgressView.setOnProgressListener(object :
                                    DraggableGraduatedProgressView.OnProgressListener {
                                    override fun onProgressChanged(
                                            progress: Float,
                                            isFromUser: Boolean,
                                            isTouchEnd: Boolean
                                    ) {
                                        holder.binding.valueControlView.setValue(progress)
                                        value = progress
                                        if (isFromUser) {
                                            fineTuning.invoke(item, isTouchEnd)
                                        }
                                    }
                                })

                                // Tapping the value text opens the numeric input dialog; an
                                // accepted entry moves the bar, whose listener then updates the
                                // value and the control.
                                setValueInputListener(context, this@ColorFineTuningAdapter.lifeCycleOwner, holder.binding.valueControlView.findViewById(R.id.tv_value), name, type, beginValue, endValue) { progress ->
                                    holder.binding.dragProgressView.setProgress(progress, true, true)
                                }
                            }
                        }
                    }

                    override fun onCreate(
                            context: Context,
                            parent: ViewGroup,
                            viewType: Int
                    ): FineTuningCommonItemVH {
                        val binding = ItemChannelTypeCommonBinding.inflate(
                                LayoutInflater.from(context),
                                parent,
                                false
                        )
                        return FineTuningCommonItemVH(binding)
                    }

                }
        )
        // Hue channel row: like the common row, but the text border is hidden, there is no
        // brightness icon and no typed input, and the marks are always one per rounded unit.
        addItemType(
                ModeAdapterItemType.HueChannel.ordinal,
                object : OnMultiItemAdapterListener<ModeAdapterBean, FineTuningOffsetItemVH> {
                    override fun onBind(
                            holder: FineTuningOffsetItemVH,
                            position: Int,
                            item: ModeAdapterBean?
                    ) {
                        item?.apply {
                            val channelInfo = data as? ModeChannelData
                            channelInfo?.apply {
                                holder.binding.valueControlView.apply {
                                    setName(name)
                                    setValueState {
                                        beginValue = channelInfo.beginValue
                                        endValue = channelInfo.endValue
                                        unit = channelInfo.actualUnit
                                    }
                                    hideTextValueBorder()
                                    // 滑动值改变的时候，拖到条也要滑动
                                    setOnValueChangeListener { value ->
                                        holder.binding.dragProgressView.setProgress(value, true, true)
                                    }
                                }
                                // The same offset scheme as the common row: the bar runs from 0 to
                                // endValue minus beginValue.
                                val difference = channelInfo.endValue - channelInfo.beginValue
                                setDragProgressViewBgColor(holder.binding.dragProgressView, channelInfo)
                                holder.binding.dragProgressView.setMarkCount(difference.roundToInt())
                                holder.binding.dragProgressView.setMaxProgress(difference)
                                holder.binding.dragProgressView.setProgress(value, true)
                                holder.binding.dragProgressView.setOnProgressListener(object :
                                    DraggableGraduatedProgressView.OnProgressListener {
                                    override fun onProgressChanged(
                                            progress: Float,
                                            isFromUser: Boolean,
                                            isTouchEnd: Boolean
                                    ) {
                                        // The sign depends on the actual value, beginValue plus
                                        // the rounded offset. With begin -50, progress 60.4 rounds
                                        // to 10, so the sign is "+"; progress 50 gives 0, so the
                                        // sign is empty.
                                        val toInt = progress.roundToInt()
                                        holder.binding.valueControlView.apply {
                                            if (channelInfo.beginValue + toInt > 0) {
                                                setActualSign("+")
                                            } else {
                                                setActualSign("")
                                            }
                                        }
                                        holder.binding.valueControlView.setValue(progress)
                                        value = progress
                                        if (isFromUser) {
                                            fineTuning.invoke(item, isTouchEnd)
                                        }
                                    }
                                })
                            }
                        }
                    }

                    override fun onCreate(
                            context: Context,
                            parent: ViewGroup,
                            viewType: Int
                    ): FineTuningOffsetItemVH {
                        val binding = ItemChannelTypeFineTuningBinding.inflate(
                                LayoutInflater.from(context),
                                parent,
                                false
                        )
                        return FineTuningOffsetItemVH(binding)
                    }

                }
        )

        // Strobe mode row: the two toggles reflect selectedStrobeMode. A click stores the new
        // mode, passes it to the play-control row, selects the clicked view among its siblings and
        // shows the speed row only for Auto.
        addItemType(ModeAdapterItemType.StrobeMode.ordinal, object : OnMultiItemAdapterListener<ModeAdapterBean, StrobeModeVH> {
            override fun onBind(holder: StrobeModeVH, position: Int, item: ModeAdapterBean?) {
                item?.apply {
                    // Rows whose data is not StrobeModeParam are left unbound, including their old
                    // click listeners.
                    if (item.data is StrobeModeParam) {
                        holder.binding.tvManual.isSelected = item.data.selectedStrobeMode == StrobeMode.Manual
                        holder.binding.tvAuto.isSelected = item.data.selectedStrobeMode == StrobeMode.Auto
                        holder.binding.tvManual.setOnClickListener { view ->
                            item.data.selectedStrobeMode = StrobeMode.Manual
                            // updatePlayUIByStrobeMode rebinds the play-control row so it switches
                            // between the manual button and the auto controls.
                            updatePlayUIByStrobeMode(item.data.selectedStrobeMode)
                            doSingleSelect(view, item, position)
                            updateSpeedChannelUI(false)
                        }
                        holder.binding.tvAuto.setOnClickListener { view ->
                            item.data.selectedStrobeMode = StrobeMode.Auto
                            updatePlayUIByStrobeMode(item.data.selectedStrobeMode)
                            doSingleSelect(view, item, position)
                            updateSpeedChannelUI(true)
                        }
                    }
                }
            }

            override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): StrobeModeVH {
                return StrobeModeVH(
                        ItemChannelTypeStrobeModeBinding.inflate(
                                LayoutInflater.from(context),
                                parent,
                                false
                        )
                )
            }

        })

        // Play-control row; binding is in onBindPlaySettingItem so the mode refreshes and
        // updatePlayTime can rebind it through notifyItemChanged.
        addItemType(
                ModeAdapterItemType.PlayControlView.ordinal,
                object : OnMultiItemAdapterListener<ModeAdapterBean, PlaySettingVH> {
                    override fun onBind(holder: PlaySettingVH, position: Int, item: ModeAdapterBean?) {
                        item ?: return
                        onBindPlaySettingItem(holder, position, item)
                    }

                    override fun onCreate(
                            context: Context,
                            parent: ViewGroup,
                            viewType: Int
                    ): PlaySettingVH {
                        return PlaySettingVH(
                                ItemStrobeParamPlaySettingBinding.inflate(
                                        LayoutInflater.from(context),
                                        parent,
                                        false
                                )
                        )
                    }

                }
        )

        // 频闪速度
        addItemType(ModeAdapterItemType.SpeedChannel.ordinal, object : OnMultiItemAdapterListener<ModeAdapterBean, StrobeSpeedVH> {
            // Strobe speed slider, which reuses the common layout and reports through
            // strobeParamListener instead of fineTuning.
            override fun onBind(holder: StrobeSpeedVH, position: Int, item: ModeAdapterBean?) {
                item?.apply {
                    val channelInfo = data as? StrobeSpeedParam
                    channelInfo?.apply {
                        // A hidden speed row turns invisible, so it keeps its space in the list,
                        // and the return leaves onBind without wiring the views.
                        if (!channelInfo.isVisible) {
                            holder.binding.root.invisible()
                            return
                        }
                        holder.binding.root.visible()
                        // The channel name is resolved through ToolUtil.getString, and the dialog
                        // title below uses this resolved string.
                        val name = ToolUtil.getString(channelInfo.name)
                        holder.binding.valueControlView.apply {
                            setName(name)
                            setValueState {
                                beginValue = channelInfo.beginValue
                                endValue = channelInfo.endValue
                                unit = channelInfo.actualUnit
                            }
                            // 滑动值改变的时候，拖到条也要滑动
                            setOnValueChangeListener { value ->
                                holder.binding.dragProgressView.setProgress(value, true, true)
                            }
                        }
                        val difference = channelInfo.endValue - channelInfo.beginValue
                        // Speed rows always use the white-on-dark bar colours, since they have no
                        // channel type to pick between styles.
                        holder.binding.dragProgressView.setProgressColorAndBGColor(
                            Color.WHITE,
                            "#2B353E".toColorInt()
                        )
                        holder.binding.dragProgressView.setMarkCount(difference.roundToInt())
                        holder.binding.dragProgressView.setMaxProgress(difference)
                        holder.binding.dragProgressView.setProgress(channelInfo.value, true)
                        holder.binding.dragProgressView.setOnProgressListener(object :
                            DraggableGraduatedProgressView.OnProgressListener {
                            override fun onProgressChanged(
                                progress: Float,
                                isFromUser: Boolean,
                                isTouchEnd: Boolean
                            ) {
                                // Unlike the channel rows, the stored value changes only on user
                                // drags, and the change goes out as onProgressChange with the row
                                // position.
                                holder.binding.valueControlView.setValue(progress)
                                if (isFromUser) {
                                    channelInfo.value = progress
                                    strobeParamListener?.onProgressChange(item, position, isTouchEnd = isTouchEnd)
                                }
                            }
                        })

                        setValueInputListener(context, this@ColorFineTuningAdapter.lifeCycleOwner, holder.binding.valueControlView.findViewById(R.id.tv_value), name, type, beginValue, endValue) { progress ->
                            holder.binding.dragProgressView.setProgress(progress, true, true)
                        }
                    }
                }
            }

            override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): StrobeSpeedVH {
                return StrobeSpeedVH(
                        ItemChannelTypeCommonBinding.inflate(
                                LayoutInflater.from(context),
                                parent,
                                false
                        )
                )
            }

        })
        // A bean with a null itemType must carry ModeChannelData, because the unchecked cast
        // throws on any other data. Type 1 maps to CommonChannel and any other type maps to
        // HueChannel. A bean with an explicit itemType uses that type's ordinal directly.
        onItemViewType { position, list ->
            if (list[position].itemType == null) {
                if ((list[position].data as ModeChannelData).type == 1) {
                    ModeAdapterItemType.CommonChannel.ordinal
                } else {
                    ModeAdapterItemType.HueChannel.ordinal
                }
            } else {
                list[position].itemType!!.ordinal
            }
        }
    }

    /**
     * Non-type-1 rows get a white progress colour on a dark track. Type-1 rows use the four-colour
     * overload with a transparent progress colour.
     */
    private fun setDragProgressViewBgColor(view: DraggableGraduatedProgressView, item: ModeChannelData) {
        if (item.type != 1) {
            view.setProgressColorAndBGColor(
                Color.WHITE,
                "#2B353E".toColorInt()
            )
            return
        }
        view.setProgressColorAndBGColor(
                Color.TRANSPARENT,
                "#121212".toColorInt(),
                "#898989".toColorInt(),
                "#FFFFFF".toColorInt()
        )
    }

    /**
     * lastClick belongs to this listener, so taps on the same field within 500 ms of the last
     * accepted tap are ignored.
     */
    private fun setValueInputListener(context: Context, lifeCycleOwner: LifecycleOwner, tvValue: TextView, channelName: String, channelType: Int, beginActualValue: Float, endActualValue: Float, callBack: (progress: Float) -> Unit) {
        var lastClick = 0L
        tvValue.setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View) {
                if (System.currentTimeMillis() - lastClick < 500) return
                lastClick = System.currentTimeMillis()

               // The popup is built with dismissWhenConfirm false, so it stays open on bad input
               // and closes only through dismiss() after a valid value.
               val commonTip11Popup = CommonTip11Popup(context)
                    .apply {
                        setPopupGravity(Gravity.CENTER)
                        bindLifecycleOwner(lifeCycleOwner)
                        initData(channelName, "", "", onConfirm = { value ->
                            try {
                                val doubleValue = value.toDouble()
                                // Both ends are inclusive. For example, with range 2700 to 6500 an
                                // entry of 3000 passes and the bar receives offset 300, while 7000
                                // or unparsable text only shows the range tip.
                                if (doubleValue < beginActualValue || doubleValue > endActualValue) {
                                    ToolUtil.show(context.getString(R.string.frag_device_control_tip0) + beginActualValue + "-" + endActualValue)
                                } else {
                                    dismiss()
                                    callBack.invoke((doubleValue - beginActualValue).toFloat())
                                }
                            } catch (_: Exception) {
                                ToolUtil.show(context.getString(R.string.frag_device_control_tip0) + beginActualValue + "-" + endActualValue)
                            }
                        }, dismissWhenConfirm = false)
                        showPopupWindow()
                    }
            }
        })
    }

    /**
     * Play-control binding: the time text always shows remaining over total. Manual mode shows
     * only the press-and-hold button. Auto mode shows the play controls, with a play icon or a
     * running animation depending on isPlaying. Other modes leave visibility unchanged.
     */
    private fun onBindPlaySettingItem(
            holder: PlaySettingVH,
            position: Int,
            item: ModeAdapterBean
    ) {
        val strobePlayControlChannel = item.data as? StrobePlayControlParam
        strobePlayControlChannel?.apply {
            holder.binding.tvTime.text = (convertSecondsToTimeFormat(strobePlayControlChannel.playState.remainingPlayTime)
                + "/"
                + convertSecondsToTimeFormat(strobePlayControlChannel.playState.totalPlayTime))
            when (strobePlayControlChannel.playState.strobeMode) {
                StrobeMode.Manual -> {
                    holder.binding.clPlayControl.invisible()
                    holder.binding.tvTime.gone()
                    holder.binding.ivPlayManual.visible()
                    // The touch handler is replaced on each bind, which resets its press state.
                    setOnTouch(holder.binding.ivPlayManual)
                }

                StrobeMode.Auto -> {
                    holder.binding.clPlayControl.visible()
                    holder.binding.ivPlayManual.invisible()

                    if (strobePlayControlChannel.playState.isPlaying) {
                        holder.binding.ivPlay.gone()
                        holder.binding.lottiePlaying.visible()
                    } else {
                        holder.binding.ivPlay.visible()
                        holder.binding.lottiePlaying.gone()
                    }

                    // In Count mode the loop/once icon uses its active drawable, the time option
                    // is unselected and the time text is hidden. In any other play mode the
                    // inactive drawable is used and the time option and text are selected and
                    // shown.
                    if (strobePlayControlChannel.playState.playMode == SystemFxPlayMode.Count) { // 按次数
                        if (strobePlayControlChannel.playState.isLoop) { // 循环/一次
                            holder.binding.ivCountControlWay.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.ic_system_fx_loop_active))
                        } else {
                            holder.binding.ivCountControlWay.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.ic_system_fx_once_active))
                        }

                        holder.binding.ivTimeControlWay.unSelect()
                        holder.binding.tvTime.apply {
                            unSelect()
                            invisible()
                        }
                    } else {
                        if (strobePlayControlChannel.playState.isLoop) { // 循环/一次
                            holder.binding.ivCountControlWay.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.ic_system_fx_loop))
                        } else {
                            holder.binding.ivCountControlWay.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.ic_system_fx_once))
                        }

                        holder.binding.ivTimeControlWay.select()
                        holder.binding.tvTime.apply {
                            select()
                            visible()
                        }
                    }
                }

                else -> {}
            }

            // All four controls report clicks with their own view id, so the listener can tell
            // play, time mode, count mode and time text apart.
            setClickListener(
                    item,
                    position,
                    holder.binding.flPlay,
                    holder.binding.ivTimeControlWay,
                    holder.binding.ivCountControlWay,
                    holder.binding.tvTime
            )
        }
    }

    /**
     * While this is null, clicks, selections, progress and press events are dropped by the
     * null-safe calls.
     */
    private var strobeParamListener: StrobeParamAdapterListener? = null

    fun setStrobeParamListener(listener: StrobeParamAdapterListener) {
        strobeParamListener = listener
    }

    /**
     * Selects only the clicked view among its parent's children and reports that child's index, so
     * clicking the second child reports index 1.
     */
    private fun doSingleSelect(it: View, bean: ModeAdapterBean, position: Int) {
        val parent = it.parent as ViewGroup
        for (i in 0 until parent.childCount) {
            val it1 = parent.getChildAt(i)
            it1.isSelected = it1 == it
            if (it1.isSelected) {
                strobeParamListener?.onSelect(bean, position, i)
            }
        }
    }

    /**
     * onEachIndexed does not stop early: return@onEachIndexed only ends the current lambda call,
     * and the null check keeps the first PlayControlView match. Nothing happens if no row or no
     * StrobePlayControlParam is found.
     */
    fun updatePlayUIByStrobeMode(
        strobeMode: StrobeMode
    ) {
        var playControlChannel: PredicateResult<ModeAdapterBean>? = null
        items.onEachIndexed { index, modeAdapterBean ->
            if (playControlChannel == null && modeAdapterBean.itemType == ModeAdapterItemType.PlayControlView) {
                playControlChannel = PredicateResult(modeAdapterBean, index)
                return@onEachIndexed
            }
        }
        playControlChannel?.apply {
            (item.data as? StrobePlayControlParam)?.let {
                it.playState.strobeMode = strobeMode
                notifyItemChanged(index)
            }
        }
    }

    /**
     * Uses the same first-match search for the SpeedChannel row and toggles its isVisible flag;
     * the rebind then shows the row or makes it invisible.
     */
    fun updateSpeedChannelUI(isVisible: Boolean) {
        var playControlChannel: PredicateResult<ModeAdapterBean>? = null
        items.onEachIndexed { index, modeAdapterBean ->
            if (playControlChannel == null && modeAdapterBean.itemType == ModeAdapterItemType.SpeedChannel) {
                playControlChannel = PredicateResult(modeAdapterBean, index)
                return@onEachIndexed
            }
        }
        playControlChannel?.apply {
            (item.data as? StrobeSpeedParam)?.let {
                it.isVisible = isVisible
                notifyItemChanged(index)
            }
        }
    }

    /**
     * Read-only outside the adapter, and set only while binding common rows.
     */
    var dimProgressBar: DraggableGraduatedProgressView? = null
        private set

    /**
     * When isNeedToSetTime is true, the play state switches to Time mode, is marked playing, and
     * gets total and remaining both set to time. In every case the row is rebound and the callback
     * receives the param. Neither step happens when no play-control row is found.
     */
    fun updatePlayTime(
            isNeedToSetTime: Boolean,
            time: Long,
            callback: (StrobePlayControlParam) -> Unit = {}
    ) {
        var playControlChannel: PredicateResult<ModeAdapterBean>? = null
        items.onEachIndexed { index, modeAdapterBean ->
            if (playControlChannel == null && modeAdapterBean.itemType == ModeAdapterItemType.PlayControlView) {
                playControlChannel = PredicateResult(modeAdapterBean, index)
                return@onEachIndexed
            }
        }
        playControlChannel?.apply {
            (item.data as? StrobePlayControlParam)?.let {
                if (isNeedToSetTime) {
                    it.playState.isPlaying = true
                    it.playState.playMode = SystemFxPlayMode.Time
                    it.playState.totalPlayTime = time
                    it.playState.remainingPlayTime = time
                }

                notifyItemChanged(index)
                callback(it)
            }
        }
    }

    /**
     * Rebinds every row, for example after setDimSettingIconVisible, which only affects rows bound
     * later.
     */
    fun notifyAllData() {
        notifyDataSetChanged()
    }

    /**
     * Press-and-hold handling for the manual button. Each onTouch(true) is followed by exactly one
     * onTouch(false), because isPressed guards every release path. The state variables are
     * captured fresh on each call.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun setOnTouch(view: View, moveThreshold: Float = 100F) {
        var isPressed = false
        var activePointerId = -1
        var initialX = 0f
        var initialY = 0f

        view.setOnTouchListener { v, event ->
            when (event.actionMasked) {
                // Records the first pointer and starts the press. It also stops the parent from
                // intercepting, so list scrolling cannot take the gesture mid-press.
                MotionEvent.ACTION_DOWN -> {
                    activePointerId = event.getPointerId(0)
                    isPressed = true
                    initialX = event.x
                    initialY = event.y
                    handleTouchDown(v)
                    v.parent?.requestDisallowInterceptTouchEvent(true)
                }

                // A second finger ends the press at once, and later moves or the final up then do
                // nothing because isPressed is false.
                MotionEvent.ACTION_POINTER_DOWN -> {
                    // 第二个手指落下，清除当前按压状态
                    if (isPressed) {
                        isPressed = false
                        handleTouchUp(v)
                    }
                }

                // The distance is measured from the down point using the tracked pointer. For
                // example, dx 80 and dy 70 give about 106.3, which exceeds the default 100 and
                // releases the press.
                MotionEvent.ACTION_MOVE -> {
                    if (isPressed && activePointerId != -1) {
                        val pointerIndex = event.findPointerIndex(activePointerId)
                        if (pointerIndex >= 0) {
                            val dx = event.getX(pointerIndex) - initialX
                            val dy = event.getY(pointerIndex) - initialY
                            if (sqrt(dx.pow(2) + dy.pow(2)) > moveThreshold && isPressed) {
                                // 移动距离超过阈值，取消按压状态
                                isPressed = false
                                handleTouchUp(v)
                            }
                        }
                    }
                }

                // Releases only if the press is still active, then forgets the pointer and lets
                // the parent intercept again.
                MotionEvent.ACTION_UP -> {
                    if (activePointerId != -1 && isPressed) {
                        // 手指正常抬起
                        isPressed = false
                        handleTouchUp(v)
                    }
                    activePointerId = -1
                    v.parent?.requestDisallowInterceptTouchEvent(false)
                }

                MotionEvent.ACTION_CANCEL -> {
                    if (isPressed) {
                        isPressed = false
                        handleTouchUp(v)
                    }
                    activePointerId = -1
                    v.parent?.requestDisallowInterceptTouchEvent(false)
                }

                else -> return@setOnTouchListener false
            }
            // Consuming the handled actions keeps later events of the gesture coming to this view.
            true
        }
    }

    private fun handleTouchDown(view: View) {
        // Grows the view to 1.8 times its size at half opacity over 200 ms and reports the press
        // as started.
        animateView(view, 1.8f, 0.5f, 200)
        strobeParamListener?.onTouch(true)
    }

    private fun handleTouchUp(view: View) {
        // Returns scale and alpha to 1 over 200 ms and reports the press as ended.
        animateView(view, 1f, 1f, 200)
        strobeParamListener?.onTouch(false)
    }

    /**
     * Each ObjectAnimator gets a single target value, so it starts from the view's current value;
     * a release during the grow animation shrinks back from wherever the view is.
     */
    private fun animateView(view: View, scale: Float, alpha: Float, duration: Long) {
        val scaleXAnimator = ObjectAnimator.ofFloat(view, View.SCALE_X, scale)
        val scaleYAnimator = ObjectAnimator.ofFloat(view, View.SCALE_Y, scale)
        val alphaAnimator = ObjectAnimator.ofFloat(view, View.ALPHA, alpha)
        AnimatorSet().apply {
            playTogether(scaleXAnimator, scaleYAnimator, alphaAnimator)
            this.duration = duration
            interpolator = FastOutSlowInInterpolator()
            start()
        }
    }

    /**
     * Read during common-row binding, for both the icon and the dimProgressBar assignment.
     */
    private var isDimSettingIconVisible = true

   fun setDimSettingIconVisible(visible: Boolean) {
        isDimSettingIconVisible = visible
    }

    /**
     * Each view gets its own 500 ms debounce, and the position reported is the one captured at
     * bind time.
     */
    private fun setClickListener(item: ModeAdapterBean, position: Int, vararg views: View) {
        views.forEach {
            var lastClick = 0L
            it.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    if (System.currentTimeMillis() - lastClick >= 500) {
                        lastClick = System.currentTimeMillis()
                        strobeParamListener?.onClick(item, it.id, position)
                    }
                }
            })
        }
    }

    /**
     * The holders only keep their view bindings; all row state lives in the beans, which is why
     * binding writes progress back into them.
     */
    class FineTuningCommonItemVH(val binding: ItemChannelTypeCommonBinding) :
            RecyclerView.ViewHolder(binding.root)

    class FineTuningOffsetItemVH(val binding: ItemChannelTypeFineTuningBinding) :
            RecyclerView.ViewHolder(binding.root)

    class StrobeModeVH(val binding: ItemChannelTypeStrobeModeBinding) : RecyclerView.ViewHolder(binding.root)

    class PlaySettingVH(val binding: ItemStrobeParamPlaySettingBinding) :
            RecyclerView.ViewHolder(binding.root)

    /**
     * Reuses the common channel layout, so the speed row has the same value control and bar view
     * ids.
     */
    class StrobeSpeedVH(val binding: ItemChannelTypeCommonBinding) : RecyclerView.ViewHolder(binding.root)

}
