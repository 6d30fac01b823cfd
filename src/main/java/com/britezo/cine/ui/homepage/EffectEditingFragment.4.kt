package com.britezo.cine.ui.homepage

import android.view.Gravity
import androidx.lifecycle.lifecycleScope
import com.britezo.cine.R
import com.britezo.cine.base.appVM
import com.britezo.cine.databinding.FragEffectEditingBinding
import com.britezo.cine.ui.homepage.effectediting.EffectEditingSurfaceView
import com.britezo.cine.utils.KnowLedUtil
import com.britezo.cine.utils.ToolUtil
import com.britezo.cine.view.createCommonTip4Popup
import com.britezo.cine.view.createCommonTip6Popup
import com.britezo.cine.viewmodel.MainViewModel
import com.britezo.common.base.BaseAppFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class EffectEditingFragment : BaseAppFragment<MainViewModel, FragEffectEditingBinding>() {
    private var glSurfaceView: EffectEditingSurfaceView? = null

    /** Tip 4: 删除灯具确认 */
    private fun showTipRemoveFixturePopup() {
        // With nothing selected, a tip is shown instead of the confirm popup.
        if (lightLayoutVM.selectedInfo.fixtures.isNullOrEmpty()) {
            ToolUtil.show(getString(R.string.frag_effect_editing_tip1))
            return
        }
        val popup = createCommonTip4Popup(requireContext(),
            getString(R.string.frag_device_setting_remove_tip_title),
            getString(R.string.frag_device_setting_remove_tip_content),
            okAction = {
                glSurfaceView?.deleteLights()
                val tempFixtureLibIdReduce = HashMap<String, Int>()
                val deleteNoList = ArrayList<Long>()
                val deleteFxProgramIdList = LinkedHashSet<String>()
                val deleteStrobeProgramIdList = LinkedHashSet<String>()
                val deleteAdvanceProgramIdList = LinkedHashSet<String>()
                lightLayoutVM.selectedInfo.fixtures?.forEach {
                    // Counts deleted fixtures per library id. For example, three selected fixtures
                    // with libId "A" give {"A": 3}, which is later subtracted from that library's
                    // usedFixtureNum.
                    tempFixtureLibIdReduce[it.libId] = (tempFixtureLibIdReduce[it.libId] ?: 0) + 1
                    // A blank id means the fixture has no program of this kind, so nothing is
                    // collected.
                    if (it.fxProgramId.isNotBlank()) {
                        deleteFxProgramIdList.add(it.fxProgramId)
                    }
                    if (it.strobeProgramId.isNotBlank()) {
                        deleteStrobeProgramIdList.add(it.strobeProgramId)
                    }
                    if (it.extFxProgramId.isNotBlank()) {
                        deleteAdvanceProgramIdList.add(it.extFxProgramId)
                    }
                    deleteNoList.add(it.id)
                    // Remove each fixture before the scan below, so that scan sees only the
                    // fixtures that remain.
                    appVM.sceneJsonBean.fixtures.remove(it)
                    appVM.sceneJsonBean.groups.forEach { gp ->
                        gp.fixtureIds.remove(it.id)
                    }
                }
                //因为多个灯具可能对应1个灯效 因此要先检测一遍 只有都被删除 独占灯效才能删除
                appVM.sceneJsonBean.fixtures.forEach {
                    if (deleteFxProgramIdList.contains(it.fxProgramId)) {
                        deleteFxProgramIdList.remove(it.fxProgramId)
                    }
                    if (deleteStrobeProgramIdList.contains(it.strobeProgramId)) {
                        deleteStrobeProgramIdList.remove(it.strobeProgramId)
                    }
                    if (deleteAdvanceProgramIdList.contains(it.extFxProgramId)) {
                        deleteAdvanceProgramIdList.remove(it.extFxProgramId)
                    }
                }
                //把需要删除fxProgram相关数据删除掉
                appVM.sceneJsonBean.fxProgramList.removeIf {
                    deleteFxProgramIdList.contains(it.systemFxProgramId)
                }
                appVM.sceneJsonBean.fxProgramList.forEach {
                    // Programs that survive still drop the ids of the deleted fixtures.
                    it.fixtureIdList.removeAll(deleteNoList)
                }
                appVM.sceneJsonBean.strobeProgramList.removeIf {
                    deleteStrobeProgramIdList.contains(it.strobeProgramId)
                }
                appVM.sceneJsonBean.strobeProgramList.forEach {
                    it.fixtureIdList.removeAll(deleteNoList)
                }
                appVM.sceneJsonBean.dimGradientFxProgramList.removeIf {
                    deleteStrobeProgramIdList.contains(it.dimGradientFxProgramId)
                }
                appVM.sceneJsonBean.dimGradientFxProgramList.forEach {
                    it.fixtureIdList.removeAll(deleteNoList)
                }
                if (tempFixtureLibIdReduce.isNotEmpty()) {
                    tempFixtureLibIdReduce.forEach {
                        val fxLib = appVM.sceneJsonBean.fixtureLibs.firstOrNull { fx ->
                            fx.id == it.key
                        }
                        if (fxLib != null) {
                            fxLib.usedFixtureNum -= it.value
                            // A library is dropped once no fixture uses it. The <= check also
                            // covers a count that has gone below zero.
                            if (fxLib.usedFixtureNum <= 0) {
                                appVM.sceneJsonBean.fixtureLibs.remove(fxLib)
                            }
                        }
                    }
                }
                lightLayoutVM.saveStep()
                lightLayoutVM.refreshAddFixtureFragmentDataLiveData.value = Unit
                KnowLedUtil.updateProjectAndSceneOptTime()
                //清除当前选择信息
                lightLayoutVM.modeControlLogic.updateFixtureSelectedInfo(false, null, null)
                changeMenuItemState()
                lightLayoutVM.multiSystemFxLogic.removeSystemFxProgram(
                    deleteFxProgramIdList
                )
                lightLayoutVM.modeControlLogic.multiStrobeLogic.removeStrobeProgram(
                    deleteStrobeProgramIdList
                )
                lightLayoutVM.extMultiSystemFxLogic.removeSystemFxProgram(
                    deleteAdvanceProgramIdList
                )
            })
        popup.setPopupGravity(Gravity.CENTER)
        // Ties the popup to the view's lifecycle rather than the fragment's.
        popup.bindLifecycleOwner(viewLifecycleOwner)
        popup.showPopupWindow()
    }

    private fun addFixture(mode: Int) {
        // addFixtureInfoBean must be set before this call, or the !! throws.
        getAddFixtureLogicHelper().addFixtureInLightLayoutPage(requireContext(),
            lightLayoutVM.addFixtureInfoBean!!,
            { showHasOverlappingChannelsPopup() },
            mode,
            {
                lightLayoutVM.saveStep()
                // fixtureNo is passed in as the first serial number to update.
                updateFixtureDataAfterNewFixture(lightLayoutVM.addFixtureInfoBean!!.fixtureNo)
                lightLayoutVM.refreshAddFixtureFragmentDataLiveData.value = Unit
            })
    }

    private fun updateFixtureDataAfterNewFixture(startSerialNumber: Int) {
        viewLifecycleOwner.lifecycleScope.launch {
            // Runs off the main thread. It is launched in the view lifecycle scope, so it is
            // cancelled when the view is destroyed.
            withContext(Dispatchers.IO) {
                updateFixtureDataOnIo(startSerialNumber)
            }
        }
    }

    private fun showHasOverlappingChannelsPopup() {
        val popup = createCommonTip6Popup(requireContext(),
            getString(R.string.popup_has_overlapping_channels_word1),
            okAction = {
                lightLayoutVM.addFixtureInfoBean?.userChooseLine = false
                lightLayoutVM.refreshAddFixtureFragmentDataLiveData.value = Unit
                ToolUtil.show(getString(R.string.popup_has_overlapping_channels_word2))
            })
        popup.setPopupGravity(Gravity.CENTER)
        popup.bindLifecycleOwner(viewLifecycleOwner)
        popup.showPopupWindow()
    }

}
