/*
 * Drives a RecyclerView of channel and effect editing rows by mapping each ModeAdapterBean to one
 * of eleven registered view types. The mapping uses the bean's itemType ordinal, or, when itemType
 * is null, a hue row for channel type 13 and a common row for anything else. Each onBind pushes
 * the bean's data into sliders, pickers and value labels, and wires listeners that report edits
 * through the callback fields. The XY and HSI listeners are handed to views at bind time, so
 * setting them later only reaches rows bound afterwards; the other callbacks are read when their
 * event fires. Strobe rows share state: picking Manual or Auto writes into the play-control and
 * speed beans and rebinds those rows. The notify helpers find rows by data type and rebind only
 * those.
 */
package com.britezo.cine.ui.homepage.effectediting.adapter

import kotlin.jvm.internal.Ref
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseMultiItemAdapter
import com.britezo.cine.R
import com.britezo.cine.data.ModeAdapterBean
import com.britezo.cine.data.ModeAdapterItemType
import com.britezo.cine.data.ModeChannelData
import com.britezo.cine.data.ModeFXViewData
import com.britezo.cine.data.ModeHSIViewData
import com.britezo.cine.data.ModeTierViewData
import com.britezo.cine.data.ModeXYViewData
import com.britezo.cine.data.StrobeMode
import com.britezo.cine.data.StrobeModeParam
import com.britezo.cine.data.StrobePlayControlParam
import com.britezo.cine.data.StrobeSpeedParam
import com.britezo.cine.data.SystemFxPlayMode
import com.britezo.cine.databinding.ItemChannelTypeCommonBinding
import com.britezo.cine.databinding.ItemChannelTypeHueBinding
import com.britezo.cine.databinding.ItemChannelTypeStrobeModeBinding
import com.britezo.cine.databinding.ItemModeCombinedColorBinding
import com.britezo.cine.databinding.ItemModeFxBinding
import com.britezo.cine.databinding.ItemModeHsiViewBinding
import com.britezo.cine.databinding.ItemModeRgbViewBinding
import com.britezo.cine.databinding.ItemModeTierBinding
import com.britezo.cine.databinding.ItemModeXyViewBinding
import com.britezo.cine.databinding.ItemStrobeParamPlaySettingBinding
import com.britezo.cine.ktx.PredicateResult
import com.britezo.cine.ktx.gone
import com.britezo.cine.ktx.invisible
import com.britezo.cine.ktx.select
import com.britezo.cine.ktx.setSafeListener
import com.britezo.cine.ktx.unSelect
import com.britezo.cine.ktx.visible
import com.britezo.cine.model.DMXChannel
import com.britezo.cine.ui.homepage.effectediting.adapter.interfaces.StrobeParamAdapterListener
import com.britezo.cine.ui.homepage.effectediting.interfaces.ModeChannelListener
import com.britezo.cine.utils.GetRGBByColorTemperatureAndGM
import com.britezo.cine.utils.ToolUtil
import com.britezo.cine.utils.convertSecondsToTimeFormat
import com.britezo.cine.view.CIE1931ColorPickerView
import com.britezo.cine.view.ColorPieView
import com.britezo.cine.view.DraggableGraduatedProgressView
import com.britezo.cine.view.NewGridItemDecoration
import com.britezo.cine.view.RGBWColorPickerView
import com.britezo.common.utils.MyLanguageUtil
import kotlin.math.pow
import kotlin.math.roundToInt
import kotlin.math.sqrt

// 定义模式列表适配器，继承自BaseMultiItemAdapter，支持多种Item类型
class ModeChannelAdapter(
    context: Context,                          // 上下文
    lifeCycleOwner: LifecycleOwner,            // 生命周期所有者
    data: List<ModeAdapterBean>                 // 初始数据列表
) : BaseMultiItemAdapter<ModeAdapterBean>(data) {

    // --- 回调与监听器 ---

    // ABC模式通道监听
    internal var modeChannelListener: ModeChannelListener? = null

    // 设置XY值的回调
    internal var setXAndYCallbackListener: ((Int, Pair<ModeChannelData, Boolean>) -> Unit)? = null

    // XY颜色变化监听
    internal var xyColorListener: CIE1931ColorPickerView.ColorListener? = null

    // FX效果选择监听
    internal var fxSelectListener: ((Float, Int, DMXChannel) -> Unit)? = null

    // HSI(色相饱和度)颜色变化监听
    private var hsiColorListener: ColorPieView.OnColorChangedListener? = null

    // RGBW颜色变化监听
    internal var rgbwColorListener: RGBWColorPickerView.OnColorChangedListener? = null

    // 显示多档模式回调
    private var showTierListener: ((ModeAdapterBean, Int) -> Unit)? = null

    // 频闪参数监听器
    internal var strobeParamListener: StrobeParamAdapterListener? = null

    // 亮度进度条引用
    internal var dimProgressBar: DraggableGraduatedProgressView? = null

    // --- 配置状态 ---
    internal val newGridItemDecoration: NewGridItemDecoration by lazy {
        // Built on first access only: a ModeChannelAdapterGridDecoration is created with the
        // constructor context and then invoked, and that call's result becomes the decoration.
        ModeChannelAdapterGridDecoration(context)()
    }
    /**
     * Read only while a type 1 common row binds. Changing it through setDimSettingIconVisible does
     * not notify, so rows already on screen keep their old icon state until they are rebound.
     */
    private var isDimSettingIconVisible: Boolean = true

    /**
     * Every type is registered under its ModeAdapterItemType ordinal, and the onItemViewType block
     * at the end must return those same ordinals. A new item type therefore needs both an
     * addItemType call and a matching ordinal there.
     */
    init {
        //设置ABC模式数据类型 (普通通道项)
        addItemType(ModeAdapterItemType.CommonChannel.ordinal, object :
            OnMultiItemAdapterListener<ModeAdapterBean, CommonItemVH> {
            // A bean whose data is not ModeChannelData is skipped without touching the holder, so
            // a recycled view keeps whatever it showed before.
            override fun onBind(holder: CommonItemVH, position: Int, item: ModeAdapterBean?) {
                item?.let { bean ->
                    // --- 通道数值与控制 ---
                    val data = bean.data as? ModeChannelData ?: return
                    // 设置通道名 与 状态
                    with(holder.binding.valueControlView) {
                        // Name, value state and drag listener are reset on every bind because
                        // holders are recycled across different channels.
                        setName(data.name)
                        // ModeChannelValueStateSetter is built from this row's data, so the value
                        // control reflects this channel's own state rather than a previously bound
                        // one.
                        setValueState(ModeChannelValueStateSetter(data))
                        // The drag setter holds the holder and not the data, so it acts on
                        // whichever channel the holder is bound to when the drag happens.
                        setOnValueChangeListener(ModeChannelCommonDragSetter(holder))
                        // 绑定设置项
                        if (1 == data.type) {
                            // Only type 1 channels get the settings icon click; other types hide the icon.
                            val ivSetting =
                                findViewById<View>(R.id.iv_brightness_setting)
                            // The icon's click goes through setClickListener, which gives it a
                            // listener with its own fresh Ref.LongRef, the bean and the bind-time
                            // position.
                            setClickListener(bean, position, ivSetting)
                            // Even for type 1, the icon's visibility follows
                            // isDimSettingIconVisible as it stands at bind time.
                            showBrightnessSettingIcon(isDimSettingIconVisible)
                        } else {
                            // The listener is cleared for other types so a recycled holder cannot
                            // keep a type 1 row's click handler.
                            findViewById<View>(R.id.iv_brightness_setting).setOnClickListener(null)
                            // Any other channel type always hides the icon, whatever
                            // isDimSettingIconVisible holds.
                            showBrightnessSettingIcon(false)
                        }
                        // 缓存亮度控件引用
                        if (1 == data.type && isDimSettingIconVisible) {
                            // The cached reference points at the holder most recently bound with
                            // type 1 while the icon flag was true. Binding another such row
                            // replaces it, and getDimProgressBar returns it.
                            dimProgressBar = holder.binding.dragProgressView
                        }
                    }

                    // Width of the channel's range, used for both the mark count and the max
                    // progress. For example, beginValue 2700 and endValue 6500 give 3800.
                    val progress = data.endValue - data.beginValue

                    // --- 进度条样式与步长 ---

                    // 设置进度条标识颜色与状态
                    setDragProgressViewBgColor(holder.binding.dragProgressView, data)

                    // 根据类型，设置进度条的单位(标识长度)与数值增减单位
                    when (data.type) {
                        // 色温
                        2 -> {
                            // Type 2 puts one mark per 100 units and steps by 100. With the 3800
                            // span above, that is 38 marks, and each step moves the value by 100.
                            holder.binding.dragProgressView.setMarkCount((progress / 100).toInt())
                            holder.binding.valueControlView.setStep(100f)
                        }
                        // 小数模式，四位小数
                        15, 16 -> {
                            // Types 15 and 16 scale the span by 10000 to match the four decimal
                            // places. A span of 1.0 gives 10000 marks with a 0.01 step, and the
                            // value control switches to float display.
                            holder.binding.dragProgressView.setMarkCount((progress * 10000).toInt())
                            holder.binding.valueControlView.setStep(0.01f)
                            holder.binding.valueControlView.setFloatMode(true)
                            holder.binding.valueControlView.setDecimalPlaces(4)
                        }
                        // 普通
                        else -> {
                            // All other types get one mark per unit, rounded. A span of 255 gives
                            // 255 marks with step 1.
                            holder.binding.dragProgressView.setMarkCount(progress.roundToInt())
                            holder.binding.valueControlView.setStep(1f)
                        }
                    }

                    // --- 通道数值与控制 ---

                    // 设置通道值
                    holder.binding.valueControlView.setValue(data.value)

                    // 设置进度条 当前值
                    holder.binding.dragProgressView.setMaxProgress(progress)
                    // The max must be set before the progress so the value is placed against this
                    // channel's range and not a range left over from a recycled row.
                    holder.binding.dragProgressView.setProgress(data.value, false)

                    // 设置进度条 滑动监听
                    holder.binding.dragProgressView.setOnProgressListener(
                        ModeChannelProgressListener(
                            progress,
                            holder,
                            data,
                            this@ModeChannelAdapter
                        )
                    )

                    // 设置数值输入框监听器
                    setValueInputListener(
                        context = context,
                        lifeCycleOwner = lifeCycleOwner,
                        tvValue = holder.binding.valueControlView.findViewById(R.id.tv_value),
                        channelName = data.name,
                        channelType = data.type,
                        beginActualValue = data.beginValue,
                        endActualValue = data.endValue,
                        callBack = ModeChannelCommonDragSetterAlt(holder)
                    )
                }
            }

            // Inflated without attaching to parent, since RecyclerView adds the item view itself.
            override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): CommonItemVH {
                val binding = ItemChannelTypeCommonBinding.inflate(LayoutInflater.from(context),parent,false)
                return CommonItemVH(binding)
            }
        })

        // 2. 设置Hue模式数据类型
        addItemType(ModeAdapterItemType.HueChannel.ordinal, object : OnMultiItemAdapterListener<ModeAdapterBean,HueItemVH> {
            // Hue rows reach this listener only through the null-itemType branch for type 13. A
            // bean whose data is not ModeChannelData is left unbound.
            override fun onBind(holder: HueItemVH, position: Int, item: ModeAdapterBean?) {
                item?.let {
                    val data = it.data
                    if (data is ModeChannelData){
                        with(holder.binding.valueControlView) {
                            // 设置通道名 与 状态
                            setName(data.name)
                            // HueValueStateSetter and HueDragProgressSetter mirror the common
                            // row's setters but are specific to the hue row.
                            setValueState(HueValueStateSetter(data))
                            setOnValueChangeListener(HueDragProgressSetter(holder))
                        }
                        // The colour bar is positioned from the raw channel value.
                        holder.binding.colorBarView.setProgress(data.value, true, false)
                        // HueColorListener gets the holder, this row's data and the adapter, so
                        // colour bar changes can be sent back through the adapter's callbacks.
                        holder.binding.colorBarView.setColorListener(HueColorListener(holder, data, this@ModeChannelAdapter))
                        // 设置数值输入框监听器
                        setValueInputListener(
                            context = context,
                            lifeCycleOwner = lifeCycleOwner,
                            tvValue = holder.binding.valueControlView.findViewById(R.id.tv_value),
                            channelName = data.name,
                            channelType = data.type,
                            beginActualValue = data.beginValue,
                            endActualValue = data.endValue,
                            callBack = HueColorBarProgressSetter(holder)
                        )
                    }
                }
            }

            override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): HueItemVH {
                val binding = ItemChannelTypeHueBinding.inflate(LayoutInflater.from(context), parent, false)
                return HueItemVH(binding)
            }
        })

        // 3. 设置XY模式数据类型 (CIE 1931 色度图)
        addItemType(ModeAdapterItemType.XYView.ordinal, object: OnMultiItemAdapterListener<ModeAdapterBean, XYItemVH> {
            // 初始绑定
            override fun onBind(holder: XYItemVH, position: Int, item: ModeAdapterBean?) {
                // Full bind: the XY picker is positioned from the bean's x and y only when data is
                // ModeXYViewData.
                item?.let {
                    val data = it.data

                    if (data is ModeXYViewData){
                        // The listener is whatever xyColorListener holds at this moment; null is
                        // passed as is if no listener has been set yet.
                        holder.binding.xy.setColorListener(xyColorListener)
                        // A full bind passes ModeChannelNoOpIntListener as the setXAndY callback,
                        // while the payload bind below passes ModeChannelXAndYCallback. Only a
                        // payload update goes through that adapter-level callback.
                        holder.binding.xy.setXAndY(data.x, data.y, false, ModeChannelNoOpIntListener)
                    }
                }
            }

            // 局部更新绑定 (Payloads)
            override fun onBind(
                holder: XYItemVH,
                position: Int,
                item: ModeAdapterBean?,
                payloads: List<Any>
            ) {
                // Partial bind, used when the row is notified with a payload instead of being
                // fully rebound.
                item?.let {
                    val data = it.data
                    if (data is ModeXYViewData){
                        // Only the first payload is read. The cast checks only that it is a Pair,
                        // because the generic types are erased at runtime.
                        @Suppress("UNCHECKED_CAST")
                        val setXAndY = payloads[0] as Pair<ModeChannelData, Boolean>
                        // ModeChannelXAndYCallback receives the adapter and the payload pair,
                        // which connects this update to setXAndYCallbackListener.
                        holder.binding.xy.setXAndY(data.x, data.y, false, ModeChannelXAndYCallback(this@ModeChannelAdapter, setXAndY))
                    }
                }
            }

            // Inflated without attaching to parent, as with the other view types.
            override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): XYItemVH {
                val binding = ItemModeXyViewBinding.inflate(LayoutInflater.from(context), parent, false)
                return XYItemVH(binding)
            }
        })

        // 4. 设置FX模式数据类型 (特效列表)
        addItemType(ModeAdapterItemType.FXView.ordinal, ModeChannelFxItemListener(context, this))

        // 5. 设置HSI模式数据类型 (色相饱和度)
        addItemType(ModeAdapterItemType.HSIView.ordinal, object: OnMultiItemAdapterListener<ModeAdapterBean, HSIItemVH> {
            // 初始绑定
            override fun onBind(holder: HSIItemVH, position: Int, item: ModeAdapterBean?) {
                // The HSI pie is bound only when data is ModeHSIViewData.
                item?.apply {
                    val data = this.data
                    if (data is ModeHSIViewData){
                        // The private hsiColorListener as it stands now is handed to the view; a
                        // later setHsiColorListener call only reaches rows bound after it.
                        holder.binding.hisPieView.setOnColorChangedListener(hsiColorListener)
                        // The pointer drawable and its size are applied on every full bind.
                        holder.binding.hisPieView.setPointerDrawable(R.mipmap.picker_pointer,context.resources.getDimension(com.lorreto.cine.R.dimen.size20))
                        // The pie colour comes from the bean's hsi array.
                        holder.binding.hisPieView.setColor(data.hsi, false, false)
                    }
                }
            }

            // 局部更新绑定
            override fun onBind(
                holder: HSIItemVH,
                position: Int,
                item: ModeAdapterBean?,
                payloads: List<Any>
            ) {
                // The payload path reads only the first payload as a FloatArray and does not read
                // the bean.
                try {
                    // If the payload is missing or of another type, the exception is caught and
                    // the pie keeps its current colour.
                    val hsiColor = payloads[0] as FloatArray
                    // Same setColor flags as the full bind.
                    holder.binding.hisPieView.setColor(hsiColor, false, false)
                }catch (e:Exception){

                }

            }

            // Inflated without attaching to parent.
            override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): HSIItemVH {
                val binding = ItemModeHsiViewBinding.inflate(LayoutInflater.from(context), parent, false)
                return HSIItemVH(binding)
            }


        })

        // 6. 设置RGB模式数据类型
        addItemType(ModeAdapterItemType.RGBView.ordinal, ModeChannelRgbItemListener(context, this))

        // 7. 设置组合颜色数据类型
        addItemType(ModeAdapterItemType.CombinedColorView.ordinal, ModeChannelCombinedColorListener(context))

        // 8. 显示多档模式
        addItemType(ModeAdapterItemType.TierView.ordinal, object: OnMultiItemAdapterListener<ModeAdapterBean, TierItemVH> {

            // Null items are ignored.
            override fun onBind(holder: TierItemVH, position: Int, item: ModeAdapterBean?) {
                item ?: return
                // Binding is done in onBindTierItemVH, which casts data to ModeTierViewData.
                onBindTierItemVH(holder, position, item)
            }


            // Inflated without attaching to parent.
            override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): TierItemVH {
                val binding = ItemModeTierBinding.inflate(LayoutInflater.from(context), parent, false)
                return TierItemVH(binding)
            }

        })


        // 9. 设置频闪模式 (Strobe Mode)
        addItemType(ModeAdapterItemType.StrobeMode.ordinal, object : OnMultiItemAdapterListener<ModeAdapterBean,StrobeModeVH> {

            // Inflated without attaching to parent.
            override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): StrobeModeVH {
                val binding = ItemChannelTypeStrobeModeBinding.inflate(LayoutInflater.from(context), parent, false)
                return StrobeModeVH(binding)
            }

            // Both guards return before anything is set, so only beans carrying StrobeModeParam
            // are bound.
            override fun onBind(holder: StrobeModeVH, position: Int, item: ModeAdapterBean?) {
                if (item == null) return
                // After this check the compiler treats item.data as StrobeModeParam in the code
                // below.
                if (item.data !is StrobeModeParam) return
                // Selection state is read from the bean, so a rebind restores which of Manual and
                // Auto is highlighted.
                holder.binding.tvManual.isSelected = item.data.selectedStrobeMode == StrobeMode.Manual
                holder.binding.tvAuto.isSelected = item.data.selectedStrobeMode == StrobeMode.Auto
                //手动视图点击事件
                holder.binding.tvManual.setOnClickListener {
                    // The bean is written first so that updatePlayUIByStrobeMode copies the new
                    // mode into the play-control row.
                    item.data.selectedStrobeMode = StrobeMode.Manual
                    // Rebinds the play-control row, which then switches between the hold button
                    // layout and the auto controls.
                    updatePlayUIByStrobeMode(item.data.selectedStrobeMode)
                    // Highlights only the tapped view among its siblings and reports the choice to
                    // strobeParamListener.
                    doSingleSelect(it, item, position)
                    // Manual hides the speed row; its space stays because the speed bind uses
                    // invisible, not gone.
                    updateSpeedChannelUI(false)
                }
                //自动视图点击事件
                holder.binding.tvAuto.setOnClickListener {
                    // Same order as the manual path, using Auto.
                    item.data.selectedStrobeMode = StrobeMode.Auto
                    updatePlayUIByStrobeMode(item.data.selectedStrobeMode)
                    doSingleSelect(it, item, position)
                    // Auto makes the speed row visible again on its next bind.
                    updateSpeedChannelUI(true)
                }
            }
        })
        // 10. 设置频闪播放视图项 (Strobe Play Control)
        addItemType(ModeAdapterItemType.PlayControlView.ordinal, object : OnMultiItemAdapterListener<ModeAdapterBean,PlaySettingVH> {

            // Inflated without attaching to parent.
            override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): PlaySettingVH {
                val binding = ItemStrobeParamPlaySettingBinding.inflate(LayoutInflater.from(context),parent, false)
                return PlaySettingVH(binding)
            }

            // Null items are ignored; the layout and listeners are set up in
            // onBindPlaySettingItem.
            override fun onBind(holder: PlaySettingVH, position: Int, item: ModeAdapterBean?) {
                item ?: return
                // The position captured here ends up in the click listeners, so a row that moves
                // without being rebound reports its old position.
                onBindPlaySettingItem(holder, position, item)

            }
        })

        // 11. 设置频闪速度通道 (Strobe Speed)
        addItemType(ModeAdapterItemType.SpeedChannel.ordinal, object : OnMultiItemAdapterListener<ModeAdapterBean,StrobeSpeedVH> {
            // Speed rows render only StrobeSpeedParam data, and isVisible decides between a full
            // bind and a hidden row.
            override fun onBind(holder: StrobeSpeedVH, position: Int, item: ModeAdapterBean?) {
                item ?: return
                val data = item.data
                if (data is StrobeSpeedParam){
                    if (data.isVisible){
                        // Shown explicitly because a recycled holder may have been hidden by a
                        // previous bind.
                        holder.binding.root.visible()
                        // data.name is resolved through ToolUtil.getString, and the result is used
                        // both as the label and as the name given to the value input listener.
                        val name = ToolUtil.getString(data.name)
                        with(holder.binding.valueControlView) {
                            // 设置通道名 与 状态
                            setName(name)
                            // The value state and drag setters are the speed-row versions of the
                            // common row's setters.
                            setValueState(StrobeSpeedValueStateSetter(data))
                            setOnValueChangeListener(StrobeSpeedDragSetter(holder))
                        }

                        // Span of the speed range, as in common rows. For example, begin 1 and end
                        // 20 give 19.
                        val progress = data.endValue - data.beginValue
                        // 设置进度条样式与步长
                        holder.binding.dragProgressView.setProgressColorAndBGColor(Color.WHITE, Color.parseColor("#2B353E"))
                        // One mark per unit of span, rounded.
                        holder.binding.dragProgressView.setMarkCount(progress.roundToInt())

                        // 设置进度条 当前值
                        holder.binding.dragProgressView.setMaxProgress(progress)
                        // Max is set before progress, as in common rows, but this call passes true
                        // where common rows pass false.
                        holder.binding.dragProgressView.setProgress(data.value, true)

                        // 设置进度条 滑动监听
                        holder.binding.dragProgressView.setOnProgressListener(
                            StrobeSpeedProgressListener(
                                holder,
                                data,
                                owner = this@ModeChannelAdapter,
                                item = item,
                                position = position
                            )
                        )

                        // 设置数值输入框监听器
                        setValueInputListener(
                            context = context,
                            lifeCycleOwner = lifeCycleOwner,
                            tvValue = holder.binding.valueControlView.findViewById(R.id.tv_value),
                            channelName = name,
                            channelType = data.type,
                            beginActualValue = data.beginValue,
                            endActualValue = data.endValue,
                            callBack = StrobeSpeedDragSetterAlt(holder)
                        )
                    }else{
                        // invisible keeps the row's height, so the list layout does not shift when
                        // Manual hides the speed row.
                        holder.binding.root.invisible()
                    }
                }
            }

            // Uses the same binding class as common channel rows, wrapped in its own holder type.
            override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): StrobeSpeedVH {
                val binding = ItemChannelTypeCommonBinding.inflate(LayoutInflater.from(context), parent, false)
                return StrobeSpeedVH(binding)
            }

        })

        // 设置 ViewType 判断逻辑 (Hue 通道特殊处理)
        onItemViewType { position, list ->
            if (list[position].itemType == null){
                // A null itemType is treated as a channel row, and the cast expects
                // ModeChannelData; any other data type throws here.
                val data = list[position].data
                (data as ModeChannelData).let {
                    // 色环通道类型
                    if (it.type == 13) {
                        // Channel type 13 is the only type sent to the hue layout.
                        return@onItemViewType ModeAdapterItemType.HueChannel.ordinal
                    }
                }
                // 普通通道类型
                return@onItemViewType ModeAdapterItemType.CommonChannel.ordinal
            }else{
                // An explicit itemType wins and maps straight to the ordinal used when the types
                // were registered.
                return@onItemViewType list[position].itemType!!.ordinal
            }
        }
    }

    // 返回亮度进度条视图
    fun getDimProgressBar(): DraggableGraduatedProgressView? {
        // May be null until a type 1 row binds while the dim setting icon flag is true.
        return dimProgressBar
    }

    fun setDimSettingIconVisible(visible: Boolean) {
        // Takes effect only when type 1 rows are bound again, for example through notifyAllData.
        isDimSettingIconVisible = visible
    }

    // 绑定多档模式项：显示名称与当前选中的子通道名
    private fun onBindTierItemVH(holder: TierItemVH, position: Int, item: ModeAdapterBean) {
        // Tier beans must carry ModeTierViewData; the cast throws otherwise.
        val data = item.data as ModeTierViewData
        holder.binding.tvName.text = data.name
        // The first selected entry is used. If none is selected, tvContent is not set here and
        // keeps its previous text.
        val bean = data.list.firstOrNull { it.isSelected }
        if (bean != null) {
            // indexInSubChannels must be a valid index into subChannels.
            val subChannel = bean.dmxChannel.subChannels[bean.indexInSubChannels]
            holder.binding.tvContent.text =
                if (MyLanguageUtil.getCurrentLanguage(context) == "chinese") {
                    subChannel.name
                } else {
                    // 英文名为空时回退到中文名
                    subChannel.nameEn.ifBlank { subChannel.name }
                }
        }
        // Item and position are captured at bind time and handed to showTierListener, which is
        // read when the click happens, so it may be set after binding.
        holder.itemView.setOnClickListener {
            showTierListener?.invoke(item, position)
        }
    }

    // 绑定频闪播放控制项
    private fun onBindPlaySettingItem(holder: PlaySettingVH, position: Int, item: ModeAdapterBean) {
        // Only StrobePlayControlParam data is bound; for any other data nothing on the row
        // changes.
        val data = item.data
        if (data is StrobePlayControlParam) {
            // The label always reads remaining/total, each passed through
            // convertSecondsToTimeFormat, even when tvTime is hidden below.
            holder.binding.tvTime.text =
                convertSecondsToTimeFormat(data.playState.remainingPlayTime) + "/" +
                        convertSecondsToTimeFormat(data.playState.totalPlayTime)
            // Layout follows the strobe mode that updatePlayUIByStrobeMode writes into playState.
            // Strobe modes other than Manual and Auto leave the row as it was.
            when (data.playState.strobeMode) {
                StrobeMode.Manual -> {
                    with(holder.binding) {
                        // Manual hides the auto controls and the time, and shows only the hold
                        // button.
                        clPlayControl.invisible()
                        tvTime.gone()
                        ivPlayManual.visible()
                    }
                    // A new touch listener with fresh press state replaces the old one on every
                    // bind.
                    setOnTouch(holder.binding.ivPlayManual)
                }
                // Auto shows the control cluster and hides the hold button.
                StrobeMode.Auto -> {
                    with(holder.binding) {
                        clPlayControl.visible()
                        ivPlayManual.invisible()
                    }
                    // While playing, the lottie animation takes the play icon's place, and the
                    // reverse when stopped.
                    if (data.playState.isPlaying) {
                        holder.binding.ivPlay.gone()
                        holder.binding.lottiePlaying.visible()
                    } else {
                        holder.binding.ivPlay.visible()
                        holder.binding.lottiePlaying.gone()
                    }
                    // In Count mode the count icon uses its active loop or once drawable, the time
                    // control is deselected and the time text is hidden.
                    if (data.playState.playMode == SystemFxPlayMode.Count) {
                        if (data.playState.isLoop) {
                            holder.binding.ivCountControlWay.setImageDrawable(
                                AppCompatResources.getDrawable(context, R.drawable.ic_system_fx_loop_active)
                            )
                        } else {
                            holder.binding.ivCountControlWay.setImageDrawable(
                                AppCompatResources.getDrawable(context, R.drawable.ic_system_fx_once_active)
                            )
                        }
                        // Both the time icon and the time text are deselected in Count mode.
                        holder.binding.ivTimeControlWay.unSelect()
                        holder.binding.tvTime.unSelect()
                        holder.binding.tvTime.gone()
                    } else {
                        if (data.playState.isLoop) {
                            holder.binding.ivCountControlWay.setImageDrawable(
                                AppCompatResources.getDrawable(context, R.drawable.ic_system_fx_loop)
                            )
                        } else {
                            holder.binding.ivCountControlWay.setImageDrawable(
                                AppCompatResources.getDrawable(context, R.drawable.ic_system_fx_once)
                            )
                        }
                        // The time icon and time text share the selected state.
                        holder.binding.ivTimeControlWay.select()
                        holder.binding.tvTime.select()
                        holder.binding.tvTime.visible()
                    }
                    // Each of the four views gets its own ModeChannelAdapterClickListener with its
                    // own Ref.LongRef, all sharing this item and its bind-time position.
                    setClickListener(
                        item,
                        position,
                        holder.binding.flPlay,
                        holder.binding.ivTimeControlWay,
                        holder.binding.ivCountControlWay,
                        holder.binding.tvTime
                    )
                }
                else -> {}
            }
        }
    }

    // 根据通道类型设置进度条颜色
    private fun setDragProgressViewBgColor(view: DraggableGraduatedProgressView, item: ModeChannelData) {
        // Styles are picked by channel type. Types 1, 3 to 6 and 10 to 12 get fixed three-stop
        // colours, type 2 gets colours computed from its range, and every other type gets the
        // plain two-colour style.
        when (item.type) {
            1 -> view.setProgressColorAndBGColor(
                0, Color.parseColor("#121212"), Color.parseColor("#898989"), Color.parseColor("#FFFFFF")
            )
            2 -> {
                // 色温：起点、中点、终点对应的颜色
                val begin = GetRGBByColorTemperatureAndGM(item.beginValue.toInt(), 0, 100f)
                // The middle stop is the midpoint of the range, truncated to Int. A range of 2700
                // to 6500 gives 2700 + 1900 = 4600.
                val middle = GetRGBByColorTemperatureAndGM(
                    (item.beginValue + (item.endValue - item.beginValue) / 2).toInt(), 0, 100f
                )
                // The end stop uses endValue truncated to Int.
                val end = GetRGBByColorTemperatureAndGM(item.endValue.toInt(), 0, 100f)
                // The three computed colours fill the same slots as the fixed colours of the other
                // types.
                view.setProgressColorAndBGColor(
                    0,
                    Color.rgb(begin.first, begin.second, begin.third),
                    Color.rgb(middle.first, middle.second, middle.third),
                    Color.rgb(end.first, end.second, end.third)
                )
            }
            3 -> view.setProgressColorAndBGColor(
                0, Color.parseColor("#CF0070"), Color.parseColor("#FFFFFF"), Color.parseColor("#00FF00")
            )
            4 -> view.setProgressColorAndBGColor(
                0, Color.parseColor("#000000"), Color.parseColor("#810000"), Color.parseColor("#FF0000")
            )
            5 -> view.setProgressColorAndBGColor(
                0, Color.parseColor("#000000"), Color.parseColor("#008100"), Color.parseColor("#00FF00")
            )
            6 -> view.setProgressColorAndBGColor(
                0, Color.parseColor("#000000"), Color.parseColor("#000081"), Color.parseColor("#0000FF")
            )
            10 -> view.setProgressColorAndBGColor(
                0, Color.parseColor("#000000"), Color.parseColor("#806001"), Color.parseColor("#FDBE01")
            )
            11 -> view.setProgressColorAndBGColor(
                0, Color.parseColor("#000000"), Color.parseColor("#028181"), Color.parseColor("#03FDFD")
            )
            12 -> view.setProgressColorAndBGColor(
                0, Color.parseColor("#000000"), Color.parseColor("#618100"), Color.parseColor("#BFFE00")
            )
            else -> view.setProgressColorAndBGColor(Color.WHITE, Color.parseColor("#2B353E"))
        }
    }

    // 点击数值文本时弹出数值输入
    private fun setValueInputListener(
        context: Context,
        lifeCycleOwner: LifecycleOwner,
        tvValue: TextView,
        channelName: String,
        channelType: Int,
        beginActualValue: Float,
        endActualValue: Float,
        callBack: (Float) -> Unit
    ) {
        // A new listener with a fresh Ref.LongRef is attached on every bind, so the range and
        // callback always match the channel currently in this holder. The callback receives a
        // Float.
        tvValue.setOnClickListener(
            ModeChannelAdapterValueInputListener(
                Ref.LongRef(),
                context,
                lifeCycleOwner,
                channelName,
                channelType,
                beginActualValue,
                endActualValue,
                callBack
            )
        )
    }

    // 从第一个带 DMX 通道的数据项起刷新到列表末尾
    fun notifyABCChannelDataChanged() {
        // forEachIndexed is inline, so return leaves this whole method after the first match. From
        // that match to the end of the list is rebound; with 6 items and the first match at index
        // 2, the range is 2 with count 4. With no match, nothing is notified.
        items.forEachIndexed { index, bean ->
            val data = bean.data
            if (data is ModeChannelData && data.dmxChannel != null) {
                notifyItemRangeChanged(index, items.size - index)
                return
            }
        }
    }

    fun notifyFxChannelDataChanged() {
        // Only the first ModeFXViewData row is rebound; return ends the method there.
        items.forEachIndexed { index, bean ->
            if (bean.data is ModeFXViewData) {
                notifyItemChanged(index)
                return
            }
        }
    }

    fun notifyAllData() {
        // Rebinds every row, which also re-reads the dim icon flag and the listeners handed to
        // views at bind time.
        notifyDataSetChanged()
    }

    // 同一父布局下单选
    private fun doSingleSelect(it: View, bean: ModeAdapterBean, position: Int) {
        // Expects the tapped view to sit directly inside a ViewGroup whose children are the
        // mutually exclusive options.
        val group = it.parent as ViewGroup
        for (i in 0 until group.childCount) {
            val child = group.getChildAt(i)
            // Exactly the tapped child becomes selected and all its siblings are cleared.
            child.isSelected = child == it
            if (child.isSelected) {
                // The third argument is the child's index within the parent, not an adapter
                // position. With Manual as child 0 and Auto as child 1, tapping Auto reports 1.
                strobeParamListener?.onSelect(bean, position, i)
            }
        }
    }

    // 更新UI：设置选中的频闪模式 (Manual/Auto)
    fun updatePlayUIByStrobeMode(strobeMode: StrobeMode){
        // Only the first PlayControlView row is updated. If its data is not StrobePlayControlParam
        // nothing changes, and the return still ends the search.
        items.forEachIndexed { index,item ->
            if (item.itemType == ModeAdapterItemType.PlayControlView){
                val result = PredicateResult(item, index)
                (result.item.data as? StrobePlayControlParam)?.let {
                    // Writes the mode into playState, which onBindPlaySettingItem reads on the
                    // rebind triggered next.
                    it.playState.strobeMode = strobeMode
                    notifyItemChanged(result.index)
                }
                return
            }
        }
    }

    // 更新UI：设置频闪速度通道可见性
    fun updateSpeedChannelUI(isVisible:Boolean){
        // Only the first SpeedChannel row is updated; return ends the method after it, whether or
        // not the cast succeeded.
        items.forEachIndexed { index,item ->
            if (item.itemType == ModeAdapterItemType.SpeedChannel){
                val result = PredicateResult(item, index)
                (result.item.data as? StrobeSpeedParam)?.let {
                    // The speed bind reads this flag to decide between a full bind and invisible.
                    it.isVisible = isVisible
                    notifyItemChanged(result.index)
                }
                return
            }
        }
    }

    // 更新播放时间，需要时按时间模式开始播放
    fun updatePlayTime(
        isNeedToSetTime: Boolean,
        time: Long,
        callback: (StrobePlayControlParam) -> Unit = {}
    ) {
        // Only the first PlayControlView row is handled. If there is none, or its data is not
        // StrobePlayControlParam, neither the notify nor the callback runs.
        items.forEachIndexed { index, item ->
            if (item.itemType == ModeAdapterItemType.PlayControlView) {
                val result = PredicateResult(item, index)
                (result.item.data as? StrobePlayControlParam)?.let {
                    // When isNeedToSetTime is false the play state is left as is, and the row is
                    // only rebound and reported.
                    if (isNeedToSetTime) {
                        // Starting a timed run sets playing, Time mode, and total and remaining
                        // both to time. With time 90 both fields become 90, so the label shows the
                        // same formatted value on each side of the slash.
                        it.playState.apply {
                            isPlaying = true
                            playMode = SystemFxPlayMode.Time
                            totalPlayTime = time
                            remainingPlayTime = time
                        }
                    }
                    // The rebind shows the play animation and the time text for the new state.
                    notifyItemChanged(result.index)
                    // The callback runs after the notify call and receives the same param object
                    // that was just updated.
                    callback(it)
                }
                return
            }
        }
    }

    // 按住触发，松开或移动超过阈值时释放
    private fun setOnTouch(view: View, moveThreshold: Float = 100f) {
        // These locals are captured by the listener, so each setOnTouch call starts a fresh press
        // state for that view.
        var isPressed = false
        var pointerId = -1
        var initialX = 0f
        var initialY = 0f
        // Returning true for the handled actions keeps the gesture coming to this view. Other
        // actions, such as a second finger lifting, return false.
        view.setOnTouchListener { _, event ->
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    // Only the first finger's id is tracked, and its start point is the reference
                    // for the move threshold.
                    pointerId = event.getPointerId(0)
                    isPressed = true
                    initialX = event.x
                    initialY = event.y
                    // Press feedback scales the view up and dims it, then reports onTouch(true).
                    handleTouchDown(view)
                    // Stops the parent from taking the gesture, so scrolling the list does not cut
                    // a hold short.
                    view.parent?.requestDisallowInterceptTouchEvent(true)
                    true
                }
                MotionEvent.ACTION_UP -> {
                    // Release is reported only if the press is still active; after a move or
                    // second-finger release, lifting the finger sends nothing more, so
                    // onTouch(false) fires once per press.
                    if (pointerId != -1 && isPressed) {
                        isPressed = false
                        handleTouchUp(view)
                    }
                    pointerId = -1
                    // The parent may intercept touches again once the press ends.
                    view.parent?.requestDisallowInterceptTouchEvent(false)
                    true
                }
                MotionEvent.ACTION_MOVE -> {
                    if (isPressed && pointerId != -1) {
                        // The pointer is looked up by id each time because its index can change; a
                        // negative index means it is gone from the event.
                        val pointerIndex = event.findPointerIndex(pointerId)
                        if (pointerIndex >= 0) {
                            val x = event.getX(pointerIndex)
                            val y = event.getY(pointerIndex)
                            // Straight-line distance from the down point in view pixels. Moving 80
                            // in x and 70 in y gives sqrt(6400 + 4900), about 106.3, which is past
                            // the default 100 and releases.
                            val distance = sqrt((x - initialX).pow(2f) + (y - initialY).pow(2f))
                            // isPressed is checked again so the release runs only once even while
                            // moves keep arriving.
                            if (distance > moveThreshold && isPressed) {
                                isPressed = false
                                handleTouchUp(view)
                            }
                        }
                    }
                    true
                }
                MotionEvent.ACTION_CANCEL -> {
                    // A cancelled gesture releases the same way as a lift.
                    if (isPressed) {
                        isPressed = false
                        handleTouchUp(view)
                    }
                    // Cancel resets the tracked pointer and lets the parent intercept again, like
                    // a lift.
                    pointerId = -1
                    view.parent?.requestDisallowInterceptTouchEvent(false)
                    true
                }
                // A second finger ends the press at once, and later moves and the final lift send
                // nothing more.
                MotionEvent.ACTION_POINTER_DOWN -> {
                    // 多指按下时释放
                    if (isPressed) {
                        isPressed = false
                        handleTouchUp(view)
                    }
                    true
                }
                else -> false
            }
        }
    }

    /**
     * Grows the view to 1.8 times its size at half opacity over 200 ms, then tells
     * strobeParamListener the hold started.
     */
    private fun handleTouchDown(view: View) {
        animateView(view, 1.8f, 0.5f, 200L)
        strobeParamListener?.onTouch(true)
    }

    /**
     * Returns the view to normal size and full opacity over 200 ms, then tells strobeParamListener
     * the hold ended.
     */
    private fun handleTouchUp(view: View) {
        animateView(view, 1.0f, 1.0f, 200L)
        strobeParamListener?.onTouch(false)
    }

    /**
     * Each animator is given only a target value, so it starts from the view's current scale and
     * alpha. A release during the press animation reverses smoothly from wherever the view is.
     */
    private fun animateView(view: View, scale: Float, alpha: Float, duration: Long) {
        val scaleXAnimator = ObjectAnimator.ofFloat(view, View.SCALE_X, scale)
        val scaleYAnimator = ObjectAnimator.ofFloat(view, View.SCALE_Y, scale)
        val alphaAnimator = ObjectAnimator.ofFloat(view, View.ALPHA, alpha)
        val set = AnimatorSet()
        set.playTogether(scaleXAnimator, scaleYAnimator, alphaAnimator)
        // All three properties share one duration and one easing curve, so the scale and fade stay
        // in step.
        set.setDuration(duration)
        set.interpolator = FastOutSlowInInterpolator()
        set.start()
    }

    /**
     * Used both by the type 1 settings icon and by the play-control row.
     */
    private fun setClickListener(item: ModeAdapterBean, position: Int, vararg views: View) {
        for (view in views) {
            // Each view gets its own listener and its own Ref.LongRef, so no mutable state is
            // shared between the views, and the listener also receives the view it is attached to.
            view.setOnClickListener(ModeChannelAdapterClickListener(Ref.LongRef(), this, item, view, position))
        }
    }

    /**
     * 设置XY颜色变化监听
     */
    fun setXyColorListener(listener: CIE1931ColorPickerView.ColorListener){
        // Only reaches XY rows bound after this call, since the full bind hands the listener to
        // the view.
        xyColorListener = listener
    }

    fun setModeChannelListener(listener: ModeChannelListener){
        // Stored in an internal field that code outside this class can also read.
        modeChannelListener = listener
    }

    fun setWhenSetXAndYCallbackListener(listener: (Int,Pair<ModeChannelData, Boolean>) -> Unit){
        // Stored in an internal field; the payload bind hands the adapter to
        // ModeChannelXAndYCallback, which can reach it from there.
        setXAndYCallbackListener = listener
    }

    fun setFxSelectedListener(listener: (Float, Int, DMXChannel) -> Unit) {
        // Takes the same three-argument lambda type as fxSelectListener.
        fxSelectListener = listener
    }

    fun setHsiColorListener(listener: ColorPieView.OnColorChangedListener) {
        // The only way to set the private HSI listener; rows already bound keep the old one until
        // they are rebound.
        hsiColorListener = listener
    }

    fun setRgbColorListener(listener: RGBWColorPickerView.OnColorChangedListener) {
        // Stored in the internal rgbwColorListener field.
        rgbwColorListener = listener
    }

    fun setShowTierListener(listener: (ModeAdapterBean, Int) -> Unit){
        // Read at click time by tier rows, so it can be set at any point.
        showTierListener = listener
    }

    fun setStrobeParamListener(listener: StrobeParamAdapterListener){
        // Read when strobe mode selection and hold presses happen, not at bind time.
        strobeParamListener = listener
    }

    // --- ViewHolder 定义 ---

    class CommonItemVH(val binding: ItemChannelTypeCommonBinding): RecyclerView.ViewHolder(binding.root)
    /**
     * Each holder simply exposes its generated binding so the bind code can reach the views
     * directly.
     */
    class HueItemVH(val binding: ItemChannelTypeHueBinding): RecyclerView.ViewHolder(binding.root)
    class XYItemVH(val binding: ItemModeXyViewBinding): RecyclerView.ViewHolder(binding.root)
    class FXItemVH(val binding: ItemModeFxBinding): RecyclerView.ViewHolder(binding.root)
    class HSIItemVH(val binding: ItemModeHsiViewBinding): RecyclerView.ViewHolder(binding.root)
    class RGBItemVH(val binding: ItemModeRgbViewBinding): RecyclerView.ViewHolder(binding.root)
    class CombinedColorItemVH(val binding: ItemModeCombinedColorBinding): RecyclerView.ViewHolder(binding.root)
    class TierItemVH (val binding: ItemModeTierBinding): RecyclerView.ViewHolder(binding.root)
    class StrobeModeVH (val binding: ItemChannelTypeStrobeModeBinding): RecyclerView.ViewHolder(binding.root)
    /**
     * Uses the same binding class as CommonItemVH but is a separate holder class under its own
     * view type, so speed rows are never mixed up with channel rows when holders are recycled.
     */
    class StrobeSpeedVH (val binding: ItemChannelTypeCommonBinding): RecyclerView.ViewHolder(binding.root)
    /**
     * Holds the play-control row's views used by onBindPlaySettingItem.
     */
    class PlaySettingVH(val binding: ItemStrobeParamPlaySettingBinding): RecyclerView.ViewHolder(binding.root)


}
