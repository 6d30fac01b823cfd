/*
 * Drives the lighting control page: a left list of the scene's fixture groups and fixtures, and a
 * horizontal row of DMX channel faders for the entry tapped. A tap makes that entry the only
 * selected one, fills lightLayoutVM.selectedFixtureList, works out the effect program id the
 * selection shares and rebuilds the faders from the library DMX mode. refreshData reloads the list
 * off the main thread and reapplies the selection on resume, search edits, rotation and data
 * signals. Drag, rename and delete change scene JSON objects in place and set
 * mvm.needClearCanvasStep. The gradient layer is built on first use and follows pause, stop and
 * view destruction.
 */
package com.britezo.cine.ui.homepage

import kotlin.jvm.internal.Ref
import android.content.Intent
import android.content.res.Configuration
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseBinderAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter4.dragswipe.listener.OnItemDragListener
import com.britezo.cine.R
import com.britezo.cine.base.appVM
import com.britezo.cine.data.ChannelPushBarBean2
import com.britezo.cine.data.ExtFxType
import com.britezo.cine.data.lightlist.DataType
import com.britezo.cine.data.lightlist.LightListBean
import com.britezo.cine.databinding.FragLightingControlBinding
import com.britezo.cine.helper.DMXHelper
import com.britezo.cine.ktx.gone
import com.britezo.cine.ktx.setSafeListener
import com.britezo.cine.ktx.showInFragment
import com.britezo.cine.ktx.visible
import com.britezo.cine.model.DMXChannelMode
import com.britezo.cine.model.json.Fixture
import com.britezo.cine.model.json.FixtureGroup
import com.britezo.cine.ui.dialogfragment.MainDialogFragment
import com.britezo.cine.ui.homepage.devicecontrol.ChannelPushBarItemBinder
import com.britezo.cine.ui.homepage.devicecontrol.LightControlAdapter
import com.britezo.cine.ui.homepage.devicecontrol.gradient.GradientMainLayer
import com.britezo.cine.ui.homepage.devicesetting.LightListDragAndSwipe
import com.britezo.cine.ui.lamplib.LampLibActivity
import com.britezo.cine.utils.KnowLedUtil
import com.britezo.cine.view.CommonTip1Popup
import com.britezo.cine.view.LampLibPopup
import com.britezo.cine.view.MoreOptsPopup
import com.britezo.cine.view.VerticalDragProgressView2
import com.britezo.cine.view.createCommonTip4Popup
import com.britezo.cine.viewmodel.MainViewModel
import com.britezo.cine.viewmodel.getShareScopeViewModel
import com.britezo.cine.viewmodel.shareScopeViewModels
import com.britezo.cine.viewmodel.dmxrecord.DmxRecordViewModel
import com.britezo.cine.viewmodel.lightlayout.LightLayoutViewModel
import com.britezo.common.base.BaseAppFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import razerdp.basepopup.BasePopupWindow

/**
 * Fragment that uses the "A"-scoped MainViewModel as mvm and the "B"-scoped LightLayoutViewModel;
 * both adapters are fragment fields, so they outlive each view and are detached in onDestroyView.
 */
class LightControlFragment : BaseAppFragment<MainViewModel, FragLightingControlBinding>() {

    /**
     * 左边面板数据
     */
    internal val leftPanelAdapter = LightControlAdapter()

    /**
     * 右边面板数据
     */
    private val rightPanelAdapter = BaseBinderAdapter()

    /** 渐变控制
     */
    var gradientMainLayer: GradientMainLayer? = null

    /**
     * 数据源, 用于动态编译左边面板adapter数据
     */
    internal val leftPanelData = mutableListOf<LightListBean>()
    /**
     * Drag helper allowing moves in all four directions; it is attached to rvFixtures in
     * lazyInitData with leftPanelAdapter as its data callback.
     */
    private val quickDragAndSwipe =
        LightListDragAndSwipe()
            .setDragMoveFlags(
                ItemTouchHelper.RIGHT or ItemTouchHelper.UP
                        or ItemTouchHelper.DOWN or ItemTouchHelper.LEFT
            )

    /**
     * Current search text, or null when the search box is empty; set before each refreshData
     * triggered by typing.
     */
    var queryParams: String? = null

    /**
     * 分组或设备 让渐变控制页面显示
     */
    var selectedItem: Any? = null

    /**
     * On resume the list is reloaded, and a gradient layer hidden in onPause is shown again if it
     * is still marked as showing. The visibility flag used by onConfigurationChanged is then set
     * back to true.
     */
    override fun onResume() {
        super.onResume()
        refreshData()
        if (gradientMainLayer?.isShowing == true) {
            gradientMainLayer?.show()
        }
        isVisibleToUser = true
    }

    // 与作用域 "B" 共享的 ViewModel
    internal val lightLayoutVM: LightLayoutViewModel by shareScopeViewModels("B")
    /**
     * Activity-scoped, so this is the DmxRecordViewModel instance shared across the activity; here
     * it feeds the record state view and opens its record layout.
     */
    private val dmxRecordVM: DmxRecordViewModel by activityViewModels()

    /**
     * True between onResume and onPause; onConfigurationChanged only refreshes while it is true.
     */
    private var isVisibleToUser: Boolean = true
    /**
     * Effect program id shared by every fixture in lightLayoutVM.selectedFixtureList, or null when
     * the selection is empty or mixed; the brightness observer in createObserver only moves the
     * fader for this id.
     */
    private var commonExtFxProgramId: String? = null

    /**
     * The adapters are fragment fields, so they are detached from the RecyclerViews before the
     * view goes. The gradient layer is destroyed and nulled so the next tap builds a new one with
     * the new viewLifecycleOwner.
     */
    override fun onDestroyView() {
        vBinding.rvFixtures.adapter = null
        vBinding.rvFaders.adapter = null
        gradientMainLayer?.destroy()
        gradientMainLayer = null
        super.onDestroyView()
    }

    /**
     * Shares the MainViewModel under scope "A", while lightLayoutVM uses scope "B".
     */
    override fun createViewModel(): MainViewModel {
        return getShareScopeViewModel(this@LightControlFragment, "A")
    }

    override fun lazyInitData() {
        super.lazyInitData()
        initTopBar()

        // Without an item animator, the notifyDataSetChanged after each tap redraws rows without
        // change animations.
        vBinding.rvFixtures.itemAnimator = null
        vBinding.rvFixtures.layoutManager = LinearLayoutManager(requireContext())
        vBinding.rvFixtures.adapter = leftPanelAdapter
        // Selection is exclusive: the tapped group or fixture is marked selected and every other
        // group and fixture in the scene JSON is cleared. The matching handle*Selected call
        // refreshes lightLayoutVM.selectedFixtureList and commonExtFxProgramId, which the fader
        // callbacks read later.
        leftPanelAdapter.setOnItemClickListener { adapter, _, pos ->

            val item = adapter.items[pos].data
            if (item is FixtureGroup) {
                item.selected = true
                handleFixtureGroupSelected(item)
            } else if (item is Fixture) {
                item.selected = true
                handleFixtureSelected(item)
            }

            val groups = appVM.sceneJsonBean.groups
            groups.forEach {
                if (it != item) {
                    it.selected = false
                }
            }
            val fixtures = appVM.sceneJsonBean.fixtures
            fixtures.forEach {
                if (it != item) {
                    it.selected = false
                }
            }

            selectedItem = item
            // If the gradient layer is open, show() is called again after selectedItem changes.
            if (gradientMainLayer?.isShowing == true) {
                gradientMainLayer?.show()
            }

            initRightPanelView(item)

            leftPanelAdapter.notifyDataSetChanged()
        }
        // The more-icon popup is anchored to the icon's parent row; rows of any other data type
        // ignore the tap.
        leftPanelAdapter.addOnItemChildClickListener(R.id.iv_more) { _, v, pos ->
            when (leftPanelAdapter.getItem(pos)?.dataType) {
                DataType.FixtureGroup -> {
                    showGroupMoreOptPopup(v.parent as View, pos)
                }
                DataType.Fixture -> {
                    showFixtureMoreOptPopup(v.parent as View, pos)
                }
                else -> {}
            }
        }

        // 初始化拖拽控制
        quickDragAndSwipe.attachToRecyclerView(vBinding.rvFixtures)
            .setDataCallback(leftPanelAdapter)
            .setItemDragListener(object : OnItemDragListener {
                override fun onItemDragStart(
                    source: RecyclerView.ViewHolder?,
                    orgPos: Int
                ) {
                }

                override fun onItemDragMoving(
                    source: RecyclerView.ViewHolder,
                    orgPos: Int,
                    target: RecyclerView.ViewHolder,
                    targetPosition: Int
                ) {
                }

                // Renumbers order per type from the current adapter positions: groups get 0, 1, …
                // in list order, and fixtures get their own sequence from 0. For example, rows
                // [G1, G2, F1, F2] with F2 dragged above F1 give G1=0, G2=1, F2=0, F1=1. The scene
                // JSON is then saved.
                override fun onItemDragEnd(
                    source: RecyclerView.ViewHolder,
                    endPos: Int
                ) {
                    val groups = leftPanelAdapter.items.filter {
                        it.dataType == DataType.FixtureGroup
                    }.map { it.data as FixtureGroup }
                    groups.forEachIndexed { i, fixtureGroup ->
                        fixtureGroup.order = i
                    }
                    val fixtures = leftPanelAdapter.items.filter {
                        it.dataType == DataType.Fixture
                    }.map { it.data as Fixture }
                    fixtures.forEachIndexed { i, fixture ->
                        fixture.order = i
                    }

                    // 重置控光-2 画布页面
                    mvm.needClearCanvasStep = true

                    // 更新sceneJson最后保存时间
                    KnowLedUtil.updateProjectAndSceneOptTime()
                    appVM.saveSceneJson()
                }
            })

        // RecyclerView.Adapter.setHasStableIds throws once observers are registered, so it is only
        // called while the adapter is not attached to any view.
        if (!rightPanelAdapter.hasObservers()) {
            rightPanelAdapter.setHasStableIds(true)
        }
        // The binder hands back the fader view through getDimProgressBar, and it is kept in
        // verticalDragProgressView2 for the brightness observer. stopBrightnessGradient runs on a
        // manual brightness change: the selected fixtures are detached from their effect program,
        // then the value is posted with commonExtFxProgramId. When that id is null, an empty id is
        // posted instead, and it never equals the null id in the observer.
        rightPanelAdapter.addItemBinder(ChannelPushBarBean2::class.java, ChannelPushBarItemBinder(
            fragment = this,
            lightLayoutVM = lightLayoutVM,
            getDimProgressBar = { verticalDragProgressView2 = it },
            stopBrightnessGradient = {
                // 手动调节亮度, 之前的渐变控制清除
                lightLayoutVM.extMultiSystemFxLogic.detachFixtureFromFxProgram(
                    lightLayoutVM.selectedFixtureList)
                lightLayoutVM.modeControlLogic.updateBrightnessOfLightControl.postValue(
                    Pair(commonExtFxProgramId ?: "", it)
                )

                if (gradientMainLayer?.isShowing == true) {
                    gradientMainLayer?.show()
                }
            }
        ))

        // Faders scroll horizontally, one bar per DMX channel.
        vBinding.rvFaders.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        vBinding.rvFaders.adapter = rightPanelAdapter

        vBinding.etSearch.addTextChangedListener(object: TextWatcher {
            // Every edit, including clearing the box, triggers a full refreshData; an empty box
            // stores null.
            override fun afterTextChanged(s: Editable?) {
                queryParams = if (!s.isNullOrEmpty()) {
                    s.toString()
                } else null
                refreshData()
            }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        // The brightness-setting icon opens the gradient layer. The layer is built once, with the
        // layout that lightLayoutVM.openRecordLayout returns for the title bar, and then reused.
        // It is marked as showing so that onResume can bring it back.
        rightPanelAdapter.addChildClickViewIds(R.id.iv_brightness_setting)
        rightPanelAdapter.setOnItemChildClickListener(object : OnItemChildClickListener {
            override fun onItemChildClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View,
                position: Int
            ) {
                when(view.id) {
                    R.id.iv_brightness_setting -> {
                        if (gradientMainLayer == null) {
                            gradientMainLayer = GradientMainLayer(
                                requireContext(),
                                lightLayoutVM,
                                lightLayoutVM.openRecordLayout(vBinding.titleBar),
                                viewLifecycleOwner
                            )
                        }
                        gradientMainLayer?.isShowing = true
                        gradientMainLayer?.show()
                    }
                }
            }
        })

        //示例场景置灰功能
        val isDemo = appVM.currentScene!!.isDemo
        // Demo scenes disable the lamp library and fixture setting controls. currentScene must be
        // non-null here; the !! throws otherwise.
        if (isDemo) {
            vBinding.ivFixtureLib.isEnabled = false
            vBinding.ivFixtureSetting.isEnabled = false

            vBinding.tvFixtureLib.isEnabled = false
            vBinding.tvFixtureSetting.isEnabled = false
        }

    }

    /**
     * Sets up the title, back button, connection state, DMX record view and tool buttons; it runs
     * from lazyInitData before the lists are built.
     */
    private fun initTopBar() {
        vBinding.tvTitle.text = appVM.currentScene?.name
        vBinding.tvTitle.isSelected = true
        vBinding.ivBack.setOnClickListener {
            mvm.doExitScene()
        }

        vBinding.ivMine.setOnClickListener(LightControlUserInfoClickListener(Ref.LongRef(), this))

        vBinding.layoutConnectState.tvConnectStateTxt.isSelected = true
        // The icon and text of this layout are applied by the updateConnectStateLiveData observer
        // in createObserver.
        appVM.updateConnectStateLayout()
        // Tapping the connection state opens the connect page of MainDialogFragment as a child
        // dialog.
        vBinding.layoutConnectState.root.setSafeListener {
            val fragment = MainDialogFragment.newInstance(MainDialogFragment.LAYOUT_CONNECT_PAGE)
            fragment.showInFragment(childFragmentManager)
        }

        vBinding.dmxRecordStateView.setOnClickListener {
            dmxRecordVM.openRecordLayout(vBinding.dmxRecordStateView)
        }

        //示例场景
        val isDemo = appVM.currentScene!!.isDemo
        // The same control is disabled again in lazyInitData for demo scenes, together with the
        // lamp library controls.
        if (isDemo) {
            vBinding.ivFixtureSetting.isEnabled = false
        }
        // This version's top-bar handlers: fixture settings, channel detection (page 4), channel
        // address, lamp library and device management (page 6, LightListActivity).
        vBinding.llFixtureSetting.setOnClickListener(LightControlFixtureSettingClickListener(Ref.LongRef(), this))
        vBinding.llChannelDetection.setOnClickListener(LightControlChannelDetectionClickListener(Ref.LongRef(), this))
        vBinding.llChannelAddress.setOnClickListener(LightControlDmxUsageClickListener(Ref.LongRef(), this))
        vBinding.llLampLib.setOnClickListener(LightControlLampLibClickListener(Ref.LongRef(), this))
        vBinding.llDeviceManagement.setOnClickListener(LightControlDeviceManagementClickListener(Ref.LongRef(), this))
    }

    /**
     * All observers are bound to viewLifecycleOwner, so they stop delivering once the view is
     * destroyed.
     */
    override fun createObserver() {
        super.createObserver()

        appVM.updateConnectStateLiveData.observe(viewLifecycleOwner) {
            // The pair carries a drawable resource id first and the status text second.
            vBinding.layoutConnectState.ivConnectStateIcon.setImageResource(it.first)
            vBinding.layoutConnectState.tvConnectStateTxt.text = it.second
        }
        appVM.updateBLEConnectStateLiveData.observe(viewLifecycleOwner) {
            if (it) {
                vBinding.layoutConnectState.loading.visible()
            } else {
                vBinding.layoutConnectState.loading.gone()
            }
        }

        // Both the main page update signal and the end of scene JSON loading rebuild the left
        // list.
        mvm.updateMainPageDataLiveData.observe(viewLifecycleOwner) {
            refreshData()
        }

        appVM.loadSceneJsonFinishedLiveData.observe(viewLifecycleOwner) {
            refreshData()
        }

        dmxRecordVM.dmxMediaStateLiveData.observe(viewLifecycleOwner) {
            vBinding.dmxRecordStateView.setRecordState(it)
        }

        lightLayoutVM.extMultiSystemFxLogic.updatePlayControlUI.observe(viewLifecycleOwner) {
            gradientMainLayer?.updatePlayControlUI()
        }

        // Recomputed from the current selection whenever a fixture's effect program id is reported
        // as changed.
        lightLayoutVM.updateFixtureExtFxProgramId.observe(viewLifecycleOwner) {
            commonExtFxProgramId = getSelectedExtFxProgramId()
        }

        // Acts only when the posted program id equals the current shared id, and only if the panel
        // holds a channel whose dmxChannel.type is 1. The stored fader view then takes the posted
        // value.
        lightLayoutVM.modeControlLogic.updateBrightnessOfLightControl.observe(viewLifecycleOwner) {
            val fxProgramId = it.first
            val value = it.second

            if (fxProgramId == commonExtFxProgramId) {
                // 控光,
                val brightness = rightPanelAdapter.data.firstOrNull { item ->
                    if (item is ChannelPushBarBean2) {
                        item.dmxChannel.type == 1
                    } else {
                        false
                    }
                }
                if (brightness != null) {
                    verticalDragProgressView2?.setProgress(value)
                }
            }


        }
    }

    /**
     * Stops mvm's timer, then reloads the left panel on an IO thread and applies the selection on
     * the main thread, in that order inside one coroutine tied to viewLifecycleOwner. It must run
     * while the view exists, because viewLifecycleOwner throws otherwise. String resources are
     * read before switching threads. The same Ref.ObjectRef holder goes to both calls, so whatever
     * loadLeftPanelData stores in it reaches applySelectedData.
     */
    private fun refreshData() {
        mvm.stopTimer()
        viewLifecycleOwner.lifecycleScope.launch {
            val groupString = getString(R.string.light_groups)
            val fixturesString = getString(R.string.light_equipment)
            val selectedObjectByFxPage = Ref.ObjectRef<Any?>()
            withContext(Dispatchers.IO) {
                loadLeftPanelData(
                    groupString, deviceTitle = fixturesString, selectedObjectByFxPage
                )
            }

            withContext(Dispatchers.Main) {
                applySelectedData(selectedObjectByFxPage)
            }
        }
    }

    /**
     * Rebuilds the faders for a group or fixture. A group with no fixture ids clears the panel,
     * and a missing library or DMX mode leaves it unchanged. Any other value, including null, does
     * nothing.
     */
    internal fun initRightPanelView(item: Any?, ) {
        when (item) {
            is FixtureGroup -> {
                if (item.fixtureIds.isEmpty()) {
                    rightPanelAdapter.setList(null)
                } else {
                    item.let {
                        val fixtureLib = appVM.sceneJsonBean.fixtureLibs.find { lib ->
                            lib.id == it.libId
                        }
                        if (fixtureLib != null) {
                            val libType = it.libType
                            val dmxModeIndex = it.dmxModeIndex
                            // A group whose dmxModeIndex has no mode leaves the panel as it
                            // was.
                            val dmxMode = fixtureLib.dmxModes.getOrNull(dmxModeIndex) ?: return@let

                            // Members come in scene fixture order, not fixtureIds order, and ids
                            // with no matching fixture are skipped. The group's own
                            // dmxChannelValues drive the bars.
                            val fixtureInfos =
                                appVM.sceneJsonBean.fixtures.filter { fixture -> fixture.id in it.fixtureIds }
                            initRightPanelViewData(
                                libType,
                                mode = dmxMode,
                                fixtureInfos = fixtureInfos,
                                dmxChannelValues = it.dmxChannelValues
                            )
                        }
                    }
                }
            }

            is Fixture -> {
                // A single fixture uses its own channelValues and a one-element fixture list.
                val fixtureLib = appVM.sceneJsonBean.fixtureLibs.find { lib ->
                    lib.id == item.libId
                }
                if (fixtureLib != null) {
                    val dmxMode = fixtureLib.dmxModes.getOrNull(item.dmxModeIndex)
                    if (dmxMode != null) {
                        initRightPanelViewData(
                            item.libType,
                            mode = dmxMode,
                            fixtureInfos = mutableListOf(item),
                            dmxChannelValues = item.channelValues
                        )
                    }
                }
            }
        }
    }

    /**
     * Builds one bar per channel of the mode. Each bar gets its position i plus the same
     * fixtureInfos and dmxChannelValues list; a mode with three channels gives bars at indexes 0,
     * 1 and 2 over one shared list. setList replaces whatever the panel showed before.
     */
    private fun initRightPanelViewData(
        libraryType: Int,
        mode: DMXChannelMode,
        fixtureInfos: List<Fixture>,
        dmxChannelValues: MutableList<Float>
    ) {
        val mList = mutableListOf<ChannelPushBarBean2>()
        mode.channels.forEachIndexed { i, it ->
            mList.add(
                ChannelPushBarBean2(
                    title = DMXHelper.getChannelName(requireContext(), libraryType, it),
                    modelType = mode.modelType,
                    fixtureInfos,
                    dmxChannel = it,
                    dmxChannelIndex = i,
                    dmxChannelValue = dmxChannelValues,
                    mode = mode
                )
            )
        }
        rightPanelAdapter.setList(mList)
    }


    /**
     * Options by index: 0 renames, 1 removes after confirmation, and 2 stores the group in
     * mvm.curSceneFixtureGroup and opens MainDialogFragment.newInstance(16). The popup opens to
     * the right of and below the anchor row.
     */
    private fun showGroupMoreOptPopup(targetView: View, pos: Int) {
        val popup = MoreOptsPopup(context = requireActivity(),
            data = mutableListOf(
                getString(R.string.rename),
                getString(R.string.frag_devices_setting_xml_sc),
                getString(R.string.qzxx),
            ), widthDp = requireContext().resources.getDimension(com.lorreto.cine.R.dimen.size135).toInt()
        ) { _, _, i ->
            // 1.重命名
            when (i) {
                0 -> showRenamePopup(pos)
                1 -> {
                    showTipRemoveGroupPopup(pos)
                }
                2 -> {
                    mvm.curSceneFixtureGroup = leftPanelAdapter.items[pos].data as FixtureGroup
                    MainDialogFragment.newInstance(16)
                        .showInFragment(this@LightControlFragment.childFragmentManager)
                }
            }
        }
        popup.setPopupGravityMode(
            BasePopupWindow.GravityMode.ALIGN_TO_ANCHOR_SIDE,
            BasePopupWindow.GravityMode.RELATIVE_TO_ANCHOR
        )
        popup.setPopupGravity(Gravity.RIGHT or Gravity.BOTTOM)
        popup.showPopupWindow(targetView)
    }

    /**
     * On confirm, the group at pos is read from the adapter at that moment and removed from the
     * scene's groups; its fixtures stay in the scene. Dimming gradient programs whose programId
     * equals the group's extFxProgramId are dropped, that id is removed from the system effects,
     * and the list is refreshed.
     */
    private fun showTipRemoveGroupPopup(pos: Int) {
        val popup = createCommonTip4Popup(
            requireContext(),
            title = getString(R.string.frag_device_setting_remove_tip_title),
            content = getString(R.string.frag_device_setting_remove_tip_content2),
            onConfirm = {
                val group = leftPanelAdapter.items[pos].data as FixtureGroup
                appVM.sceneJsonBean.groups.remove(group)
                val groupFxList = appVM.sceneJsonBean.dimGradientFxProgramList
                groupFxList.removeIf { it.programId == group.extFxProgramId }
                lightLayoutVM.extMultiSystemFxLogic.removeSystemFxProgram(mutableSetOf(group.extFxProgramId))

                // 重置控光-2 画布页面
                mvm.needClearCanvasStep = true

                // 更新sceneJson最后保存时间
                KnowLedUtil.updateProjectAndSceneOptTime()

                refreshData()
            }
        )
        popup.setPopupGravity(Gravity.CENTER)
        popup.bindLifecycleOwner(viewLifecycleOwner)
        popup.showPopupWindow()
    }

    /**
     * Options by index: 0 renames, 1 stores the fixture in mvm.curSceneFixture and opens
     * MainDialogFragment.newInstance(13), and 2 removes after confirmation. The callback's index
     * is named pos1 so the outer row pos stays visible.
     */
    private fun showFixtureMoreOptPopup(targetView: View, pos: Int) {
        val popup = MoreOptsPopup(
            requireActivity(),
            mutableListOf(
                getString(R.string.rename),
                getString(R.string.setting),
                getString(R.string.frag_devices_setting_xml_sc)
            ), widthDp = requireContext().resources.getDimension(com.lorreto.cine.R.dimen.size135).toInt()
        ) { _, _, pos1 ->
            // 1.重命名
            when (pos1) {
                0 -> showRenamePopup(pos)
                1 -> {
                    mvm.curSceneFixture =
                        leftPanelAdapter.items[pos].data as Fixture
                    MainDialogFragment.newInstance(13)
                        .showInFragment(this@LightControlFragment.childFragmentManager)
                }
                2 -> {
                    showTipRemoveFixturePopup(pos)
                }
            }
        }
        popup.setPopupGravityMode(
            BasePopupWindow.GravityMode.ALIGN_TO_ANCHOR_SIDE,
            BasePopupWindow.GravityMode.RELATIVE_TO_ANCHOR
        )
        popup.setPopupGravity(Gravity.RIGHT or Gravity.BOTTOM)
        popup.showPopupWindow(targetView)
    }

    /**
     * Removing the fixture itself is left to lightLayoutVM.removeFixture; this side only flags the
     * canvas, updates the edit time and reloads the list.
     */
    private fun showTipRemoveFixturePopup(pos: Int) {
        val popup = createCommonTip4Popup(
            requireContext(),
            title = getString(R.string.frag_device_setting_remove_tip_title),
            content = getString(R.string.frag_device_setting_remove_tip_content),
            onConfirm = {
                val fixtureInfo = leftPanelAdapter.items[pos].data as Fixture
                lightLayoutVM.removeFixture(fixtureInfo)

                // 重置控光-2 画布页面
                mvm.needClearCanvasStep = true

                // 更新sceneJson最后保存时间
                KnowLedUtil.updateProjectAndSceneOptTime()

                refreshData()
            }
        )
        popup.setPopupGravity(Gravity.CENTER)
        popup.bindLifecycleOwner(viewLifecycleOwner)
        popup.showPopupWindow()
    }

    /**
     * Unlike the delete popups, this one is bound to the fragment rather than to its view
     * lifecycle. The confirmed name is written straight into the group or fixture object, and only
     * that row is redrawn with notifyItemChanged(pos).
     */
    private fun showRenamePopup(pos: Int) {
        val popup = CommonTip1Popup(requireContext())
        popup.setPopupGravity(Gravity.CENTER)
        popup.bindLifecycleOwner(this@LightControlFragment)
        popup.initData(
            title = getString(R.string.rename),
            onConfirm = {
                val item = leftPanelAdapter.items[pos].data
                when (item) {
                    is FixtureGroup -> {
                        item.name = it
                        // 重置控光-2 画布页面
                        mvm.needClearCanvasStep = true
                        leftPanelAdapter.notifyItemChanged(pos)
                        // 更新sceneJson最后保存时间
                        KnowLedUtil.updateProjectAndSceneOptTime()
                    }
                    is Fixture -> {
                        item.name = it
                        // 重置控光-2 画布页面
                        mvm.needClearCanvasStep = true
                        leftPanelAdapter.notifyItemChanged(pos)
                        // 更新sceneJson最后保存时间
                        KnowLedUtil.updateProjectAndSceneOptTime()
                    }
                }
            }
        )
        popup.showPopupWindow()
    }

    /**
     * Fader view handed back by ChannelPushBarItemBinder; it stays null until a bar has supplied
     * it.
     */
    private var verticalDragProgressView2: VerticalDragProgressView2? = null

    /**
     * Offers two choices that both open LampLibActivity, passing 0 or 1 as lamp_lib_page_type
     * according to the chosen index.
     */
    internal fun showLampLibPopup(targetView: View) {
        val popup = LampLibPopup(
            requireActivity(),
            mutableListOf(
                getString(R.string.lamp_lib_community),
                getString(R.string.my_lamp_lib)
            ), widthDp = requireContext().resources.getDimension(com.lorreto.cine.R.dimen.size135).toInt()
        ) { _, _, pos1 ->
            when (pos1) {
                0 -> {
                    val intent = Intent(requireContext(), LampLibActivity::class.java)
                    intent.putExtra("lamp_lib_page_type", 0)
                    startActivity(intent)
                }
                1 -> {
                    val intent = Intent(requireContext(), LampLibActivity::class.java)
                    intent.putExtra("lamp_lib_page_type", 1)
                    startActivity(intent)
                }
            }
        }
        popup.setPopupGravityMode(
            BasePopupWindow.GravityMode.ALIGN_TO_ANCHOR_SIDE,
            BasePopupWindow.GravityMode.RELATIVE_TO_ANCHOR
        )
        popup.setPopupGravity(Gravity.RIGHT or Gravity.BOTTOM)
        popup.showPopupWindow(targetView)
    }

    /**
     * 屏幕旋转, 更新数据
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        // Reloads only while the fragment is between onResume and onPause.
        super.onConfigurationChanged(newConfig)
        if (isVisibleToUser) {
            refreshData()
        }
    }

    /**
     * Stop dismisses the gradient layer after onPause has already hidden it. The gradientMainLayer
     * field is kept, so the same layer can be shown again.
     */
    override fun onStop() {
        super.onStop()
        gradientMainLayer?.dismiss()
    }

    /**
     * Clears isVisibleToUser so that a rotation while paused does not reload.
     */
    override fun onPause() {
        super.onPause()
        gradientMainLayer?.hide()
        isVisibleToUser = false
    }

    /**
     * 单个灯点击渐变控制时调用
     */
    internal fun handleFixtureSelected(fixtureInfo: Fixture) {

        // The selection becomes exactly this fixture. The list is filled first, because the shared
        // id is recomputed from it right after the effect parameters are requested.
        lightLayoutVM.selectedFixtureList.clear()
        lightLayoutVM.selectedFixtureList.add(fixtureInfo)

        lightLayoutVM.extMultiSystemFxLogic.getFxParamListInLightControl(ExtFxType.BrightnessGradual)
        commonExtFxProgramId = getSelectedExtFxProgramId()

    }

    /**
     * 左侧 分组点击渐变控制时调用
     */
    internal fun handleFixtureGroupSelected(fixtureGroup: FixtureGroup) {

        // Every scene fixture whose id is in the group is selected, in scene order. An empty group
        // leaves the list empty, so commonExtFxProgramId becomes null.
        lightLayoutVM.selectedFixtureList.clear()

        val sFixtureList = appVM.sceneJsonBean.fixtures
        for (f in sFixtureList) {
            if (fixtureGroup.fixtureIds.contains(f.id)) {
                lightLayoutVM.selectedFixtureList.add(f)
            }
        }

        lightLayoutVM.extMultiSystemFxLogic.getFxParamListInLightControl(ExtFxType.BrightnessGradual)
        commonExtFxProgramId = getSelectedExtFxProgramId()
    }

    /**
     * Returns the extFxProgramId shared by all selected fixtures: [A, A] gives A, [A, B] gives
     * null at the first mismatch, and an empty selection gives null.
     */
    private fun getSelectedExtFxProgramId(): String? {
        val selectedFixtureList = lightLayoutVM.selectedFixtureList
        if (selectedFixtureList.isNullOrEmpty()) {
            return null
        } else {
            var firstExtFxProgramId: String? = null
            for (fixture in selectedFixtureList) {
                val extFxProgramId = fixture.extFxProgramId
                if (firstExtFxProgramId == null) {
                    firstExtFxProgramId = extFxProgramId
                } else if (firstExtFxProgramId != extFxProgramId) {
                    return null
                }
            }
            return firstExtFxProgramId
        }
    }

}
