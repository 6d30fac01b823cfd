/*
 * Drives the form for adding one library fixture to a light layout, writing every choice (name,
 * count, channel mode, line, start channel, colour) into the addFixtureInfoBean held by the shared
 * LightLayoutViewModel. loadData reads the LibraryFixture from the "data" argument, creates or
 * keeps the bean, fills the views and asks AddFixtureLogicHelper for a line and start channel.
 * Later edits to count, mode or line all go through calculateLineAndStartChannel to redo that
 * result. Tapping the start channel opens another activity through toDMXUsageActLauncher, and its
 * result is parsed back into the bean. The listeners use the bean and mLibraryFixture without null
 * checks, so loadData must run before any of them fires.
 */
package com.britezo.cine.ui.homepage.effectediting.addfixture

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.navigation.fragment.findNavController
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.britezo.cine.base.appVM
import com.britezo.cine.data.AddFixtureInfoBean
import com.britezo.cine.databinding.FragAddFixtureInLightLayoutBinding
import com.britezo.cine.helper.AddFixtureLogicHelper
import com.britezo.cine.ktx.setTouchRect
import com.britezo.cine.model.LibraryFixture
import com.britezo.cine.view.DynamicColorPanel
import com.britezo.cine.view.MoreOptsPopup
import com.britezo.cine.viewmodel.MainViewModel
import com.britezo.cine.viewmodel.getShareScopeViewModel
import com.britezo.cine.viewmodel.shareScopeViewModels
import com.britezo.cine.viewmodel.lightlayout.LightLayoutViewModel
import com.britezo.common.base.BaseAppFragment
import razerdp.basepopup.BasePopupWindow

class AddFixtureInLightLayoutFragment :
    BaseAppFragment<MainViewModel, FragAddFixtureInLightLayoutBinding>() {

    /**
     * Scoped under key "B", so other screens using the same key share this addFixtureInfoBean and
     * the refresh signal observed below.
     */
    val lightLayoutViewModel by shareScopeViewModels<LightLayoutViewModel>("B")

    private val addFixtureLogicHelper: AddFixtureLogicHelper by lazy { AddFixtureLogicHelper() }

    /**
     * Registered in onCreate because result launchers must be registered before the fragment
     * starts; it is lateinit, so using it earlier throws.
     */
    internal lateinit var toDMXUsageActLauncher: ActivityResultLauncher<Intent>

    /**
     * Set only by loadData; every listener indexes its channelModeData, so it must be initialised
     * first.
     */
    internal lateinit var mLibraryFixture: LibraryFixture

    override fun createViewModel(): MainViewModel {
        return getShareScopeViewModel(this, "A")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Only RESULT_OK is handled: the helper updates the bean from the returned intent and
        // calls back with it. An OK result with no intent throws at data!!.
        toDMXUsageActLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                if (it.resultCode == Activity.RESULT_OK) {
                    addFixtureLogicHelper.parseActivityResultIntent(
                        it.data!!,
                        lightLayoutViewModel.addFixtureInfoBean
                    ) { addFixBean ->
                        //重新赋值通道组、通道
                        vBinding.tvStartChannel.text = "${addFixBean.startChannel}"
                        // The watcher is detached while the count is written, so the start channel
                        // just picked in the other activity is not recomputed and overwritten.
                        vBinding.etNum.removeTextChangedListener(textWatcher)
                        vBinding.etNum.setText("${addFixBean.fixtureNum}")
                        vBinding.etNum.addTextChangedListener(textWatcher)

                        //更新线路信息
                        updateLineState(addFixBean.usedLine)
                    }
                }
            }

    }

    override fun initView(savedInstanceState: Bundle?) {
        vBinding.ivBack.setTouchRect(resources.getDimension(com.lorreto.cine.R.dimen.size20).toInt())
        vBinding.ivDelete.setTouchRect(resources.getDimension(com.lorreto.cine.R.dimen.size20).toInt())

        vBinding.ivBack.setOnClickListener {
            // popBackStack returns false when there is nothing to pop; the view model is then told
            // to switch with code 20, as the delete button does.
            if (!findNavController().popBackStack()) {
                lightLayoutViewModel.switchAddFixtureFragment(20)
            }
        }

        vBinding.ivDelete.setOnClickListener { lightLayoutViewModel.switchAddFixtureFragment(20) }

        initListener()

        // Passing true rebuilds the bean from the fixture, discarding earlier choices; the refresh
        // observer passes false.
        loadData(true)
    }

    override fun createObserver() {
        super.createObserver()

        // Each refresh redraws the views but keeps the existing bean, so mode, count and line
        // survive; a bean is created only if none exists.
        lightLayoutViewModel.refreshAddFixtureFragmentDataLiveData.observe(viewLifecycleOwner){
            loadData(false)
        }

    }

    private fun loadData(isInit:Boolean) {
        val tData = requireArguments().getParcelable<LibraryFixture>("data")

        // Without a fixture argument nothing can be shown, so the screen is left at once.
        if (tData == null) {
            findNavController().popBackStack()
            return
        }

        mLibraryFixture = tData

        //更新通道组状态
        appVM.updateLineChannelUsageState()

        //通道参数计算
        if (isInit || lightLayoutViewModel.addFixtureInfoBean == null) lightLayoutViewModel.addFixtureInfoBean =
            AddFixtureInfoBean(mLibraryFixture)
        vBinding.tvFullName.text = "${mLibraryFixture.brand}>${mLibraryFixture.model}"
        vBinding.etName.setText(mLibraryFixture.model)
        // usedMode is 1-based: mode 1 reads channelModeData[0], so a mode of 0 or above the list
        // size throws.
        vBinding.tvMode.text =
            "${lightLayoutViewModel.addFixtureInfoBean!!.usedMode}：" +
            "${mLibraryFixture.channelModeData[lightLayoutViewModel.addFixtureInfoBean!!.usedMode - 1].name}"
        val dmxChannelCount =
            mLibraryFixture.channelModeData[lightLayoutViewModel.addFixtureInfoBean!!.usedMode - 1].dmxChannelCount
        // initListener has already attached textWatcher, so this setText also stores the count and
        // recomputes line and start channel before the explicit call below.
        vBinding.etNum.setText("${lightLayoutViewModel.addFixtureInfoBean!!.fixtureNum}")
        addFixtureLogicHelper.calculateContinuousIdleChannels()
        calculateLineAndStartChannel(dmxChannelCount)

        //最大编号+1
        val maxFixtureNo = appVM.sceneJsonBean.maxFixtureNo + 1
        // The shown number is one past the scene's highest. For example 9999 becomes 10000, which
        // shows the resource text instead of digits, though the bean still stores 10000.
        vBinding.tvNo.text = if (maxFixtureNo > 9999) {
            resources.getString(com.britezo.cine.R.string.frag_add_fixture_java_1)
        } else {
            "$maxFixtureNo"
        }

        //更新最大编号
        lightLayoutViewModel.addFixtureInfoBean!!.fixtureNo = maxFixtureNo
        // The name defaults to the model; the name watcher has already copied etName's new text
        // into the bean as well.
        lightLayoutViewModel.addFixtureInfoBean!!.fixtureName = mLibraryFixture.model
    }

    /**
     * 根据配置项计算线路、计算起始通道
     */

    internal fun calculateLineAndStartChannel(dmxChannelCount: Int) {
        // The helper returns a pair: first is the line (1 to 4, shown by selection state), second
        // is the start channel shown as text. It reads the bean, including usedLine and
        // userChooseLine.
        val calculateResult = addFixtureLogicHelper.calculateLineAndStartChannel(
            dmxChannelCount,
            lightLayoutViewModel.addFixtureInfoBean!!
        )
        updateLineState(calculateResult.first)
        vBinding.tvStartChannel.text = "${calculateResult.second}"
    }


    private fun initListener() {
        vBinding.etName.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            // Mirrors the name field into the bean, using an empty name when the text is null;
            // nothing happens while the bean is null.
            override fun afterTextChanged(p0: Editable?) {
                val syncName = p0?.toString() ?: ""
                lightLayoutViewModel.addFixtureInfoBean?.let {
                    it.fixtureName = syncName
                }
            }

        })
        vBinding.etNum.addTextChangedListener(textWatcher)
        // Clicks within 500 ms of the last accepted one are dropped, so a double tap opens one
        // popup. Each listener object keeps its own timestamp.
        vBinding.llChooseMode.setOnClickListener(object : View.OnClickListener {
            var lastClickTime = 0L
            override fun onClick(p0: View?) {
                if (System.currentTimeMillis() - lastClickTime < 500) {
                    return
                }
                lastClickTime = System.currentTimeMillis()
                showModesPopup()
            }
        })
        vBinding.ivAddNum.setOnClickListener {
            val num = vBinding.etNum.text.toString()
            // Adds one to the shown count, for example "3" gives 4; empty or non-numeric text
            // gives 1.
            var intNum = try {
                num.toInt() + 1
            } catch (e: Exception) {
                1
            }
            lightLayoutViewModel.addFixtureInfoBean!!.fixtureNum = intNum
            // This setText also fires textWatcher, which stores the same count and recomputes
            // before the call below does it again.
            vBinding.etNum.setText("${intNum}")
            val dmxChannelCount =
                mLibraryFixture.channelModeData[lightLayoutViewModel.addFixtureInfoBean!!.usedMode - 1].dmxChannelCount
            calculateLineAndStartChannel(dmxChannelCount)
        }
        vBinding.ivSubNum.setOnClickListener {
            val num = vBinding.etNum.text.toString()
            val intNum = try {
                val findNum = num.toInt()
                // A count of 1 is left alone, so this button does not step below 1 from there;
                // unreadable text resets to 1.
                if (findNum == 1) return@setOnClickListener
                findNum - 1
            } catch (e: Exception) {
                1
            }
            lightLayoutViewModel.addFixtureInfoBean!!.fixtureNum = intNum
            vBinding.etNum.setText("$intNum")
            val dmxChannelCount =
                mLibraryFixture.channelModeData[lightLayoutViewModel.addFixtureInfoBean!!.usedMode - 1].dmxChannelCount
            calculateLineAndStartChannel(dmxChannelCount)
        }
        // Each of the four line views passes its own line number, matching the cases in
        // updateLineState.
        vBinding.tvLine1.setOnClickListener { changeLine(1) }
        vBinding.tvLine2.setOnClickListener { changeLine(2) }
        vBinding.tvLine3.setOnClickListener { changeLine(3) }
        vBinding.tvLine4.setOnClickListener { changeLine(4) }
        vBinding.clStartChannel.setOnClickListener(object : View.OnClickListener {
            var lastClickTime = 0L
            override fun onClick(p0: View?) {
                if (System.currentTimeMillis() - lastClickTime < 500) {
                    return
                }
                lastClickTime = System.currentTimeMillis()

                // The result of this launch is handled by the callback registered in onCreate.
                addFixtureLogicHelper.launchDMXUsageAct(
                    requireContext(),
                    toDMXUsageActLauncher,
                    lightLayoutViewModel.addFixtureInfoBean,
                    mLibraryFixture
                )
            }
        })

        // The colour string is stored on every selection event, whether or not the touch has
        // ended.
        vBinding.clColorPanel.setOnColorSelectedListener(object :DynamicColorPanel.ColorSelectedListener{
            override fun onColorSelectedListener(selectedColor: String, isTouchEnd: Boolean) {
                lightLayoutViewModel.addFixtureInfoBean?.let {
                    it.selectColor = selectedColor
                }
            }
        })
    }

    /**
     * userChooseLine is set before recomputing, so the helper reads the flag together with the new
     * line.
     */
    private fun changeLine(line: Int) {
        lightLayoutViewModel.addFixtureInfoBean!!.usedLine = line
        lightLayoutViewModel.addFixtureInfoBean!!.userChooseLine = true
        val usedMode = lightLayoutViewModel.addFixtureInfoBean!!.usedMode
        calculateLineAndStartChannel(mLibraryFixture.channelModeData[usedMode - 1].dmxChannelCount)
    }

    /**
     * Selects exactly one of the four line views; any value outside 1 to 4 leaves the current
     * selection unchanged.
     */
    internal fun updateLineState(line: Int) {
        when (line) {
            1 -> {
                vBinding.tvLine1.isSelected = true
                vBinding.tvLine2.isSelected = false
                vBinding.tvLine3.isSelected = false
                vBinding.tvLine4.isSelected = false
            }

            2 -> {
                vBinding.tvLine1.isSelected = false
                vBinding.tvLine2.isSelected = true
                vBinding.tvLine3.isSelected = false
                vBinding.tvLine4.isSelected = false
            }

            3 -> {
                vBinding.tvLine1.isSelected = false
                vBinding.tvLine2.isSelected = false
                vBinding.tvLine3.isSelected = true
                vBinding.tvLine4.isSelected = false
            }

            4 -> {
                vBinding.tvLine1.isSelected = false
                vBinding.tvLine2.isSelected = false
                vBinding.tvLine3.isSelected = false
                vBinding.tvLine4.isSelected = true
            }
        }
    }

    /**
     * Kept in a field so the result callback in onCreate can detach and reattach this same
     * instance.
     */
    internal val textWatcher = object : TextWatcher{
        override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
        }

        override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
        }

        override fun afterTextChanged(p0: Editable?) {
            p0?.let {
                val sNum = it.toString()
                // Blank text is ignored, so clearing the field keeps the previous count in the
                // bean.
                if (sNum.isBlank()) {
                    return
                }

                lightLayoutViewModel.addFixtureInfoBean!!.fixtureNum = sNum.toInt()
                val dmxChannelCount =
                    mLibraryFixture.channelModeData[lightLayoutViewModel.addFixtureInfoBean!!.usedMode - 1].dmxChannelCount
                calculateLineAndStartChannel(dmxChannelCount)
            }
        }

    }

    /**
     * Labels read "index+1：name", so row position 0 becomes mode 1, matching the usedMode - 1
     * indexing used elsewhere.
     */
    internal fun showModesPopup() {
        val popup = MoreOptsPopup(
            requireActivity(),
            mLibraryFixture.channelModeData.mapIndexed { index, data ->
                "${index + 1}：${data.name}"
            }.toMutableList(),
            requireContext().resources.getDimension(com.lorreto.cine.R.dimen.size160).toInt(),
            com.britezo.cine.R.layout.item_popup_fragment_device_more2,
            OnItemClickListener { adapter, view, position ->
                lightLayoutViewModel.addFixtureInfoBean!!.usedMode = position + 1
                val curData = mLibraryFixture.channelModeData[position]
                vBinding.tvMode.text = "${position + 1}：${curData.name}"
                calculateLineAndStartChannel(curData.dmxChannelCount)
            }
        )
        // Aligns the popup to llChooseMode and places it to the right and below the anchor.
        popup.setPopupGravityMode(
            BasePopupWindow.GravityMode.ALIGN_TO_ANCHOR_SIDE,
            BasePopupWindow.GravityMode.RELATIVE_TO_ANCHOR
        )
        popup.setPopupGravity(Gravity.RIGHT or Gravity.BOTTOM)

        popup.showPopupWindow(vBinding.llChooseMode)
    }

}
