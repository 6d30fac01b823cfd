/*
 * Applies scene presets to the fixtures of the current scene and can roll them back. A preset
 * holds per-fixture DMX channel values, colours and effect program ids. Triggers go into
 * triggerPresetFlow and are buffered and debounced. processEvents then merges the buffered presets
 * so the newest preset covering a fixture wins, rebuilds the scene's fx, strobe and ext-fx program
 * lists, writes channel values and emits on sendDmxFlow, whose collector sends appVM.dmxDataBle
 * over BLE. Before and after a preset is applied, fixture snapshots are stored in
 * PresetFixtureStateManager, so moving a preset's progress back to zero can restore the earlier
 * state. handlePresetBeforeApplied must run before a preset is emitted so fixtureToPresetMap and
 * currentAppliedScenePreset are ready for processEvents and triggerAppliedPresets.
 */
package com.britezo.cine.viewmodel.lightlayout.scenepreset

import androidx.lifecycle.viewModelScope
import com.britezo.cine.base.appVM
import com.britezo.cine.data.BleDMXDataBean
import com.britezo.cine.data.ConnectWay
import com.britezo.cine.data.DimGradientFxParam
import com.britezo.cine.data.FxType
import com.britezo.cine.data.PresetBean
import com.britezo.cine.data.StrobeParam
import com.britezo.cine.data.SystemFxParam
import com.britezo.cine.helper.AppLogger
import com.britezo.cine.helper.DMXHelper
import com.britezo.cine.model.DMXChannelMode
import com.britezo.cine.model.PresetFixture
import com.britezo.cine.model.ScenePreset
import com.britezo.cine.model.json.Fixture
import com.britezo.cine.model.manager.ObjectBox
import com.britezo.cine.utils.modifyColorAlpha
import com.britezo.cine.viewmodel.lightlayout.LightLayoutViewModel
import com.britezo.lib.livedata.QLiveData
import java.util.Locale
import java.util.UUID
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

/**
 * Lives as long as the given LightLayoutViewModel: init starts two collectors in
 * vm.viewModelScope. It shares the scene data in appVM.sceneJsonBean with the view model's effect
 * and strobe logic objects.
 */
class ScenePresetLogicV2(
    internal val vm: LightLayoutViewModel
) {

    //  当前触发的事件
    internal val triggerPresetFlow = MutableSharedFlow<ScenePreset>()

    /**
     * Presets received within one debounce window, oldest first; processEvents reads them newest
     * first and empties the list when it finishes.
     */
    internal var eventBuffer: MutableList<ScenePreset> = mutableListOf()
    /**
     * True from the first buffered event until processEvents finishes, so later events take the
     * rescheduling branch instead of starting another first-event job.
     */
    internal var isWaitingForMoreEvents = false
    /**
     * Holds only the rescheduled job from the else branch; each later event cancels it and
     * replaces it, so processing moves to DEBOUNCE_TIME after the latest event.
     */
    internal var finalExecutionJob: Job? = null

    //  正在运行的场景效果ID
    private val runningFxProgramId = mutableListOf<String>()

    //  正在运行的闪烁效果ID
    private val runningStrobeProgramId = mutableListOf<String>()

    //  正在运行的扩展效果ID
    private val runningExtFxProgramId = mutableListOf<String>()

    //  当前灯亮度百分比
    internal val fixtureBrightnessMap = hashMapOf<Long, Float>()

    //  非调光通道写入的临时DMX数据
    internal val tmpDmxDataBle = BleDMXDataBean()

    //  预设组合列表
    internal val presetBeans = mutableListOf<PresetBean>()

    //  预设map
    private val fixtureToPresetMap = mutableMapOf<Long, PresetFixture>()

    //  当前应用的预设
    internal var currentAppliedScenePreset: ScenePreset? = null

    //  当前应用的预设的灯id
    private val currentAppliedPresetFixtureIds = mutableListOf<Long>()

    //  预设灯的通道值变化
    private val fixtureToPresetChannelValues = mutableMapOf<Fixture, Pair<List<Float>, Int>>()

    //  预设列表
    private var appliedPresetList = mutableListOf<ScenePreset>()

    //  灯状态管理器
    private val fixtureStateManager = PresetFixtureStateManager()

    /**
     * Counter for FixtureState ids; getCurrentFixtureStates takes its value and increments it for
     * every snapshot it builds, so ids are distinct within this instance.
     */
    private var fixtureStateId = 0L

    //  预设还原后的灯亮度
    private val restoreFixtureBrightnessMap = hashMapOf<Long, Float>()

    //  默认状态灯id
    internal val defaultStateFixtureIds = mutableSetOf<Long>()

    //  更新场景框预设灯颜色通知
    val updatePresetFixturesColor = QLiveData<Array<PresetBean>>()

    //  单次通知场景框保存预设
    val addPresetLiveData = QLiveData<Unit>()

    //  主功率值变化
    var mainPutterValue = 100f

    //  清除当前选中预设通知
    val clearPresetLiveData = QLiveData<Unit>()

    //  是否有参数发生变化
    private var isAnyParameterChange = false

    //  灯库map
    internal val fixtureLibraryMap = hashMapOf<Long, DMXChannelMode>()

    //  是否DMX数值发生变化
    private var isDmxChannelChange = false

    //  发送dmx数值变化事件
    internal val sendDmxFlow = MutableSharedFlow<Unit>()

    /**
     * Both collectors are tied to viewModelScope and stop when the view model is cleared.
     * Emissions on either MutableSharedFlow before collection starts are lost, because neither
     * flow has replay.
     */
    init {
        //  点击预设事件
        vm.viewModelScope.launch {
            // Example: events at 0 ms and 20 ms. The first sets the flag and schedules processing
            // at 50 ms. The second reschedules finalExecutionJob for 70 ms. At 50 ms both presets
            // are processed and the buffer is cleared, so the 70 ms run returns at the empty
            // check.
            triggerPresetFlow.collect { preset ->
                eventBuffer.add(preset)
                // The first branch is taken only when no job is pending and the buffer holds fewer
                // than 7 presets after the add. Otherwise the event goes to the
                // cancel-and-reschedule branch.
                if (!isWaitingForMoreEvents && eventBuffer.size < 7) {
                    isWaitingForMoreEvents = true
                    launch {
                        // DEBOUNCE_TIME is 50 ms, so a quick series of taps on several presets is
                        // merged into one pass.
                        delay(DEBOUNCE_TIME) // 延迟时间，根据需求调整
                        processEvents()
                    }
                } else {
                    // Cancelling before relaunching keeps at most one rescheduled job alive at a
                    // time.
                    finalExecutionJob?.cancel()
                    finalExecutionJob = launch {
                        delay(DEBOUNCE_TIME)
                        processEvents()
                    }
                }
            }
        }

        // Each emission first collects scene statistics through a new FixtureStateCollector and
        // then sends the whole appVM.dmxDataBle buffer over BLE. Callers must write DMX values
        // before emitting.
        vm.viewModelScope.launch {
            sendDmxFlow.collect {
                //  场景数据统计
                FixtureStateCollector(this@ScenePresetLogicV2).emit(it)
                appVM.sendBleDmxData(appVM.dmxDataBle) // 开启灯光输出
            }
        }
    }

    //  整合事件
    internal suspend fun processEvents() {
        // An empty buffer means an earlier scheduled run already handled these events, as in the
        // debounce example above.
        if (eventBuffer.isEmpty()) return
        val lastEvent = eventBuffer.joinToString(", ") { it.name }
        AppLogger.log(LOG_TAG, "整合事件：$lastEvent")

        // The current lists are captured before anything is replaced so the has*Changed checks
        // below can compare old against new.
        val currentFxProgramList = appVM.sceneJsonBean.fxProgramList
        val currentStrobeProgramList = appVM.sceneJsonBean.strobeProgramList
        val currentFxExtProgramList = appVM.sceneJsonBean.dimGradientFxProgramList
        val newFxProgramList = mutableListOf<SystemFxParam>()
        val newStrobeProgramList = mutableListOf<StrobeParam>()
        val newFxExtProgramList = mutableListOf<DimGradientFxParam>()
        // Each scene fixture is handled once and ends up in one of three cases: it takes values
        // from the newest buffered preset that lists it, it is skipped, or it keeps its current
        // program ids through the fallback below.
        appVM.sceneJsonBean.fixtures.forEach { fixture ->
            //  从最新的事件开始查找包含该灯的预设
            for (preset in eventBuffer.reversed()) {
                val presetFixture = preset.presetFixtures.find { it.fixtureId == fixture.id }
                // If the fixture's library is missing, return@forEach drops the fixture entirely.
                // It is not even carried into the new program lists by the fallback below.
                val fixtureLibrary =
                    appVM.sceneJsonBean.fixtureLibs.find { it.id == fixture.libId } ?: return@forEach

                AppLogger.log(
                    LOG_TAG,
                    "${fixture.no} 匹配：" + (presetFixture?.dmxChannelValues?.joinToString(","))
                )

                // This preset does not list the fixture, so the next older buffered preset is
                // tried.
                if (presetFixture == null) continue
                // A preset saved in another DMX mode is not applied. The fixture is abandoned
                // without trying older presets and without the fallback, so its programs are not
                // added to the new lists.
                if (fixture.dmxModeIndex != presetFixture.dmxModeIndex) return@forEach

                // Channel values are staged here and written only after the program lists have
                // been swapped; the map is cleared at the end of this method.
                fixtureToPresetChannelValues[fixture] =
                    Pair(presetFixture.dmxChannelValues.toMutableList(), presetFixture.lightColor)

                // Program ids are assigned to the fixture right away so the list-building code
                // below can group fixtures by id.
                fixture.fxProgramId = presetFixture.fxProgramId
                fixture.strobeProgramId = presetFixture.strobeProgramId
                fixture.extFxProgramId = presetFixture.extFxProgramId

                // Used later by collectAppliedPresetBeans, which skips any fixture that has no
                // entry here.
                fixtureLibraryMap[fixture.id] = fixtureLibrary.dmxModes[fixture.dmxModeIndex]
                // The preset's progress becomes the fixture's brightness percentage unless
                // restoreFixtureBrightnessMap overrides it further down.
                fixtureBrightnessMap[fixture.id] = preset.progress

                // The first fixture using a program id creates a copy of the preset's program, and
                // later fixtures with the same id are added to that copy. If the preset has no
                // program with that id, nothing is added.
                if (fixture.fxProgramId.isNotBlank()) {
                    newFxProgramList.find { it.programId == fixture.fxProgramId }?.let {
                        it.fixtureIdList.add(fixture.id)
                    } ?: run {
                        preset.fxProgramList.find { it.programId == fixture.fxProgramId }?.let { param ->
                            val newProgram = param.deepCopy().apply {
                                programId = fixture.fxProgramId
                                fixtureIdList.add(fixture.id)
                            }
                            newFxProgramList.add(newProgram)
                        }
                    }
                }

                // Same grouping as for fx programs, taking the source from the preset's
                // strobeParamList.
                if (fixture.strobeProgramId.isNotBlank()) {
                    newStrobeProgramList.find { it.programId == fixture.strobeProgramId }
                        ?.let {
                            it.fixtureIdList.add(fixture.id)
                        } ?: run {
                        preset.strobeParamList.find { it.programId == fixture.strobeProgramId }
                            ?.let { param ->
                                val newProgram = param.deepCopy().apply {
                                    programId = fixture.strobeProgramId
                                    fixtureIdList.add(fixture.id)
                                }
                                newStrobeProgramList.add(newProgram)
                            }
                    }
                }

                // Same grouping for ext-fx programs, taking the source from the preset's
                // extFxParamList.
                if (fixture.extFxProgramId.isNotBlank()) {
                    newFxExtProgramList.find { it.programId == fixture.extFxProgramId }?.let {
                        it.fixtureIdList.add(fixture.id)
                    } ?: run {
                        preset.extFxParamList.find { it.programId == fixture.extFxProgramId }?.let { param ->
                            val newProgram = param.deepCopy().apply {
                                programId = fixture.extFxProgramId
                                fixtureIdList.add(fixture.id)
                            }
                            newFxExtProgramList.add(newProgram)
                        }
                    }
                }
                // The newest preset listing the fixture has been applied, so older presets and the
                // fallback are skipped.
                return@forEach
            }

            //  没有预设包含该灯时保留当前程序
            if (fixture.fxProgramId.isNotBlank()) {
                newFxProgramList.find { it.programId == fixture.fxProgramId }?.let {
                    it.fixtureIdList.add(fixture.id)
                } ?: run {
                    appVM.sceneJsonBean.fxProgramList.find { it.programId == fixture.fxProgramId }
                        ?.let { param ->
                            val newProgram = param.deepCopy().apply {
                                programId = fixture.fxProgramId
                                fixtureIdList.add(fixture.id)
                            }
                            newFxProgramList.add(newProgram)
                        }
                }
            }

            // Same fallback for the strobe program, taken from the scene's strobeProgramList.
            if (fixture.strobeProgramId.isNotBlank()) {
                newStrobeProgramList.find { it.programId == fixture.strobeProgramId }?.let {
                    it.fixtureIdList.add(fixture.id)
                } ?: run {
                    appVM.sceneJsonBean.strobeProgramList.find { it.programId == fixture.strobeProgramId }
                        ?.let { param ->
                            val newProgram = param.deepCopy().apply {
                                programId = fixture.strobeProgramId
                                fixtureIdList.add(fixture.id)
                            }
                            newStrobeProgramList.add(newProgram)
                        }
                }
            }

            // Same fallback for the ext-fx program, taken from dimGradientFxProgramList.
            if (fixture.extFxProgramId.isNotBlank()) {
                newFxExtProgramList.find { it.programId == fixture.extFxProgramId }?.let {
                    it.fixtureIdList.add(fixture.id)
                } ?: run {
                    appVM.sceneJsonBean.dimGradientFxProgramList.find { it.programId == fixture.extFxProgramId }
                        ?.let { param ->
                            val newProgram = param.deepCopy().apply {
                                programId = fixture.extFxProgramId
                                fixtureIdList.add(fixture.id)
                            }
                            newFxExtProgramList.add(newProgram)
                        }
                }
            }
        }
        // The running id sets are rebuilt from the new lists so isFixtureRunningProgram reflects
        // what is about to be applied.
        runningFxProgramId.clear()
        newFxProgramList.forEach { param ->
            if (param.getFxTypeToPlayStateList().any { it.second.isPlaying })
                runningFxProgramId.add(param.programId)
        }
        runningStrobeProgramId.clear()
        newStrobeProgramList.forEach { param ->
            if (param.strobePlayState.isPlaying)
                runningStrobeProgramId.add(param.programId)
        }
        runningExtFxProgramId.clear()
        newFxExtProgramList.forEach { param ->
            if (param.playState.isPlaying)
                runningExtFxProgramId.add(param.programId)
        }

        // The comparisons are positional, so the same programs in a different order count as a
        // change.
        val isFxListChange = hasSceneFxChanged(newFxProgramList, currentFxProgramList)
        val isStrobeListChange = hasSceneStrobeChanged(newStrobeProgramList, currentStrobeProgramList)
        val isFxListExtChange = hasSceneExtFxChanged(newFxExtProgramList, currentFxExtProgramList)

        AppLogger.log("scene_preset", "hasSceneFxChanged: $isFxListChange, hasSceneStrobeChanged:$isStrobeListChange" +
                ", hasSceneExtFxChanged:$isFxListExtChange")

        // When a list changes, the selection's program id is cleared and the whole list is
        // replaced.
        if (isFxListChange) {
            vm.selectedInfo.fxProgramId = null
            appVM.sceneJsonBean.fxProgramList = newFxProgramList
        }
        if (isStrobeListChange) {
            vm.selectedInfo.strobeProgramId = null
            appVM.sceneJsonBean.strobeProgramList = newStrobeProgramList
        }
        if (isFxListExtChange) {
            vm.selectedInfo.extFxProgramId = null
            appVM.sceneJsonBean.dimGradientFxProgramList = newFxExtProgramList
        }

        // For each changed list the stop call runs before the resume call, and both run after
        // appVM.sceneJsonBean already holds the new list.
        if (isFxListChange || isStrobeListChange || isFxListExtChange) {
            if (isFxListChange) {
                vm.multiSystemFxLogic.stopOldSceneAllSystemFx()
                vm.multiSystemFxLogic.resumeNewSceneSystemFx(true)
            }
            if (isStrobeListChange) {
                vm.modeControlLogic.multiStrobeLogic.stopOldSceneAllStrobe()
                vm.modeControlLogic.multiStrobeLogic.resumeNewSceneStrobe()
            }
            if (isFxListExtChange) {
                vm.extMultiSystemFxLogic.stopOldSceneAllSystemFx()
                vm.extMultiSystemFxLogic.resumeNewSceneSystemFx(true)
            }
        }

        //  统一应用通道值
        fixtureToPresetChannelValues.forEach { entry ->
            //  应用Preset数值到通道值上
            val fixture = entry.key
            val values = entry.value
            // A fresh copy is stored so later edits to the fixture do not change the staged list.
            fixture.channelValues = values.first.toMutableList()
            fixture.lightColor = values.second
        }

        // The applied state is saved through vm.saveStep before selection info is refreshed and
        // data is sent.
        vm.saveStep()

        vm.modeControlLogic.handleFixtureSelectedInfo()

        // Brightness values filled by restoreLastScenePreset override the progress set above. For
        // example, an undo preset applies at progress 100, but a fixture snapshotted at 40 goes
        // back to 40. The map is cleared so it applies only once.
        restoreFixtureBrightnessMap.entries.forEach {
            fixtureBrightnessMap[it.key] = it.value
        }
        restoreFixtureBrightnessMap.clear()

        //  发送数据
        sendDmxFlow.emit(Unit)

        // The debounce state is reset only after sending, so events arriving during this pass go
        // to the reschedule branch.
        eventBuffer.clear()
        isWaitingForMoreEvents = false
        fixtureToPresetChannelValues.clear()

        // Snapshots are saved only for a current preset whose id is nonzero.
        currentAppliedScenePreset?.let {
            if (it.id != 0L) savePresetFixtureStates(it)
        }
    }

    //  判断场景闪烁效果列表是否发生变化
    private fun hasSceneStrobeChanged(
        newData: MutableList<StrobeParam>,
        currentData: MutableList<StrobeParam>,
    ): Boolean {
        // Lists of different length always count as changed, and equal-length lists are compared
        // index by index.
        val sizeIsNotSame = newData.size != currentData.size
        if (sizeIsNotSame) return true

        for (i in newData.indices) {
            val newParam = newData[i]
            val currentParam = currentData[i]
            if (newParam.programId != currentParam.programId || newParam.fixtureIdList != currentParam.fixtureIdList) {
                return true
            }

            if (newParam.strobeBrightness != currentParam.strobeBrightness)
                return true
            // Play states are compared through their toString output, not through equals.
            if (newParam.strobePlayState.toString() != currentParam.strobePlayState.toString())
                return true
        }

        // Reaching this line means every index matched, and sizeIsNotSame is false here.
        return sizeIsNotSame
    }

    //  判断场景效果列表是否发生变化
    private fun hasSceneFxChanged(
        newData: MutableList<SystemFxParam>,
        currentData: MutableList<SystemFxParam>,
    ): Boolean {
        // isChange starts false past this check and is set only by a differing FxType play state,
        // which ends both loops.
        var isChange = newData.size != currentData.size
        if (isChange) return true

        for (i in newData.indices) {
            val newParam = newData[i]
            val currentParam = currentData[i]
            if (newParam.programId != currentParam.programId || newParam.fixtureIdList != currentParam.fixtureIdList)
                return true
            if (newParam.fxBrightness != currentParam.fxBrightness)
                return true
            // Every FxType entry is checked, so a difference in any single effect type's play
            // state marks the list changed.
            for (fxType in FxType.entries) {
                val newState = newParam.getFxPlayState(fxType)
                val currentState = currentParam.getFxPlayState(fxType)
                if (newState.toString() != currentState.toString()) {
                    isChange = true
                    break
                }
            }
            if (isChange) break
        }

        return isChange
    }

    //  判断扩展场景效果列表是否发生变化
    private fun hasSceneExtFxChanged(
        newData: MutableList<DimGradientFxParam>,
        currentData: MutableList<DimGradientFxParam>,
    ): Boolean {
        // Same positional comparison as the other checks, but only programId, fixtureIdList and
        // playState are compared.
        val sizeIsNotSame = newData.size != currentData.size
        if (sizeIsNotSame) return true
        for (i in newData.indices) {
            val newParam = newData[i]
            val currentParam = currentData[i]
            if (newParam.programId != currentParam.programId || newParam.fixtureIdList != currentParam.fixtureIdList)
                return true
            if (newParam.playState.toString() != currentParam.playState.toString())
                return true
        }
        return sizeIsNotSame
    }

    //  触发预设
    fun triggerPreset(preset: ScenePreset) {
        // Emits without calling handlePresetBeforeApplied, so currentAppliedScenePreset and
        // fixtureToPresetMap are left unchanged by this path.
        vm.viewModelScope.launch {
            triggerPresetFlow.emit(preset)
        }
    }

    /**
     * 还原预设
     * @param preset 需要还原成的预设
     */
    private fun restorePreset(preset: ScenePreset) {
        // Registers the undo preset first, so it becomes currentAppliedScenePreset before
        // processEvents sees it.
        vm.viewModelScope.launch {
            handlePresetBeforeApplied(preset)
            triggerPresetFlow.emit(preset)
        }
    }

    //  还原预设点击前的数据
    internal fun handlePresetBeforeApplied(preset: ScenePreset) {
        //  初始化当前应用预设的ID列表
        if (currentAppliedScenePreset != preset) {
            // The fixture id list is replaced only when a different preset is applied; repeated
            // progress changes on the same preset keep it.
            currentAppliedPresetFixtureIds.clear()
            currentAppliedPresetFixtureIds.addAll(preset.presetFixtures.map { it.fixtureId })
        }

        // Entries build up across presets and are overwritten per fixture id. They are cleared
        // only by clearAppliedPresets, and triggerAppliedPresets and initSelectedFixtureState read
        // them.
        preset.presetFixtures.forEach {
            fixtureToPresetMap[it.fixtureId] = it
        }

        //  当前预设
        currentAppliedScenePreset = preset
    }

    //  触发预设
    fun triggerPresetByProgress(scenePreset: ScenePreset, isTouchEnd: Boolean) {
        // Progress 0 means the preset is being undone. The undo runs only when the touch ends, so
        // dragging through 0 does nothing until release.
        vm.viewModelScope.launch {
            //  亮度为0时还原到应用该预设之前的状态
            if (scenePreset.progress == 0f) {
                if (isTouchEnd) restoreLastScenePreset(scenePreset)
                return@launch
            }
            // A default snapshot of the preset's fixtures is taken only when switching to another
            // preset, before any of its values are applied.
            if (currentAppliedScenePreset != scenePreset) initPresetFixtureState(scenePreset)
            handlePresetBeforeApplied(scenePreset)
            updatePresetFixturesBrightness(scenePreset)
            triggerPresetFlow.emit(scenePreset)
        }
    }

    //  新建预设
    fun newScenePreset(newPreset: ScenePreset) {
        // Builds a preset from the scene's current fixture values and program copies, stores it
        // through ObjectBox, then signals addPresetLiveData.
        val presetFixtureList = mutableListOf<PresetFixture>()
        val fxProgramList = mutableListOf<SystemFxParam>()
        val strobeProgramList = mutableListOf<StrobeParam>()
        val fixtureIdProgramIdMap = mutableMapOf<Long, String>()
        val fixtureIdToStrobeProgramIdMap = mutableMapOf<Long, String>()
        val extFxProgramList = mutableListOf<DimGradientFxParam>()
        val fixtureIdExtProgramIdMap = mutableMapOf<Long, String>()
        handleNewFxPrograms(fxProgramList, fixtureIdProgramIdMap)
        handleNewStrobePrograms(strobeProgramList, fixtureIdToStrobeProgramIdMap)
        handleNewExtFxPrograms(extFxProgramList, fixtureIdExtProgramIdMap)

        // With no selection, every scene fixture is saved with its current program ids. With a
        // selection, the program ids can be remapped to the split copies made above.
        if (vm.selectedInfo.fixtures.isNullOrEmpty()) {
            appVM.sceneJsonBean.fixtures.forEach { fixture ->
                presetFixtureList.add(
                    PresetFixture(
                        fixtureId = fixture.id,
                        dmxModeIndex = fixture.dmxModeIndex,
                        dmxChannelValues = fixture.channelValues.toMutableList(),
                        lightColor = fixture.lightColor,
                        fxProgramId = fixture.fxProgramId,
                        strobeProgramId = fixture.strobeProgramId,
                        extFxProgramId = fixture.extFxProgramId,
                    )
                )
            }
        } else {
            // When onlySaveSelectedFixture is set, fixtures whose layoutIndex is zero or less are
            // left out.
            appVM.sceneJsonBean.fixtures.forEach { fixture ->
                if (newPreset.onlySaveSelectedFixture && fixture.layoutIndex <= 0) return@forEach
                presetFixtureList.add(
                    PresetFixture(
                        fixtureId = fixture.id,
                        dmxModeIndex = fixture.dmxModeIndex,
                        dmxChannelValues = fixture.channelValues.toMutableList(),
                        lightColor = fixture.lightColor,
                        fxProgramId = fixtureIdProgramIdMap.getOrDefault(
                            fixture.id,
                            fixture.fxProgramId
                        ),
                        strobeProgramId = fixtureIdToStrobeProgramIdMap.getOrDefault(
                            fixture.id,
                            fixture.strobeProgramId
                        ),
                        extFxProgramId = fixtureIdExtProgramIdMap.getOrDefault(
                            fixture.id,
                            fixture.extFxProgramId
                        ),
                    )
                )
            }
        }
        // presetFxType comes from getFxType and is read at this point, while the selection is
        // still in place.
        newPreset.apply {
            presetFixtures = presetFixtureList
            this.fxProgramList = fxProgramList
            strobeParamList = strobeProgramList
            presetFxType = getFxType()
            extFxParamList = extFxProgramList
        }
        ObjectBox.scenePresetBox.put(newPreset)
        addPresetLiveData.value = Unit
    }

    //  触发应用的预设，调整灯光数值
    fun triggerAppliedPresets() {
        // Runs in one of two modes. Right after a reset, it restores preset channel values.
        // Otherwise it rewrites DMX for the applied presets and refreshes their preview colours.
        vm.viewModelScope.launch {
            // The reset branch copies channel values back from fixtureToPresetMap. It skips
            // fixtures running an effect and fixtures in default state, sends the data, then
            // clears the flag so the next call takes the normal branch.
            if (isDmxChannelChange) {
                appVM.sceneJsonBean.fixtures.forEach { fixture ->
                    if (checkIsFixtureRunning(fixture)) return@forEach

                    if (defaultStateFixtureIds.contains(fixture.id)) return@forEach

                    val defaultPresetFixture = fixtureToPresetMap[fixture.id] ?: return@forEach

                    fixture.channelValues = defaultPresetFixture.dmxChannelValues.toMutableList()
                    fixture.lightColor = defaultPresetFixture.lightColor
                }
                vm.modeControlLogic.handleFixtureSelectedInfo()
                //  发送数据
                sendDmxFlow.emit(Unit)
                isDmxChannelChange = false
                return@launch
            }

            //  更新正在运行的程序ID
            updateRunningProgramIds()

            val appliedPresetBeans = collectAppliedPresetBeans()
            // With no eligible fixtures, nothing is posted or sent.
            if (appliedPresetBeans.isEmpty()) return@launch

            updatePresetFixturesColor.postValue(appliedPresetBeans.toTypedArray())

            // While any program plays, the send is skipped here.
            if (hasRunningPrograms()) return@launch

            // Sends only for BLE scenes; currentScene!! throws if there is no current scene.
            if (appVM.currentScene!!.connectWay == ConnectWay.BLE) {
                appVM.sendBleDmxData(appVM.dmxDataBle)
            }
        }
    }

    //  更新正在运行的程序ID
    private fun updateRunningProgramIds() {
        // Unlike processEvents, this reads the scene's current lists rather than newly built ones.
        runningFxProgramId.clear()
        appVM.sceneJsonBean.fxProgramList.forEach { param ->
            if (param.getFxTypeToPlayStateList().any { it.second.isPlaying })
                runningFxProgramId.add(param.programId)
        }
        runningStrobeProgramId.clear()
        appVM.sceneJsonBean.strobeProgramList.forEach { param ->
            if (param.strobePlayState.isPlaying)
                runningStrobeProgramId.add(param.programId)
        }
        runningExtFxProgramId.clear()
        appVM.sceneJsonBean.dimGradientFxProgramList.forEach { param ->
            if (param.playState.isPlaying)
                runningExtFxProgramId.add(param.programId)
        }
    }

    //  写入预设灯的DMX数值并收集预览颜色
    private fun collectAppliedPresetBeans(): List<PresetBean> {
        // Only fixtures that processEvents has recorded a DMX mode for, that are not in default
        // state and that run no playing program are written and reported.
        val appliedPresetBeans = mutableListOf<PresetBean>()
        appVM.sceneJsonBean.fixtures.forEach { fixture ->
            //  还原时过滤没有预设的灯
            if (defaultStateFixtureIds.contains(fixture.id)) return@forEach
            val fixtureCurrentMode = fixtureLibraryMap[fixture.id] ?: return@forEach
            if (isFixtureRunningProgram(fixture)) return@forEach

            var finalDimValue = 0f
            var finalColor = 0

            // Channel index maps directly to channelValues index, so channelValues must be at
            // least as long as the mode's channel list.
            fixtureCurrentMode.channels.forEachIndexed { index, ch ->
                val byteValue = fixture.channelValues[index]
                //  类型1为调光通道
                if (1 == ch.type) {
                    // Example: a channel value of 80 with mainPutterValue 50 gives 40, and a
                    // fixture brightness of 60 then gives 24.
                    finalDimValue = byteValue * mainPutterValue / 100f
                    // A fixture missing from fixtureBrightnessMap is treated as 100, meaning it is
                    // not scaled.
                    finalDimValue = finalDimValue * fixtureBrightnessMap.getOrDefault(fixture.id, 100f) / 100f
                    val byteDimValue =
                        DMXHelper.getDmxValueForFixture(finalDimValue, ch)
                    DMXHelper.setDmxValue(
                        ch,
                        fixture.line,
                        fixture.startChannel,
                        appVM.dmxDataBle,
                        appVM.dmxDataNet.mainDMXChannelData,
                        byteDimValue
                    )

                    // The preview alpha is the dim value over 100 scaled to 255. With 24 this is
                    // 61, applied to the fixture colour from getFixtureColor. If a mode has
                    // several dim channels, the last one sets the colour.
                    finalColor =
                        modifyColorAlpha(getFixtureColor(fixture), (finalDimValue / 100f * 255).toInt())
                } else {
                    // Non-dim channels are written with tmpDmxDataBle as the last argument instead
                    // of a value computed here.
                    DMXHelper.setDmxValue(
                        ch,
                        fixture.line,
                        fixture.startChannel,
                        appVM.dmxDataBle,
                        appVM.dmxDataNet.mainDMXChannelData,
                        tmpDmxDataBle
                    )
                }
            }
            //  模式类型9以白色的透明度表示亮度
            if (9 == fixture.modeType) {
                finalColor = ((finalDimValue / 100f * 255).toInt() shl 24) or 0xffffff
            }
            // Preview entries are keyed by fixture number, matching how getFixtureColor reads
            // presetBeans.
            appliedPresetBeans.add(PresetBean(fixture.no, finalColor))
        }
        return appliedPresetBeans
    }

    //  判断灯是否在运行预设程序
    internal fun isFixtureRunningProgram(fixture: Fixture): Boolean {
        // Reads the cached id sets, so the result is only as fresh as the last processEvents or
        // updateRunningProgramIds call.
        return runningFxProgramId.contains(fixture.fxProgramId)
                || runningStrobeProgramId.contains(fixture.strobeProgramId)
                || runningExtFxProgramId.contains(fixture.extFxProgramId)
    }

    //  是否有正在运行的程序
    private fun hasRunningPrograms(): Boolean {
        return runningFxProgramId.isNotEmpty() || runningStrobeProgramId.isNotEmpty() || runningExtFxProgramId.isNotEmpty()
    }

    //  获取场景效果类型
    private fun getFxType(): FxType? {
        // A type is found only when every selected fixture shares one fx program id. It is the
        // first playing type in that program. No selection or mixed ids give null.
        val fxProgramIdSet = vm.selectedInfo.fixtures?.map { it.fxProgramId }?.toSet() ?: emptySet()
        return if (fxProgramIdSet.size == 1) {
            appVM.sceneJsonBean.fxProgramList
                .find { it.programId == fxProgramIdSet.first() }
                ?.getFxTypeToPlayStateList()
                ?.find { it.second.isPlaying }
                ?.first
        } else null
    }

    //  重置当前场景预设状态
    fun resetCurrentScenePresetState(isTouchEnd: Boolean = true) {
        // Only acts when the touch ends. It sets isDmxChannelChange so the next
        // triggerAppliedPresets takes the restore branch. The selected fixtures' snapshots are
        // cleared before new defaults are recorded.
        if (!isTouchEnd) return
        currentAppliedScenePreset = null
        isDmxChannelChange = true
        currentAppliedPresetFixtureIds.clear()
        clearSelectedFixtureState()
        initSelectedFixtureState()
    }

    //  清除已保存的预设数据
    fun clearAppliedPresets() {
        // Resets the current preset, then drops the per-fixture preset map, the applied history
        // and every fixture snapshot in the scene.
        resetCurrentScenePresetState()
        fixtureToPresetMap.clear()
        appliedPresetList.clear()
        clearAllFixtureState()
    }

    private fun handleNewFxPrograms(
        newFxProgramList: MutableList<SystemFxParam>,
        fixtureToFxProgramIdMap: MutableMap<Long, String>,
    ) {
        // This local list shadows the field of the same name; the field is left unchanged.
        val runningFxProgramId = mutableListOf<String>()
        appVM.sceneJsonBean.fxProgramList.forEach { param ->
            if (param.getFxTypeToPlayStateList().any { it.second.isPlaying })
                runningFxProgramId.add(param.programId)
        }

        val fxProgramIdMap = mutableMapOf<String, MutableList<Fixture>>()
        // Selected fixtures are grouped by the running fx program they use; fixtures whose program
        // is not playing are ignored.
        vm.selectedInfo.fixtures?.forEach { fixture ->
            if (runningFxProgramId.contains(fixture.fxProgramId)) {
                fxProgramIdMap.getOrPut(fixture.fxProgramId) { mutableListOf() }.add(fixture)
            }
        }

        // A program is copied under a new uppercase UUID only when the selection covers part of
        // it. Example: program A drives 4 fixtures and 2 are selected, so both map to the new id.
        // Selecting all 4 keeps A.
        fxProgramIdMap.forEach { (fxProgramId, fixtures) ->
            val newFxProgramId = UUID.randomUUID().toString().uppercase(Locale.ENGLISH)

            appVM.sceneJsonBean.fxProgramList.find { it.programId == fxProgramId }
                ?.let { currentFxProgram ->
                    if (currentFxProgram.fixtureIdList.size != fixtures.size) {
                        val newFxProgram = currentFxProgram.deepCopy().apply {
                            programId = newFxProgramId
                        }
                        newFxProgramList.add(newFxProgram)
                        fixtures.forEach { fixture ->
                            fixtureToFxProgramIdMap[fixture.id] = newFxProgramId
                        }
                    }
                }
        }

        // Copies of all current programs under their own ids are appended as well, so the preset
        // also carries every existing program next to any split copies.
        appVM.sceneJsonBean.fxProgramList.forEach { fxProgram ->
            val newProgram = fxProgram.deepCopy().apply {
                programId = fxProgram.programId
            }
            newFxProgramList.add(newProgram)
        }
    }

    /**
     * Same split-and-copy logic as handleNewFxPrograms, applied to dimGradientFxProgramList and
     * extFxProgramId.
     */
    private fun handleNewExtFxPrograms(
        newFxProgramList: MutableList<DimGradientFxParam>,
        fixtureToExtFxProgramIdMap: MutableMap<Long, String>,
    ) {
        val runningFxProgramId = mutableListOf<String>()
        appVM.sceneJsonBean.dimGradientFxProgramList.forEach { param ->
            if (param.playState.isPlaying)
                runningFxProgramId.add(param.programId)
        }

        val fxProgramIdMap = mutableMapOf<String, MutableList<Fixture>>()
        vm.selectedInfo.fixtures?.forEach { fixture ->
            if (runningFxProgramId.contains(fixture.extFxProgramId)) {
                fxProgramIdMap.getOrPut(fixture.extFxProgramId) { mutableListOf() }.add(fixture)
            }
        }

        fxProgramIdMap.forEach { (fxProgramId, fixtures) ->
            val newFxProgramId = UUID.randomUUID().toString().uppercase(Locale.ENGLISH)

            appVM.sceneJsonBean.dimGradientFxProgramList.find { it.programId == fxProgramId }
                ?.let { currentFxProgram ->
                    if (currentFxProgram.fixtureIdList.size != fixtures.size) {
                        val newFxProgram = currentFxProgram.deepCopy().apply {
                            programId = newFxProgramId
                        }
                        newFxProgramList.add(newFxProgram)
                        fixtures.forEach { fixture ->
                            fixtureToExtFxProgramIdMap[fixture.id] = newFxProgramId
                        }
                    }
                }
        }

        appVM.sceneJsonBean.dimGradientFxProgramList.forEach { fxProgram ->
            val newProgram = fxProgram.deepCopy().apply {
                programId = fxProgram.programId
            }
            newFxProgramList.add(newProgram)
        }
    }

    /**
     * Same split-and-copy logic as handleNewFxPrograms, applied to strobeProgramList and
     * strobeProgramId.
     */
    private fun handleNewStrobePrograms(
        newStrobeProgramList: MutableList<StrobeParam>,
        fixtureToStrobeProgramIdMap: MutableMap<Long, String>,
    ) {
        val runningStrobeProgramId = mutableListOf<String>()
        appVM.sceneJsonBean.strobeProgramList.forEach { param ->
            if (param.strobePlayState.isPlaying)
                runningStrobeProgramId.add(param.programId)
        }

        val strobeProgramIdMap = mutableMapOf<String, MutableList<Fixture>>()
        vm.selectedInfo.fixtures?.forEach { fixture ->
            if (runningStrobeProgramId.contains(fixture.strobeProgramId)) {
                strobeProgramIdMap.getOrPut(fixture.strobeProgramId) { mutableListOf() }.add(fixture)
            }
        }

        strobeProgramIdMap.forEach { (strobeProgramId, fixtures) ->
            val newStrobeProgramId = UUID.randomUUID().toString().uppercase(Locale.ENGLISH)

            appVM.sceneJsonBean.strobeProgramList.find { it.programId == strobeProgramId }
                ?.let { currentStrobeProgram ->
                    if (currentStrobeProgram.fixtureIdList.size != fixtures.size) {
                        val newStrobeProgram = currentStrobeProgram.deepCopy().apply {
                            programId = newStrobeProgramId
                        }
                        newStrobeProgramList.add(newStrobeProgram)
                        fixtures.forEach { fixture ->
                            fixtureToStrobeProgramIdMap[fixture.id] = newStrobeProgramId
                        }
                    }
                }
        }

        appVM.sceneJsonBean.strobeProgramList.forEach { strobeProgram ->
            val newProgram = strobeProgram.deepCopy().apply {
                programId = strobeProgram.programId
            }
            newStrobeProgramList.add(newProgram)
        }
    }

    //  还原上一个场景预设
    internal fun restoreLastScenePreset(preset: ScenePreset) {
        // The undone preset leaves the applied history, so a later apply of it is not skipped as a
        // repeat by savePresetFixtureStates.
        appliedPresetList.removeIf { it.id == preset.id }

        //  清理还原map
        restoreFixtureBrightnessMap.clear()

        val fixtureList = mutableListOf<PresetFixture>()
        val undoFxProgram = mutableMapOf<String, SystemFxParam>()
        val undoStrobeProgram = mutableMapOf<String, StrobeParam>()
        val undoExtFxProgram = mutableMapOf<String, DimGradientFxParam>()

        // The stored fixture snapshots are gathered into an undo preset. When two snapshots carry
        // a program with the same id, the later one wins in the undo maps.
        val undoPreset = fixtureStateManager.undoPreset(preset.id)
        undoPreset.forEach {
            val fixtureState = it.value
            //  撤销场景效果
            fixtureState.fxProgram?.let { fxProgram ->
                undoFxProgram[fxProgram.programId] = fxProgram
            }
            //  撤销闪烁效果
            fixtureState.strobeProgram?.let { strobeProgram ->
                undoStrobeProgram[strobeProgram.programId] = strobeProgram
            }
            //  撤销扩展效果
            fixtureState.extFxProgram?.let { extFxProgram ->
                undoExtFxProgram[extFxProgram.programId] = extFxProgram
            }
            fixtureList.add(fixtureState.presetFixture)
            // Brightness -1 marks a snapshot with no recorded brightness. Such a fixture is
            // restored at 100 and put into default state, so collectAppliedPresetBeans and
            // triggerAppliedPresets skip it.
            if (fixtureState.presetFixture.brightness == -1f) {
                restoreFixtureBrightnessMap[fixtureState.presetFixture.fixtureId] = 100f
                defaultStateFixtureIds.add(fixtureState.presetFixture.fixtureId)
            } else
                restoreFixtureBrightnessMap[fixtureState.presetFixture.fixtureId] =
                    fixtureState.presetFixture.brightness
        }
        //  更新当前程序列表
        updateProgramList(undoFxProgram, undoStrobeProgram, undoExtFxProgram)

        val currentFxProgramList = mutableListOf<SystemFxParam>()
        appVM.sceneJsonBean.fxProgramList.forEach { fxProgram ->
            val newProgram = fxProgram.deepCopy().apply {
                programId = fxProgram.programId
            }
            currentFxProgramList.add(newProgram)
        }

        val currentStrobeProgramList = mutableListOf<StrobeParam>()
        appVM.sceneJsonBean.strobeProgramList.forEach { strobeProgram ->
            val newProgram = strobeProgram.deepCopy().apply {
                programId = strobeProgram.programId
            }
            currentStrobeProgramList.add(newProgram)
        }

        //  更新当前扩展程序列表
        val currentFxExtProgramList = mutableListOf<DimGradientFxParam>()
        appVM.sceneJsonBean.dimGradientFxProgramList.forEach { extFxProgram ->
            val newProgram = extFxProgram.deepCopy().apply {
                programId = extFxProgram.programId
            }
            currentFxExtProgramList.add(newProgram)
        }

        // Progress 100 sets fixtureBrightnessMap during processEvents, but the values in
        // restoreFixtureBrightnessMap override it for restored fixtures.
        val undoScenePreset = ScenePreset().apply {
            presetFixtures = fixtureList
            progress = 100f
            fxProgramList = currentFxProgramList.toMutableList()
            strobeParamList = currentStrobeProgramList.toMutableList()
            extFxParamList = currentFxExtProgramList.toMutableList()
        }

        restorePreset(undoScenePreset)
        // Forces the next savePresetFixtureStates to save even if the same preset is applied
        // again.
        isAnyParameterChange = true
    }

    private fun updateProgramList(
        fxProgram: Map<String, SystemFxParam>,
        strobeProgram: Map<String, StrobeParam>,
        extFxProgram: Map<String, DimGradientFxParam>
    ) {
        //  用新程序替换相同ID的当前程序
        fun <T> updatePrograms(
            currentPrograms: MutableList<T>,
            newPrograms: Map<String, T>,
            getProgramId: (T) -> String
        ) {
            // Replaced programs are removed and appended at the end, which changes list order and
            // so affects the positional has*Changed checks.
            currentPrograms.removeIf { newPrograms.keys.contains(getProgramId(it)) }
            currentPrograms.addAll(newPrograms.values)
        }

        appVM.sceneJsonBean.apply {
            updatePrograms(fxProgramList, fxProgram, SystemFxParam::programId)
            updatePrograms(strobeProgramList, strobeProgram, StrobeParam::programId)
            updatePrograms(dimGradientFxProgramList, extFxProgram, DimGradientFxParam::programId)
        }
    }

    //  保存预设灯当前状态
    private fun savePresetFixtureStates(preset: ScenePreset) {
        // Skips saving when the same preset as the last applied one is reapplied and nothing has
        // changed since then.
        val lastPreset = appliedPresetList.lastOrNull()

        if (lastPreset != null) {
            if (preset.id == lastPreset.id && !isAnyParameterChange) return
        }
        isAnyParameterChange = false
        //  移除重复预设
        if (appliedPresetList.removeIf { it.id == preset.id }) {
            fixtureStateManager.removeFixtureState(preset.id)
        }

        appliedPresetList.add(preset)
        val presetFixtureIds = preset.presetFixtures.map { it.fixtureId }
        // Fixtures covered by this preset are no longer in default state.
        defaultStateFixtureIds.removeAll(presetFixtureIds.toSet())
        fixtureStateManager.savePresetStates(preset.id, getCurrentFixtureStates(presetFixtureIds))
    }

    private fun getCurrentFixtureStates(presetFixtureIds: List<Long>): MutableMap<Long, FixtureState> {
        val currentFixtureStates: MutableMap<Long, FixtureState> = mutableMapOf()
        // Ids not present in the scene are ignored, so the returned map can be smaller than the id
        // list.
        val originFixtures = appVM.sceneJsonBean.fixtures.filter { presetFixtureIds.contains(it.id) }
        originFixtures.forEach { fixture ->
            val originFixture = PresetFixture().apply {
                fixtureId = fixture.id
                dmxModeIndex = fixture.dmxModeIndex
                dmxChannelValues = fixture.channelValues.toMutableList()
                lightColor = fixture.lightColor
                fxProgramId = fixture.fxProgramId
                strobeProgramId = fixture.strobeProgramId
                extFxProgramId = fixture.extFxProgramId
            }

            // This local value shadows the field; the post-increment takes the current counter
            // value and advances the field.
            val fixtureStateId = fixtureStateId++
            val fxProgram = appVM.sceneJsonBean.fxProgramList.find { it.programId == fixture.fxProgramId }
            // Each matching program is stored through deepCopy with its id set back to the
            // fixture's. With no matching program, the field is null.
            val originFxProgram = fxProgram?.deepCopy()?.apply {
                programId = fixture.fxProgramId
            }

            val strobeProgram = appVM.sceneJsonBean.strobeProgramList.find { it.programId == fixture.strobeProgramId }
            val originStrobeProgram = strobeProgram?.deepCopy()?.apply {
                programId = fixture.strobeProgramId
            }

            val extFxProgram = appVM.sceneJsonBean.dimGradientFxProgramList.find { it.programId == fixture.extFxProgramId }
            val originExtFxProgram = extFxProgram?.deepCopy()?.apply {
                programId = fixture.extFxProgramId
            }

            val fixtureState = FixtureState(
                id = fixtureStateId,
                presetFixture = originFixture,
                fxProgram = originFxProgram,
                strobeProgram = originStrobeProgram,
                extFxProgram = originExtFxProgram
            )
            currentFixtureStates[fixture.id] = fixtureState
        }
        return currentFixtureStates
    }

    //  保存预设灯状态
    internal fun initPresetFixtureState(preset: ScenePreset) {
        // Records the preset's fixtures as they are now, before the preset changes them, as
        // default state in the manager.
        val presetFixtureIds = preset.presetFixtures.map { it.fixtureId }
        fixtureStateManager.initDefaultState(getCurrentFixtureStates(presetFixtureIds))
    }

    //  保存预设灯状态
    private fun initSelectedFixtureState() {
        // Only selected fixtures that some applied preset has covered get a default snapshot. With
        // no selection, nothing is recorded.
        val selectedFixtureIds = vm.selectedInfo.fixtures
            ?.map { it.id }
            ?.filter { fixtureToPresetMap.containsKey(it) }
        selectedFixtureIds?.let {
            fixtureStateManager.initDefaultState(getCurrentFixtureStates(selectedFixtureIds))
        }
    }

    //  清除选中灯状态
    fun clearSelectedFixtureState() {
        // Without a selection no snapshots are cleared, but the current preset is still cleared
        // and the next save is still forced.
        val selectedFixtureIds = vm.selectedInfo.fixtures?.map { it.id }
        selectedFixtureIds?.let {
            fixtureStateManager.clearFixtureStates(it)
        }
        currentAppliedScenePreset = null
        isAnyParameterChange = true
    }

    //  清除选中灯状态
    fun clearSelectedFixtureStateForLightControl() {
        // Same as clearSelectedFixtureState, but the ids come from vm.selectedFixtureList instead
        // of selectedInfo.fixtures.
        val selectedFixtureIds = vm.selectedFixtureList.map { it.id }
        fixtureStateManager.clearFixtureStates(selectedFixtureIds)
        currentAppliedScenePreset = null
        isAnyParameterChange = true
    }


    //  清除所有灯状态
    private fun clearAllFixtureState() {
        // Clears the snapshots of every fixture in the current scene.
        val allFixtureIds = appVM.sceneJsonBean.fixtures.map { it.id }
        fixtureStateManager.clearFixtureStates(allFixtureIds)
    }

    /**
     * A preset bean with the same fixture number overrides the fixture's own lightColor; the last
     * match is not searched, only the first.
     */
    private fun getFixtureColor(fixture: Fixture): Int {
        var fixtureColor = fixture.lightColor
        presetBeans.find {
            it.fixtureNo == fixture.no
        }?.apply {
            fixtureColor = lightColor
        }
        return fixtureColor
    }

    //  判断灯是否正在运行效果程序
    private fun checkIsFixtureRunning(fixture: Fixture): Boolean {
        // Asks the effect logic objects directly instead of reading the cached id sets, so it
        // reflects their state at call time.
        return vm.multiSystemFxLogic.isSystemFxProgramRunning(fixture.fxProgramId)
                || vm.modeControlLogic.multiStrobeLogic.isStrobeProgramRunning(fixture.strobeProgramId)
                || vm.extMultiSystemFxLogic.isExtFxProgramRunning(fixture.extFxProgramId)
    }

    //  设置预设灯亮度值
    internal fun updatePresetFixturesBrightness(preset: ScenePreset) {
        // Passes the preset's progress for all of its fixtures to the state manager.
        val presetFixtureIds = preset.presetFixtures.map { it.fixtureId }
        fixtureStateManager.updateFixturesBrightness(presetFixtureIds, preset.progress)
    }

    companion object {

        /**
         * Debounce window in milliseconds between the last trigger and processEvents.
         */
        private const val DEBOUNCE_TIME = 50L
        const val LOG_TAG = "scene_preset"
    }
}
