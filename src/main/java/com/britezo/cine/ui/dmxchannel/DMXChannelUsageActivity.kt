/*
 * Shows how the current scene's fixtures occupy DMX channels and, unless opened read-only, lets
 * the user choose a universe and fixture count so DMXChannelUsageView can place a contiguous
 * channel block. A caller launches it with createIntent, and initView reads the parcelable params
 * back, wires the title bar, universe picker and count field, then passes the scene fixtures and
 * fixture info to the view before allocating from the given start channel. The view reports each
 * allocation through a listener, which stores the result code and shows an error popup on conflict
 * or overflow. The universe popup uses that stored code and the idle ranges computed at startup to
 * suggest a start channel. Done returns start channel, universe and used fixture count through
 * setResult.
 */
package com.britezo.cine.ui.dmxchannel

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import com.britezo.cine.R
import com.britezo.cine.base.BaseAppActivity
import com.britezo.cine.base.getAppVM
import com.britezo.cine.data.pageparams.DMXChannelUsagePageParams
import com.britezo.cine.databinding.ActDmxUsageBinding
import com.britezo.cine.helper.DMXHelper
import com.britezo.cine.ktx.setTouchRect
import com.britezo.cine.view.DMXChannelUsageView
import com.britezo.cine.view.MoreOptsPopup
import com.britezo.cine.view.createCommonTip3Popup
import com.britezo.cine.viewmodel.MainViewModel
import com.britezo.cine.viewmodel.getShareScopeViewModel
import razerdp.basepopup.BasePopupWindow

class DMXChannelUsageActivity : BaseAppActivity<MainViewModel, ActDmxUsageBinding>() {
    companion object {
        /**
         * Keys of the extras in the result Intent that Done sets, so the caller reads the values
         * under these exact names.
         */
        const val RESULT_PARAM_USED_FIXTURE_NUM = "usedFixtureNum"
        const val RESULT_PARAM_START_CHANNEL = "startChannel"
        const val RESULT_PARAM_USE_LINE = "useLine"
        /**
         * The params go under the key "data", the same key initView reads with getParcelableExtra,
         * so the two must stay in step.
         */
        fun createIntent(
            context: Context,
            param: DMXChannelUsagePageParams = DMXChannelUsagePageParams()
        ): Intent {
            return Intent(context, DMXChannelUsageActivity::class.java).apply {
                putExtra("data", param)
            }
        }
    }

    override fun createViewModel(): MainViewModel = getShareScopeViewModel(this, "A")

    private lateinit var pageParam: DMXChannelUsagePageParams
    /**
     * Last code reported by the view's allocation listener; it starts as Success, so the universe
     * popup takes the plain path until a conflict is reported.
     */
    private var mAllocateChannelResultCode = DMXChannelUsageView.AllocateChannelResultCode.Success

    override fun initView(savedInstanceState: Bundle?) {
        // 从全场景数据中计算连续空闲的通道
        DMXHelper.calculateContinuousIdleChannels(continuousIdleChannels)
        vBinding.titleBar.ivBack.setTouchRect(resources.getDimension(com.lorreto.cine.R.dimen.size20).toInt())
        vBinding.titleBar.ivMine.visibility = View.GONE
        vBinding.titleBar.ivBack.setOnClickListener { finish() }
        // Without the "data" extra the screen finishes and initView returns, so only the back
        // button has been wired by then.
        pageParam = intent.getParcelableExtra("data") ?: run {
            finish()
            return
        }
        vBinding.tvUniverse.text = getString(R.string.act_dmx_usage_java_1) + pageParam.usedLine
        // 防止快速重复点击
        var universeLastClick = 0L
        vBinding.blUniverse.setOnClickListener {
            // A click within 500 ms of the last accepted one is ignored; the timestamp is a local
            // captured by the lambda, one per button.
            if (System.currentTimeMillis() - universeLastClick < 500L) return@setOnClickListener
            universeLastClick = System.currentTimeMillis()
            // Four fixed entries; the popup's index i maps to universe i + 1.
            showLinesPopup(arrayListOf(getString(R.string.act_dmx_usage_java_1) + "1", getString(R.string.act_dmx_usage_java_1) + "2", getString(R.string.act_dmx_usage_java_1) + "3", getString(R.string.act_dmx_usage_java_1) + "4"))
        }
        // 监听分配通道产生的结果
        vBinding.dmxUsageView.setAllocateFixtureChannelListener {
            // Stored before reacting so a later universe pick can tell whether the last allocation
            // conflicted.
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
        vBinding.dmxUsageView.initSceneData(getAppVM().sceneJsonBean.fixtures)
        // Tapping to add fixtures is enabled only when the page is editable.
        vBinding.dmxUsageView.setCanAddFixtureBySingleTap(!pageParam.isOnlyReadable)
        if (pageParam.isOnlyReadable) {
            vBinding.titleBar.tvTitle.text = getString(R.string.act_dmx_usage_java_3)
            vBinding.blAddNum.visibility = View.GONE
            vBinding.tvCancel.visibility = View.GONE
            vBinding.tvDone.visibility = View.GONE
        } else {
            vBinding.titleBar.tvTitle.text = getString(R.string.act_dmx_usage_java_2)
            // These two fields feed the size check in showLinesPopup, which needs fixtureNum *
            // fixtureDmxModeChannelCount channels.
            fixtureNum = pageParam.fixtureNum
            fixtureDmxModeChannelCount = pageParam.modelChannelNum
            vBinding.etNum.setText(pageParam.fixtureNum.toString())
            // 根据已使用的灯具信息，初始化DMX
            vBinding.dmxUsageView.setCurrentUniverse(pageParam.usedLine)
            vBinding.dmxUsageView.setCurrentFixtureInfo(
                pageParam.fixtureName!!,
                pageParam.fixtureNo,
                pageParam.modelChannelNum
            )
            vBinding.dmxUsageView.setCurrentFixtureNum(pageParam.fixtureNum)
            // 从指定的通道分配灯具
            vBinding.dmxUsageView.allocateFixtureDmxChannel(pageParam.startChannel)
            vBinding.etNum.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    text: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    text: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                }

                override fun afterTextChanged(s: Editable?) {
                    // Blank text is ignored, so clearing the field keeps the previous count;
                    // typing "3" sets fixtureNum to 3 and reallocates from the view's current
                    // newStartChannel, not from pageParam.startChannel.
                    if (s.isNullOrBlank()) return
                    fixtureNum = s.toString().toInt()
                    vBinding.dmxUsageView.setCurrentFixtureNum(fixtureNum)
                    vBinding.dmxUsageView.allocateFixtureDmxChannel(vBinding.dmxUsageView.newStartChannel)
                }
            })
            var cancelLastClick = 0L
            vBinding.tvCancel.setOnClickListener {
                if (System.currentTimeMillis() - cancelLastClick < 500L) return@setOnClickListener
                cancelLastClick = System.currentTimeMillis()
                finish()
            }
            var doneLastClick = 0L
            vBinding.tvDone.setOnClickListener {
                if (System.currentTimeMillis() - doneLastClick < 500L) return@setOnClickListener
                doneLastClick = System.currentTimeMillis()
                // 在未找到合适通道时点击确认按钮，弹窗提示后返回
                if (vBinding.dmxUsageView.newStartChannel == -1) {
                    val tip = getString(R.string.act_dmx_usage_java_4)
                    showAddChannelErrorPopup(tip)
                    return@setOnClickListener
                }
                val intent = Intent().apply {
                    putExtra(RESULT_PARAM_START_CHANNEL, vBinding.dmxUsageView.newStartChannel)
                    putExtra(RESULT_PARAM_USE_LINE, vBinding.dmxUsageView.newUniverse)
                    putExtra(RESULT_PARAM_USED_FIXTURE_NUM, vBinding.dmxUsageView.usedFixtureNum)
                }
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        }
    }

    override fun layoutId(): Int = R.layout.act_dmx_usage

    /*-----------------业务逻辑-----------------*/
    // 从全场景数据分析出空闲通道集合
    private val continuousIdleChannels = mutableListOf<Triple<Int, Int, Int>>()
    private var fixtureNum = 1
    private var fixtureDmxModeChannelCount = 1

    /**
     * The default -1 passes no start channel to the view; the label is rebuilt from the same
     * string resource plus the universe number.
     */
    private fun updateUniverseTextTip(universe: Int, newStartChannel: Int = -1) {
        vBinding.dmxUsageView.setCurrentUniverse(universe, newStartChannel)
        vBinding.tvUniverse.text = getString(R.string.act_dmx_usage_java_1) + universe
    }

    fun showLinesPopup(data: List<String>) {
        MoreOptsPopup(
            context = this,
            data = data.toMutableList(),
            widthDp = resources.getDimension(com.lorreto.cine.R.dimen.size230).toInt()
        ) { _, _, i ->
            // 只读模式
            if (pageParam.isOnlyReadable) {
                // Read-only mode only switches the displayed universe and never searches for free
                // space.
                updateUniverseTextTip(i + 1)
                return@MoreOptsPopup
            }
            // 如果是冲突则查看一个可用的位置
            if (mAllocateChannelResultCode == DMXChannelUsageView.AllocateChannelResultCode.Conflict) {
                // 获取此宇宙线所有空闲通道
                val currentLineContinuousIdleChannels = mutableListOf<Triple<Int, Int, Int>>()
                // Each Triple is used as (universe, first channel, last channel), and only ranges
                // of the picked universe are kept.
                continuousIdleChannels.forEach {
                    if (it.first == (i + 1)) currentLineContinuousIdleChannels.add(it)
                }
                // 尝试找出此宇宙线最适合的空闲通道
                currentLineContinuousIdleChannels.forEach {
                    // 通道数量满足，可以直接返回
                    if ((it.third - it.second + 1) >= (fixtureNum * fixtureDmxModeChannelCount)) {
                        updateUniverseTextTip(i + 1, it.second)
                        return@MoreOptsPopup
                    }
                }
                // No range on this universe is big enough, so the universe is switched without a
                // start channel.
                updateUniverseTextTip(i + 1)
            } else {
                updateUniverseTextTip(i + 1)
            }
        }.apply {
            // Places the popup below the universe button, centred horizontally on it.
            this.setPopupGravityMode(
                BasePopupWindow.GravityMode.ALIGN_TO_ANCHOR_SIDE,
                BasePopupWindow.GravityMode.RELATIVE_TO_ANCHOR
            )
            this.setPopupGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL)
            this.showPopupWindow(vBinding.blUniverse)
        }
    }

    fun showAddChannelErrorPopup(tip: String) {
        val confirmTip = getString(R.string.popup_ok_btn_0)
        createCommonTip3Popup(
            context = this,
            content = tip,
            confirm = confirmTip
        ).apply {
            this.setPopupGravity(Gravity.CENTER)
            // Binding to the activity's lifecycle ties the popup to this screen, so it is not left
            // open after the activity is destroyed.
            this.bindLifecycleOwner(this@DMXChannelUsageActivity)
            this.showPopupWindow()
        }
    }
}
