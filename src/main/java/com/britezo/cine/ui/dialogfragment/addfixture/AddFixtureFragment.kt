/*
 * Lets the user set up and add one or more copies of a library fixture passed in the arguments
 * under "data". The fragment keeps the user's choices in an AddFixtureInfoBean: channel mode,
 * count, line, number, name, colour and layout position. Channel maths and activity launches go to
 * AddFixtureLogicHelper. initView wires the listeners and then calls loadData(true). Each later
 * change to count, mode or line writes to the bean and then goes through
 * calculateLineAndStartChannel, which refreshes the start channel and the line buttons. Any such
 * change also clears mLayoutPos through resetLayoutPos, because a chosen layout position only fits
 * the count it was picked for.
 */
package com.britezo.cine.ui.dialogfragment.addfixture

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.lorreto.popupwindow.EasyPopupWindow
import com.britezo.cine.R
import com.britezo.cine.base.appVM
import com.britezo.cine.data.AddFixtureInfoBean
import com.britezo.cine.databinding.FragAddFixtureBinding
import com.britezo.cine.databinding.PopupMoreOptBinding
import com.britezo.cine.helper.AddFixtureLogicHelper
import com.britezo.cine.ktx.setTouchRect
import com.britezo.cine.model.LibraryFixture
import com.britezo.cine.ui.dialogfragment.viewmodel.MainDialogFragmentViewModel
import com.britezo.cine.utils.ToolUtil
import com.britezo.cine.view.DynamicColorPanel
import com.britezo.cine.view.MoreOptsPopup
import com.britezo.cine.view.createCommonTip6Popup
import com.britezo.cine.viewmodel.MainViewModel
import com.britezo.cine.viewmodel.getShareScopeViewModel
import com.britezo.cine.viewmodel.shareScopeViewModels
import com.britezo.common.base.BaseAppFragment

class AddFixtureFragment : BaseAppFragment<MainDialogFragmentViewModel, FragAddFixtureBinding>() {
    /**
     * Shared through shareScopeViewModels. It is used here only to set needClearCanvasStep after a
     * fixture has been added.
     */
    private val mainViewModel: MainViewModel by shareScopeViewModels("A")
    /**
     * Assigned only in loadData. Every listener that indexes channelModeData reads it, so none of
     * them may run before loadData has set it.
     */
    private lateinit var mLibraryFixture: LibraryFixture
    private val addFixtureLogicHelper: AddFixtureLogicHelper by lazy { AddFixtureLogicHelper() }

    //选中的灯光信息
    private var addFixtureInfoBean: AddFixtureInfoBean? = null
    /**
     * -1 means no effect-editing layout position is chosen. It is passed as-is to addFixture.
     */
    private var mLayoutPos = -1

    //DMX通道占用页面返回结果
    private lateinit var toDMXUsageActLauncher: ActivityResultLauncher<Intent>

    //效果编辑布局位置页面返回结果
    private lateinit var toChooseEffectEditingLayoutPosActLauncher: ActivityResultLauncher<Intent>

    /**
     * Returns the shared-scope dialog view model. switchDialogFragment is called on it to leave
     * this screen.
     */
    override fun createViewModel(): MainDialogFragmentViewModel = getShareScopeViewModel(this, "D")

    /**
     * Both launchers are registered here because AndroidX requires registerForActivityResult to be
     * called before the fragment is started. Registering later throws IllegalStateException.
     */
    override fun onCreate(savedInstanceState: Bundle?){
        super.onCreate(savedInstanceState)

        //DMX通道占用页面返回结果
        toDMXUsageActLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // Runs only on RESULT_OK. The helper applies the returned channel data to the bean
                // and passes the updated info to this block, which mirrors it in the UI.
                addFixtureLogicHelper.parseActivityResultIntent(result.data!!, addFixtureInfoBean) {
                    resetLayoutPos()
                    vBinding.tvStartChannel.text = it.startChannel.toString()
                    // The watcher is detached around setText. Otherwise afterTextChanged would
                    // fire, reset the layout position and recalculate the line and start channel,
                    // overwriting the values just returned.
                    vBinding.etNum.removeTextChangedListener(textWatcher)
                    vBinding.etNum.setText(it.fixtureNum.toString())
                    vBinding.etNum.addTextChangedListener(textWatcher)
                    updateLineState(it.usedLine)
                }
            }
        }

        //效果编辑布局位置页面返回结果
        toChooseEffectEditingLayoutPosActLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                val data = it.data!!
                // A missing extra falls back to -1, which is the same as no position.
                mLayoutPos = data.getIntExtra("layoutPos",-1)
                // Shows the range taken by one position per fixture. For example, position 5 with
                // 3 fixtures reads "5-7".
                vBinding.tvEffectEditLayoutPos.text = "${mLayoutPos}-${mLayoutPos + addFixtureInfoBean!!.fixtureNum - 1}"
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {

        vBinding.ivBack.setTouchRect(resources.getDimension(com.lorreto.cine.R.dimen.size20).toInt())
        vBinding.ivDelete.setTouchRect(resources.getDimension(com.lorreto.cine.R.dimen.size20).toInt())

        vBinding.ivBack.setOnClickListener {
            // popBackStack returns false when there is nothing to pop. In that case the view model
            // switches the dialog fragment instead, which is what the delete button always does.
            if (!findNavController().popBackStack()) {
                mVM.switchDialogFragment(19)
            }
        }

        vBinding.ivDelete.setOnClickListener {
            mVM.switchDialogFragment(19)
        }

        initListener()
        loadData(true)
    }

    /**
     * isInit true always builds a fresh bean. With false, an existing bean is kept, so the mode
     * and count survive the reload after an add, while the name, number and line are refreshed.
     */
    private fun loadData(isInit:Boolean) {
        val login = requireArguments().getParcelable<LibraryFixture>("data")

        // With no argument the screen leaves before mLibraryFixture is touched.
        if(login == null) {
            findNavController().popBackStack()
            return
        }
        mLibraryFixture = login
        // Line usage is refreshed before the helper computes idle channels and the line and start
        // channel below.
        appVM.updateLineChannelUsageState()
        if (isInit || addFixtureInfoBean == null) {
            addFixtureInfoBean = AddFixtureInfoBean(mLibraryFixture)
        }

        //全名
        vBinding.tvFullName.text = "${mLibraryFixture.brand}>${mLibraryFixture.model}"

        //设备名
        vBinding.etName.setText(mLibraryFixture.model)

        //通道模式
        val usedMode = addFixtureInfoBean!!.usedMode
        // usedMode is 1-based, so mode 2 reads channelModeData[1]. The label uses the same
        // "N：name" form as the mode popup.
        vBinding.tvMode.text = "${usedMode}："+mLibraryFixture.channelModeData[usedMode-1].name
        val dmxChannelCount = mLibraryFixture.channelModeData[usedMode-1].dmxChannelCount

        //灯光数量
        vBinding.etNum.setText(addFixtureInfoBean!!.fixtureNum.toString())

        //空闲连续通道
        addFixtureLogicHelper.calculateContinuousIdleChannels()

        //线编号、起始通道
        calculateLineAndStartChannel(dmxChannelCount)

        //No.
        val maxNo = appVM.sceneJsonBean.maxFixtureNo + 1
        vBinding.tvNo.text = if(maxNo > 9999) getString(R.string.frag_add_fixture_java_1) else maxNo.toString()
        addFixtureInfoBean!!.fixtureNo = maxNo

        //添加的灯光名称
        addFixtureInfoBean!!.fixtureName = mLibraryFixture.model
    }

    /**
     * The helper returns a (line, startChannel) pair computed from the channel count per fixture
     * and the bean. The line selects one of the four buttons, and the start channel is shown as
     * text.
     */
    private fun calculateLineAndStartChannel(dmxChannelCount:Int) {
        val (line,startChannel) =  addFixtureLogicHelper.calculateLineAndStartChannel(dmxChannelCount,addFixtureInfoBean!!)
        updateLineState(line)
        vBinding.tvStartChannel.text = startChannel.toString()
    }

    private fun initListener() {
        vBinding.etName.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {
                // Edits made before a bean exists are ignored.
                addFixtureInfoBean ?: return
                val newText = p0?.toString() ?: ""
                addFixtureInfoBean!!.fixtureName = newText
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }
        })

        vBinding.etNum.addTextChangedListener(textWatcher)

        // Each throttled button keeps its own timestamp captured in its closure. A click within
        // 500 ms of the last accepted click on the same button is dropped.
        var lastClickTime = 0L //点击频率控制
        vBinding.llChooseMode.setOnClickListener {
            if(System.currentTimeMillis() - lastClickTime < 500L) return@setOnClickListener
            lastClickTime = System.currentTimeMillis()

            showModesPopup()
        }

        vBinding.ivAddNum.setOnClickListener {
            val oldValueText = vBinding.etNum.text.toString()
            // Text that does not parse counts as 0, so the first tap sets the count to 1.
            val oldValue = try {
                oldValueText.toInt()
            } catch (e:Exception) {
                0
            }

            val newValue = oldValue + 1
            addFixtureInfoBean!!.fixtureNum = newValue
            // setText also triggers textWatcher, which sets fixtureNum, resets the layout position
            // and recalculates. The explicit steps that follow run the same work again.
            vBinding.etNum.setText(newValue.toString())
            resetLayoutPos()

            val dmxChannelCount = mLibraryFixture.channelModeData[addFixtureInfoBean!!.usedMode -1].dmxChannelCount
            calculateLineAndStartChannel(dmxChannelCount)
        }

        vBinding.ivSubNum.setOnClickListener {
            val oldValueText = vBinding.etNum.text.toString()
            val newValue = try {
                val oldValue = oldValueText.toInt()
                // The count never goes below 1 by this button. At 1 or less the tap is ignored,
                // and text that does not parse becomes 1.
                if(oldValue <= 1) return@setOnClickListener
                oldValue - 1
            } catch (e:Exception) {
                1
            }

            addFixtureInfoBean!!.fixtureNum = newValue
            vBinding.etNum.setText(newValue.toString())
            resetLayoutPos()

            val dmxChannelCount = mLibraryFixture.channelModeData[addFixtureInfoBean!!.usedMode -1].dmxChannelCount
            calculateLineAndStartChannel(dmxChannelCount)
        }

        // Each button passes its fixed line number 1 to 4 to changeLine.
        vBinding.tvLine1.setOnClickListener {
            changeLine(1)
        }
        vBinding.tvLine2.setOnClickListener {
            changeLine(2)
        }
        vBinding.tvLine3.setOnClickListener {
            changeLine(3)
        }
        vBinding.tvLine4.setOnClickListener {
            changeLine(4)
        }

        var lastClickTime1 = 0L //点击频率控制
        vBinding.clStartChannel.setOnClickListener{
            if(System.currentTimeMillis() - lastClickTime1 < 500L) return@setOnClickListener
            lastClickTime1 = System.currentTimeMillis()

            // The result comes back through toDMXUsageActLauncher, whose callback is set in
            // onCreate.
            addFixtureLogicHelper.launchDMXUsageAct(requireContext(),
                toDMXUsageActLauncher,
                addFixtureInfoBean,
                mLibraryFixture)
        }

        var lastClickTime2 = 0L //点击频率控制
        vBinding.clEffectEditLayoutPos.setOnClickListener {
            if(System.currentTimeMillis() - lastClickTime2 < 500L) return@setOnClickListener
            lastClickTime2 = System.currentTimeMillis()

            // The helper gets the overlap popup as a callback and the launcher whose result sets
            // mLayoutPos.
            addFixtureLogicHelper.launchChooseEffectEditingLayoutPosAct(requireContext(),
                addFixtureInfoBean!!,
                { showHasOverlappingChannelsPopup() },
                mLibraryFixture,
                toChooseEffectEditingLayoutPosActLauncher)
        }

        var lastClickTime3 = 0L //点击频率控制
        vBinding.tvAdd.setOnClickListener {
            if(System.currentTimeMillis() - lastClickTime3 < 500L) return@setOnClickListener
            lastClickTime3 = System.currentTimeMillis()

            // mLayoutPos is -1 when no position was chosen. On success the canvas-clear flag is
            // set, Unit is posted to loadSceneJsonFinishedLiveData, and the screen reloads while
            // keeping the bean.
            addFixtureLogicHelper.addFixture(requireContext(),
                addFixtureInfoBean!!,
                { showHasOverlappingChannelsPopup() },
                mLayoutPos,
            {
                mainViewModel.needClearCanvasStep = true
                appVM.loadSceneJsonFinishedLiveData.value = Unit
                loadData(false)
            })
        }

        vBinding.clColorPanel.setOnColorSelectedListener(object:DynamicColorPanel.ColorSelectedListener{
            override fun onColorSelectedListener(selectedColor: String,isTouchEnd:Boolean) {
                // Stores the colour string on every callback, whether or not isTouchEnd is set.
                addFixtureInfoBean ?: return
                addFixtureInfoBean!!.selectColor = selectedColor
            }
        })
    }

    /**
     * userChooseLine marks the line as picked by the user. The button that ends up selected is
     * whichever line the recalculation returns.
     */
    private fun changeLine(line:Int) {
        addFixtureInfoBean!!.usedLine = line
        addFixtureInfoBean!!.userChooseLine = true

        val usedMode = addFixtureInfoBean!!.usedMode
        calculateLineAndStartChannel(mLibraryFixture.channelModeData[usedMode-1].dmxChannelCount)
    }

    /**
     * Selects exactly one of the four line buttons. A value outside 1..4 leaves all four
     * unchanged.
     */
    private fun updateLineState(line:Int) {
        when(line) {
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

    //灯光数量输入监听：更新数量并重新计算线编号、起始通道
    private val textWatcher = object:TextWatcher{
        override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

        }

        override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

        }

        // Blank text is ignored, so clearing the field keeps the last count. Any other text is
        // parsed with toInt.
        override fun afterTextChanged(p0: Editable?) {
            p0 ?: return
            val newValueText = p0.toString()
            if(newValueText.isBlank()) return
            val newValue = newValueText.toInt()

            resetLayoutPos()

            addFixtureInfoBean!!.fixtureNum = newValue
            val dmxChannelCount = mLibraryFixture.channelModeData[addFixtureInfoBean!!.usedMode -1].dmxChannelCount
            calculateLineAndStartChannel(dmxChannelCount)
        }
    }

    /**
     * Clears both the stored position and its label. Every count, mode or channel change calls
     * this, so a position picked for another count is never sent to addFixture.
     */
    private fun resetLayoutPos() {
        mLayoutPos = -1
        vBinding.tvEffectEditLayoutPos.text = ""
    }

    /**
     * Confirming clears userChooseLine and reloads with the bean kept, then shows a toast. The
     * popup is bound to viewLifecycleOwner so that it goes away with the view.
     */
    private fun showHasOverlappingChannelsPopup() {
        val window= createCommonTip6Popup(requireParentFragment(), getString(R.string.popup_has_overlapping_channels_word1), onConfirm = {
            addFixtureInfoBean!!.userChooseLine = false
            loadData(false)
            ToolUtil.show(getString(R.string.popup_has_overlapping_channels_word2))
        })

        window.setPopupGravity(Gravity.CENTER)
        window.bindLifecycleOwner(viewLifecycleOwner)
        window.showPopupWindow()
    }

    /** 通道模式Popup */
    private fun showModesPopup() {
        // Builds labels numbered from 1 in the same "N：name" form as tvMode.
        val showModeAry = mLibraryFixture.channelModeData.mapIndexed{ index, channelModeDataBean ->
            "${index+1}："+channelModeDataBean.name
        }.toMutableList()

        val binding = PopupMoreOptBinding.inflate(LayoutInflater.from(requireContext()))
        val w = requireContext().resources.getDimension(com.lorreto.cine.R.dimen.size160).toInt()
        val window = EasyPopupWindow.PopupWindowBuilder(requireContext())
            .setView(binding.root)
            .size(w, ViewGroup.LayoutParams.WRAP_CONTENT) //指定宽高
            .setClippingEnable(true)
            .create()
        binding.rv.layoutManager = LinearLayoutManager(requireContext())
        val adapter = MoreOptsPopup.DeviceMoreOptsRvAdapter(R.layout.item_popup_fragment_device_more2, showModeAry)
        // position is 0-based, so the first row stores usedMode 1. The layout position is cleared
        // and the line and start channel are recalculated with the new mode's channel count.
        adapter.setOnItemClickListener { adapter, view, position ->
            addFixtureInfoBean!!.usedMode = position+1
            val channelModeDataBean = mLibraryFixture.channelModeData[position]
            vBinding.tvMode.text = "${position+1}："+channelModeDataBean.name
            resetLayoutPos()
            calculateLineAndStartChannel(channelModeDataBean.dmxChannelCount)
            window.dismiss()
        }
        binding.rv.adapter = adapter
        val xOffset = requireContext().resources.getDimension(com.lorreto.cine.R.dimen.size20).toInt()

        //弹窗右侧与选择框右侧对齐并右移xOffset
        val xOff = xOffset - w + vBinding.llChooseMode.measuredWidth
        window.showAsDropDown(vBinding.llChooseMode,xOff,0)

        // Applied to the popup's content view after it has been shown.
        hideSystemBars(binding.root)
    }

    /** 隐藏系统状态栏和导航栏 */
    private fun hideSystemBars(contentView: View) {
        // Devices whose Build.MANUFACTURER matches this string skip the flags entirely.
        if (Build.MANUFACTURER == "Amazon") return

        var uiOption = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION //隐藏虚拟按键
        uiOption = uiOption or View.SYSTEM_UI_FLAG_FULLSCREEN //隐藏状态栏
        uiOption = uiOption or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        uiOption = uiOption or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY //设置流动模式：沉浸粘性
        // The OR of hide-navigation, fullscreen, stable and hide-navigation/fullscreen layout, and
        // immersive-sticky, set on the given view.
        contentView.systemUiVisibility = uiOption
    }
}
