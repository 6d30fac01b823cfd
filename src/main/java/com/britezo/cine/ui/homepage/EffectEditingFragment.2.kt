package com.britezo.cine.ui.homepage

import android.view.View
import androidx.navigation.NavController
import com.britezo.cine.R
import com.britezo.cine.base.appVM
import com.britezo.cine.data.LightLayoutLeftMenuType
import com.britezo.cine.databinding.FragEffectEditingBinding
import com.britezo.cine.helper.AppFeatureRunningStatusTracker
import com.britezo.cine.helper.AppLogger
import com.britezo.cine.ktx.gone
import com.britezo.cine.ktx.visible
import com.britezo.cine.ui.homepage.effectediting.EffectEditingSurfaceView
import com.britezo.cine.ui.homepage.effectediting.adapter.LeftMenuAdapter
import com.britezo.cine.viewmodel.MainViewModel
import com.britezo.common.base.BaseAppFragment

class EffectEditingFragment : BaseAppFragment<MainViewModel, FragEffectEditingBinding>() {

    /**
     * Stays null until a surface is attached; while null, every fixture colour, brightness and
     * line update below is dropped, not queued.
     */
    var glSurfaceView: EffectEditingSurfaceView? = null

    private lateinit var leftMenuAdapter: LeftMenuAdapter

    private var mAddFixtureNavController: NavController? = null

    private var state: Int = 0

    override fun createObserver() {
        super.createObserver()
        appVM.loadSceneJsonFinishedLiveData.observe(viewLifecycleOwner) {
            AppLogger.log("loadSceneJsonFinished")
            loadSurfaceView()
        }
        appVM.updateConnectStateLiveData.observe(viewLifecycleOwner) {
            vBinding.layoutConnectState.ivConnectStateIcon.setImageResource(it.first)
            vBinding.layoutConnectState.tvConnectStateTxt.setText(it.second)
        }
        appVM.updateBLEConnectStateLiveData.observe(viewLifecycleOwner) { connecting ->
            with(vBinding.layoutConnectState) { if (connecting) loading.visible() else loading.gone() }
        }
        // leftMenuAdapter is lateinit, so it must be assigned before this LiveData delivers a
        // value, or the access throws.
        lightLayoutVM.canvasStepStateLiveData.observe(viewLifecycleOwner) { canvasStepState ->
            val list = leftMenuAdapter.data
            for ((index, item) in list.withIndex()) {
                when (item.type) {
                    LightLayoutLeftMenuType.Undo -> {
                        // Only rows whose enabled flag actually changes are rebound, so an
                        // unchanged undo/redo state causes no redraw.
                        if (item.isEnable != canvasStepState.isCanUndo) {
                            item.isEnable = canvasStepState.isCanUndo
                            leftMenuAdapter.notifyItemChanged(index)
                        }
                    }

                    LightLayoutLeftMenuType.Redo -> {
                        if (item.isEnable != canvasStepState.isCanRedo) {
                            item.isEnable = canvasStepState.isCanRedo
                            leftMenuAdapter.notifyItemChanged(index)
                        }
                    }

                    else -> {}
                }
            }
        }
        lightLayoutVM.updateFixtureColor.observe(viewLifecycleOwner) {
            glSurfaceView?.updateFixtureColor(it, true)
        }

        // 全选后改变灯具颜色
        lightLayoutVM.updateAllFixtureColor.observe(viewLifecycleOwner) {
            glSurfaceView?.updateFixtureColor(it, false)
        }

        // 改变灯具亮度
        lightLayoutVM.updateFixtureBrightness.observe(viewLifecycleOwner) {
            glSurfaceView?.updateFixtureColorAlpha(it)
        }

        // 改变添加灯具流程中显示的Fragment
        lightLayoutVM.curAddFixtureFragment.observe(viewLifecycleOwner) {
            // The value is compared by equals against Int literals, so it must be stored as an
            // Int; any other type or value falls through and nothing happens.
            val type = it.get("fragment_arg_page_type")
            when (type) {
                18 -> {
                    mAddFixtureNavController?.navigate(R.id.page_add_fixture, it)
                }

                19 -> {
                    mAddFixtureNavController?.navigate(R.id.page_library_list, it)
                    // The panel visibility and the lampLibVM flag are always set together, so they
                    // stay in step.
                    vBinding.floatPanelView.visibility = View.VISIBLE
                    lampLibVM.setFloatPanelViewVisible(true)
                }

                20 -> {
                    vBinding.floatPanelView.visibility = View.GONE
                    lampLibVM.setFloatPanelViewVisible(false)
                }
            }
        }

        // 修改灯具所在的Line
        lightLayoutVM.updateFixtureLine.observe(viewLifecycleOwner) {
            // With no "fixtureNoArray" the event is ignored; a missing "newLine" is passed on as
            // -1.
            it.getIntArray("fixtureNoArray")?.let { array ->
                glSurfaceView?.modifyFixturesLine(
                    array,
                    it.getInt("newLine", -1)
                )
            }
        }

        // 改变SOLO 颜色
        lightLayoutVM.soloLogic.changeFixtureColorInLightLayout.observe(viewLifecycleOwner) {
            glSurfaceView?.updateSoloFixturesColor(it.toTypedArray())
        }
        // 改变Scene PresetV2 颜色
        lightLayoutVM.scenePresetLogicV2.updatePresetFixturesColor.observe(viewLifecycleOwner) {
            glSurfaceView?.updatePresetFixturesColor(it)
        }

        lightLayoutVM.modeControlLogic.updateFixtureColorEvent.observe(viewLifecycleOwner) { fixtureNoColors ->
            glSurfaceView?.updateFixturesColor(fixtureNoColors)
        }

        // 更新频闪颜色
        lightLayoutVM.modeControlLogic.updateStrobeFixtureColorEvent.observe(viewLifecycleOwner) { fixtureNoColors ->
            glSurfaceView?.updateFixturesColor(fixtureNoColors)
        }
        lightLayoutVM.modeControlLogic.updateFixtureColorEventInControlPage.observe(viewLifecycleOwner) { fixtureNoColors ->
            glSurfaceView?.updateFixturesColor(fixtureNoColors)
        }

        lightLayoutVM.updateBlackoutState.observe(viewLifecycleOwner) {
            val list = leftMenuAdapter.data
            for ((index, item) in list.withIndex()) {
                if (item.type == LightLayoutLeftMenuType.Blackout) {
                    // The selected state is read from AppFeatureRunningStatusTracker, not from the
                    // event value. The row is rebound even when the state is unchanged.
                    item.isSelected = AppFeatureRunningStatusTracker.isBlackout()
                    leftMenuAdapter.notifyItemChanged(index)
                    // Only the first Blackout row is updated.
                    break
                }
            }
        }

        lightLayoutVM.modeControlLogic.changeRightMenuSelectedItem.observe(viewLifecycleOwner) {
            changeRightMenuSelectedItem(it)
        }

        dmxRecordVM.dmxMediaStateLiveData.observe(viewLifecycleOwner) {
            vBinding.dmxRecordStateView.setRecordState(it)
        }

        // 素材库
        lightLayoutVM.curMaterialLibFragment.observe(viewLifecycleOwner) {
            val type = it.get("fragment_arg_page_type")
            when (type) {
                21 -> {
                    // This reuses the add-fixture navigation controller and the same library-list
                    // destination as page type 19.
                    mAddFixtureNavController?.navigate(R.id.page_library_list, it)
                    vBinding.materialLibFloatPanelView.visibility = View.VISIBLE
                    lampLibVM.setMaterialLibViewVisible(true)
                }

                22 -> {
                    vBinding.materialLibFloatPanelView.visibility = View.GONE
                    lampLibVM.setMaterialLibViewVisible(false)
                    // Closing the panel also deselects the right-menu material button, so the
                    // button does not stay highlighted.
                    vBinding.blRightMenuMaterial.isSelected = false
                }
            }

        }
    }

}
