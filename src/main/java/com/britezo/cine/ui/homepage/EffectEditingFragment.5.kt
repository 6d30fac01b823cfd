package com.britezo.cine.ui.homepage

import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.britezo.cine.R
import com.britezo.cine.base.getAppVM
import com.britezo.cine.data.LightLayoutLeftMenu
import com.britezo.cine.data.LightLayoutLeftMenuType
import com.britezo.cine.databinding.FragEffectEditingBinding
import com.britezo.cine.helper.AppFeatureRunningStatusTracker
import com.britezo.cine.ktx.doClickAnimator
import com.britezo.cine.ui.homepage.effectediting.EffectEditingSurfaceView
import com.britezo.cine.ui.homepage.effectediting.adapter.LeftMenuAdapter
import com.britezo.cine.viewmodel.MainViewModel
import com.britezo.common.base.BaseAppFragment
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class EffectEditingFragment : BaseAppFragment<MainViewModel, FragEffectEditingBinding>() {
    /**
     * 左侧菜单是否开启框选
     */
    private var isBoxSelect: Boolean = false
    /**
     * All calls go through ?., so surface actions are silently skipped while this is null.
     */
    var glSurfaceView: EffectEditingSurfaceView? = null

    private lateinit var leftMenuAdapter: LeftMenuAdapter

    /**
     * 效果编辑区的当前是否已有选中灯
     */
    var currentHasSelectedFixtureInLayout = false

    private fun initTopBar() {
        val currentMN = getAppVM().getCurrentScene()

        getVBinding().tvTitle.text = currentMN?.name
        getVBinding().tvTitle.isSelected = true
        getVBinding().dmxRecordStateView.setOnClickListener {
            getDmxRecordVM().openRecordLayout(getVBinding().dmxRecordStateView)
        }

        // 返回到首页
        getVBinding().ivBack.setOnClickListener {
            getMVM().doExitScene()
        }

        //跳转到我的
        val smallestClickTimeMind = Ref.LongRef()
        getVBinding().ivMine.setOnClickListener(MineClickListener(smallestClickTimeMind, this))

        getVBinding().layoutConnectState.tvConnectStateTxt.isSelected = true
        getAppVM().updateConnectStateLayout()
        val smallestClickTimeConnectState = Ref.LongRef()
        getVBinding().layoutConnectState.root.setOnClickListener(ConnectStateClickListener(smallestClickTimeConnectState, this))

        // This throws when there is no current scene, while the title above tolerates null.
        if (getAppVM().getCurrentScene()!!.isDemo()) {
            getVBinding().ivFixtureSetting.isEnabled = false
        }
        //点击弹出灯光设置菜单
        val smallestClickTimeFixtureSetting = Ref.LongRef()
        getVBinding().llFixtureSetting.setOnClickListener(FixtureSettingClickListener(smallestClickTimeFixtureSetting, this))

        val smallestClickTimeChannelDetection = Ref.LongRef()
        getVBinding().llChannelDetection.setOnClickListener(ChannelDetectionClickListener(smallestClickTimeChannelDetection, this))
        // 通道设置
        val smallestClickTimeChannelAddress = Ref.LongRef()
        getVBinding().llChannelAddress.setOnClickListener(ChannelAddressClickListener(smallestClickTimeChannelAddress, this))
        val smallestClickTimeLampLib = Ref.LongRef()
        getVBinding().llLampLib.setOnClickListener(LampLibClickListener(smallestClickTimeLampLib, this))
    }

    /**
     *  更新效果编辑器灯数据
     */
    private fun updateFixtureDataInLayout(isReset: Boolean = false) {
        // This is tied to the view lifecycle, so the update is cancelled if the view is destroyed
        // before it finishes.
        viewLifecycleOwner.lifecycleScope.launch {
            val fixtures = getAppVM().getSceneJsonBean().getFixtures()
            // The layout is built off the main thread. The fixture list is read before the switch,
            // so the whole loop uses one snapshot.
            val lightLayoutInfo = withContext(Dispatchers.IO) {
                val layoutInfo = if (isReset) {
                    getLightLayoutVM().resetFixtureLightInfo()
                    // When the scene has no stored layout, reset falls back to the last horizontal
                    // layout.
                    getAppVM().getSceneJsonBean().getLayoutInfo() ?: getLightLayoutVM().lastHorLayoutInfo
                } else {
                    getLightLayoutVM().getLightLayoutInfo(requireContext())
                }
                for (fixture in fixtures) {
                    // Only fixtures with layoutIndex 0 get their device step initialised.
                    if (fixture.layoutIndex == 0) {
                        layoutInfo.initialDeviceStep(fixture)
                    }
                }
                layoutInfo
            }

            // Rendering is skipped when the renderer is disabled or the surface view is null. The
            // computed layout is then dropped.
            if (isEnableRenderer()) {
                glSurfaceView?.updateFixturesData(lightLayoutInfo)
            }
        }
    }

    private fun initLeftBar() {
        val mutableList = mutableListOf(
            LightLayoutLeftMenu(LightLayoutLeftMenuType.Overview, getString(R.string.frag_effect_editing_left_bar_item1), R.drawable.ic_full_view, true),
            LightLayoutLeftMenu(LightLayoutLeftMenuType.SOLO, getString(R.string.frag_effect_editing_left_bar_item14), R.drawable.ic_solo, getLightLayoutVM().getSelectedInfo().fixtures?.size ?: 0 > 0),
            LightLayoutLeftMenu(LightLayoutLeftMenuType.SelectLight, getString(R.string.number_choose_light), R.drawable.ic_frag_light_layout_number_findlight, true),
            LightLayoutLeftMenu(LightLayoutLeftMenuType.FindLight, getString(R.string.frag_effect_editing_left_bar_item3), R.drawable.ic_find_lights, getLightLayoutVM().getSelectedInfo().fixtures?.size ?: 0 > 0),
            LightLayoutLeftMenu(LightLayoutLeftMenuType.Blackout, getString(R.string.frag_effect_editing_left_bar_item4), R.drawable.ic_turn_off_the_light, false, AppFeatureRunningStatusTracker.isBlackout()),
            LightLayoutLeftMenu(LightLayoutLeftMenuType.CancelSelect, getString(R.string.frag_effect_editing_left_bar_item5), R.drawable.ic_unselected, true, false),
            LightLayoutLeftMenu(LightLayoutLeftMenuType.Undo, getString(R.string.frag_effect_editing_left_bar_item8), R.drawable.ic_back_off_enable, getLightLayoutVM().stepManager.isCanUndo),
            LightLayoutLeftMenu(LightLayoutLeftMenuType.Redo, getString(R.string.frag_effect_editing_left_bar_item7), R.drawable.ic_advance_enable, getLightLayoutVM().stepManager.isCanRedo),
            LightLayoutLeftMenu(LightLayoutLeftMenuType.Delete, getString(R.string.frag_effect_editing_left_bar_item6), R.drawable.ic_delete_light, true),
            LightLayoutLeftMenu(LightLayoutLeftMenuType.Arrange, getString(R.string.frag_effect_editing_left_bar_item15), R.drawable.arrange, true),
            LightLayoutLeftMenu(LightLayoutLeftMenuType.Show, getString(R.string.frag_effect_editing_left_bar_item16), R.drawable.show, true)
        )

        leftMenuAdapter = LeftMenuAdapter(mutableList) { view, pos, data ->
            if (!data.isEnable && data.type != LightLayoutLeftMenuType.BoxSelect && data.type != LightLayoutLeftMenuType.Blackout) {
                // The Blackout item is built with isEnable false, and BoxSelect and Blackout are
                // exempt from this guard, so those two still respond to clicks while disabled. Any
                // other disabled item ignores the click.
                return@LeftMenuAdapter
            }
            // Undo and Redo rows skip the click animation.
            if (data.type != LightLayoutLeftMenuType.Undo && data.type != LightLayoutLeftMenuType.Redo) {
                (view as ViewGroup).doClickAnimator()
            }

            when (data.type) {
                LightLayoutLeftMenuType.BoxSelect -> {
                    isBoxSelect = !isBoxSelect
                    data.isSelected = isBoxSelect
                    leftMenuAdapter.notifyItemChanged(pos)
                    glSurfaceView?.setBoxSelect(isBoxSelect)
                }

                LightLayoutLeftMenuType.Overview -> {
                   fullView()
                }

                LightLayoutLeftMenuType.SOLO ->{
                    getVBinding().numberCalculatorView.visibility = View.GONE
                    val layoutManager = getVBinding().rvLeftMenu.layoutManager
                    // The SOLO popup anchors to row 0, not to its own row. findViewByPosition
                    // returns null for a row that is not laid out, and then no popup is shown.
                    val viewByPosition = layoutManager?.findViewByPosition(0)
                    if (viewByPosition != null){
                        showSoloPopup(viewByPosition)
                    }
                }

                LightLayoutLeftMenuType.SelectLight -> {
                    getLightLayoutVM().switchAddFixtureFragment(20)
                    getLightLayoutVM().switchMaterialLibFragment(22)
                    getVBinding().numberCalculatorView.visibility = View.VISIBLE
                }

                LightLayoutLeftMenuType.FindLight -> {
                    findLights()
                }
                LightLayoutLeftMenuType.Blackout -> {
                    // The new state comes from AppFeatureRunningStatusTracker, not from
                    // data.isSelected, so the row follows the global blackout state even if the
                    // two have drifted apart.
                    val isBlackOut = !AppFeatureRunningStatusTracker.isBlackout()
                    data.isSelected = isBlackOut
                    leftMenuAdapter.notifyItemChanged(pos)
                    getLightLayoutVM().switchBlackOut(isBlackOut)
                }

                LightLayoutLeftMenuType.CancelSelect -> {
                    val isEmptySelect = getLightLayoutVM().getSelectedInfo().fixtures.isNullOrEmpty()
                    // With nothing selected, this does not deselect. It offers to clear DMX data
                    // instead and skips the step save below.
                    if (isEmptySelect) {
                        showClearDmxDataTipPopup()
                        return@LeftMenuAdapter
                    }

                    currentHasSelectedFixtureInLayout = false
                    glSurfaceView?.deselect()
                    // Every layoutIndex is reset before saveStep, so the saved undo step records
                    // the cleared selection. Swapping these two steps would store the old indices.
                    getAppVM().getSceneJsonBean().getFixtures().forEach {
                        it.layoutIndex = 0
                    }
                    getLightLayoutVM().saveStep()
                    getLightLayoutVM().modeControlLogic.updateFixtureSelectedInfo(false, null, null)
                    changeMenuItemState()
                }
                LightLayoutLeftMenuType.Undo ->{
                    doUndoOrRedo(true)
                }
                LightLayoutLeftMenuType.Redo ->{
                    doUndoOrRedo(false)
                }
                LightLayoutLeftMenuType.Delete ->{
                    showTipRemoveFixturePopup()
                }
                LightLayoutLeftMenuType.Arrange ->{
                    val layoutManager = getVBinding().rvLeftMenu.layoutManager
                    // The hard-coded positions 9 (here) and 10 (in Show) match the Arrange and
                    // Show indices in mutableList. Reordering or inserting menu items moves the
                    // popup anchor to the wrong row.
                    val viewByPosition = layoutManager?.findViewByPosition(9)
                    if (viewByPosition != null){
                        showArrangePopup(viewByPosition)
                    }
                }

                LightLayoutLeftMenuType.Show ->{
                    val layoutManager = getVBinding().rvLeftMenu.layoutManager
                    val viewByPosition = layoutManager?.findViewByPosition(10)
                    if (viewByPosition != null){
                        showGridNoAndLinePopup(viewByPosition)
                    }
                }

                else -> {}
            }
        }

        // The layout manager is set here, and the anchor lookups in the click handler depend on
        // it.
        getVBinding().rvLeftMenu.layoutManager = LinearLayoutManager(requireContext())
        getVBinding().rvLeftMenu.adapter = leftMenuAdapter

        getVBinding().numberCalculatorView.setNumberSearchListener(LeftBarNumberSearchListener(this))
    }
}
