/*
 * Shows a panel for picking a stored color chip, offsetting its hue and saturation, and
 * controlling strobe and brightness-gradient effects, all through the LightLayoutViewModel held in
 * the shared store "B". The fragment copies the saved selection from
 * modeControlLogic.firstFixtureCC into its own fields, lets the brand, reference, sort and search
 * controls change them, and rebuilds the chip grid from an ObjectBox query. selectColorChip then
 * writes everything back along with the derived color. The fine-tuning list mixes three channel
 * rows with strobe rows, and its slider callbacks feed back into selectColorChip or the strobe
 * logic. Observers registered in initObserver reload these lists when the ViewModel signals a
 * change, while the time-setting and brightness-gradient overlays share showDialogStyleView and
 * hideDialogStyleView, which expand a zero-height view once, later slide it by translationY and
 * add or remove a shadow view.
 */
package com.britezo.cine.ui.homepage.effectediting.rightmenupanel.mode

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.view.Gravity
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.DecelerateInterpolator
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.animation.addListener
import androidx.core.content.ContextCompat
import androidx.core.widget.addTextChangedListener
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.transition.ChangeBounds
import androidx.transition.ChangeTransform
import androidx.transition.Transition
import androidx.transition.TransitionManager
import com.blankj.utilcode.util.KeyboardUtils
import com.github.gzuliyujiang.wheelview.widget.WheelView
import com.britezo.cine.R
import com.britezo.cine.data.CommonAdapterBean
import com.britezo.cine.data.ExtFxParamBean
import com.britezo.cine.data.ExtFxPlayControlParam
import com.britezo.cine.data.ExtFxProgressBarParam
import com.britezo.cine.data.ExtFxType
import com.britezo.cine.data.ItemDataType
import com.britezo.cine.data.ModeAdapterBean
import com.britezo.cine.data.ModeAdapterItemType
import com.britezo.cine.data.ModeChannelData
import com.britezo.cine.data.StrobeModeParam
import com.britezo.cine.data.StrobePlayControlParam
import com.britezo.cine.data.StrobeSpeedParam
import com.britezo.cine.databinding.FragColorChipsBinding
import com.britezo.cine.ktx.addOrRemoveShadowViewBelowTargetView
import com.britezo.cine.ktx.setSafeListener
import com.britezo.cine.model.ColorChip
import com.britezo.cine.model.ColorChip_
import com.britezo.cine.model.manager.ObjectBox
import com.britezo.cine.ui.homepage.effectediting.adapter.ColorChipItemAdapter
import com.britezo.cine.ui.homepage.effectediting.adapter.ColorFineTuningAdapter
import com.britezo.cine.ui.homepage.effectediting.adapter.DimGradientAdapter
import com.britezo.cine.ui.homepage.effectediting.adapter.interfaces.DimGradientAdapterListener
import com.britezo.cine.ui.homepage.effectediting.adapter.interfaces.StrobeParamAdapterListener
import com.britezo.cine.utils.zeroPadding
import com.britezo.cine.view.MoreOptsPopup
import com.britezo.cine.view.NewGridItemDecoration
import com.britezo.cine.viewmodel.MainViewModel
import com.britezo.cine.viewmodel.MyVMStore
import com.britezo.cine.viewmodel.getShareScopeViewModel
import com.britezo.cine.viewmodel.vMStoresMap
import com.britezo.cine.viewmodel.lightlayout.LightLayoutViewModel
import com.britezo.cine.viewmodel.lightlayout.ModeControlLogic
import com.britezo.common.base.BaseAppFragment
import com.britezo.ui.widget.recyclerview.itemdecoration.SpaceItemDecoration

class ColorChipsModeFragment : BaseAppFragment<MainViewModel, FragColorChipsBinding>() {

    // 共享作用域 "B" 的 ViewModelStore，不存在则创建并登记
    val lightLayoutVM: LightLayoutViewModel by run {
        // The run block executes once, while the fragment object is constructed, so the store
        // lookup, creation and register call happen then. ViewModelLazy only builds the
        // LightLayoutViewModel on first access to the property, using the store's viewModelStore
        // and a NewInstanceFactory. Every user of key "B" in vMStoresMap therefore gets the same
        // store and the same ViewModel instance.
        val store: MyVMStore
        if (vMStoresMap.keys.contains("B")) {
            store = vMStoresMap["B"]!!
        } else {
            store = MyVMStore(ViewModelStore())
            vMStoresMap["B"] = store
        }
        store.register(this)
        ViewModelLazy(
            LightLayoutViewModel::class,
            { store.viewModelStore },
            { ViewModelProvider.NewInstanceFactory() }
        )
    }

    /**
     * MainViewModel comes from the separate shared scope "A", not from store "B" used for
     * lightLayoutVM.
     */
    override fun createViewModel(): MainViewModel {
        return getShareScopeViewModel(this, "A")
    }

    /**
     * Position in this list is the brand index kept in mBrand: it labels tvBrand and fills the
     * brand popup, and the same two strings are used literally in the brandSeries filter of the
     * chip query.
     */
    private val brands: MutableList<String> = mutableListOf("R-GEL", "L-GEL")
    /**
     * Search text from etSearch; null when the box is empty, which makes loadColorChipsData skip
     * the colorNum filter.
     */
    private var queryParams: String? = null
    /**
     * Both sets are filled by initSearchBoxAnimator after the search box has been laid out;
     * flSearch starts the show set and tvCloseSearchBox starts the hide set.
     */
    private val showAnimatorSet = AnimatorSet()
    private val hideAnimatorSet = AnimatorSet()

    private var mBrand: Int = 0// 0：R-Gel，1：L-Gel
    /**
     * mRefIndex indexes the reference-type array of the current brand. mSort picks the order in
     * loadColorChipsData: 0 sorts by colorNum ascending, any other value sorts by r, g, b
     * descending.
     */
    private var mRefIndex: Int = 0
    private var mSort: Int = 0
    /**
     * Id of the chip marked selected in the grid. It is read from firstFixtureCC.cId and replaced
     * either by a grid click or by the first query result when the fixture has no chip id yet.
     */
    private var mSelectedColorChipId: Long = 0L

    /**
     * Flips on each ivUpDown click; foldCoColorFineTuningPanel sets the panel's translation to 0
     * when this is true and pushes the panel down when it is false.
     */
    private var isFolded: Boolean = false
    /**
     * Set once the brightness-gradient RecyclerView has been configured, so that setup runs only
     * once and onResume reloads that list only after it exists.
     */
    private var isBrightnessGradientAdapterInit: Boolean = false

    // RGB调节专用的参数
    var mHueOffset: Int = 0
    /**
     * Both hold slider values. loadFixtureCC sets them to the stored hue + 10 and sat + 20, and
     * selectColorChip subtracts the same amounts before storing, so a stored hue of -3 appears
     * here as 7 and is written back as -3.
     */
    var mSatOffset: Int = 0

    /**
     * Adapter position of the selected chip, set by loadColorChipsData and read by
     * scrollToPositionRunnable 100 ms later.
     */
    private var mTargetPositionIndex: Int = 0

    /**
     * Extended-FX program id shared by all selected fixtures, or null; syncBrightnessGradient
     * events are applied only when their id equals this value.
     */
    private var commonExtFxProgramId: String? = null

    /**
     * Posted instead of run directly so the search box already has a measured width when the slide
     * distance is read.
     */
    private val initSearchBoxAnimatorRunnable = Runnable {
        initSearchBoxAnimator()
    }

    /**
     * Uses the nullable binding because it runs after a delay; an offset of 0 puts the selected
     * chip's row at the top edge of the grid.
     */
    private val scrollToPositionRunnable = Runnable {
        binding?.rv?.let {
            (it.layoutManager as GridLayoutManager?)?.scrollToPositionWithOffset(mTargetPositionIndex, 0)
        }
    }

    private val colorChipAdapter: ColorChipItemAdapter by lazy {
        ColorChipItemAdapter(mutableListOf())
    }

    internal val colorFineTuningAdapter: ColorFineTuningAdapter by lazy {
        ColorFineTuningAdapter(
            requireContext(),
            viewLifecycleOwner,
            arrayListOf()
        ) { bean, isTouchEnd ->
            val data = bean.data
            // Only channel rows of type 13 and 14 react: the slider value becomes the offset, and
            // the current chip is reapplied with it, with isTouchEnd passed on. Nothing is
            // reapplied while firstFixtureCC.cc is still null, and type-1 rows are ignored here.
            if (data is ModeChannelData) {
                when (data.type) {
                    13 -> mHueOffset = data.value.toInt()
                    14 -> mSatOffset = data.value.toInt()
                }
                if (data.type == 13 || data.type == 14) {
                    lightLayoutVM.modeControlLogic.firstFixtureCC.cc?.let { selectColorChip(it, isTouchEnd) }
                }
            }
        }
    }

    /**
     * Attached to its RecyclerView by initBrightnessSettingAdapter the first time the brightness
     * panel opens.
     */
    private val brightnessGradientChannelAdapter: DimGradientAdapter by lazy {
        DimGradientAdapter(viewLifecycleOwner, arrayListOf())
    }

    /**
     * loadFixtureCC fills the brand, sort and offset fields before loadColorFineTuningData builds
     * rows from the offsets, and the strobe listener is set on the fine-tuning adapter before that
     * adapter is attached to rvFineTuning.
     */
    override fun lazyInitData() {
        super.lazyInitData()
        loadFixtureCC()
        setStrobeParamListener()
        // Marks only the clicked chip as selected, remembers its id and applies it to the fixture.
        // The full refresh is used because both the old and the new selection change.
        colorChipAdapter.setOnItemClickListener { adapter, view, position ->
            adapter.items.forEachIndexed { index, model ->
                model.isSelected = index == position
                if (index == position) {
                    mSelectedColorChipId = model.colorChipId
                    // 调试颜色
                    selectColorChip(model)
                }
            }
            adapter.notifyDataSetChanged()
        }
        vBinding.rv.apply {
            adapter = colorChipAdapter
            addItemDecoration(
                NewGridItemDecoration(
                    0,
                    resources.getDimension(com.lorreto.cine.R.dimen.size20).toInt()
                )
            )
            // Four columns; scrollToPositionRunnable casts this layout manager back to
            // GridLayoutManager.
            layoutManager = GridLayoutManager(activity, 4)
        }

        vBinding.rvFineTuning.apply {
            adapter = colorFineTuningAdapter
            layoutManager = LinearLayoutManager(requireContext())
        }
        loadColorFineTuningData()

        vBinding.run {
            ivUpDown.setOnClickListener {
                isFolded = !isFolded
                foldCoColorFineTuningPanel()
            }

            blBrand.setOnClickListener {
                showBrandsPopup()
            }
            //参照类型
            blType.setOnClickListener {
                // The reference popup follows the brand: index 0 uses one reference-type array and
                // any other value uses the second, the same pair that loadColorChipsData reads
                // labels from.
                if (mBrand == 0) {
                    showReferenceTypeOfRoscoPopup()
                } else {
                    showReferenceTypeOfLEEPopup()
                }
            }
            //排序类型
            blSort.setOnClickListener {
                showSortTypePopup()
            }

            flSearch.setOnClickListener {
                showAnimatorSet.start()
            }

            includeSearchBox.tvCloseSearchBox.setOnClickListener {
                hideAnimatorSet.start()
                KeyboardUtils.hideSoftInput(includeSearchBox.etSearch)
            }

            includeSearchBox.etSearch.apply {
                hint = resources.getString(R.string.frag_color_chips_word3)
                // Each text change reruns the chip query. An emptied box turns queryParams back to
                // null, so the full list is shown again.
                addTextChangedListener(
                    afterTextChanged = { editable: Editable? ->
                        // queryParams 为null，则editable为空也不用做操作
                        if (queryParams.isNullOrBlank() && editable.isNullOrBlank()) {
                            return@addTextChangedListener
                        }
                        queryParams = editable?.toString().takeUnless { it.isNullOrEmpty() }
                        loadColorChipsData()
                    }
                )
            }
        }

        vBinding.includeSearchBox.llSearchBox.let {
            // Removing first leaves at most one pending build of the animator sets when
            // lazyInitData runs again for a new view.
            it.removeCallbacks(initSearchBoxAnimatorRunnable)
            it.post(initSearchBoxAnimatorRunnable)
        }
        initObserver()
    }

    override fun onDestroyView() {
        // Pending runnables are dropped so neither the animator setup nor the delayed scroll runs
        // after the view is destroyed.
        vBinding.includeSearchBox.llSearchBox.removeCallbacks(initSearchBoxAnimatorRunnable)
        vBinding.rv.removeCallbacks(scrollToPositionRunnable)
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Reloads the fields and the chip list each time the fragment resumes, picking up any
        // change made to firstFixtureCC through the shared ViewModel while paused.
        loadFixtureCC()
        loadColorChipsData()
        if (isBrightnessGradientAdapterInit) {
            loadBrightnessGradientAdapterData()
        }
        // 强制刷新所有条目，确保UI与最新数据同步
        colorFineTuningAdapter.notifyAllData()
    }

    /**
     * Copies the saved brand, reference, sort, chip id and shifted offsets of firstFixtureCC into
     * the fields that the popups, the query and the sliders work on.
     */
    private fun loadFixtureCC() {
        lightLayoutVM.modeControlLogic.firstFixtureCC.let {
            mBrand = it.brand      // 0：R-Gel，1：L-Gel
            mRefIndex = it.ref
            mSort = it.sort
            mSelectedColorChipId = it.cId
            mHueOffset = it.hue + 10
            mSatOffset = it.sat + 20
        }
    }

    private fun initObserver() {
        // Events are skipped while the ColorChips tab itself is selected unless the event is
        // ApplyColorResource, and ColorChips events are always skipped. For example, tab
        // ColorChips with event ApplyColorResource passes, and any tab with event ColorChips
        // returns early. Otherwise the type-1 row takes its value from channelConvertResultMap[1],
        // or 0 when that key is absent.
        lightLayoutVM.modeControlLogic.syncBrightnessAndColorChannels.observeSticky(viewLifecycleOwner) {
            if ((
                lightLayoutVM.modeControlLogic.selectedModeTab == ModeControlLogic.TabType.ColorChips.ordinal &&
                it != ModeControlLogic.TabType.ApplyColorResource
                ) ||
                it == ModeControlLogic.TabType.ColorChips
            ) {
                return@observeSticky
            }

            colorFineTuningAdapter.items.forEachIndexed { index, item ->
                val modeAdapterBean = item
                val data = modeAdapterBean.data
                if (data is ModeChannelData && data.type == 1) {
                    data.value = lightLayoutVM.modeControlLogic.channelConvertResultMap[1] ?: 0f
                    // This return only moves on to the next item, so the loop still visits every
                    // row.
                    return@forEachIndexed
                }
            }

            // Position 0 is where loadColorFineTuningData puts the type-1 row.
            colorFineTuningAdapter.notifyItemChanged(0)
        }

        // Both this and the next observer rebuild the whole page from firstFixtureCC in the same
        // order: fields first, then the chip grid, then the sliders.
        lightLayoutVM.modeControlLogic.applyColorChipsResource.observeSticky(viewLifecycleOwner) {
            loadFixtureCC()
            loadColorChipsData()
            loadColorFineTuningData()
        }

        lightLayoutVM.modeControlLogic.updatePageDataLiveData.observe(viewLifecycleOwner) {
            loadFixtureCC()
            loadColorChipsData()
            loadColorFineTuningData()
        }

        lightLayoutVM.modeControlLogic.multiStrobeLogic.updateStrobePlayControlUI.observe(viewLifecycleOwner) {
            colorFineTuningAdapter.updatePlayTime(false, 0L)
        }

        lightLayoutVM.extMultiSystemFxLogic.updatePlayControlUI.observe(viewLifecycleOwner) {
            brightnessGradientChannelAdapter.notifyItemChanged(0)
        }

        lightLayoutVM.modeControlLogic.updateBrightnessSetting.observe(viewLifecycleOwner) {
            // ColorChips is posted by this fragment's own progress callback in
            // initBrightnessSettingAdapter, so skipping it keeps the fragment from rebuilding its
            // list on its own edits; every other page type reloads it.
            if (it != ModeControlLogic.ExtModePageType.ColorChips) {
                loadBrightnessGradientAdapterData()
            }
        }
        lightLayoutVM.updateFixtureExtFxProgramId.observe(viewLifecycleOwner) {
            // Recomputed whenever fixture program ids change, so the syncBrightnessGradient filter
            // below compares against the current selection.
            commonExtFxProgramId = getSelectedExtFxProgramId()
        }

        // 亮度渐变同步：仅当程序ID与当前选中灯具的公共程序ID一致时更新亮度
        lightLayoutVM.modeControlLogic.syncBrightnessGradient.observe(viewLifecycleOwner) {
            if (it.first == commonExtFxProgramId) {
                updateBrightness(it.second)
            }
        }

        lightLayoutVM.modeControlLogic.updateUIAfterSelectFixtureLiveData.observeSticky(viewLifecycleOwner) {
            // 选灯后，先查询亮度渐变FX参数
            lightLayoutVM.extMultiSystemFxLogic.getDefaultFxParamList(ExtFxType.BrightnessGradual, null)
            // 如果亮度渐变界面已经显示则隐藏
            if (vBinding.brightnessSetting.root.height != 0 && vBinding.brightnessSetting.root.translationY == 0f) {
                showHideBrightnessSetting(false)
                showHideShadowView(false, vBinding.root)
            }
            commonExtFxProgramId = getSelectedExtFxProgramId()
        }
    }

    /**
     * Builds three channel rows: type 1 from 0 to 100 % with its value from
     * channelConvertResultMap[1] (0 when absent), type 13 from -10 to 10 degrees holding
     * mHueOffset, and type 14 from -20 to 20 % holding mSatOffset. Strobe rows are appended only
     * when the selection has no FX mode.
     */
    private fun loadColorFineTuningData() {
        val list: MutableList<ModeAdapterBean> =
            mutableListOf(
                ModeAdapterBean(
                    data = ModeChannelData(
                        type = 1,
                        name = getString(R.string.channel_type_name_1),
                        actualUnit = "%",
                        beginValue = 0f,
                        endValue = 100f,
                        value = lightLayoutVM.modeControlLogic.channelConvertResultMap[1] ?: 0f
                    )
                ),
                ModeAdapterBean(
                    data = ModeChannelData(
                        type = 13,
                        name = getString(R.string.light_mapping_fine_tuning_item_text_HUE),
                        actualUnit = "°",
                        beginValue = -10f,
                        endValue = 10f,
                        value = mHueOffset.toFloat()
                    )
                ),
                ModeAdapterBean(
                    data = ModeChannelData(
                        type = 14,
                        name = getString(R.string.light_mapping_fine_tuning_item_text_SAT),
                        actualUnit = "%",
                        beginValue = -20f,
                        endValue = 20f,
                        value = mSatOffset.toFloat()
                    )
                )
            )

        // 有FX模式的灯光不显示选项
        if (lightLayoutVM.hasFxModeInSelectedInfo()) {
            colorFineTuningAdapter.setDimSettingIconVisible(false)
        } else {
            addStrobeChannels(list)
            colorFineTuningAdapter.setDimSettingIconVisible(true)
        }
        // The fold offset is reapplied after the submit because its size also depends on
        // hasFxModeInSelectedInfo.
        colorFineTuningAdapter.submitList(list)

        foldCoColorFineTuningPanel()
    }

    private fun foldCoColorFineTuningPanel() {
        // The ChangeTransform transition is begun before translationY is set, so the change
        // animates over 200 ms; the arrow's selected state is updated only when the transition
        // ends.
        TransitionManager.beginDelayedTransition(vBinding.root, ChangeTransform().apply {
            duration = 200L
            interpolator = AccelerateDecelerateInterpolator()
            addTarget(vBinding.llFineTuningPanel)
        }.apply {
            addListener(object : Transition.TransitionListener {
                override fun onTransitionStart(transition: Transition) {
                }

                override fun onTransitionEnd(transition: Transition) {
                    vBinding.ivUpDown.isSelected = !isFolded
                }

                override fun onTransitionCancel(transition: Transition) {
                }

                override fun onTransitionPause(transition: Transition) {
                }

                override fun onTransitionResume(transition: Transition) {
                }
            })
        })

        if (isFolded) {
            vBinding.llFineTuningPanel.translationY = 0f
        } else {
            // With FX mode the list has no strobe rows and the smaller size150 offset is used;
            // otherwise the offset is size375.
            vBinding.llFineTuningPanel.translationY = if (lightLayoutVM.hasFxModeInSelectedInfo()) {
                resources.getDimension(com.lorreto.cine.R.dimen.size150)
            } else {
                resources.getDimension(com.lorreto.cine.R.dimen.size375)
            }
        }
    }

    private fun initSearchBoxAnimator() {
        // Does nothing if the view is gone. The slide distance is the box's own measured width.
        // Opening moves the box from one width to the right into place while fading it from 0.5 to
        // 1 and fading the brand, type, sort and search buttons out; closing plays the exact
        // reverse. The box becomes visible when opening starts and invisible when closing ends.
        binding?.let { binding ->
            val offsetX = binding.includeSearchBox.llSearchBox.measuredWidth.toFloat()

            // 设置显示搜索框动画
            showAnimatorSet.let { set ->
                val openAlphaHolder = PropertyValuesHolder.ofFloat("alpha", 0.5f, 1f)
                val openTranslationHolder = PropertyValuesHolder.ofFloat("translationX", offsetX, 0f)
                val openAnimator = ObjectAnimator.ofPropertyValuesHolder(binding.includeSearchBox.llSearchBox, openAlphaHolder, openTranslationHolder)

                val animators: MutableList<Animator> = mutableListOf()
                animators.add(ObjectAnimator.ofFloat(binding.blBrand, "alpha", 1f, 0f))
                animators.add(ObjectAnimator.ofFloat(binding.blType, "alpha", 1f, 0f))
                animators.add(ObjectAnimator.ofFloat(binding.blSort, "alpha", 1f, 0f))
                animators.add(ObjectAnimator.ofFloat(binding.flSearch, "alpha", 1f, 0f))
                animators.add(openAnimator)

                set.duration = 250L
                set.interpolator = DecelerateInterpolator()
                set.addListener(onStart = {
                    binding.includeSearchBox.llSearchBox.visibility = View.VISIBLE
                })
                set.playTogether(animators)
            }

            // 设置隐藏搜索框动画
            hideAnimatorSet.let { set ->
                val closeAlphaHolder = PropertyValuesHolder.ofFloat("alpha", 1f, 0.5f)
                val closeTranslationHolder = PropertyValuesHolder.ofFloat("translationX", 0f, offsetX)
                val closeAnimator = ObjectAnimator.ofPropertyValuesHolder(binding.includeSearchBox.llSearchBox, closeAlphaHolder, closeTranslationHolder)

                val animators: MutableList<Animator> = mutableListOf()
                animators.add(ObjectAnimator.ofFloat(binding.blBrand, "alpha", 0f, 1f))
                animators.add(ObjectAnimator.ofFloat(binding.blType, "alpha", 0f, 1f))
                animators.add(ObjectAnimator.ofFloat(binding.blSort, "alpha", 0f, 1f))
                animators.add(ObjectAnimator.ofFloat(binding.flSearch, "alpha", 0f, 1f))
                animators.add(closeAnimator)

                set.duration = 250L
                set.interpolator = DecelerateInterpolator()
                set.addListener(onEnd = {
                    binding.includeSearchBox.llSearchBox.visibility = View.INVISIBLE
                })
                set.playTogether(animators)
            }
        }
    }

    //弹窗选择-品牌
    private fun showBrandsPopup() {
        MoreOptsPopup(
            context = requireActivity(),
            data = brands,
            widthDp = requireContext().resources.getDimension(com.lorreto.cine.R.dimen.size100).toInt()
        ) { _, _, position ->
            if (mBrand == position) {
                return@MoreOptsPopup
            }
            mBrand = position
            mRefIndex = 0
            loadColorChipsData()
        }.apply {
            setPopupGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL)
        }.showPopupWindow(vBinding.blBrand)
    }

    //弹窗选择-品牌-LEE
    private fun showReferenceTypeOfLEEPopup() {
        MoreOptsPopup(
            context = requireActivity(),
            data = resources.getStringArray(R.array.lee_type_array).toMutableList(),
            widthDp = requireContext().resources.getDimension(com.lorreto.cine.R.dimen.size139).toInt()
        ) { _, _, position ->
            mRefIndex = position
            loadColorChipsData()
        }.apply {
            setPopupGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL)
        }.showPopupWindow(vBinding.blType)
    }

    //弹窗选择-品牌-ROSCO
    private fun showReferenceTypeOfRoscoPopup() {
        MoreOptsPopup(
            context = requireActivity(),
            data = resources.getStringArray(R.array.rosco_type_array).toMutableList(),
            widthDp = requireContext().resources.getDimension(com.lorreto.cine.R.dimen.size139).toInt()
        ) { _, _, position ->
            mRefIndex = position
            loadColorChipsData()
        }.apply {
            setPopupGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL)
        }.showPopupWindow(vBinding.blType)
    }

    //弹窗选择-品牌-排序
    private fun showSortTypePopup() {
        MoreOptsPopup(
            context = requireActivity(),
            data = mutableListOf(
                getString(R.string.frag_color_chips_word1),
                getString(R.string.frag_color_chips_word2)
            ),
            widthDp = requireContext().resources.getDimension(com.lorreto.cine.R.dimen.size100).toInt()
        ) { _, _, position ->
            mSort = position
            loadColorChipsData()
        }.apply {
            setPopupGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL)
        }.showPopupWindow(vBinding.blSort)
    }

    private fun loadColorChipsData() {
        // Refreshes the three labels, then queries ColorChip rows whose brandSeries contains the
        // brand string and whose referenceType contains the chosen reference label. It marks the
        // chip matching mSelectedColorChipId and schedules a scroll to it.
        vBinding.tvBrand.text = if (mBrand == 0) brands[0] else brands[1]
        val refType = if (mBrand == 0) {
            resources.getStringArray(R.array.rosco_type_array)[mRefIndex]
        } else {
            resources.getStringArray(R.array.lee_type_array)[mRefIndex]
        }
        vBinding.tvType.text = refType
        vBinding.tvSort.text = if (mSort == 0) {
            getString(R.string.frag_color_chips_word1)
        } else {
            getString(R.string.frag_color_chips_word2)
        }
        ObjectBox.colorChipBox.query().apply {
            apply(ColorChip_.brandSeries.contains(if (mBrand == 0) "R-GEL" else "L-GEL"))
            apply(ColorChip_.referenceType.contains(refType))

            // With mSort 0 the order is colorNum ascending. Otherwise the order is r descending,
            // with ties broken by g and then b descending, so (255,0,0) comes before
            // (200,255,255).
            if (mSort == 0) {
                order(ColorChip_.colorNum)
            } else {
                orderDesc(ColorChip_.r)
                orderDesc(ColorChip_.g)
                orderDesc(ColorChip_.b)
            }
        }.let { builder ->
            val list = builder.build().use { it.find() }
            builder.close()

            // When the fixture has no stored chip id, the first result becomes the selection and
            // cc. cId is not written here, so this branch runs on every load until selectColorChip
            // stores an id.
            if (lightLayoutVM.modeControlLogic.firstFixtureCC.cId <= 0L) {
                list.getOrNull(0)?.let {
                    mSelectedColorChipId = it.colorChipId
                    lightLayoutVM.modeControlLogic.firstFixtureCC.cc = it
                }
            }

            colorChipAdapter.submitList(
                if (queryParams.isNullOrBlank()) {
                    list.map {
                        it.isSelected = it.colorChipId == mSelectedColorChipId
                        if (it.isSelected) {
                            lightLayoutVM.modeControlLogic.firstFixtureCC.cc = it
                        }
                        it
                    }
                } else {
                    list.filter {
                        it.isSelected = it.colorChipId == mSelectedColorChipId
                        if (it.isSelected) {
                            lightLayoutVM.modeControlLogic.firstFixtureCC.cc = it
                        }
                        it.colorNum.contains(queryParams!!)
                    }
                }
            )
            // This return exits loadColorChipsData at the first selected chip, so at most one
            // scroll is scheduled per call, 100 ms later; if no chip is selected, no scroll is
            // scheduled.
            colorChipAdapter.items.forEachIndexed { index, data ->
                if (data.isSelected) {
                    mTargetPositionIndex = index
                    vBinding.rv.postDelayed(scrollToPositionRunnable, 100)
                    return
                }
            }
        }
    }

    internal fun selectColorChip(colorChip: ColorChip, isTouchEnd: Boolean = true) {
        // Writes the current brand, reference, sort, chip id and offsets into firstFixtureCC, then
        // derives the output color. Hue is the chip hue plus the hue offset, clamped to 0..360;
        // saturation is the chip saturation in percent plus the sat offset, clamped to 0..100;
        // value is fixed at 1. For example, chip (255,128,0) has hue about 30 and saturation 100,
        // and with mHueOffset 15 and mSatOffset 10 the result is hue about 35 and saturation 90.
        lightLayoutVM.modeControlLogic.firstFixtureCC.let {
            it.brand = mBrand
            it.ref = mRefIndex
            it.sort = mSort
            it.cId = mSelectedColorChipId
            it.hue = mHueOffset - 10
            it.sat = mSatOffset - 20
            it.cc = colorChip
            // colorToHSV overwrites all three entries, and the chip's own value is never used,
            // because the new color is built with value 1.
            val chipHSV = floatArrayOf(0f, 0f, 1f)   // 这里留意V的值有可能是0
            Color.colorToHSV(Color.rgb(colorChip.r, colorChip.g, colorChip.b), chipHSV)
            val HUE = (chipHSV[0] + it.hue).coerceAtLeast(0f).coerceAtMost(360f)
            val SAT = (chipHSV[1] * 100 + it.sat).coerceAtLeast(0f).coerceAtMost(100f)
            val newColor = Color.HSVToColor(floatArrayOf(HUE, SAT / 100f, 1f))
            lightLayoutVM.modeControlLogic.changeColoramaColorWithLightColor(newColor)
            // HUE and SAT are stored under channels 13 and 14 before convertColor runs, and
            // isTouchEnd is handed on to that call.
            lightLayoutVM.modeControlLogic.channelConvertResultMap[13] = HUE
            lightLayoutVM.modeControlLogic.channelConvertResultMap[14] = SAT
            lightLayoutVM.modeControlLogic.convertColor(ModeControlLogic.TabType.ColorChips, isTouchEnd)
        }
    }

    private fun addStrobeChannels(list: MutableList<ModeAdapterBean>) {
        // Without a fixture list, or with no strobe parameters, nothing is added; otherwise the
        // strobe rows follow the three channel rows.
        lightLayoutVM.selectedInfo.fixtures ?: return
        val strobeParamList = lightLayoutVM.modeControlLogic.multiStrobeLogic.getStrobeParamList()
        if (strobeParamList.isEmpty()) {
            return
        }
        list.addAll(strobeParamList)
    }

    private fun setStrobeParamListener() {
        // The play-control row goes to handleClickPlayControlUI, whose lambda opens the time
        // panel. A tap on iv_brightness_setting in any other row opens the brightness panel. Speed
        // rows forward progress, mode rows switch strobe mode without using selectIndex, and touch
        // down sends off while touch up sends on.
        colorFineTuningAdapter.setStrobeParamListener(object : StrobeParamAdapterListener() {
            override fun onClick(bean: ModeAdapterBean, viewId: Int, position: Int) {
                when(bean.itemType) {
                    ModeAdapterItemType.PlayControlView -> {
                        val data = bean.data as StrobePlayControlParam
                        handleClickPlayControlUI(
                            data, lightLayoutVM,
                            colorFineTuningAdapter, viewId, position
                        ) {
                            showHideTimeSetting()
                        }
                    }

                    else -> {
                        if(viewId == R.id.iv_brightness_setting) {
                            showBrightnessSetting()
                        }
                    }
                }
            }

            override fun onProgressChange(
                bean: ModeAdapterBean,
                position: Int,
                isFromUser: Boolean,
                isTouchEnd: Boolean
            ) {
                when(bean.data) {
                    is StrobeSpeedParam -> {
                        lightLayoutVM.modeControlLogic.multiStrobeLogic.updateProgress(bean, isTouchEnd)
                    }
                }
            }

            override fun onSelect(bean: ModeAdapterBean, position: Int, selectIndex: Int) {
                if (bean.data is StrobeModeParam) {
                    lightLayoutVM.modeControlLogic.multiStrobeLogic.switchStrobeMode()
                }
            }

            override fun onTouch(isTouchDown: Boolean) {
                if (isTouchDown) {
                    lightLayoutVM.modeControlLogic.multiStrobeLogic.sendOff()
                } else {
                    lightLayoutVM.modeControlLogic.multiStrobeLogic.sendOn()
                }
            }
        })
    }

    internal fun showHideTimeSetting(show: Boolean = true) {
        // Cancel and confirm both only close the panel. The default time is set before showing and
        // again in the callback, after the wheels receive their data. That callback runs only on
        // the first show, when the panel still has zero height, because later shows take the
        // translation path of showDialogStyleView, which does not call it.
        if (show) {
            vBinding.timeSetting.tvCancel.setSafeListener {
                hideDialogStyleView(vBinding.timeSetting.root)
            }
            vBinding.timeSetting.tvConfirm.setSafeListener {
                hideDialogStyleView(vBinding.timeSetting.root)
            }

            setCurrentStrobeProgramPlayTimeAsDefaultSelectedItem()

            showDialogStyleView(vBinding.timeSetting.root) {
                vBinding.timeSetting.run {
                    // Minutes offer 0..99 and seconds 0..59.
                    owlMinute.setData((0..99).toList())
                    setWheelViewStyle(
                        owlMinute.wheelView,
                        resources.getString(R.string.system_fx_word10)
                    )
                    owlSecond.setData((0..59).toList())
                    setWheelViewStyle(
                        owlSecond.wheelView,
                        resources.getString(R.string.system_fx_word11)
                    )
                }
                setCurrentStrobeProgramPlayTimeAsDefaultSelectedItem()
            }
        } else {
            hideDialogStyleView(vBinding.timeSetting.root)
        }
    }

    /**
     * 将时间选择器的默认选中项设为当前频闪程序的总播放时长（分、秒）。
     */
    private fun setCurrentStrobeProgramPlayTimeAsDefaultSelectedItem() {
        // totalPlayTime is split as seconds, so 125 gives 2 minutes and 5 seconds. Any exception
        // is printed and the wheels keep their current values.
        try {
            val currentStrobeProgram = lightLayoutVM.modeControlLogic.multiStrobeLogic.currentStrobeProgram
            if (currentStrobeProgram != null) {
                val strobePlayState = currentStrobeProgram.strobeParam.strobePlayState
                vBinding.timeSetting.owlMinute.setDefaultValue((strobePlayState.totalPlayTime / 60).toInt())
                vBinding.timeSetting.owlSecond.setDefaultValue((strobePlayState.totalPlayTime % 60).toInt())
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun showHideShadowView(show: Boolean, anchorView: View) {
        // The extension adds or removes a shadow under anchorView inside the root; the lambda it
        // may call back hides the view it is given.
        vBinding.root.addOrRemoveShadowViewBelowTargetView(show, anchorView) {
            hideDialogStyleView(it)
        }
    }

    private fun showDialogStyleView(targetView: View, initEndCallback: () -> Unit) {
        // A panel can be shown in two ways. On first use it has height 0, so its constraint height
        // is switched to WRAP_CONTENT under a ChangeBounds transition and initEndCallback runs
        // when that ends. After a hide, the panel keeps its height and sits offset by
        // translationY, so a ChangeTransform moves it back to 0 and initEndCallback is not called.
        // Both paths add the shadow at the end.
        if (targetView.height == 0) {
            TransitionManager.beginDelayedTransition(vBinding.root, ChangeBounds().apply {
                duration = 200L
                interpolator = AccelerateDecelerateInterpolator()
                addTarget(targetView)
            }.apply {
                addListener(object : Transition.TransitionListener {
                    override fun onTransitionStart(transition: Transition) {
                    }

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
                })
            })
            // Cloning the root's current constraints keeps every other constraint and changes only
            // this view's height.
            ConstraintSet().apply {
                clone(vBinding.root)
                constrainHeight(targetView.id, ConstraintSet.WRAP_CONTENT)
                applyTo(vBinding.root)
            }
        } else {
            TransitionManager.beginDelayedTransition(vBinding.root, ChangeTransform().apply {
                duration = 200L
                interpolator = AccelerateDecelerateInterpolator()
                addTarget(targetView)
            }.apply {
                addListener(object : Transition.TransitionListener {
                    override fun onTransitionStart(transition: Transition) {
                    }

                    override fun onTransitionEnd(transition: Transition) {
                        showHideShadowView(true, targetView)
                    }

                    override fun onTransitionCancel(transition: Transition) {
                    }

                    override fun onTransitionPause(transition: Transition) {
                    }

                    override fun onTransitionResume(transition: Transition) {
                    }

                })
            })
            targetView.translationY = 0f
        }
    }

    private fun setWheelViewStyle(wheelView: WheelView, unit: String) {
        // Items are cast to Int, so these wheels must only receive Int lists, as
        // showHideTimeSetting provides; each label is the padded number followed by the unit text.
        wheelView.apply {
            setFormatter { index ->
                (index as Int).zeroPadding() + unit
            }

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

    private fun showBrightnessSetting() {
        // The RecyclerView and its listener are set up only once, while the rows are reloaded
        // before every show.
        if (!isBrightnessGradientAdapterInit) {
            initBrightnessSettingAdapter()
            isBrightnessGradientAdapterInit = true
        }
        loadBrightnessGradientAdapterData()
        showHideBrightnessSetting(true)
    }

    private fun initBrightnessSettingAdapter() {
        vBinding.brightnessSetting.rvBrightnessSetting.apply {
            addItemDecoration(
                SpaceItemDecoration(
                    itemMargin = resources.getDimension(com.lorreto.cine.R.dimen.size10).toInt()
                )
            )
            layoutManager = LinearLayoutManager(requireContext())
            adapter = brightnessGradientChannelAdapter
            itemAnimator = null
        }
        // Play-control clicks go to handleClickPlayControlUI for BrightnessGradual, and selections
        // and progress go to extMultiSystemFxLogic. Each progress change first posts ColorChips on
        // updateBrightnessSetting, so other observers reload while this fragment's own observer
        // skips the post.
        brightnessGradientChannelAdapter.setBrightnessGradientAdapterListener(object : DimGradientAdapterListener() {
            override fun onClick(bean: CommonAdapterBean<DimGradientAdapter.ItemDataType>, viewId: Int, position: Int) {
                when(bean.itemType) {
                    DimGradientAdapter.ItemDataType.PlayControl -> {
                        handleClickPlayControlUI(
                            bean.data as ExtFxPlayControlParam, lightLayoutVM,
                            brightnessGradientChannelAdapter,
                            viewId, position, ExtFxType.BrightnessGradual
                        ) {}
                    }

                    else -> {}
                }
            }
            override fun onSelect(bean: ExtFxParamBean, position: Int, selectIndex: Int) {
                lightLayoutVM.extMultiSystemFxLogic.updateOnSelect(ExtFxType.BrightnessGradual, bean, selectIndex)
            }

            override fun onProgressChange(
                bean: CommonAdapterBean<DimGradientAdapter.ItemDataType>,
                position: Int,
                isFromUser: Boolean,
                isTouchEnd: Boolean
            ) {
                if (bean.data is ExtFxProgressBarParam) {
                    lightLayoutVM.modeControlLogic.updateBrightnessSetting.postValue(ModeControlLogic.ExtModePageType.ColorChips)
                    lightLayoutVM.extMultiSystemFxLogic.updateProgress(
                        ExtFxType.BrightnessGradual,
                        bean.data,
                        isTouchEnd
                    )
                }
            }
        })
    }

    private fun loadBrightnessGradientAdapterData() {
        // Maps the BrightnessGradual parameters to adapter item types in their given order,
        // dropping any data type without a match, and always ends with a Section row holding the
        // tip text. For example, params [FadeInTime, PlayControl] give Time, PlayControl, Section.
        val list: MutableList<CommonAdapterBean<DimGradientAdapter.ItemDataType>> = mutableListOf()
        val paramList = lightLayoutVM.extMultiSystemFxLogic.getDefaultFxParamList(ExtFxType.BrightnessGradual)
        paramList.forEach {
            when(it.dataType) {
                ItemDataType.PlayControl -> {
                    list.add(CommonAdapterBean(DimGradientAdapter.ItemDataType.PlayControl, it))
                }
                ItemDataType.FadeInBrightness -> {
                    list.add(CommonAdapterBean(DimGradientAdapter.ItemDataType.Start, it))
                }
                ItemDataType.ContinuousBrightness -> {
                    list.add(CommonAdapterBean(DimGradientAdapter.ItemDataType.End, it))
                }
                ItemDataType.FadeInTime -> {
                    list.add(CommonAdapterBean(DimGradientAdapter.ItemDataType.Time, it))
                }
                ItemDataType.GradientMode -> {
                    list.add(CommonAdapterBean(DimGradientAdapter.ItemDataType.GradientMode, it))
                }
                else -> {}
            }
        }
        list.add(CommonAdapterBean(DimGradientAdapter.ItemDataType.Section, getString(R.string.brightness_gradient_tip)))
        brightnessGradientChannelAdapter.submitList(list)
    }

    private fun showHideBrightnessSetting(show: Boolean = true) {
        if (show) {
            showDialogStyleView(vBinding.brightnessSetting.root) {
                vBinding.brightnessSetting.tvTitle.text = getString(R.string.brightness_gradient)
                vBinding.brightnessSetting.ivClose.setSafeListener {
                    hideDialogStyleView(vBinding.brightnessSetting.root)
                }
            }
        } else {
            hideDialogStyleView(vBinding.brightnessSetting.root)
        }
    }

    /**
     * Returns the id all selected fixtures share, or null for no fixtures or mixed ids, so
     * ["a","a"] gives "a" and ["a","b"] gives null. A null id counts as not yet stored rather than
     * as a mismatch: [null,"a"] gives "a", while ["a",null] gives null.
     */
    private fun getSelectedExtFxProgramId(): String? {
        lightLayoutVM.selectedInfo.fixtures?.let {
            if (it.isEmpty()) {
                return null
            }

            var commonExtFxProgramId: String? = null
            it.forEach { fixture ->
                val fxProgramId = fixture.extFxProgramId
                if (commonExtFxProgramId == null) {
                    commonExtFxProgramId = fxProgramId
                } else if (commonExtFxProgramId != fxProgramId) {
                    return null
                }
            }
            return commonExtFxProgramId
        } ?: return null
    }

    internal fun hideDialogStyleView(targetView: View) {
        // A zero height means the panel was never shown, so nothing happens. Otherwise the panel
        // slides down by its own height over 200 ms, and its shadow is removed when the transition
        // ends.
        if (targetView.height != 0) {
            TransitionManager.beginDelayedTransition(vBinding.root, ChangeTransform().apply {
                duration = 200L
                interpolator = AccelerateDecelerateInterpolator()
                addTarget(targetView)
            }.apply {
                addListener(object : Transition.TransitionListener {
                    override fun onTransitionStart(transition: Transition) {
                    }

                    override fun onTransitionEnd(transition: Transition) {
                        showHideShadowView(false, targetView)
                    }

                    override fun onTransitionCancel(transition: Transition) {
                    }

                    override fun onTransitionPause(transition: Transition) {
                    }

                    override fun onTransitionResume(transition: Transition) {
                    }
                })
            })
            targetView.translationY = targetView.height.toFloat()
        }
    }

    internal fun stopBrightnessGradient(brightness: Float) {
        // The fixture is detached from the FX program first, and then the type-1 slider is moved
        // to the given brightness.
        lightLayoutVM.extMultiSystemFxLogic.detachSelectedFixtureFromFxProgram()
        updateBrightness(brightness)
    }

    private fun updateBrightness(brightness: Float) {
        // Finds the first type-1 row with no dmxChannel. If its value already equals brightness,
        // the method returns without change; otherwise it moves dimProgressBar, if present, and
        // stops. The row's value itself is not written here.
        colorFineTuningAdapter.items.forEachIndexed { index, item ->
            val modeAdapterBean = item
            val data = modeAdapterBean.data
            if (data is ModeChannelData && data.dmxChannel == null && 1 == data.type) {
                if (data.value == brightness) {
                    return
                }
                colorFineTuningAdapter.dimProgressBar?.setProgress(brightness)
                return
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {}
}
