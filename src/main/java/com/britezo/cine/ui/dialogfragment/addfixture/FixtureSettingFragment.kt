/*
 * Edits the start channel, line and background colour of the scene fixture held in
 * mainViewModel.curSceneFixture. The fixture's fields change only when the new channel span is
 * free of occupied DMX slots. initView copies that fixture into mSceneFixture and fills the views.
 * The line popup and colour panel then write only to usedLine and selectColor. done() validates
 * these choices against appVM.allDMXChannelStatus and only then writes them onto the fixture. The
 * close button and a successful save both call mvm.switchDialogFragment(19).
 */
package com.britezo.cine.ui.dialogfragment.addfixture

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.Gravity
import android.widget.EditText
import com.britezo.cine.R
import com.britezo.cine.base.appVM
import com.britezo.cine.databinding.FragFixtureSettingBinding
import com.britezo.cine.helper.AddFixtureLogicHelper
import com.britezo.cine.ktx.setSafeListener
import com.britezo.cine.ktx.setTouchRect
import com.britezo.cine.model.json.Fixture
import com.britezo.cine.ui.dialogfragment.viewmodel.MainDialogFragmentViewModel
import com.britezo.cine.utils.ToolUtil
import com.britezo.cine.view.DynamicColorPanel
import com.britezo.cine.view.MoreOpts1Popup
import com.britezo.cine.view.createCommonTip3Popup
import com.britezo.cine.viewmodel.MainViewModel
import com.britezo.cine.viewmodel.getShareScopeViewModel
import com.britezo.cine.viewmodel.shareScopeViewModels
import com.britezo.common.base.BaseAppFragment
import razerdp.basepopup.BasePopupWindow

class FixtureSettingFragment : BaseAppFragment<MainDialogFragmentViewModel, FragFixtureSettingBinding>() {

    /**
     * Shared through scope key "A"; it supplies curSceneFixture and receives the redraw flag and
     * the update signal after a save.
     */
    private val mainViewModel: MainViewModel by shareScopeViewModels("A")
    private val addFixtureLogicHelper by lazy { AddFixtureLogicHelper() }
    private lateinit var mSceneFixture: Fixture
    /**
     * Replaced by the fixture's bgColor in initView, changed by the colour panel, and written back
     * only by done().
     */
    private var selectColor = "#FFFFFF"
    /**
     * 1-based line number; usedLine - 1 selects the row of appVM.allDMXChannelStatus that done()
     * checks.
     */
    private var usedLine = 1

    override fun createViewModel(): MainDialogFragmentViewModel {
        return getShareScopeViewModel(this, "D") as MainDialogFragmentViewModel
    }

    override fun layoutId(): Int {
        return R.layout.frag_fixture_setting
    }

    @SuppressLint("ClickableViewAccessibility", "SetTextI18n")
    override fun initView(savedInstanceState: Bundle?) {
        with(vBinding) {
            ivDelete.setTouchRect(resources.getDimension(com.lorreto.cine.R.dimen.size20).toInt())
            ivDelete.setOnClickListener {
                mvm.switchDialogFragment(19)
            }
        }
        // With no current fixture the screen switches away and returns early, so the lateinit
        // mSceneFixture is never read unset.
        if (mainViewModel.curSceneFixture == null) {
            mvm.switchDialogFragment(19)
            return
        }
        appVM.updateLineChannelUsageState()
        mSceneFixture = mainViewModel.curSceneFixture!!
        usedLine = mSceneFixture.line

        with(mSceneFixture) {
            vBinding.tvLine.text = "$line"
            vBinding.etStartChannel.setText("$startChannel")
            // The range is inclusive: start 10 with 4 mode channels shows 10~13.
            vBinding.tvDmxRange.text = "$startChannel~${startChannel + modeChannelCount - 1}"
            vBinding.tvBrand.text = brand
            vBinding.tvModel.text = model
            vBinding.tvMode.text = modeName
            vBinding.tvFixtureNo.text = "$no"
            selectColor = bgColor
        }

        // Checks only when focus leaves. Blank input is ignored, and an out-of-range value keeps
        // the old range text and shows tip0.
        vBinding.etStartChannel.setOnFocusChangeListener { v, hasFocus ->
            if (!hasFocus) {
                val channelInput = (v as EditText).text.toString()
                if (channelInput.isNotBlank()) {
                    val chn = channelInput.toInt()
                    // The upper bound is 512 DMX slots, so with 8 mode channels the largest
                    // accepted start is 505.
                    if (chn > 0 && (chn + mSceneFixture.modeChannelCount - 1) <= 512) {
                        vBinding.tvDmxRange.text = "$chn~${chn + mSceneFixture.modeChannelCount - 1}"
                        return@setOnFocusChangeListener
                    }
                    ToolUtil.show(getString(R.string.frag_fixture_setting_tip0))
                }
            }
        }
        vBinding.clColorPanel.setSelectedColor(selectColor)
        vBinding.clColorPanel.setOnColorSelectedListener(object : DynamicColorPanel.ColorSelectedListener {
            override fun onColorSelectedListener(selectedColor: String, isTouchEnd: Boolean) {
                selectColor = selectedColor
            }
        })
        vBinding.llChooseLine.setSafeListener {
            // Four fixed lines; popup position p becomes line p + 1.
            val items = arrayListOf("1", "2", "3", "4")
            showLinesPopup(items)
        }
        vBinding.tvDone.setSafeListener {
            done()
        }
    }

    @SuppressLint("SetTextI18n")
    private fun done() {
        with(vBinding) {
            val input = etStartChannel.text.toString()
            if (input.isBlank()) {
                ToolUtil.show(getString(R.string.frag_fixture_setting_tip1))
                return
            }
            val chn = input.toInt()
            // Repeats the focus-listener bounds, because done() can run while the field still has
            // focus.
            if (chn <= 0 || (chn + mSceneFixture.modeChannelCount - 1) > 512) {
                ToolUtil.show(getString(R.string.frag_fixture_setting_tip0))
                return
            }
            //检查起始通道是否有冲突
            var allow = true
            val curFixtureIntRange: IntRange = mSceneFixture.startChannel..(mSceneFixture.startChannel - 1 + mSceneFixture.modeChannelCount)
            for(i in 0 until mSceneFixture.modeChannelCount) {
                if (usedLine == mSceneFixture.line && (chn + i) in curFixtureIntRange) { //如果是当前灯的自身通道往下排也可以，也就是可以选上次已经设置好的通道
                    continue
                }
                // chn - 1 + i turns the 1-based channel into a 0-based column.
                if (appVM.allDMXChannelStatus[usedLine - 1][chn - 1 + i]) {   //通道占用
                    allow = false
                }
            }
            // All three fields are written together, only after every channel in the span has
            // passed.
            if (allow) {
                mSceneFixture.startChannel = chn
                mSceneFixture.line = usedLine
                mSceneFixture.bgColor = selectColor
                mainViewModel.needClearCanvasStep = true  //每次修改完都要重新绘制
                // Runs again after the fixture changes and before the main page is signalled.
                appVM.updateLineChannelUsageState()
                mainViewModel.updateMainPageDataLiveData.value = Unit
                mvm.switchDialogFragment(19)
            } else {
                // A single occupied channel rejects the whole edit and leaves the fixture as it
                // was.
                showErrorTipPopup()
            }
        }
    }

    private fun showErrorTipPopup() {
        val msg = getString(R.string.frag_fixture_setting_tip2)
        val btnText = getString(R.string.popup_ok_btn_0)

        val commonTipPopup = createCommonTip3Popup(this, false, msg, btnText)
        commonTipPopup.setPopupGravity(Gravity.CENTER)
        commonTipPopup.bindLifecycleOwner(viewLifecycleOwner)
        commonTipPopup.showPopupWindow()
    }

    private fun showLinesPopup(data: List<String>) {
        val popupWidth = requireContext().resources.getDimension(com.lorreto.cine.R.dimen.size135)
        // The callback updates only usedLine and the label; the fixture keeps its old line until
        // done() succeeds.
        val linesPopup = MoreOpts1Popup(this, data.toMutableList(), popupWidth.toInt()) { _, _, position ->
            usedLine = position + 1
            vBinding.tvLine.text = data[position]
        }
        with(linesPopup) {
            setPopupGravityMode(
                BasePopupWindow.GravityMode.ALIGN_TO_ANCHOR_SIDE,
                BasePopupWindow.GravityMode.RELATIVE_TO_ANCHOR
            )
            // Shows the popup below llChooseLine, centred horizontally on it.
            setPopupGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL)
            showPopupWindow(vBinding.llChooseLine)

        }
    }
}
