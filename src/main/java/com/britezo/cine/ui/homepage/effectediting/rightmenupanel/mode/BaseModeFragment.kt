/*
 * Base fragment for the effect-editing mode pages in the right menu panel: it shows a channel list
 * in rvBars through channelAdapter and adds slide-up sheets for a strobe play-time wheel and for
 * brightness-gradient settings. All pages in scope "B" share one LightLayoutViewModel, and the
 * observers in initObserver turn its events into adapter refreshes, sheet closing and brightness
 * updates. Strobe and gradient item events go back into the ViewModel's logic objects. Subclasses
 * must register the adapter listeners (setShowTierListener, setStrobeParamListener), call
 * initObserver and feed rows through submitList. Shared state is the selected fixtures' common
 * program id and a flag that records whether the gradient list has been built.
 */
package com.britezo.cine.ui.homepage.effectediting.rightmenupanel.mode

import android.graphics.Rect
import android.os.Bundle
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.annotation.CallSuper
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.ChangeBounds
import androidx.transition.ChangeTransform
import androidx.transition.Transition
import androidx.transition.TransitionManager
import androidx.viewbinding.ViewBinding
import com.github.gzuliyujiang.wheelview.widget.WheelView
import com.britezo.cine.R
import com.britezo.cine.base.BaseBindingFragment
import com.britezo.cine.data.CommonAdapterBean
import com.britezo.cine.data.EffectEditingModeFxItemBean
import com.britezo.cine.data.ExtFxParamBean
import com.britezo.cine.data.ExtFxPlayControlParam
import com.britezo.cine.data.ExtFxProgressBarParam
import com.britezo.cine.data.ExtFxType
import com.britezo.cine.data.ItemDataType
import com.britezo.cine.data.ModeAdapterBean
import com.britezo.cine.data.ModeAdapterItemType
import com.britezo.cine.data.ModeChannelData
import com.britezo.cine.data.ModeTierViewData
import com.britezo.cine.data.StrobeModeParam
import com.britezo.cine.data.StrobePlayControlParam
import com.britezo.cine.data.StrobeSpeedParam
import com.britezo.cine.databinding.FragBaseModeBinding
import com.britezo.cine.ktx.addOrRemoveShadowViewBelowTargetView
import com.britezo.cine.ui.homepage.effectediting.adapter.DimGradientAdapter
import com.britezo.cine.ui.homepage.effectediting.adapter.ModeChannelAdapter
import com.britezo.cine.ui.homepage.effectediting.adapter.interfaces.DimGradientAdapterListener
import com.britezo.cine.ui.homepage.effectediting.adapter.interfaces.StrobeParamAdapterListener
import com.britezo.cine.ui.homepage.effectediting.rightmenupanel.EffectEditingModeFragment
import com.britezo.cine.utils.zeroPadding
import com.britezo.cine.viewmodel.lightlayout.LightLayoutViewModel
import com.britezo.cine.viewmodel.lightlayout.ModeControlLogic
import com.britezo.cine.viewmodel.shareScopeViewModels
import com.britezo.ui.widget.recyclerview.itemdecoration.SpaceItemDecoration

/**
 * Subclasses give the page type and fill the list; the binding, sheets and observers come from
 * this class.
 */
abstract class BaseModeFragment<VB : ViewBinding> : BaseBindingFragment<FragBaseModeBinding>() {

    // 与作用域 "B" 内的其他页面共享同一个 ViewModel
    val lightLayoutVM by shareScopeViewModels<LightLayoutViewModel>("B")

    /**
     * The page type is posted when this page changes a gradient value, so each page can tell its
     * own changes from those made on other pages.
     */
    abstract fun getCurrentModePageType(): ModeControlLogic.ExtModePageType
    /**
     * Holds the program id shared by every selected fixture, or null when there are none or they
     * differ; syncBrightnessGradient events are applied only when their id matches it.
     */
    private var commonExtFxProgramId: String? = null
    /**
     * Lazy because requireContext and viewLifecycleOwner are only usable once the view exists, so
     * first access must come after view creation.
     */
    protected val channelAdapter by lazy {
        ModeChannelAdapter(requireContext(), viewLifecycleOwner, mutableListOf())
    }

    /**
     * Set once, by the first showBrightnessSetting call; it stops the gradient list's decoration
     * and listener from being added twice and limits the onResume refresh to pages whose sheet was
     * opened.
     */
    private var isBrightnessGradientAdapterInit = false
    /**
     * Starts empty; rows arrive through loadBrightnessGradientAdapterData.
     */
    protected val brightnessGradientChannelAdapter by lazy {
        val data = mutableListOf<CommonAdapterBean<DimGradientAdapter.ItemDataType>>()
        DimGradientAdapter(viewLifecycleOwner, data)
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Without a binding there is nothing to decorate.
        if (vBinding == null) return

        // Only the last row gets extra bottom space, so the final row can scroll clear of the
        // bottom edge; with 5 items, only position 4 gets the size30 offset.
        vBinding.rvBars.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State
            ) {
                super.getItemOffsets(outRect, view, parent, state)
                val adapterPosition = parent.getChildAdapterPosition(view)
                if (adapterPosition == state.itemCount - 1) {
                    outRect.bottom = resources.getDimension(com.lorreto.cine.R.dimen.size30).toInt()
                }
            }
        })
    }

    /**
     * The parent fragment must be an EffectEditingModeFragment, or the cast throws. Its tier
     * layout hands back a tier value and the row position; the row is redrawn and DMX data for
     * that tier is sent.
     */
    protected fun setShowTierListener() {
        channelAdapter.setShowTierListener { itemBean: ModeAdapterBean, position: Int ->
            val parentEffectEditingFrag = requireParentFragment() as EffectEditingModeFragment
            val data = itemBean.data as ModeTierViewData
            parentEffectEditingFrag.showTierLayout(
                true, data, position
            ) { dmxChannelValue, adapterItemPosition ->
                channelAdapter.notifyItemChanged(adapterItemPosition)
                // The tier value is sent as the level and is also the index into data.list that
                // gives the channel index and DMX channel.
                lightLayoutVM.modeControlLogic.sendFxChannelDmxData(
                    dmxChannelValue.toFloat(),
                    data.list[dmxChannelValue].indexInChannels,
                    data.list[dmxChannelValue].dmxChannel,
                    true
                )
            }
        }
    }

    /**
     * Subclasses that override must call super, or none of these shared observers get registered.
     */
    @CallSuper
    protected open fun initObserver() {
        lightLayoutVM.modeControlLogic.detachPageAdapterLiveData.observe(viewLifecycleOwner) {
            /// 取消 RecyclerView 内各子项正在进行的拖动事件
            dispatchCancelEventToAllItems(vBinding.rvBars)
        }

        // Any strobe play-control update resets the adapter's play-time display with false and
        // zero.
        lightLayoutVM.modeControlLogic.multiStrobeLogic.updateStrobePlayControlUI.observe(
            viewLifecycleOwner
        ) {
            channelAdapter.updatePlayTime(false, 0L)
        }

        // On each fixture selection change an open brightness sheet is closed and the common
        // program id is computed again.
        lightLayoutVM.modeControlLogic.updateUIAfterSelectFixtureLiveData.observeSticky(viewLifecycleOwner) {
            lightLayoutVM.extMultiSystemFxLogic.getDefaultFxParamList(
                ExtFxType.BrightnessGradual,
                null
            )
            // A non-zero height means the sheet has been expanded at least once, and zero
            // translation means it is on screen; a hidden sheet sits moved down by its own height.
            if (vBinding.brightnessSetting.root.height != 0 && vBinding.brightnessSetting.root.translationY == 0f) {
                showHideBrightnessSetting(false)
            }
            commonExtFxProgramId = getSelectedExtFxProgramId()
        }

        // Only the first gradient row is redrawn on play-control updates.
        lightLayoutVM.extMultiSystemFxLogic.updatePlayControlUI.observe(viewLifecycleOwner) {
            brightnessGradientChannelAdapter.notifyItemChanged(0)
        }

        // The value is the page type that made the change, posted at the progress handler below;
        // the page that made the change skips the reload and every other page reloads its rows.
        lightLayoutVM.modeControlLogic.updateBrightnessSetting.observe(viewLifecycleOwner) {
            if (it != getCurrentModePageType()) {
                loadBrightnessGradientAdapterData()
            }
        }

        lightLayoutVM.updateFixtureExtFxProgramId.observe(viewLifecycleOwner) {
            commonExtFxProgramId = getSelectedExtFxProgramId()
        }

        lightLayoutVM.modeControlLogic.syncBrightnessGradient.observe(viewLifecycleOwner) {
            // The pair holds a program id and a brightness value; when both this id and the pair's
            // id are null they also count as a match.
            val (brightness, value) = it
            if (brightness == commonExtFxProgramId) {
                updateBrightness(value)
            }
        }
    }

    /**
     * Reloads so that changes made while this page was in the background are shown.
     */
    override fun onResume() {
        super.onResume()
        // 亮度渐变列表已初始化时刷新数据
        if (isBrightnessGradientAdapterInit) {
            loadBrightnessGradientAdapterData()
        }
    }

    // 方法：将取消事件分发给 RecyclerView 内所有子项
    private fun dispatchCancelEventToAllItems(recyclerView: RecyclerView) {
        // 创建一个取消事件
        val cancelEvent = MotionEvent.obtain(
            SystemClock.uptimeMillis(),
            SystemClock.uptimeMillis(),
            MotionEvent.ACTION_CANCEL,
            0f, 0f, 0
        )
        // 循环遍历所有子项并将事件分发
        for (i in 0 until recyclerView.childCount) {
            // Only views currently attached to the RecyclerView get the event, and one event
            // object is sent to each of them before it is recycled.
            recyclerView.getChildAt(i).dispatchTouchEvent(cancelEvent)
        }
        // 回收事件资源
        cancelEvent.recycle()
    }

    /**
     * Strobe rows forward their events to multiStrobeLogic; the listener must be set before the
     * rows can react.
     */
    protected fun setStrobeParamListener() {
        channelAdapter.setStrobeParamListener(object : StrobeParamAdapterListener() {
            override fun onClick(itemBean: ModeAdapterBean, viewId: Int, position: Int) {
                // Play-control clicks go to the shared handler, whose trailing lambda opens the
                // play-time wheel; for other row types only the brightness-setting icon does
                // anything.
                if (itemBean.itemType == ModeAdapterItemType.PlayControlView) {
                    val paramBean = itemBean.data as StrobePlayControlParam
                    handleClickPlayControlUI(
                        paramBean,
                        lightLayoutVM,
                        channelAdapter,
                        viewId,
                        position
                    ) {
                        showHideTimeSetting()
                    }
                } else {
                    if (viewId == R.id.iv_brightness_setting) {
                        showBrightnessSetting()
                    }
                }
            }

            override fun onProgressChange(
                itemBean: ModeAdapterBean, position: Int, fromUser: Boolean, fromTouch: Boolean
            ) {
                // Only speed rows forward progress; fromUser is ignored and fromTouch is passed
                // on.
                if (itemBean.data is StrobeSpeedParam) {
                    lightLayoutVM.modeControlLogic.multiStrobeLogic.updateProgress(
                        itemBean,
                        fromTouch
                    )
                }

            }

            // Selecting in a mode row switches the strobe mode; neither the position nor the
            // chosen index is passed along.
            override fun onSelect(itemBean: ModeAdapterBean, position: Int, selectedIndex: Int) {
                if (itemBean.data is StrobeModeParam) {
                    lightLayoutVM.modeControlLogic.multiStrobeLogic.switchStrobeMode()
                }
            }

            // Touch down sends off and release sends on, so output is held off while a control is
            // pressed.
            override fun onTouch(isTouchDown: Boolean) {
                if (isTouchDown) {
                    lightLayoutVM.modeControlLogic.multiStrobeLogic.sendOff()
                } else {
                    lightLayoutVM.modeControlLogic.multiStrobeLogic.sendOn()
                }
            }
        })
    }

    /**
     * Adds nothing when no fixtures are selected or the strobe list is empty; otherwise the strobe
     * rows go at the end of the caller's list.
     */
    private fun addStrobeChannels(dataList: MutableList<ModeAdapterBean>) {
        lightLayoutVM.selectedInfo.fixtures ?: return
        val strobeChannelsData = lightLayoutVM.modeControlLogic.multiStrobeLogic.getStrobeParamList()
        if (strobeChannelsData.isEmpty()) return
        dataList.addAll(strobeChannelsData)
    }

    /**
     * The caller's list is changed in place. When the selection has an fx mode, the dim-setting
     * icon is hidden and no strobe rows are added; otherwise the strobe rows are appended and the
     * icon is shown.
     */
    fun submitList(dataList: MutableList<ModeAdapterBean>) {
        if (lightLayoutVM.hasFxModeInSelectedInfo()) {
            channelAdapter.setDimSettingIconVisible(false)
        } else {
            addStrobeChannels(dataList)
            channelAdapter.setDimSettingIconVisible(true)
        }
        channelAdapter.submitList(dataList)
    }

    /**
     * 时间轮
     */
    internal fun showHideTimeSetting(isShow: Boolean = true) {
        // The listeners are replaced on every opening, so each debounce timestamp starts again at
        // zero whenever the sheet is shown.
        if (isShow) {
            var lastClickTimeTimeSettingViewCancel: Long = 0
            vBinding.timeSetting.tvCancel.setOnClickListener {
                // A tap is dropped if it comes within 500 ms of the last accepted tap: taps at
                // 1000, 1300 and 1600 ms give accept, drop, accept, because only accepted taps
                // update the timestamp.
                if (System.currentTimeMillis() - lastClickTimeTimeSettingViewCancel < 500) return@setOnClickListener
                lastClickTimeTimeSettingViewCancel = System.currentTimeMillis()
                showHideTimeSetting(false)
            }
            var lastClickTimeTimeSettingViewConfirm: Long = 0
            vBinding.timeSetting.tvConfirm.setOnClickListener {
                if (System.currentTimeMillis() - lastClickTimeTimeSettingViewConfirm < 500) return@setOnClickListener
                lastClickTimeTimeSettingViewConfirm = System.currentTimeMillis()
                // The sheet starts closing before the wheel values are read; the read takes the
                // current selection.
                showHideTimeSetting(false)
                // The wheels hold Int items: minutes 0 to 99 and seconds 0 to 59. Confirming 2 and
                // 30 sends 150.
                val minutes = vBinding.timeSetting.owlMinute.wheelView.currentItem as Int
                val seconds = vBinding.timeSetting.owlSecond.wheelView.currentItem as Int
                // Passes true and the total in seconds; the lambda given to the adapter starts the
                // current strobe program.
                channelAdapter.updatePlayTime(true, (minutes * 60 + seconds).toLong()) {
                    lightLayoutVM.modeControlLogic.multiStrobeLogic.startCurrentStrobeProgram()
                }
            }
            // 初始化数据
            setCurrentStrobeProgramPlayTimeAsDefaultSelectedItem()

            // The callback runs only when the sheet is first expanded, so the wheel data and
            // styles are set once; it selects the play time again because the wheels had no items
            // before setData.
            showDialogStyleView(vBinding.timeSetting.root) {
                val data = mutableListOf<Int>()
                for (i in 0..99) {
                    data.add(i)
                }
                val data1 = mutableListOf<Int>()
                for (i in 0 until 60) {
                    data1.add(i)
                }
                vBinding.timeSetting.owlMinute.setData(data)
                setWheelViewStyle(
                    vBinding.timeSetting.owlMinute.wheelView,
                    resources.getString(R.string.system_fx_word10)
                )
                vBinding.timeSetting.owlSecond.setData(data1)
                setWheelViewStyle(
                    vBinding.timeSetting.owlSecond.wheelView,
                    resources.getString(R.string.system_fx_word11)
                )
                // 初始化数据
                setCurrentStrobeProgramPlayTimeAsDefaultSelectedItem()
            }

        } else {
            hideDialogStyleView(vBinding.timeSetting.root)
        }
    }

    // Strobe
    private fun setCurrentStrobeProgramPlayTimeAsDefaultSelectedItem() {
        // Any failure while reading the program or setting the wheels is printed and dropped, and
        // the wheels keep their previous selection.
        try {
            val currentStrobeProgram =
                lightLayoutVM.modeControlLogic.multiStrobeLogic.currentStrobeProgram
                    ?: return
            // Without a current strobe program the method returns early and the wheels stay as
            // they are.
            val strobePlayState = currentStrobeProgram.strobeParam.strobePlayState

            // The total is in seconds: 150 gives minute 2 on the first wheel and second 30 on the
            // second.
            vBinding.timeSetting.owlMinute.setDefaultValue((strobePlayState.totalPlayTime / 60).toInt())
            vBinding.timeSetting.owlSecond.setDefaultValue((strobePlayState.totalPlayTime % 60).toInt())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // 打开的动画
    /**
     * @param targetView 目标view 只能是child view
     * @param initEndCallback 初始化结束时候回调
     */
    private fun showDialogStyleView(targetView: View, initEndCallback: () -> Unit) {
        // A height of zero means the sheet has never been expanded, so its constraint height is
        // animated to WRAP_CONTENT; after that it stays measured and is only moved by translation.
        if (targetView.height == 0) {
            // 初始化
            val transition1 =
                ChangeBounds().setDuration(200).setInterpolator(AccelerateDecelerateInterpolator())
            transition1.addTarget(targetView)
            transition1.addListener(object : Transition.TransitionListener {
                override fun onTransitionStart(transition: Transition) {}

                // 动画播放完毕
                override fun onTransitionEnd(transition: Transition) {
                    showHideShadowView(true, targetView)
                    initEndCallback()
                }

                override fun onTransitionCancel(transition: Transition) {}
                override fun onTransitionPause(transition: Transition) {}
                override fun onTransitionResume(transition: Transition) {}
            })
            val scene1 = transition1
            // The transition has to start before the constraint change, so the framework records
            // the collapsed bounds as the start state.
            TransitionManager.beginDelayedTransition(vBinding.root, scene1)
            val constraintSet = ConstraintSet()
            // Cloning copies the root's current constraints, so only the target's height changes
            // when the set is applied.
            constraintSet.clone(vBinding.root)
            constraintSet.constrainHeight(targetView.id, ViewGroup.LayoutParams.WRAP_CONTENT)
            constraintSet.applyTo(vBinding.root)
            return
        }
        // A sheet that has already been measured slides back from its hidden offset to zero; the
        // shadow is added at the end, and initEndCallback is not called on this path.
        val transition1 =
            ChangeTransform().setDuration(200).setInterpolator(AccelerateDecelerateInterpolator())
        transition1.addTarget(targetView)
        transition1.addListener(object : Transition.TransitionListener {
            override fun onTransitionStart(transition: Transition) {}

            // 动画播放完毕
            override fun onTransitionEnd(transition: Transition) {
                showHideShadowView(true, targetView)
            }

            override fun onTransitionCancel(transition: Transition) {}
            override fun onTransitionPause(transition: Transition) {}
            override fun onTransitionResume(transition: Transition) {}
        })
        val scene1 = transition1
        TransitionManager.beginDelayedTransition(vBinding.root, scene1)
        targetView.translationY = 0f
    }

    /**
     * Each item is cast to Int, zero-padded by zeroPadding and followed by the unit string, so
     * these wheels must hold Int data.
     */
    private fun setWheelViewStyle(wheelView: WheelView, unit: String) {
        wheelView.setFormatter({
            zeroPadding(it as Int) + unit
        })
        // The curtain and indicator mark the selected row; unselected text is grey and selected
        // text is white, both at the same size.
        wheelView.setAtmosphericEnabled(false)
        wheelView.setCurtainEnabled(true)
        wheelView.setCurtainColor(ContextCompat.getColor(requireContext(), R.color.color_111111))
        wheelView.setIndicatorEnabled(true)
        wheelView.setIndicatorColor(ContextCompat.getColor(requireContext(), R.color.color_panel_bg2))
        wheelView.setIndicatorSize(wheelView.resources.getDimension(com.lorreto.cine.R.dimen.size1))

        wheelView.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_666666))
        wheelView.setTextSize(wheelView.resources.getDimension(com.lorreto.cine.R.dimen.textSize15))
        wheelView.setSelectedTextColor(
            ContextCompat.getColor(requireContext(), R.color.color_white)
        )
        wheelView.setSelectedTextSize(wheelView.resources.getDimension(com.lorreto.cine.R.dimen.textSize15))
    }

    // 关闭的动画
    /**
     * @param targetView 目标view 只能是child view
     */
    internal fun hideDialogStyleView(targetView: View) {
        // A sheet that was never expanded has nothing on screen to hide.
        if (targetView.height == 0) return
        val transition1 =
            ChangeTransform().setDuration(200).setInterpolator(AccelerateDecelerateInterpolator())
        transition1.addTarget(targetView)
        transition1.addListener(object : Transition.TransitionListener {
            override fun onTransitionStart(transition: Transition) {}

            // 动画播放完毕
            override fun onTransitionEnd(transition: Transition) {
                showHideShadowView(false, targetView)
            }

            override fun onTransitionCancel(transition: Transition) {}
            override fun onTransitionPause(transition: Transition) {}
            override fun onTransitionResume(transition: Transition) {}
        })
        val scene1 = transition1
        TransitionManager.beginDelayedTransition(vBinding.root, scene1)
        // Sliding down by its own height keeps the measured height, so the next show takes the
        // translation path, and the visibility check in the selection observer sees a non-zero
        // translation.
        targetView.translationY = targetView.height.toFloat()
    }

    // 显示或隐藏阴影
    private fun showHideShadowView(isShow: Boolean, followView: View) {
        // The extension is given a callback that hides the view it passes back, so the shadow can
        // close the sheet it sits under.
        vBinding.root.addOrRemoveShadowViewBelowTargetView(isShow, followView) {
            hideDialogStyleView(it)
        }
    }

    // 显示亮度设置
    private fun showBrightnessSetting() {
        // Decoration and listener setup runs only once; the data is reloaded on every opening.
        if (!isBrightnessGradientAdapterInit) {
            initBrightnessSettingAdapter()
            isBrightnessGradientAdapterInit = true
        }
        loadBrightnessGradientAdapterData()
        showHideBrightnessSetting(true)
    }

    /**
     * The item decoration, layout manager and listener are added here once only, guarded by
     * isBrightnessGradientAdapterInit.
     */
    private fun initBrightnessSettingAdapter() {
        vBinding.brightnessSetting.rvBrightnessSetting.addItemDecoration(
            SpaceItemDecoration(0, resources.getDimension(com.lorreto.cine.R.dimen.size10).toInt(), 0, 0)
        )
        vBinding.brightnessSetting.rvBrightnessSetting.layoutManager =
            LinearLayoutManager(requireContext())
        vBinding.brightnessSetting.rvBrightnessSetting.adapter = brightnessGradientChannelAdapter
        // Setting the animator to null turns off item animations when rows are replaced or
        // changed.
        vBinding.brightnessSetting.rvBrightnessSetting.itemAnimator = null
        brightnessGradientChannelAdapter.setBrightnessGradientAdapterListener(
            object : DimGradientAdapterListener() {
                override fun onClick(
                    itemBean: CommonAdapterBean<DimGradientAdapter.ItemDataType>,
                    viewId: Int,
                    position: Int
                ) {
                    when (itemBean.itemType) {
                        // Only play-control rows react to clicks, and their completion callback
                        // does nothing.
                        DimGradientAdapter.ItemDataType.PlayControl -> {
                            handleClickPlayControlUI(
                                itemBean.data as ExtFxPlayControlParam,
                                lightLayoutVM,
                                brightnessGradientChannelAdapter,
                                viewId,
                                position,
                                ExtFxType.BrightnessGradual
                            ) {

                            }
                        }

                        else -> {

                        }
                    }
                }

                override fun onSelect(
                    itemBean: ExtFxParamBean,
                    position: Int,
                    selectedIndex: Int
                ) {
                    // The chosen index goes straight to the brightness-gradient fx logic.
                    lightLayoutVM.extMultiSystemFxLogic.updateOnSelect(
                        ExtFxType.BrightnessGradual,
                        itemBean,
                        selectedIndex
                    )
                }

                override fun onProgressChange(
                    itemBean: CommonAdapterBean<DimGradientAdapter.ItemDataType>,
                    position: Int,
                    fromUser: Boolean,
                    fromTouch: Boolean
                ) {
                    if (itemBean.data is ExtFxProgressBarParam) {
                        // The page type is posted first so other pages reload; postValue sends it
                        // to the main thread later, so observers may see it after updateProgress
                        // has run.
                        lightLayoutVM.modeControlLogic.updateBrightnessSetting.postValue(
                            getCurrentModePageType()
                        )
                        lightLayoutVM.extMultiSystemFxLogic.updateProgress(
                            ExtFxType.BrightnessGradual,
                            itemBean.data,
                            fromTouch
                        )
                    }
                }
            })
    }

    /**
     * Builds gradient rows in the same order as the default parameter list, maps each known data
     * type to a row type and drops all other types. The tip section row always comes last, so an
     * empty parameter list still shows the tip.
     */
    private fun loadBrightnessGradientAdapterData() {
        val data = mutableListOf<CommonAdapterBean<DimGradientAdapter.ItemDataType>>()
        lightLayoutVM.extMultiSystemFxLogic.getDefaultFxParamList(
            ExtFxType.BrightnessGradual,
            null
        ).forEach {
            when (it.dataType) {
                ItemDataType.ContinuousBrightness -> {
                    data.add(CommonAdapterBean(DimGradientAdapter.ItemDataType.End, it))
                }

                ItemDataType.FadeInBrightness -> {
                    data.add(CommonAdapterBean(DimGradientAdapter.ItemDataType.Start, it))
                }

                ItemDataType.PlayControl -> {
                    data.add(
                        CommonAdapterBean(
                            DimGradientAdapter.ItemDataType.PlayControl,
                            it as ExtFxPlayControlParam
                        )
                    )
                }

                ItemDataType.GradientMode -> {
                    data.add(CommonAdapterBean(DimGradientAdapter.ItemDataType.GradientMode, it))
                }

                ItemDataType.FadeInTime -> {
                    data.add(CommonAdapterBean(DimGradientAdapter.ItemDataType.Time, it))
                }

                else -> {}
            }
        }
        data.add(
            CommonAdapterBean(
                DimGradientAdapter.ItemDataType.Section,
                getString(R.string.brightness_gradient_tip)
            )
        )
        brightnessGradientChannelAdapter.submitList(data)
    }

    /**
     * The title and close listener are set only in the first-expansion callback and stay in place
     * for later openings.
     */
    private fun showHideBrightnessSetting(isShow: Boolean = true) {
        if (isShow) {
            showDialogStyleView(vBinding.brightnessSetting.root) {
                vBinding.brightnessSetting.tvTitle.text =
                    getString(R.string.brightness_gradient)
                var lastClickTime: Long = 0
                vBinding.brightnessSetting.ivClose.setOnClickListener {
                    // The close button uses the same 500 ms debounce as the time-sheet buttons.
                    if (System.currentTimeMillis() - lastClickTime < 500) return@setOnClickListener
                    lastClickTime = System.currentTimeMillis()
                    hideDialogStyleView(vBinding.brightnessSetting.root)
                }
            }
        } else {
            hideDialogStyleView(vBinding.brightnessSetting.root)
        }
    }

    // 设置亮度
    private fun updateBrightness(brightness: Float) {
        // Finds the first channel row with no DMX channel and type 1. Rows that don't match are
        // skipped; on a match the method returns, and the dim progress bar is set only when the
        // row's value differs from the requested brightness. If no row matches, nothing changes.
        channelAdapter.items.forEach {
            if (it.data is ModeChannelData) {
                val data = it.data
                if (data.dmxChannel != null || 1 != data.type) return@forEach
                if (data.value == brightness) {
                    // This return exits updateBrightness itself, not just the forEach lambda.
                    return
                }
                channelAdapter.dimProgressBar?.setProgress(brightness)
                return
            }
        }
    }

    /**
     * 停止亮度渐变
     */
    fun stopBrightnessGradient(brightness: Float) {
        // The fixtures are detached from the program before the brightness is set.
        lightLayoutVM.extMultiSystemFxLogic.detachSelectedFixtureFromFxProgram()
        updateBrightness(brightness)
    }

    /**
     * Returns the program id only when all selected fixtures agree: ids a, a give a, and a, a, b
     * give null at the third fixture. No fixtures, an empty list, or all ids null also give null.
     */
    private fun getSelectedExtFxProgramId(): String? {
        lightLayoutVM.selectedInfo.fixtures ?: return null
        if (lightLayoutVM.selectedInfo.fixtures?.isEmpty() == true) return null
        var id: String? = null
        var isFirst = true
        lightLayoutVM.selectedInfo.fixtures?.forEach {
            if (isFirst) {
                id = it.extFxProgramId
                isFirst = false
            } else {
                if (id != it.extFxProgramId) return null
            }
        }
        return id
    }
}
