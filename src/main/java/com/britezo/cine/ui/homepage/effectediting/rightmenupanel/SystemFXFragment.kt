/*
 * Drives the system effect panel for the selected light fixtures: a horizontal strip of effect
 * titles, a list of parameter rows for the chosen effect, and three bottom panels for colour, cop
 * car colour mode and play time. Each fixture selection result from modeControlLogic resets the
 * visible views according to its UIState and flags. Clicking a title builds a listener bound to
 * that effect type and loads its rows from multiSystemFxLogic. Row edits are sent back to
 * multiSystemFxLogic, and some rows open one of the panels. A panel counts as open when its height
 * is non-zero and its translationY is 0; showDialogStyleView and hideDialogStyleView are the only
 * places that change those values.
 */
package com.britezo.cine.ui.homepage.effectediting.rightmenupanel

import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.ChangeBounds
import androidx.transition.ChangeTransform
import androidx.transition.Transition
import androidx.transition.TransitionManager
import com.github.gzuliyujiang.wheelview.widget.WheelView
import com.britezo.cine.R
import com.britezo.cine.data.CopCarColorMode
import com.britezo.cine.data.CopCarColorModeAdapterBean
import com.britezo.cine.data.FXControlMode
import com.britezo.cine.data.FxType
import com.britezo.cine.data.SelectFixtureResultInfo
import com.britezo.cine.data.SystemFxChooseCapCarColorParam
import com.britezo.cine.data.SystemFxChooseColorParam
import com.britezo.cine.data.SystemFxParamBean
import com.britezo.cine.data.SystemFxPlayControlParam
import com.britezo.cine.data.SystemFxProgressBarParam
import com.britezo.cine.databinding.FragSystemFxBinding
import com.britezo.cine.ktx.PredicateResult
import com.britezo.cine.ktx.addOrRemoveShadowViewBelowTargetView
import com.britezo.cine.ktx.gone
import com.britezo.cine.ktx.setSafeListener
import com.britezo.cine.ktx.visible
import com.britezo.cine.ui.homepage.effectediting.adapter.CopCarColorModeAdapter
import com.britezo.cine.ui.homepage.effectediting.adapter.SystemFxParamAdapter
import com.britezo.cine.ui.homepage.effectediting.adapter.interfaces.SystemFxParamAdapterListener
import com.britezo.cine.ui.homepage.effectediting.rightmenupanel.adapter.SystemFxTitleAdapter
import com.britezo.cine.utils.KnowLedUIUtil
import com.britezo.cine.utils.zeroPadding
import com.britezo.cine.view.ColorPieView
import com.britezo.cine.view.DraggableGraduatedProgressView
import com.britezo.cine.view.NewGridItemDecoration
import com.britezo.cine.viewmodel.MainViewModel
import com.britezo.cine.viewmodel.MyVMStore
import com.britezo.cine.viewmodel.vMStoresMap
import com.britezo.cine.viewmodel.getShareScopeViewModel
import com.britezo.cine.viewmodel.lightlayout.LightLayoutViewModel
import com.britezo.cine.viewmodel.lightlayout.ModeControlLogic
import com.britezo.common.base.BaseAppFragment
import com.britezo.ui.widget.recyclerview.itemdecoration.SpaceItemDecoration
import kotlin.math.roundToInt
import kotlin.jvm.internal.Ref

/**
 * Fragment for the system effect panel. MainViewModel comes from shared scope "A", and
 * LightLayoutViewModel comes from the store registered under key "B" in vMStoresMap, so every
 * holder of that store shares one instance.
 */
class SystemFXFragment : BaseAppFragment<MainViewModel, FragSystemFxBinding>() {

    /**
     * Looks up the store under key "B" in the global map and creates and stores a new one only
     * when the key is absent. register is then called with this fragment on both paths, so every
     * fragment instance registers itself.
     */
    private val store: MyVMStore = vMStoresMap.let { map ->
        val StoreKey = "B"
        if (map.keys.contains(StoreKey)) {
            map[StoreKey]!!
        } else {
            MyVMStore(ViewModelStore()).apply {
                map[StoreKey] = this
            }
        }
    }.apply { register(this@SystemFXFragment) }

    /**
     * Created on first access from the shared store's ViewModelStore. Every fragment using the
     * same store gets the same LightLayoutViewModel, and with it the same modeControlLogic and
     * multiSystemFxLogic state.
     */
    val lightLayoutVM: LightLayoutViewModel by ViewModelLazy(
        LightLayoutViewModel::class,
        { store.viewModelStore },
        { ViewModelProvider.NewInstanceFactory() }
    )

    /**
     * Built on first use with viewLifecycleOwner, so the first access must come after the view
     * exists; Fragment throws when viewLifecycleOwner is read without a view.
     */
    internal val fxParamAdapter by lazy {
        SystemFxParamAdapter<SystemFxParamBean>(viewLifecycleOwner)
    }

    override fun createViewModel(): MainViewModel {

        return getShareScopeViewModel<MainViewModel>("A")
    }

    /**
     * initUI runs before initObserver so that the title adapter, the layout managers and the
     * progress bar exist before updateUIAfterSelectFixture reads them. updateProgressBar casts the
     * title layout manager without a null check.
     */
    override fun initView(savedInstanceState: Bundle?) {

        initUI()
        initObserver()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun initObserver() {

        // Each selection result reconfigures the whole panel: open panels, tips, title strip and
        // parameter list.
        lightLayoutVM.modeControlLogic.updateUIAfterSelectFixtureLiveData.observeSticky(
            viewLifecycleOwner,
            Observer {
                updateUIAfterSelectFixture(it)
            })
        // Only adapter position 0 is redrawn, so the play control row has to stay first in the
        // parameter list.
        lightLayoutVM.multiSystemFxLogic.updatePlayControlUI.observe(viewLifecycleOwner) {
            fxParamAdapter.notifyItemChanged(0)
        }
    }


    /**
     * Any open colour or cop car panel is closed first. The time panel stays open only while the
     * new state is still TAB. A panel counts as open when it has been expanded (height non-zero)
     * and not slid away (translationY 0).
     */
    private fun updateUIAfterSelectFixture(value: SelectFixtureResultInfo) {

        if (vBinding.colorSetting.root.height != 0 && vBinding.colorSetting.root.translationY == 0f) {
            showHideColorSetting(false)
        }

        if (vBinding.copcarColormodeSetting.root.height != 0 && vBinding.copcarColormodeSetting.root.translationY == 0f) {
            showHideCopCarColorModeSetting(false)
        }

        if (value.uiState != ModeControlLogic.UIState.TAB && vBinding.timeSetting.root.height != 0 && vBinding.timeSetting.root.translationY == 0f) {
            showHideTimeSetting(false)
        }

        when (value.uiState) {
            // ORIGIN, UN_RESOLVE and ONLY_BRIGHTNESS show the same tip text, and UNSELECT shows a
            // different one. All four hide the title strip, the parameter list, the progress bar
            // and the usage tip. States outside the five listed branches leave the views as they
            // are.
            ModeControlLogic.UIState.ORIGIN -> {
                vBinding.tvTip.text =
                    getString(R.string.system_fx_word9)
                vBinding.tvTip.visible()
                vBinding.rvFxTitle.gone()
                vBinding.rv.gone()
                vBinding.tvTipChooseFx.gone()
                vBinding.psb.gone()
                vBinding.llUseTip.gone()
            }
            ModeControlLogic.UIState.UNSELECT -> {
                vBinding.tvTip.text =
                    getString(R.string.frag_effect_editing_mode_tip_1)
                vBinding.tvTip.visible()
                vBinding.rvFxTitle.gone()
                vBinding.rv.gone()
                vBinding.tvTipChooseFx.gone()
                vBinding.psb.gone()
                vBinding.llUseTip.gone()
            }
            ModeControlLogic.UIState.UN_RESOLVE -> {
                vBinding.tvTip.text =
                    getString(R.string.system_fx_word9)
                vBinding.tvTip.visible()
                vBinding.rvFxTitle.gone()
                vBinding.rv.gone()
                vBinding.tvTipChooseFx.gone()
                vBinding.psb.gone()
                vBinding.llUseTip.gone()
            }
            ModeControlLogic.UIState.ONLY_BRIGHTNESS -> {
                vBinding.tvTip.text =
                    getString(R.string.system_fx_word9)
                vBinding.tvTip.visible()
                vBinding.rvFxTitle.gone()
                vBinding.rv.gone()
                vBinding.tvTipChooseFx.gone()
                vBinding.psb.gone()
                vBinding.llUseTip.gone()
            }
            ModeControlLogic.UIState.TAB -> {

                // In TAB state the tip is replaced by the title strip, its scroll progress bar and
                // the parameter list.
                vBinding.psb.visible()
                vBinding.tvTip.gone()
                vBinding.rvFxTitle.visible()
                vBinding.rv.visible()
                val rvAdapter = vBinding.rvFxTitle.adapter as SystemFxTitleAdapter?
                //handle fx tab
                if (value.tagFlag and ModeControlLogic.TabFlag.COLOUR.hex != 0) {
                    rvAdapter?.addHueCycleDiscoCopCarFxItem()
                } else {
                    rvAdapter?.removeItem(FxType.HueCycle, FxType.Disco, FxType.CopCar)
                }

                //update progress bar
                updateProgressBar()
                //set adapter data
                val fxParamList = lightLayoutVM.multiSystemFxLogic.getFxParamList()
                // A non-empty list means a program is running, so its rows are rebuilt for the
                // selected type, and currentFxProgram must then be non-null. An empty list is
                // submitted as is, which clears the rows of the previous selection.
                if (fxParamList.isNotEmpty()) {
                    initFxParamListData(lightLayoutVM.multiSystemFxLogic.currentFxProgram!!.fxParam.selectedFxType)
                } else {
                    fxParamAdapter.submitList(fxParamList)
                }
                // The "choose an effect" tip is shown whenever the list ended up with no rows.
                if (fxParamAdapter.items.isEmpty()) {
                    vBinding.tvTipChooseFx.visible()
                } else {
                    vBinding.tvTipChooseFx.gone()
                }

                //mark the selected fx title
                val selectedFX = if (fxParamList.isNotEmpty()) {
                    lightLayoutVM.multiSystemFxLogic.currentFxProgram?.fxParam?.selectedFxType
                } else null
                rvAdapter?.data?.forEach {
                    it.isSelected =
                        it.fxType == selectedFX
                }
                // Without a title adapter the method returns here, so scrolling and the usage tip
                // are not updated.
                if (rvAdapter == null)
                    return

                rvAdapter.notifyDataSetChanged()

                val titleList = rvAdapter.data ?: return

                // Only the first selected title is handled: the strip scrolls to its index and the
                // loop stops.
                for ((index, data) in titleList.withIndex()) {
                    if (data.isSelected) {
                        val predicateResult = PredicateResult(data, index)

                        vBinding.rvFxTitle.scrollToPosition(predicateResult.index)
                        val fxType = predicateResult.item.fxType
                        when (fxType) {
                            FxType.TV,
                            FxType.Flash, FxType.Storm, FxType.Explosion, FxType.SOS, FxType.Welding,
                            FxType.Gradual -> {
                                lightLayoutVM.multiSystemFxLogic.getFxParamList(fxType)

                            }
                            else -> {
                            }
                        }

                        break
                    }
                }
                // The usage tip follows the first selected title. If no title is selected,
                // llUseTip keeps its earlier visibility.
                titleList.asSequence().firstOrNull {
                    it.isSelected
                }?.let {
                    updateFxUsageTip(it.fxType)
                }
            }
            else -> {

            }
        }
    }

    /**
     * Flash, Storm, Welding and Bulb share one usage hint, and Explosion and FireWork share
     * another. Every other type hides the hint row.
     */
    private fun updateFxUsageTip(fxType: FxType) {
        when (fxType) {
            FxType.Flash, FxType.Storm, FxType.Welding, FxType.Bulb -> {
                vBinding.tvUseTip.text =
                    getString(R.string.system_fx_word28)
                vBinding.llUseTip.visible()
            }
            FxType.Explosion, FxType.FireWork -> {
                vBinding.tvUseTip.text =
                    getString(R.string.system_fx_word29)
                vBinding.llUseTip.visible()
            }
            else -> {
                vBinding.llUseTip.gone()
            }
        }
    }

    private fun initUI() {

        // The strip starts with 14 titles in this order. The last three may be removed later
        // depending on the COLOUR flag. A click marks the title as selected, swaps the choose tip
        // for the list, updates the usage hint, and loads that effect's rows with a fresh
        // listener.
        val systemFxTitleAdapter = SystemFxTitleAdapter(
            mutableListOf(
                SystemFxTitleAdapter.getSystemFxTitleBean(FxType.Storm),
                SystemFxTitleAdapter.getSystemFxTitleBean(FxType.Flash),
                SystemFxTitleAdapter.getSystemFxTitleBean(FxType.TV),
                SystemFxTitleAdapter.getSystemFxTitleBean(FxType.Candle),
                SystemFxTitleAdapter.getSystemFxTitleBean(FxType.Bulb),
                SystemFxTitleAdapter.getSystemFxTitleBean(FxType.FireWork),
                SystemFxTitleAdapter.getSystemFxTitleBean(FxType.Explosion),
                SystemFxTitleAdapter.getSystemFxTitleBean(FxType.Fire),
                SystemFxTitleAdapter.getSystemFxTitleBean(FxType.CloudsPassing),
                SystemFxTitleAdapter.getSystemFxTitleBean(FxType.SOS),
                SystemFxTitleAdapter.getSystemFxTitleBean(FxType.Welding),
                SystemFxTitleAdapter.getSystemFxTitleBean(FxType.HueCycle),
                SystemFxTitleAdapter.getSystemFxTitleBean(FxType.Disco),
                SystemFxTitleAdapter.getSystemFxTitleBean(FxType.CopCar)
            )
        ) { adapter, _, position, item ->
            val selectFxType = item.fxType
            adapter.selected(position)
            vBinding.tvTipChooseFx.gone()
            vBinding.rv.visible()
            updateFxUsageTip(selectFxType)
            initFxParamListData(selectFxType)
        }

        vBinding.rvFxTitle.layoutManager = LinearLayoutManager(
            requireContext(), RecyclerView.HORIZONTAL,
            false
        )
        // Every title except the one at adapter position 0 gets a size8 left gap, so there is
        // spacing between items but none before the first.
        vBinding.rvFxTitle.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                if (parent.getChildAdapterPosition(view) != 0)
                    outRect.left = resources.getDimension(com.lorreto.cine.R.dimen.size8).toInt()
            }
        })
        // With the item animator removed, the frequent notifyDataSetChanged calls on selection
        // redraw rows in place, without change animations.
        vBinding.rvFxTitle.itemAnimator = null
        vBinding.rvFxTitle.adapter = systemFxTitleAdapter




        vBinding.rv.layoutManager = LinearLayoutManager(
            requireContext()
        )
        vBinding.rv.addItemDecoration(
            SpaceItemDecoration(
                0,
                resources.getDimension(com.lorreto.cine.R.dimen.size20).toInt()
            )
        )
        vBinding.rv.itemAnimator = null
        vBinding.rv.adapter = fxParamAdapter


        // The bar range is 0..100 to match the percentage that updateProgressBar computes.
        vBinding.psb.maxProgress = 100

        // Every scroll of the title strip recomputes the bar, so the bar follows both user drags
        // and scrollToPosition.
        vBinding.rvFxTitle.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                updateProgressBar()
            }
        })
    }


    /**
     * Maps the first visible title to a percentage of the scrollable range. Example: 14 titles
     * with 5 attached views gives a scrollRange of 9, so a first visible position of 3 gives
     * 3*100/9 = 33.3, rounded to 33, and position 9 gives 100. childCount counts attached views,
     * including partly visible ones.
     */
    private fun updateProgressBar() {
        val layoutManager = vBinding.rvFxTitle.layoutManager as LinearLayoutManager
        val visibleItemPo = layoutManager.findFirstVisibleItemPosition()
        val scrollRange = layoutManager.itemCount - layoutManager.childCount
        // no scroll range when every title is visible
        val progress = if (scrollRange > 0)
            (visibleItemPo * 100f / scrollRange).roundToInt()//百分比
        else 0
        vBinding.psb.setProgress(progress)
    }



    /**
     * The listener is replaced before the list is submitted, so the new rows for fxType bind with
     * callbacks that capture the same fxType. Both panels opened from these rows also receive that
     * type.
     */
    private fun initFxParamListData(
        fxType: FxType
    ) {

        val listener = getSystemFxParamAdapterListener(
            fxType = fxType,
            choosePlayTime = { showHideTimeSetting(fxType = fxType) },
            chooseCopCarColor = {
                showHideCopCarColorModeSetting(true, it)
            },
        ) {
            showColorSetting(it, fxType)
        }
        fxParamAdapter.listener = listener

        fxParamAdapter.submitList(lightLayoutVM.multiSystemFxLogic.getFxParamList(fxType))

    }

    /**
     * Adapts row events to multiSystemFxLogic calls for a fixed fxType. Progress events are
     * forwarded only for SystemFxProgressBarParam beans, together with isTouchEnd. Switch and
     * select events are forwarded unchanged. Clicks are routed by the bean's dataType.
     */
    private fun getSystemFxParamAdapterListener(
        fxType: FxType,
        choosePlayTime: () -> Unit,
        chooseCopCarColor: (CopCarColorMode) -> Unit,
        chooseColor: (SystemFxChooseColorParam) -> Unit,
    ): SystemFxParamAdapterListener = object : SystemFxParamAdapterListener() {
        override fun onProgressChange(
            bean: SystemFxParamBean,
            position: Int,
            isFromUser: Boolean,
            isTouchEnd: Boolean
        ) {
            when (bean) {
                is SystemFxProgressBarParam -> {
                    lightLayoutVM.multiSystemFxLogic.updateProgress(
                        fxType,
                        bean, isTouchEnd
                    )
                }
            }
        }

        override fun onSwitch(bean: SystemFxParamBean, position: Int) {

            lightLayoutVM.multiSystemFxLogic.updateOnSwitch(fxType, bean)
        }

        override fun onSelect(bean: SystemFxParamBean, position: Int, selectIndex: Int) {
            lightLayoutVM.multiSystemFxLogic.updateOnSelect(fxType, bean, selectIndex)
        }

        override fun onClick(bean: SystemFxParamBean, viewId: Int, position: Int) {


            // The colour rows are type-checked with is, so a bean whose class does not match its
            // dataType is ignored. The play control row uses a hard cast instead and would throw a
            // ClassCastException on a mismatch.
            when (bean.dataType) {
                SystemFxParamAdapter.ItemDataType.PlayControl -> {
                    handleClickPlayControlUI(
                        bean as SystemFxPlayControlParam,
                        lightLayoutVM,
                        fxParamAdapter, viewId, position, fxType, choosePlayTime
                    )
                }
                SystemFxParamAdapter.ItemDataType.ChooseCapCarColor -> {
                    if (bean is SystemFxChooseCapCarColorParam) {
                        chooseCopCarColor(bean.color)
                    }
                }
                SystemFxParamAdapter.ItemDataType.ChooseColor -> {
                    if (bean is SystemFxChooseColorParam) {
                        chooseColor(bean)
                    }
                }
                else -> {
                }
            }
        }
    }

    /**
     * Shows the HSI or CCT content to match the colour's current mode. Both contents are filled
     * in, so switching tab later shows current values. Mode tab buttons are built only when the
     * COLOUR flag is set, so otherwise the panel offers just the content for the existing mode.
     */
    private fun showColorSetting(
        paramBean: SystemFxChooseColorParam,
        fxType: FxType
    ) {
        if (paramBean.color.mode == FXControlMode.HSI) {
            vBinding.colorSetting.clHsiContent.visible()
            vBinding.colorSetting.llTempContent.gone()
        } else {
            vBinding.colorSetting.clHsiContent.gone()
            vBinding.colorSetting.llTempContent.visible()
        }


        initCCTContentInColorSetting(paramBean, fxType)
        initHSIContentInColorSetting(paramBean, fxType)

        // The tabs are cleared first because this runs on every open, and the panel views are
        // reused between opens.
        vBinding.colorSetting.llTab.removeAllViews()
        if (paramBean.tagFlag and ModeControlLogic.TabFlag.COLOUR.hex != 0) {
            // Index 0 is the HSI tab and index 1 is the CCT tab. Both are size29 high, and only
            // the second gets a size20 start margin. The initial selection comes from color.mode.
            sequenceOf("HSI", "CCT").forEachIndexed { index, s ->
                val button = KnowLedUIUtil.getStyleButton(requireContext(), s)
                val lp = ViewGroup.MarginLayoutParams(
                    ViewGroup.MarginLayoutParams.WRAP_CONTENT,
                    requireContext().resources.getDimension(com.lorreto.cine.R.dimen.size29).toInt()
                )

                if (index != 0)
                    lp.marginStart = requireContext().resources.getDimension(com.lorreto.cine.R.dimen.size20).toInt()
                vBinding.colorSetting.llTab.addView(button, lp)
                button.isSelected = index == 0 && paramBean.color.mode == FXControlMode.HSI ||
                        index == 1 && paramBean.color.mode == FXControlMode.CCT
                button.setOnClickListener {

                    // A click on the already selected tab does nothing. Otherwise the content
                    // swaps, the mode is written through changeColorDef with true as its third
                    // argument, the row is redrawn, and the selection moves to the clicked button.
                    if (!button.isSelected) {
                        if (index == 0) {
                            vBinding.colorSetting.clHsiContent.visible()
                            vBinding.colorSetting.llTempContent.gone()
                        } else {
                            vBinding.colorSetting.clHsiContent.gone()
                            vBinding.colorSetting.llTempContent.visible()
                        }

                        lightLayoutVM.multiSystemFxLogic.changeColorDef(
                            paramBean,
                            fxType,
                            true, {
                                it.mode = if (index == 0) FXControlMode.HSI else FXControlMode.CCT
                            })

                        fxParamAdapter.notifyItemChanged(paramBean)

                        vBinding.colorSetting.llTab.children.forEach { view ->
                            view.isSelected = button == view
                        }
                    }

                }
            }
        }


        showHideColorSetting(true)
    }

    /**
     * The setup callback runs only when showDialogStyleView expands the panel for the first time.
     * Later opens keep the title, the close listener and the pointer drawable set on that first
     * open.
     */
    private fun showHideColorSetting(show: Boolean) {

        if (show) {
            showDialogStyleView(vBinding.colorSetting.root) {

                vBinding.colorSetting.tvTitle.text = getString(R.string.frag_color_chips_word2)
                vBinding.colorSetting.ivClose.setSafeListener {
                    showHideColorSetting(false)
                }
                vBinding.colorSetting.hisPieView.setPointerDrawable(
                    R.mipmap.picker_pointer,
                    requireContext().resources.getDimension(com.lorreto.cine.R.dimen.size20)
                )
            }
        } else {
            hideDialogStyleView(vBinding.colorSetting.root)
        }
    }

    /**
     * Links the value control and the draggable bar: a value change moves the bar, and a bar
     * change updates the value text. Bar progress is measured from beginTemp, so progress 0 means
     * beginTemp.
     */
    private fun initCCTContentInColorSetting(
        paramBean: SystemFxChooseColorParam,
        fxType: FxType
    ) {
        vBinding.colorSetting.valueControlView.apply {
            setName(getString(R.string.channel_type_name_2))
            // The control spans beginTemp to endTemp in kelvin, in 100 K steps.
            setValueState(CctValueStateInitializer(paramBean))
            setOnValueChangeListener {
                vBinding.colorSetting.dragProgressView.setProgress(it, true, true)
            }
        }

        // Example: beginTemp 2700 and endTemp 6500 give a range of 3800, so there are 38 marks and
        // a maximum progress of 3800.
        val curMaxProgress = paramBean.color.endTemp - paramBean.color.beginTemp
        vBinding.colorSetting.dragProgressView.apply {
            setMarkCount(curMaxProgress / 100)
            setMaxProgress(curMaxProgress.toFloat())
            setOnProgressListener(object :
                DraggableGraduatedProgressView.OnProgressListener {
                override fun onProgressChanged(
                    progress: Float,
                    isFromUser: Boolean,
                    isTouchEnd: Boolean
                ) {
                    vBinding.colorSetting.valueControlView.setValue(progress)
                    // Only user drags write to the view model; programmatic progress changes
                    // update the value text only. isTouchEnd is passed on unchanged.
                    if (isFromUser) {
                        lightLayoutVM.multiSystemFxLogic.changeColorDef(
                            paramBean,
                            fxType,
                            isTouchEnd,
                            {
                                // Progress is truncated before it is added: with beginTemp 2700
                                // and progress 2900.6, temp becomes 5600.
                                it.temp = paramBean.color.beginTemp + progress.toInt()
                            }
                        )

                        fxParamAdapter.notifyItemChanged(paramBean)
                    }

                }
            })
            // Starts the bar at the current temperature: temp 5600 with beginTemp 2700 gives
            // progress 2900.
            setProgress((paramBean.color.temp - paramBean.color.beginTemp).toFloat())
        }

    }

    /**
     * Fills the hue and saturation labels and sets the colour pie. hue is in degrees and sat is a
     * percentage, so sat is divided by 100 and the HSV value is fixed at 1. Example: hue 200 and
     * sat 50 become [200, 0.5, 1].
     */
    private fun initHSIContentInColorSetting(
        paramBean: SystemFxChooseColorParam,
        fxType: FxType
    ) {

        vBinding.colorSetting.tvHue.text = "${paramBean.color.hue}°"
        vBinding.colorSetting.tvSat.text = "${paramBean.color.sat}%"
        val fs = floatArrayOf(paramBean.color.hue.toFloat(), (paramBean.color.sat / 100f), 1f)
        vBinding.colorSetting.hisPieView.apply {
            setColor(fs, false, false)
            setOnColorChangedListener(object : ColorPieView.OnColorChangedListener {
                override fun onColorChanged(
                    gradientView: ColorPieView,
                    hsv: FloatArray,
                    color: Int,
                    r: Int,
                    g: Int,
                    b: Int,
                    w: Float,
                    isFromUser: Boolean,
                    isTouchEnd: Boolean
                ) {

                    // Saturation is rounded and hue is truncated: hsv [123.9, 0.456, 1] gives hue
                    // 123 and sat 46.
                    val sat = (hsv[1] * 100).roundToInt()
                    val hue = hsv[0].toInt()
                    vBinding.colorSetting.tvHue.text = "$hue°"
                    vBinding.colorSetting.tvSat.text = "$sat%"

                    // The labels follow every change, but only user changes are written to the
                    // view model and redraw the row.
                    if (isFromUser) {
                        lightLayoutVM.multiSystemFxLogic.changeColorDef(
                            paramBean, fxType, isTouchEnd,
                            {
                                it.hue = hue
                                it.sat = sat
                            }
                        )
                        fxParamAdapter.notifyItemChanged(paramBean)
                    }
                }
            })
        }
    }

    //time setting
    internal fun showHideTimeSetting(show: Boolean = true, fxType: FxType? = null) {
        // When show is true, fxType must be non-null, because the !! below throws otherwise.
        // Cancel and confirm get new listeners on every open, so confirm always uses the latest
        // fxType.
        if (show) {

            vBinding.timeSetting.tvCancel.setSafeListener {
                showHideTimeSetting(false)
            }
            // Stores the total play time in seconds (2 minutes 30 seconds gives 150) on the play-control row
            // and starts the effect of fxType.
            vBinding.timeSetting.tvConfirm.setOnClickListener(ShowHideTimeSettingConfirmClickListener(Ref.LongRef(), this, fxType))
            fxType!!
            // Applies the current program's play time on every open. The wheel data and styling
            // are set only in the first-expansion callback below.
            setCurrentFxProgramPlayTimeAsDefaultSelectedItem(fxType)

            showDialogStyleView(vBinding.timeSetting.root) {

                // Minutes run 0..99 and seconds 0..59.
                val minute = ArrayList<Int>().apply {
                    // 100 entries, so minutes run 0 to 99.
                    repeat(100) {
                        add(it)
                    }
                }

                val second = ArrayList<Int>().apply {
                    // 60 entries, so seconds run 0 to 59.
                    repeat(60) {
                        add(it)
                    }
                }

                vBinding.timeSetting.owlMinute.setData(minute)
                setWheelViewStyle(
                    vBinding.timeSetting.owlMinute.wheelView,
                    resources.getString(R.string.system_fx_word10)
                )
                vBinding.timeSetting.owlSecond.setData(second)
                setWheelViewStyle(
                    vBinding.timeSetting.owlSecond.wheelView,
                    resources.getString(R.string.system_fx_word11)
                )
                // Applied again after setData so that the defaults hold on the first open, when
                // the wheels have just received their data.
                setCurrentFxProgramPlayTimeAsDefaultSelectedItem(fxType)
            }
        } else {
            hideDialogStyleView(vBinding.timeSetting.root)
        }


    }

    /**
     * Splits totalPlayTime in seconds into the two wheels: 150 gives minute 2 and second 30. With
     * no current program the wheels are left unchanged. Any exception is printed and swallowed,
     * which also leaves the wheels as they were.
     */
    private fun setCurrentFxProgramPlayTimeAsDefaultSelectedItem(fxType: FxType) {
        try {
            val currentFxProgram = lightLayoutVM.multiSystemFxLogic.currentFxProgram
            if (currentFxProgram == null) return
            val fxPlayState = currentFxProgram.fxParam.getFxPlayState(fxType)
            vBinding.timeSetting.owlMinute.setDefaultValue((fxPlayState.totalPlayTime / 60).toInt())
            vBinding.timeSetting.owlSecond.setDefaultValue((fxPlayState.totalPlayTime % 60).toInt())
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    private fun setWheelViewStyle(wheelView: WheelView, unit: String) {
        wheelView.apply {
            // The cast assumes Int items, which both lists above contain. Each item's zeroPadding
            // text is followed by the unit string.
            setFormatter { i -> (i as Int).zeroPadding() + unit }
            setAtmosphericEnabled(false)
            setCurtainEnabled(true)
            setCurtainColor(ContextCompat.getColor(requireContext(), R.color.color_111111))
            setIndicatorEnabled(true)
            setIndicatorColor(ContextCompat.getColor(requireContext(), R.color.color_panel_bg2))
            setIndicatorSize(resources.getDimension(com.lorreto.cine.R.dimen.size1))
            setTextColor(ContextCompat.getColor(requireContext(), R.color.color_666666))
            setTextSize(resources.getDimension(com.lorreto.cine.R.dimen.textSize15))
            setSelectedTextColor(ContextCompat.getColor(requireContext(), R.color.color_white))
            setSelectedTextSize(resources.getDimension(com.lorreto.cine.R.dimen.textSize15))
        }
    }

    /**
     * Sets the existing grid's selection to mode before showing or hiding the panel. A hide call
     * without arguments, as in updateUIAfterSelectFixture, therefore resets the selection to the
     * default RedBlue.
     */
    internal fun showHideCopCarColorModeSetting(
        show: Boolean = true,
        mode: CopCarColorMode = CopCarColorMode.RedBlue
    ) {
        (vBinding.copcarColormodeSetting.rv.adapter as CopCarColorModeAdapter?)?.apply {
            items.forEach { adapterBean ->
                adapterBean.isSelected = adapterBean.mode == mode
            }
            notifyDataSetChanged()
        }

        if (show)

            // The grid of 8 modes, 4 columns wide so two rows, is built only on the first
            // expansion. Later opens reuse that adapter and rely on the selection update above.
            showDialogStyleView(vBinding.copcarColormodeSetting.root) {
                mutableListOf(
                    CopCarColorModeAdapterBean(CopCarColorMode.Red),
                    CopCarColorModeAdapterBean(CopCarColorMode.Blue),
                    CopCarColorModeAdapterBean(CopCarColorMode.Yellow),
                    CopCarColorModeAdapterBean(CopCarColorMode.RedBlue),
                    CopCarColorModeAdapterBean(CopCarColorMode.BlueWhite),
                    CopCarColorModeAdapterBean(CopCarColorMode.BlueYellow),
                    CopCarColorModeAdapterBean(CopCarColorMode.RedBlueWhite),
                    CopCarColorModeAdapterBean(CopCarColorMode.RedYellowBlue)
                ).onEach {
                    it.isSelected = it.mode == mode
                }.let {
                    CopCarColorModeAdapter(it).apply {
                        // Exactly one item ends up selected. Its mode is sent to
                        // multiSystemFxLogic and to the parameter adapter so that the matching row
                        // shows the new colour.
                        setOnItemClickListener { adapter, _, position ->
                            adapter.items.forEachIndexed { index, any ->
                                any.isSelected = index == position
                                if (any.isSelected) {
                                    lightLayoutVM.multiSystemFxLogic.updateCopCarColorMode(any.mode)
                                    fxParamAdapter.updateCapCarColor(any.mode)
                                }
                            }
                            adapter.notifyDataSetChanged()
                        }
                    }
                }.let {
                    vBinding.copcarColormodeSetting.rv.apply {
                        adapter = it
                        layoutManager = GridLayoutManager(this@SystemFXFragment.requireContext(), 4)
                        addItemDecoration(
                            NewGridItemDecoration(
                                resources.getDimension(com.lorreto.cine.R.dimen.size8).toInt(),
                                resources.getDimension(com.lorreto.cine.R.dimen.size8).toInt()
                            )
                        )
                        vBinding.copcarColormodeSetting.ivClose.setSafeListener {
                            hideDialogStyleView(vBinding.copcarColormodeSetting.root)
                        }
                    }
                }


            } else
            hideDialogStyleView(vBinding.copcarColormodeSetting.root)


    }

    // First show expands the panel from zero height, later shows slide it back into place
    private fun showDialogStyleView(targetView: View, initEndCallback: () -> Unit) {
        // A height of 0 means the panel has never been expanded. The ConstraintSet change to
        // WRAP_CONTENT is animated over 200 ms. beginDelayedTransition has to run before the
        // change so the transition captures the starting bounds. When it ends, the shadow is added
        // and initEndCallback runs.
        if (targetView.height == 0) {
            val transition = ChangeBounds().apply {
                duration = 200L
                interpolator = AccelerateDecelerateInterpolator()
                addTarget(targetView)
            }
            transition.addListener(object : Transition.TransitionListener {
                override fun onTransitionEnd(transition: Transition) {
                    showHideShadowView(true, targetView)
                    initEndCallback()
                }

                override fun onTransitionCancel(transition: Transition) {
                }

                override fun onTransitionPause(transition: Transition) {
                }

                override fun onTransitionResume(transition: Transition) {
                }

                override fun onTransitionStart(transition: Transition) {
                }
            })
            TransitionManager.beginDelayedTransition(vBinding.root as ViewGroup, transition)
            ConstraintSet().apply {
                clone(vBinding.root)
                constrainHeight(targetView.id, ConstraintSet.WRAP_CONTENT)
                applyTo(vBinding.root)
            }
            return
        }
        // The panel was expanded before, so it only slides back to translationY 0 and the shadow
        // is added when the slide ends. initEndCallback is not called on this path.
        val transition = ChangeTransform().apply {
            duration = 200L
            interpolator = AccelerateDecelerateInterpolator()
            addTarget(targetView)
        }
        transition.addListener(object : Transition.TransitionListener {
            override fun onTransitionEnd(transition: Transition) {
                showHideShadowView(true, targetView)
            }

            override fun onTransitionCancel(transition: Transition) {
            }

            override fun onTransitionPause(transition: Transition) {
            }

            override fun onTransitionResume(transition: Transition) {
            }

            override fun onTransitionStart(transition: Transition) {
            }
        })
        TransitionManager.beginDelayedTransition(vBinding.root as ViewGroup, transition)
        targetView.translationY = 0f
    }

    // Slides the panel down by its own height
    internal fun hideDialogStyleView(targetView: View) {
        // A panel that was never expanded is left alone. Otherwise it slides down by exactly its
        // own height, out of view, and the shadow is removed when the slide ends. The "open" test
        // used elsewhere then reads false because translationY is no longer 0.
        if (targetView.height != 0) {
            val transition = ChangeTransform().apply {
                duration = 200L
                interpolator = AccelerateDecelerateInterpolator()
                addTarget(targetView)
            }
            transition.addListener(object : Transition.TransitionListener {
                override fun onTransitionEnd(transition: Transition) {
                    showHideShadowView(false, targetView)
                }

                override fun onTransitionCancel(transition: Transition) {
                }

                override fun onTransitionPause(transition: Transition) {
                }

                override fun onTransitionResume(transition: Transition) {
                }

                override fun onTransitionStart(transition: Transition) {
                }
            })
            TransitionManager.beginDelayedTransition(vBinding.root as ViewGroup, transition)
            targetView.translationY = targetView.height.toFloat()
        }
    }

    private fun showHideShadowView(show: Boolean, anchorView: View) {
        // The lambda passed to the shadow helper hides the view it receives, using the same
        // slide-down as hideDialogStyleView.
        vBinding.root.addOrRemoveShadowViewBelowTargetView(show, anchorView) {
            hideDialogStyleView(it)
        }
    }
}
