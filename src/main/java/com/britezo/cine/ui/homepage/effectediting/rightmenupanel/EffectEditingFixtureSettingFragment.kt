/*
 * Shows the settings of the fixtures selected in the light layout and lets the user rename them or
 * move them to another line. Selection updates from LightLayoutViewModel arrive in createObserver
 * and are drawn by initUI. initUI picks a tip-only, single-fixture or multi-fixture layout through
 * showOrHideViews. Clicks on the name and line rows open popups whose callbacks write the change
 * into every selected fixture and then call saveStep. Line moves also read appVM channel usage
 * before the move and refresh it again afterward.
 */
package com.britezo.cine.ui.homepage.effectediting.rightmenupanel

import android.os.Bundle
import android.view.Gravity
import android.view.View

import androidx.lifecycle.Observer

import com.britezo.cine.R
import com.britezo.cine.base.appVM
import com.britezo.cine.databinding.FragEffectEditingFixtureSettingBinding
import com.britezo.cine.ktx.gone
import com.britezo.cine.ktx.visible
import com.britezo.cine.utils.KnowLedUtil
import com.britezo.cine.view.CommonTip1Popup
import com.britezo.cine.view.MoreOptsPopup
import com.britezo.cine.view.createCommonTip3Popup
import com.britezo.cine.viewmodel.MainViewModel
import com.britezo.cine.viewmodel.getShareScopeViewModel
import com.britezo.cine.viewmodel.shareScopeViewModels
import com.britezo.cine.viewmodel.lightlayout.LightLayoutViewModel
import com.britezo.cine.viewmodel.lightlayout.ModeControlLogic
import com.britezo.common.base.BaseAppFragment

import razerdp.basepopup.BasePopupWindow

/**
 * 灯具设置
 */
class EffectEditingFixtureSettingFragment :
    BaseAppFragment<MainViewModel, FragEffectEditingFixtureSettingBinding>() {

    /**
     * Holds the fixture selection and mode logic that every handler below reads, and that the
     * rename and line popups write into.
     */
    private val lightLayoutVM: LightLayoutViewModel by shareScopeViewModels("B")


    override fun layoutId(): Int {
        return R.layout.frag_effect_editing_fixture_setting
    }

    override fun createViewModel(): MainViewModel {
        return getShareScopeViewModel("A") as MainViewModel
    }

    override fun initView(savedInstanceState: Bundle?) {

    }

    override fun lazyInitData() {
        super.lazyInitData()
        // Channel usage is refreshed once data loads, so it is current before any line change is
        // tried.
        appVM.updateLineChannelUsageState()
        vBinding.tvFixtureName.setOnClickListener(object : View.OnClickListener {
            // Each listener keeps its own last click time, and clicks within 500 ms of the last
            // accepted one are ignored, so a double tap opens only one popup.
            private var lastClickTime = 0L

            override fun onClick(view: View) {
                if (System.currentTimeMillis() - lastClickTime < 500) {
                    return
                }
                lastClickTime = System.currentTimeMillis()
                showRenamePopup()
            }
        })

        vBinding.clLine.setOnClickListener(
            object : View.OnClickListener {
                private var lastClickTime = 0L

                override fun onClick(v: View?) {
                    if (System.currentTimeMillis() - lastClickTime < 500) {
                        return
                    }
                    lastClickTime = System.currentTimeMillis()
                    // The four choices are the labels "1" to "4"; showLinesPopup turns the tapped
                    // index into the line number.
                    showLinesPopup(arrayListOf("1", "2", "3", "4"))
                }
            }
        )
    }

    /**
     * Each selection update from modeControlLogic redraws the panel through initUI, observed with
     * viewLifecycleOwner as the owner.
     */
    override fun createObserver() {
        super.createObserver()
        //-----------------lightLayoutVM-----------------
        lightLayoutVM.modeControlLogic.updateUIAfterSelectFixtureLiveData.observeSticky(
            viewLifecycleOwner,
            Observer { obj ->
                initUI(obj.uiState, obj.tagFlag)
            }
        )
    }

    //单选灯具，多选同一个机型的灯具，多选同一个机型同一条线的灯具
    private fun initUI(uiState: ModeControlLogic.UIState, tabFlag: Int) {
        // UNSELECT and UN_RESOLVE show only a tip. Every other state also needs all selected
        // fixtures to share light and mode, or else the UN_RESOLVE tip is shown.
        when (uiState) {
            //未选择灯具
            ModeControlLogic.UIState.UNSELECT -> {
                vBinding.tvTip.text = getString(R.string.frag_effect_editing_mode_tip_1)
                showOrHideViews(-1)
            }
            //未选择有效灯具
            ModeControlLogic.UIState.UN_RESOLVE -> {
                vBinding.tvTip.text = getString(R.string.frag_effect_editing_mode_tip_4)
                showOrHideViews(-1)
            }
            else -> {
                //不是同一个灯型直接报错
                if (!lightLayoutVM.selectedInfo.isSameLightAndMode) {
                    vBinding.tvTip.text =
                        getString(R.string.frag_effect_editing_mode_tip_4)
                    showOrHideViews(-1)
                    return
                }

                // Past the isSameLightAndMode check, this code relies on fixtures being non-null
                // and non-empty. Brand, model and mode are read from the first fixture alone.
                val firstFixture = lightLayoutVM.selectedInfo.fixtures!![0]
                //单选灯具
                if (lightLayoutVM.selectedInfo.fixtures!!.size == 1) {
                    showOrHideViews(0)
                    vBinding.tvFixtureName.text = firstFixture.name
                    vBinding.tvLine.text = firstFixture.line.toString()
                    // The range covers modeChannelCount channels starting at startChannel,
                    // inclusive, e.g. start 10 with 8 channels shows "10~17".
                    val range =
                        "${firstFixture.startChannel}~${firstFixture.startChannel + firstFixture.modeChannelCount - 1}"
                    vBinding.tvDmxRange.text = range
                    vBinding.tvBrandName.text = firstFixture.brand
                    vBinding.tvModel.text = firstFixture.model
                    vBinding.tvModeName.text = firstFixture.modeName
                } else {
                    //多选灯具
                    var isSameLine = true
                    // One pass compares every fixture with the first, and any single different
                    // name or line clears the matching flag.
                    var isSameName = true
                    for (fixture in lightLayoutVM.selectedInfo.fixtures!!) {
                        if (firstFixture.name != fixture.name) {
                            isSameName = false
                        }
                        if (firstFixture.line != fixture.line) {
                            isSameLine = false
                        }
                    }
                    //灯名相同显示灯名
                    if (!isSameName) {
                        // showOrHideViews(1) does not touch clName or clLine, so each branch sets
                        // their visibility itself; with mixed names the name row is hidden and its
                        // text cleared.
                        showOrHideViews(1)
                        vBinding.tvFixtureName.text = ""
                        vBinding.tvBrandName.text = firstFixture.brand
                        vBinding.tvModel.text = firstFixture.model
                        vBinding.tvModeName.text = firstFixture.modeName
                        vBinding.clName.gone()
                    } else {
                        showOrHideViews(1)
                        vBinding.tvFixtureName.text = firstFixture.name
                        vBinding.tvBrandName.text = firstFixture.brand
                        vBinding.tvModel.text = firstFixture.model
                        vBinding.tvModeName.text = firstFixture.modeName
                        vBinding.clName.visible()
                    }

                    //同一条线显示Line
                    if (isSameLine) {
                        // The line row is shown only when all selected fixtures are on one line;
                        // otherwise its text is cleared and it is hidden.
                        vBinding.tvLine.text = firstFixture.line.toString()
                        vBinding.clLine.visible()
                    } else {
                        vBinding.tvLine.text = ""
                        vBinding.clLine.gone()
                    }

                }
            }
        }
    }

    //灯具重命名按钮点击处理
    private fun showRenamePopup() {
        // Nothing happens without a selection. On confirm, every selected fixture gets the same
        // new name, then the step is saved and the project and scene operation time is updated.
        if (lightLayoutVM.selectedInfo.fixtures.isNullOrEmpty()) return
        CommonTip1Popup(
            requireContext(),
        ).apply {
            setPopupGravity(Gravity.CENTER)
            bindLifecycleOwner(viewLifecycleOwner)
            initData(getString(R.string.rename),
                onConfirm = { newText ->
                    vBinding.tvFixtureName.text = newText
                    //灯名
                    lightLayoutVM.selectedInfo.fixtures?.forEach { fixture ->
                        fixture.name = newText
                    }
                    lightLayoutVM.saveStep()
                    KnowLedUtil.updateProjectAndSceneOptTime()
                })
            showPopupWindow()
        }
    }

    //显示或隐藏页面元素
    private fun showOrHideViews(type: Int) {
        //-1:提示
        //0:单灯
        //1:多灯同型号
        when (type) {
            -1 -> {
                // The tip state hides the whole info block, so only the tip text is visible.
                vBinding.tvTip.visibility = View.VISIBLE
                vBinding.llInfo.visibility = View.GONE
            }

            // The single-fixture layout shows clLine and clName again, since an earlier
            // multi-selection may have hidden them, and shows the DMX range.
            0 -> {
                vBinding.tvTip.visibility = View.GONE
                vBinding.llInfo.visibility = View.VISIBLE
                vBinding.blSettingTitle.visibility = View.VISIBLE
                vBinding.clLine.visibility = View.VISIBLE
                vBinding.clName.visibility = View.VISIBLE
                vBinding.clDmxRang.visibility = View.VISIBLE
            }

            // The multi-fixture layout hides the DMX range; initUI sets clLine and clName right
            // after. A type other than -1, 0 or 1 changes nothing.
            1 -> {
                vBinding.tvTip.visibility = View.GONE
                vBinding.llInfo.visibility = View.VISIBLE
                vBinding.blSettingTitle.visibility = View.VISIBLE
                vBinding.clDmxRang.visibility = View.GONE
            }
        }
    }

    //选择灯具线路
    private fun showLinesPopup(data: MutableList<String>) {
        val morePopup = MoreOptsPopup(
            requireActivity(),
            data,
            requireContext().resources.getDimension(com.lorreto.cine.R.dimen.size135).toInt()
        ) { adapter, view, position ->
            val newLine = position + 1
            if (lightLayoutVM.selectedInfo.fixtures?.getOrNull(0)?.line == newLine) {
                return@MoreOptsPopup
            }
            // Usage is refreshed before the check, so allDMXChannelStatus matches the current
            // layout.
            appVM.updateLineChannelUsageState()
            //检查目标线路上的通道是否已被占用
            var enoughSpace = true
            lightLayoutVM.selectedInfo.fixtures?.forEach {
                for (i in 0 until it.modeChannelCount) {
                    // allDMXChannelStatus is indexed by zero-based line and then zero-based
                    // channel, hence startChannel - 1 + i. Any taken channel in any fixture's span
                    // on the target line blocks the whole move. break leaves only the inner loop,
                    // so later fixtures are still scanned but the flag stays false.
                    if (appVM.allDMXChannelStatus[position][it.startChannel - 1 + i]) {
                        enoughSpace = false
                        break
                    }
                }
            }
            // On a clash no fixture is changed, and the error tip is shown instead.
            if (!enoughSpace) {
                showErrorTipPopup()
                return@MoreOptsPopup
            }
            //通知灯具线路变更
            val fixtureNoArray = arrayListOf<Int>()
            lightLayoutVM.selectedInfo.fixtures?.forEach {
                it.line = newLine
                fixtureNoArray.add(it.no)
            }
            // Observers of updateFixtureLine get the moved fixture numbers and the new line in one
            // Bundle, set after the fixtures already hold the new line.
            lightLayoutVM.updateFixtureLine.value = Bundle().apply {
                this.putIntArray("fixtureNoArray", fixtureNoArray.toIntArray())
                this.putInt("newLine", newLine)
            }
            // A second refresh records the channels now used on the new line, before the label is
            // updated and the step saved.
            appVM.updateLineChannelUsageState()  //更新通道管理器
            vBinding.tvLine.text = data[position]
            lightLayoutVM.saveStep()
        }
        // The list is placed relative to llChooseLine, centred horizontally.
        morePopup.setPopupGravityMode(
            BasePopupWindow.GravityMode.ALIGN_TO_ANCHOR_SIDE,
            BasePopupWindow.GravityMode.RELATIVE_TO_ANCHOR
        )
            .setPopupGravity(Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM)
            .showPopupWindow(vBinding.llChooseLine)
    }


    //控制灯具移动提示框
    private fun showErrorTipPopup() {
        // Shown when the target line lacks free channels; bound to the view lifecycle owner like
        // the rename popup.
        createCommonTip3Popup(
            requireContext(),
            content = getString(R.string.frag_fixture_setting_tip2),
            confirm = getString(R.string.popup_ok_btn_0)
        )
            .apply {
                setPopupGravity(Gravity.CENTER)
                bindLifecycleOwner(viewLifecycleOwner)
                showPopupWindow()
            }

    }

}
