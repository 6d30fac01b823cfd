/*
 * Holds the editing state of the light-layout screen and the operations that change the shared
 * scene and its DMX output. Views observe the QLiveData fields, and the methods edit
 * appVM.sceneJsonBean. DMX values are written through DMXHelper into both appVM.dmxDataBle and
 * appVM.dmxDataNet.mainDMXChannelData, and the BLE buffer is sent explicitly only when the current
 * scene connects over BLE. Feature logic objects for presets, solo, mode control and the two kinds
 * of system effect are created lazily with this view model. Edits are recorded by saveStep into
 * CanvasStepManager's undo stack, and sendDMXForUndoOrRedo re-outputs a restored scene.
 */
package com.britezo.cine.viewmodel.lightlayout

import android.os.Bundle
import android.view.View
import androidx.lifecycle.viewModelScope
import com.alibaba.fastjson2.JSON
import com.britezo.cine.base.appVM
import com.britezo.cine.data.AddFixtureInfoBean
import com.britezo.cine.data.CanvasStepState
import com.britezo.cine.data.ConnectWay
import com.britezo.cine.data.FixtureColorChipsInfo
import com.britezo.cine.data.FixtureSelectedInfo
import com.britezo.cine.data.dmxrecord.AnchorViewInfo
import com.britezo.cine.helper.AppFeatureRunningStatusTracker
import com.britezo.cine.helper.AppLogger
import com.britezo.cine.helper.DMXHelper
import com.britezo.cine.http.GetColorChipsRequest
import com.britezo.cine.http.apiService
import com.britezo.cine.ktx.requestCheckToken
import com.britezo.cine.model.manager.ObjectBox
import com.britezo.cine.model.json.Fixture
import com.britezo.cine.model.json.SceneJsonBean
import com.britezo.cine.ui.homepage.effectediting.helper.CanvasStepManager
import com.britezo.cine.viewmodel.lightlayout.scenepreset.ScenePresetLogicV2
import com.britezo.lib.livedata.QLiveData
import com.britezo.ui.viewmodel.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LightLayoutViewModel : BaseViewModel() {
    //选择的灯具信息
    val selectedInfo = FixtureSelectedInfo(false, null, null)

    val updateFixtureColor = QLiveData<Int>()

    //更新所有灯具的颜色
    val updateAllFixtureColor = QLiveData<Int>()

    val updateFixtureBrightness = QLiveData<Int>()

    val updateFixtureLine = QLiveData<Bundle>()

    val hideColorResourceLayoutLiveData = QLiveData<Unit>()

    /**
     * Receives the bundle built by switchAddFixtureFragment; observers read the page type from
     * "fragment_arg_page_type".
     */
    val curAddFixtureFragment = QLiveData<Bundle>()

    val curMaterialLibFragment = QLiveData<Bundle>()

    var refreshAddFixtureFragmentDataLiveData = QLiveData<Unit>()

    var addFixtureInfoBean: AddFixtureInfoBean? = null

    //右侧点击的第index个按钮
    var rightMenuSelectedIndex = 0

    /**
     * The block runs before setValue, so observers get the page type and any extra arguments the
     * caller adds in one bundle.
     */
    fun switchAddFixtureFragment(frag: Int, block: ((Bundle) -> Unit)? = null) {
        val bundle = Bundle()
        bundle.putInt("fragment_arg_page_type", frag)
        block?.invoke(bundle)
        curAddFixtureFragment.setValue(bundle)
    }

    /**
     * Same pattern as switchAddFixtureFragment, published on curMaterialLibFragment instead.
     */
    fun switchMaterialLibFragment(frag: Int, block: ((Bundle) -> Unit)? = null) {
        val bundle = Bundle()
        bundle.putInt("fragment_arg_page_type", frag)
        block?.invoke(bundle)
        curMaterialLibFragment.setValue(bundle)
    }

    //获取色卡
    fun getColorChips() {
        // On success, the old chips are cleared and the new list is stored inside one ObjectBox
        // transaction, so the removal and insert commit together. The failure callback is empty,
        // so chips stored earlier stay as they were.
        requestCheckToken(
            {
                apiService.getColorChipsV2(GetColorChipsRequest())
            },
            {
                ObjectBox.store.runInTx {
                    ObjectBox.colorChipBox.removeAll()
                    ObjectBox.colorChipBox.put(it.data)
                }
            },
            {

            },
        )
    }

    /**
     * Each logic object gets this view model and is built on first access. clearDmx and the remove
     * helpers below reach multiSystemFxLogic, modeControlLogic and extMultiSystemFxLogic, so those
     * calls can be where they are first created.
     */
    val scenePresetLogicV2 by lazy {
        ScenePresetLogicV2(this)
    }

    val soloLogic by lazy {
        SoloLogic(this)
    }

    val modeControlLogic by lazy {
        ModeControlLogic(this)
    }

    val multiSystemFxLogic by lazy {
        MultiSystemFxLogic(this)
    }

    val extMultiSystemFxLogic by lazy {
        ExtMultiSystemFxLogic(this)
    }

    //choosedFixtureList
    val selectedFixtureList = mutableListOf<Fixture>()

    val updateFixtureExtFxProgramId = QLiveData<Unit>()

    //更新step信息
    val canvasStepStateLiveData = QLiveData<CanvasStepState>()

    /**
     * The listener mutates and resends the single canvasStepStateTmp instance. Observers therefore
     * receive the same object every time and should read its flags when notified rather than keep
     * a reference.
     */
    val stepManager by lazy {
        CanvasStepManager().apply {
            this.setOnStepStateListener(object : CanvasStepManager.OnStepStateListener {
                override fun onStateChange(isCanUndo: Boolean, isCanRedo: Boolean) {
                    canvasStepStateLiveData.send(canvasStepStateTmp.apply {
                        this.isCanRedo = isCanRedo
                        this.isCanUndo = isCanUndo
                    })
                }
            })
        }
    }

    val canvasStepStateTmp by lazy {
        CanvasStepState(false, false)
    }

    fun saveStep() {
        //保存当前场景到撤销栈。
        // The scene is serialized on the calling thread, before later edits, and the undo stack
        // stores JSON strings, not object references. Only the push runs on the IO dispatcher.
        val jsonString = JSON.toJSONString(appVM.sceneJsonBean)
        viewModelScope.launch(Dispatchers.IO) {
            stepManager.pushUndoStep(jsonString)
        }
    }

    val updateBlackoutState = QLiveData<Unit>()

    /**
     * Re-outputs fixtures of a scene restored by undo or redo. A fixture is written when the old
     * scene has no fixture with its id, or when that fixture's dmxModeIndex differs. Example: id 5
     * with mode 0 before and mode 1 after is written, and mode 0 in both is skipped.
     */
    fun sendDMXForUndoOrRedo(
        oldSceneJsonBean: SceneJsonBean,
        newSceneJsonBean: SceneJsonBean,
    ) {
        newSceneJsonBean.fixtures.forEach { newFixture ->
            val isNeedSendData =
                oldSceneJsonBean.fixtures.firstOrNull { it.id == newFixture.id }
                    ?.let { it.dmxModeIndex == newFixture.dmxModeIndex } ?: true
            if (!isNeedSendData) {
                return@forEach
            }
            // The library is looked up in appVM.sceneJsonBean, not newSceneJsonBean, so the
            // current scene must already hold the libraries of the restored fixtures. Fixtures
            // without a matching library are skipped.
            val fixtureLib =
                appVM.sceneJsonBean.fixtureLibs.firstOrNull { it.id == newFixture.libId }
                    ?: return@forEach
            // channelValues is read by channel index, so it needs at least as many entries as this
            // mode has channels.
            val dmxMode = fixtureLib.dmxModes[newFixture.dmxModeIndex]
            dmxMode.channels.forEachIndexed { index, channel ->
                DMXHelper.setDmxValue(
                    channel,
                    newFixture.line,
                    newFixture.startChannel,
                    appVM.dmxDataBle,
                    appVM.dmxDataNet.mainDMXChannelData,
                    DMXHelper.getDmxValueForFixture(newFixture.channelValues[index].toFloat(), channel)
                )
            }
        }
        // Network output is only written into mainDMXChannelData here; only the BLE buffer is
        // pushed explicitly.
        if (appVM.currentScene!!.connectWay == ConnectWay.BLE) {
            appVM.sendBleDmxData(appVM.dmxDataBle)
        }
    }

    /**
     * The tracker is updated first in both branches, whatever the connection type.
     */
    fun switchBlackOut(isOpen: Boolean) {
        if (isOpen) {
            AppFeatureRunningStatusTracker.blackout(true)
            if (appVM.currentScene!!.connectWay == ConnectWay.BLE) {
                //设置黑屏状态后，先延时200毫秒，再将所有通道的值置0，之后再延时200毫秒。
                viewModelScope.launch {
                    delay(200)
                    withContext(Dispatchers.IO) {
                        appVM.forceOutputAllDMXDataToZero()
                    }

                    delay(200)
                }
            }
        } else {
            AppFeatureRunningStatusTracker.blackout(false)
            // Turning blackout off resends the stored BLE buffer to restore output from
            // appVM.dmxDataBle.
            if (appVM.currentScene!!.connectWay == ConnectWay.BLE) {
                appVM.sendBleDmxData(appVM.dmxDataBle)
            }
        }
    }

    /**
     * Resets every fixture whose library is found to its mode defaults, writes those values to
     * both DMX buffers, resets lightColor and clears the gel's hue and saturation. Fixtures with
     * no matching library are left untouched.
     */
    fun clearDmx() {
        appVM.sceneJsonBean.fixtures.forEach { fixture ->
            val fixtureLib =
                appVM.sceneJsonBean.fixtureLibs.firstOrNull { it.id == fixture.libId }
                    ?: return@forEach
            // These stop calls sit inside the loop, so they run once for each fixture that has a
            // library and not at all when none does.
            multiSystemFxLogic.stopAllSystemFxProgram()
            modeControlLogic.multiStrobeLogic.stopAllStrobeProgramAndResetBrightness()
            extMultiSystemFxLogic.stopAllSystemFxProgram()
            val dmxMode = fixtureLib.dmxModes[fixture.dmxModeIndex]
            // channelValues is replaced before the channel loop so the loop below writes the
            // defaults, not the old values.
            fixture.channelValues = DMXHelper.createModeDefaultDmxValue(dmxMode)
            dmxMode.channels.forEachIndexed { index, channel ->
                DMXHelper.setDmxValue(
                    channel,
                    fixture.line,
                    fixture.startChannel,
                    appVM.dmxDataBle,
                    appVM.dmxDataNet.mainDMXChannelData,
                    DMXHelper.getDmxValueForFixture(fixture.channelValues[index].toFloat(), channel)
                )
            }

            fixture.lightColor = DMXHelper.getInitLightColor(dmxMode)

            // gel holds a JSON string; only hue and sat are zeroed, and the other fields survive
            // the parse and re-serialize round trip.
            fixture.gel?.let {
                val fixtureColorChipsInfo = JSON.parseObject(it, FixtureColorChipsInfo::class.java)
                fixtureColorChipsInfo.hue = 0
                fixtureColorChipsInfo.sat = 0
                fixture.gel = JSON.toJSONString(fixtureColorChipsInfo)
            }
        }
        updateAllFixtureColor.setValue(0)
        // Runs after every fixture is reset, so the cleared scene is pushed as one undo step.
        saveStep()
        if (appVM.currentScene!!.connectWay == ConnectWay.BLE) {
            appVM.sendBleDmxData(appVM.dmxDataBle)
        }
        // The same value 0 is published again 100 ms later, giving observers a second refresh
        // after the first one above.
        viewModelScope.launch {
            delay(100)
            updateAllFixtureColor.setValue(0)
        }
        scenePresetLogicV2.clearAppliedPresets()
        scenePresetLogicV2.clearPresetLiveData.setValue(Unit)
    }

    override fun onCleared() {
        super.onCleared()
        AppLogger.log("LightLayoutViewModel cleared!")
    }

    //selectedInfoIsContainRunningFx
    fun hasRunningFxProgramInSelectedFixtures(): Boolean {
        //running fx program id list.
        val runningFxProgramIdList = arrayListOf<String>()
        appVM.sceneJsonBean.fxProgramList.forEach { fxProgram ->
            if (fxProgram.getFxTypeToPlayStateList().any { (_, second) ->
                    second.isPlaying
                }) {
                runningFxProgramIdList.add(fxProgram.programId)
            }
        }

        selectedInfo.fixtures?.forEach {
            if (runningFxProgramIdList.contains(it.fxProgramId)) {
                return true
            }
        }
        return false
    }

    /**
     * True if any selected fixture's DMX mode has an effect channel; a null selection gives false.
     */
    fun hasFxModeInSelectedInfo(): Boolean {
        selectedInfo.fixtures?.forEach { fixture ->
            if (hasFxChannelOfFixture(fixture)) {
                return true
            }
        }
        return false
    }

    fun hasFxChannelOfFixture(fixture: Fixture): Boolean {
        // A fixture whose library is missing gives false through the trailing elvis.
        return appVM.sceneJsonBean.fixtureLibs.firstOrNull { it.id == fixture.libId }?.dmxModes?.get(
            fixture.dmxModeIndex
        )?.channels?.any {
            //18为灯效通道类型
            18 == it.type
        } ?: false
    }

    /**
     * Returns the anchor's size and its top-left corner on screen. Example: a 120×48 view at
     * screen position (30, 900) gives AnchorViewInfo(120, 48, 30, 900).
     */
    fun openRecordLayout(
        anchor: View,
    ): AnchorViewInfo {
        val location = IntArray(2)
        anchor.getLocationOnScreen(location)
        val x = location[0]
        val y = location[1]
        return AnchorViewInfo(
            anchor.width,
            anchor.height,
            x,
            y
        )
    }

    /**
     * Only the first library with the fixture's libId is touched. Its usedFixtureNum drops by one,
     * and the library is removed once the count reaches 0 or below. Example: 2 becomes 1 and the
     * library stays, while 1 becomes 0 and the library is removed.
     */
    fun removeFixture(fixture: Fixture) {
        // 从灯库中移除灯具
        appVM.sceneJsonBean.fixtureLibs.listIterator().run {
            while (hasNext()) {
                val fixtureLib = next()
                if (fixtureLib.id == fixture.libId) {
                    fixtureLib.usedFixtureNum = --fixtureLib.usedFixtureNum
                    if (fixtureLib.usedFixtureNum <= 0) {
                        // Removing through the iterator avoids modifying the list while iterating
                        // over it.
                        remove()
                    }
                    break
                }
            }
        }
        // 从分组中移除
        appVM.sceneJsonBean.groups.forEach {
            // Every group is checked, so the id is dropped from each group that lists it.
            it.fixtureIds.remove(fixture.id)
        }
        // 从场景中移除
        appVM.sceneJsonBean.fixtures.remove(fixture)
        //如果该灯具存在系统灯效Id，则从对应灯效的fixtureIdList中删除该灯具；若只剩该灯具，则删除整个灯效。

        removeSystemFxProgram(fixture)

        //移除频闪的值修改
        removeStrobeProgram(fixture)

        removeDimGradientProgram(fixture)
    }

    /**
     * A blank fxProgramId means the fixture has no system effect, so nothing happens. With more
     * than one id in the program, only this fixture's id is removed. Otherwise the whole program
     * is dropped from the scene and multiSystemFxLogic is told to remove it. Example: [a, b] minus
     * a leaves [b], while [a] deletes the program.
     */
    private fun removeSystemFxProgram(addedFixture: Fixture) {
        val programId = addedFixture.fxProgramId
        val fixtureId = addedFixture.id
        if (programId.isBlank()) return
        val fxProgram =
            appVM.sceneJsonBean.fxProgramList.find { it.programId == programId } ?: return
        val FixtureIdList = fxProgram.fixtureIdList ?: return
        if (FixtureIdList.size > 1) {
            FixtureIdList.remove(fixtureId)
        } else {
            appVM.sceneJsonBean.fxProgramList.removeAll { it.programId == programId }
            multiSystemFxLogic.removeSystemFxProgram(mutableSetOf(programId))
        }
    }

    /**
     * Same rule as removeSystemFxProgram, applied to strobeProgramId, strobeProgramList and the
     * multi-strobe logic.
     */
    private fun removeStrobeProgram(addedFixture: Fixture) {

        val programId = addedFixture.strobeProgramId
        val fixtureId = addedFixture.id
        if (programId.isBlank()) return
        val strobeProgram =
            appVM.sceneJsonBean.strobeProgramList.find { it.programId == programId } ?: return
        val FixtureIdList = strobeProgram.fixtureIdList ?: return
        if (FixtureIdList.size > 1) {
            FixtureIdList.remove(fixtureId)
        } else {
            appVM.sceneJsonBean.strobeProgramList.removeAll { it.programId == programId }
            modeControlLogic.multiStrobeLogic.removeStrobeProgram(mutableSetOf(programId))
        }
    }

    /**
     * Same rule again for extFxProgramId, dimGradientFxProgramList and extMultiSystemFxLogic.
     */
    private fun removeDimGradientProgram(addedFixture: Fixture) {

        val programId = addedFixture.extFxProgramId
        val fixtureId = addedFixture.id
        if (programId.isBlank()) return
        val dimGradientFxProgram =
            appVM.sceneJsonBean.dimGradientFxProgramList.find { it.programId == programId } ?: return
        val fixtureIdList = dimGradientFxProgram.fixtureIdList ?: return
        if (fixtureIdList.size > 1) {
            fixtureIdList.remove(fixtureId)
        } else {
            appVM.sceneJsonBean.dimGradientFxProgramList.removeAll { it.programId == programId }
            extMultiSystemFxLogic.removeSystemFxProgram(mutableSetOf(programId))
        }
    }

}
