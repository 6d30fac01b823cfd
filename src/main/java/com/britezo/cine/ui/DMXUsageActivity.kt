/*
 * Shows how DMX channels are used across four universes and, unless the page is opened read-only,
 * lets the user place a group of fixtures and send the chosen placement back to the caller.
 * initView first finds the runs of idle channels from appVM.allDMXChannelStatus. It then reads the
 * Page1Params passed under "data" and hands the scene fixtures and the current fixture's info to
 * DMXChannelUsageView. The view reports each allocation result through a listener, and the
 * activity keeps that result in mAllocateChannelResultCode. The universe popup uses it after a
 * conflict to jump to an idle run large enough for the group, and Done returns the view's start
 * channel, universe and fixture count with RESULT_OK.
 */
package com.britezo.cine.ui

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import com.britezo.cine.R
import com.britezo.cine.base.BaseAppActivity
import com.britezo.cine.base.appVM
import com.britezo.cine.data.ConnectWay
import com.britezo.cine.data.Page1Params
import com.britezo.cine.databinding.ActDmxUsageBinding
import com.britezo.cine.helper.MyLogger
import com.britezo.cine.ktx.setTouchRect
import com.britezo.cine.utils.ToolUtil
import com.britezo.cine.view.DMXChannelUsageView
import com.britezo.cine.view.MoreOptsPopup
import com.britezo.cine.view.createCommonTip3Popup
import com.britezo.cine.viewmodel.MainViewModel
import com.britezo.cine.viewmodel.getShareScopeViewModel
import razerdp.basepopup.BasePopupWindow

class DMXUsageActivity : BaseAppActivity<MainViewModel, ActDmxUsageBinding>() {
    private lateinit var pageParam: Page1Params
    /**
     * Holds the latest allocation result from the view. It starts as Success, so switching
     * universe before any conflict uses the view's default positioning.
     */
    private var mAllocateChannelResultCode: DMXChannelUsageView.AllocateChannelResultCode =
        DMXChannelUsageView.AllocateChannelResultCode.Success

    override fun layoutId(): Int = R.layout.act_dmx_usage

    override fun createViewModel(): MainViewModel =
        (getShareScopeViewModel(this, "A") as MainViewModel)

    override fun initView(savedInstanceState: Bundle?) {
        // Runs before the intent is checked, because it reads only appVM state. The runs are
        // computed once here and are not refreshed when the universe or fixture count changes
        // later.
        calculateContinuousIdleChannels()
        vBinding.titleBar.ivBack.setTouchRect(resources.getDimension(com.lorreto.cine.R.dimen.size20).toInt())
        vBinding.titleBar.ivMine.visibility = View.GONE
        vBinding.titleBar.ivBack.setOnClickListener {
            finish()
        }

        // With no "data" extra the screen closes and initView returns early, so none of the later
        // code runs against the uninitialized lateinit pageParam.
        val data =
            (intent.getParcelableExtra<Page1Params>("data")) ?: run {
                finish()
                return
            }
        pageParam = data

        vBinding.tvUniverse.text = getString(R.string.act_dmx_usage_java_1) + pageParam.usedLine
        // ignore repeated clicks within 500 ms
        var lastUniverseClick = 0L
        // The popup offers four fixed universes, and popup position pos maps to universe pos + 1.
        vBinding.blUniverse.setOnClickListener {
            if (System.currentTimeMillis() - lastUniverseClick < 500L) return@setOnClickListener
            lastUniverseClick = System.currentTimeMillis()
            showLinesPopup(
                arrayListOf(
                    getString(R.string.act_dmx_usage_java_1) + "1",
                    getString(R.string.act_dmx_usage_java_1) + "2",
                    getString(R.string.act_dmx_usage_java_1) + "3",
                    getString(R.string.act_dmx_usage_java_1) + "4",
                )
            )
        }

        // The listener is registered before the allocation calls below, so their results can be
        // stored. Conflict and Overflow each show an error popup, and any other code is only
        // recorded.
        vBinding.dmxUsageView.setAllocateFixtureChannelListener {
            mAllocateChannelResultCode = it
            when (it) {
                DMXChannelUsageView.AllocateChannelResultCode.Conflict -> {
                    val tip = getString(R.string.act_dmx_usage_java_4)
                    showAddChannelErrorPopup(tip)
                }

                DMXChannelUsageView.AllocateChannelResultCode.Overflow -> {
                    val tip = getString(R.string.frag_add_fixture_tip4)
                    showAddChannelErrorPopup(tip)
                }

                else -> {}
            }
        }
        vBinding.dmxUsageView.initSceneData(appVM.sceneJsonBean.fixtures)
        // In read-only mode, single taps in the view cannot add fixtures.
        vBinding.dmxUsageView.setCanAddFixtureBySingleTap(!pageParam.isOnlyReadable)
        if (pageParam.isOnlyReadable) {
            vBinding.titleBar.tvTitle.text = getString(R.string.act_dmx_usage_java_3)
            vBinding.blAddNum.visibility = View.GONE
            vBinding.tvCancel.visibility = View.GONE
            vBinding.tvDone.visibility = View.GONE
        } else {
            vBinding.titleBar.tvTitle.text = getString(R.string.act_dmx_usage_java_2)
            // These two fields feed the channel-count check in the conflict branch of
            // showLinesPopup.
            fixtureNum = pageParam.fixtureNum
            fixtureDmxModeChannelCount = pageParam.modelChannelNum
            vBinding.etNum.setText(pageParam.fixtureNum.toString())
            vBinding.dmxUsageView.setCurrentUniverse(pageParam.usedLine)
            vBinding.dmxUsageView.setCurrentFixtureInfo(
                pageParam.fixtureName!!,
                pageParam.fixtureNo,
                pageParam.modelChannelNum
            )
            vBinding.dmxUsageView.setCurrentFixtureNum(pageParam.fixtureNum)
            // The first allocation uses the start channel supplied by the caller.
            vBinding.dmxUsageView.allocateFixtureDmxChannel(pageParam.startChannel)
            vBinding.etNum.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                }

                // Blank text is ignored and the previous count stays. Typing 3, for example, sets
                // the count to 3 and reallocates from the view's current newStartChannel.
                override fun afterTextChanged(s: Editable?) {
                    if (s.isNullOrBlank()) return
                    fixtureNum = s.toString().toInt()
                    vBinding.dmxUsageView.setCurrentFixtureNum(fixtureNum)
                    vBinding.dmxUsageView.allocateFixtureDmxChannel(vBinding.dmxUsageView.newStartChannel)
                }
            })

            var lastCancelClick = 0L
            vBinding.tvCancel.setOnClickListener {
                if (System.currentTimeMillis() - lastCancelClick < 500L) return@setOnClickListener
                lastCancelClick = System.currentTimeMillis()
                finish()
            }
            var lastDoneClick = 0L
            vBinding.tvDone.setOnClickListener {
                if (System.currentTimeMillis() - lastDoneClick < 500L) return@setOnClickListener
                lastDoneClick = System.currentTimeMillis()
                // A value of -1 means the view has no valid placement. In that case the conflict
                // tip is shown and the screen stays open.
                if (vBinding.dmxUsageView.newStartChannel == -1) {
                    val tip = getString(R.string.act_dmx_usage_java_4)
                    showAddChannelErrorPopup(tip)
                    return@setOnClickListener
                }
                // The caller reads the result under the keys "startChannel", "useLine" and
                // "usedFixtureNum".
                val intent = Intent()
                intent.putExtra("startChannel", vBinding.dmxUsageView.newStartChannel)
                intent.putExtra("useLine", vBinding.dmxUsageView.newUniverse)
                intent.putExtra("usedFixtureNum", vBinding.dmxUsageView.usedFixtureNum)
                setResult(RESULT_OK, intent)
                finish()
            }
        }
    }

    /**
     * 显示设置popup
     */
    fun showLinesPopup(data: List<String>) {
        val popup = MoreOptsPopup(
            this@DMXUsageActivity, data.toMutableList(),
            resources.getDimension(com.lorreto.cine.R.dimen.size230).toInt()
        ) { _, _, pos ->
            if (pageParam.isOnlyReadable) {
                //只做显示操作
                vBinding.dmxUsageView.setCurrentUniverse(pos + 1)
                vBinding.tvUniverse.text = getString(R.string.act_dmx_usage_java_1) + (pos + 1)
                return@MoreOptsPopup
            }
            // Over BLE, only one universe may hold fixtures. usedLine ends as the highest universe
            // marked used. With line status [false, true, false, false], usedLine is 2, so
            // choosing universe 1 shows tip5 and leaves the current universe unchanged. If no line
            // is used, any universe can be chosen.
            if (appVM.currentScene!!.connectWay == ConnectWay.BLE) {
                //蓝牙模式只允许添加一条line
                var usedLine = -1
                appVM.getAllLineStatus().forEachIndexed { index, used ->
                    if (used) usedLine = index + 1
                }
                if (usedLine != -1 && usedLine != pos + 1) {
                    val tip = getString(R.string.frag_add_fixture_tip5)
                    ToolUtil.show(tip)
                    return@MoreOptsPopup
                }

                vBinding.dmxUsageView.setCurrentUniverse(pos + 1)
                vBinding.tvUniverse.text = getString(R.string.act_dmx_usage_java_1) + (pos + 1)
            } else {
                // After a conflict, the first idle run in the chosen universe that is long enough
                // for every fixture is used. For example, 4 fixtures at 8 channels need 32
                // channels, and the run (2, 100, 140) holds 41, so universe 2 opens at channel
                // 100. If no run fits, the code falls through to the plain universe switch.
                if (mAllocateChannelResultCode == DMXChannelUsageView.AllocateChannelResultCode.Conflict) {
                    //如果出现冲突后，切换线路自动定位一段足够容纳所有灯具的空闲通道
                    val datas = continuousIdleChannels.filter { it.first == pos + 1 }
                    for (itemData in datas) {
                        val numChannels = itemData.third - itemData.second + 1
                        if (numChannels < (fixtureNum * fixtureDmxModeChannelCount)) {
                            continue
                        }
                        vBinding.dmxUsageView.setCurrentUniverse(pos + 1, itemData.second)
                        vBinding.tvUniverse.text = getString(R.string.act_dmx_usage_java_1) + (pos + 1)
                        return@MoreOptsPopup
                    }
                }
                vBinding.dmxUsageView.setCurrentUniverse(pos + 1)
                vBinding.tvUniverse.text = getString(R.string.act_dmx_usage_java_1) + (pos + 1)
            }
        }
        popup.setPopupGravityMode(
            BasePopupWindow.GravityMode.ALIGN_TO_ANCHOR_SIDE,
            BasePopupWindow.GravityMode.RELATIVE_TO_ANCHOR
        )
        popup.setPopupGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL)
        popup.showPopupWindow(vBinding.blUniverse)
    }

    /**
     * Shows a centered tip with an OK button, tied to this activity's lifecycle.
     */
    fun showAddChannelErrorPopup(tip: String) {
        val oKBtn = getString(R.string.popup_ok_btn_0)
        val errorTipPopup = createCommonTip3Popup(this, content = tip, confirm = oKBtn)
        errorTipPopup.setPopupGravity(Gravity.CENTER)
        errorTipPopup.bindLifecycleOwner(this)
        errorTipPopup.showPopupWindow()
    }

    /**
     * Each Triple holds a 1-based universe, the first idle channel and the last idle channel, with
     * both channels 1-based and inclusive.
     */
    private val continuousIdleChannels = mutableListOf<Triple<Int, Int, Int>>()

    private var fixtureNum = 1
    private var fixtureDmxModeChannelCount = 1

    /**
     * For each universe, an idle slot starts a run at channel tempIndex + 1, and the next busy
     * slot closes it at tempIndex. That index is the 1-based number of the last idle channel. For
     * example, [busy, idle, idle, busy] in universe 1 yields (1, 2, 3). A run still open at the
     * end closes at busy.size, and startIndex is reset per universe, so runs never cross
     * universes.
     */
    private fun calculateContinuousIdleChannels() {
        continuousIdleChannels.clear()
        var startIndex = -1
        appVM.allDMXChannelStatus.forEachIndexed { index, busy ->
            busy.forEachIndexed { tempIndex, b ->
                if (!b) {
                    if (startIndex == -1) startIndex = tempIndex + 1
                } else {
                    if (startIndex != -1) {
                        continuousIdleChannels.add(Triple(index + 1, startIndex, tempIndex))
                        startIndex = -1
                    }
                }
            }
            if (startIndex != -1) {
                continuousIdleChannels.add(Triple(index + 1, startIndex, busy.size))
                startIndex = -1
            }
        }
        continuousIdleChannels.forEach {
            MyLogger.log("", "$it")
        }
    }
}
