/*
 * Keeps one SystemFxProgram per program id, decides which program the current fixture selection
 * edits, and mirrors each program's fxParam into the scene's fxProgramList so the scene can be
 * saved and restored. The UI first calls getFxParamList to pick or create currentFxProgram. The
 * update* and changeColorDef methods then change that program's fxParam and finish with
 * makeSelectedFixtureAttachToCurrentFxProgram, which moves the selected fixtures onto it and syncs
 * the scene list. Starting a program launches two loops on Dispatchers.Default: one builds and
 * sends a DMX frame every 40 ms, the other calls updatePlayState on every program each second.
 * Both loops read the same program map that main-thread calls change.
 */
package com.britezo.cine.viewmodel.lightlayout

import androidx.lifecycle.viewModelScope
import com.britezo.cine.base.appVM
import com.britezo.cine.data.ColorDefBean
import com.britezo.cine.data.ConnectWay
import com.britezo.cine.data.CopCarColorMode
import com.britezo.cine.data.FXControlMode
import com.britezo.cine.data.FlashMode
import com.britezo.cine.data.FxType
import com.britezo.cine.data.GradualSegment
import com.britezo.cine.data.SystemFxChooseColorParam
import com.britezo.cine.data.SystemFxParam
import com.britezo.cine.data.SystemFxParamBean
import com.britezo.cine.data.SystemFxPixelParam
import com.britezo.cine.data.SystemFxProgressBarParam
import com.britezo.cine.helper.AppFeatureRunningStatusTracker
import com.britezo.cine.helper.AppLogger
import com.britezo.cine.helper.DMXHelper
import com.britezo.cine.ktx.limitMinAndMax
import com.britezo.cine.model.json.Fixture
import com.britezo.cine.ui.homepage.effectediting.adapter.SystemFxParamAdapter.ItemDataType
import com.britezo.cine.utils.modifyColorAlpha
import com.britezo.cine.viewmodel.lightlayout.systemfx.SystemFxProgram
import com.britezo.lib.livedata.QLiveData
import java.util.concurrent.ConcurrentHashMap
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope

/**
 * Every read of selection, presets, strobe logic and undo steps goes through vm; this class holds
 * no selection state of its own.
 */
class MultiSystemFxLogic(val vm: LightLayoutViewModel) {

    /**
     * Handle of the 40 ms DMX loop; startSendDmxJob checks it is active so that a second loop is
     * never started.
     */
    private var sendDMXJob: Job? = null
    /**
     * Handle of the one-second play-state loop; it is cancelled together with sendDMXJob.
     */
    private var timerJob: Job? = null
    /**
     * Handed to every SystemFxProgram built here, so all programs report playback changes through
     * this one LiveData.
     */
    val updatePlayControlUI: QLiveData<FxType> = QLiveData()
    /**
     * Keyed by fxParam.programId. A concurrent map is used because the Default-dispatcher loops
     * iterate it while main-thread calls add and remove entries.
     */
    val programIdToProgramMap: ConcurrentHashMap<String, SystemFxProgram> = ConcurrentHashMap()
    /**
     * Set by getFxParamList and cleared only by stopOldSceneAllSystemFx; every update* method
     * edits this program and does nothing while it is null.
     */
    var currentFxProgram: SystemFxProgram? = null
        private set

    /**
     * Returns the parameter list of the program the selection should edit, with one of three
     * outcomes: the program already recorded in selectedInfo, a program found through the first
     * selected fixture, or a new default program. Callers must have a non-empty selection unless
     * selectedInfo.fxProgramId already resolves.
     */
    fun getFxParamList(fxType: FxType? = null): List<SystemFxParamBean> {
        // Empty programs are dropped first so they are not found by the lookups below;
        // currentFxProgram is spared even when empty.
        destroyFxProgramWithNotFixtureAttached()
        // Fast path: the selection is already bound to a live program, so nothing is allocated and
        // visibility is left unchanged.
        if (vm.selectedInfo.fxProgramId != null) {
            val program = programIdToProgramMap[vm.selectedInfo.fxProgramId!!]
            if (program != null) {
                currentFxProgram = program
                if (fxType != null) {
                    return program.getFxParamList(fxType)
                } else {
                    return program.getFxParamList()
                }
            }
        }
        var fxProgram: SystemFxProgram? = null
        // The !! and [0] require a non-null, non-empty selection on this path; only the first
        // fixture's program is considered.
        val selectedFixtureList = vm.selectedInfo.fixtures!!
        val firstFixture = selectedFixtureList[0]
        val firstSelectedFixtureProgram = programIdToProgramMap[firstFixture.fxProgramId]
        if (firstSelectedFixtureProgram != null) {
            // allocateFxProgram picks one of three callbacks: reuse the program, clone(true), or
            // clone(false). A false result means the mixed selection cannot be edited as one
            // program, and the caller receives an empty list.
            if (!allocateFxProgram(fxType, selectedFixtureList, firstSelectedFixtureProgram.fxParam, {
                fxProgram = firstSelectedFixtureProgram
            }, {
                fxProgram = firstSelectedFixtureProgram.clone(true)
            }, {
                fxProgram = firstSelectedFixtureProgram.clone(false)
            })) {
                return emptyList()
            }
        } else {
            if(firstFixture.fxProgramId.isNotBlank()) {
                //在场景数据里找该灯光所属光效程序的参数
                val fxProgramParam = appVM.sceneJsonBean.fxProgramList.find { it.programId == firstFixture.fxProgramId }
                // The program is rebuilt from the scene entry. For reuse it wraps that entry
                // itself; for both clone cases it wraps a deepCopy, so edits to the clone leave
                // the scene entry untouched.
                if (fxProgramParam != null && !allocateFxProgram(fxType, selectedFixtureList, fxProgramParam, {
                    fxProgram = SystemFxProgram(vm, updatePlayControlUI, fxProgramParam)
                }, {
                    fxProgram = SystemFxProgram(vm, updatePlayControlUI, fxProgramParam.deepCopy())
                }, {
                    fxProgram = SystemFxProgram(vm, updatePlayControlUI, fxProgramParam.deepCopy())
                })) {
                    return emptyList()
                }
            }
            // With no fxType and nothing found, no default program is created. With an fxType
            // given, control falls through and a fresh program is built below.
            if (fxType == null && fxProgram == null) {
                return emptyList()
            }
        }
        if (fxProgram == null) {
            // A program built from defaults, used for fixtures without a program or when the scene
            // has no matching entry.
            fxProgram = SystemFxProgram(vm, updatePlayControlUI)
        }
        val program = fxProgram!!
        // Registering the program and storing its id in selectedInfo makes the next call take the
        // fast path at the top.
        programIdToProgramMap[program.fxParam.programId] = program
        vm.selectedInfo.fxProgramId = program.fxParam.programId
        // Only the chosen program is made visible; every other program in the map is hidden.
        programIdToProgramMap.values.forEach {
            if (it == program) {
                it.visible()
            } else {
                it.inVisible()
            }
        }
        currentFxProgram = program
        if (fxType != null) {
            return program.getFxParamList(fxType)
        } else {
            return program.getFxParamList()
        }
    }

    /**
     * The order matters: preset state is cleared and the selection is detached from strobe and the
     * extended fx logic before it is attached here. Then the target type plays and the output loop
     * is started or kept running.
     */
    fun startCurrentSystemFxProgram(fxType: FxType) {
        vm.scenePresetLogicV2.clearSelectedFixtureState()
        vm.modeControlLogic.multiStrobeLogic.detachFixtureFromStrobeProgram()
        vm.extMultiSystemFxLogic.detachSelectedFixtureFromFxProgram()
        makeSelectedFixtureAttachToCurrentFxProgram(true)
        // playTargetStopOther receives the requested type, so only that type of the current
        // program is asked to play.
        currentFxProgram?.playTargetStopOther(fxType)
        startSendDmxJob()
    }

    /**
     * Reattaching after stop keeps the selection bound and saves an undo step. The DMX loop is
     * cancelled only when no program in the map is still running.
     */
    fun stopCurrentSystemFxProgram() {
        vm.scenePresetLogicV2.clearSelectedFixtureState()
        currentFxProgram?.stop()
        makeSelectedFixtureAttachToCurrentFxProgram(true)
        if (programIdToProgramMap.values.find { it.isRunning() } == null) {
            stopSendDmxJob()
        }
    }

    /**
     * Used on scene change: loops stop first so no frame reads programs that are being destroyed.
     * The scene's fxProgramList is left as it is.
     */
    fun stopOldSceneAllSystemFx() {
        stopSendDmxJob()
        programIdToProgramMap.values.forEach {
            it.destroy()
        }
        currentFxProgram = null
        programIdToProgramMap.clear()
    }

    /**
     * Rebuilds a program only for scene entries that have a playing fx type, and plays the first
     * such type found. Entries with nothing playing get no program, so sendDmxData skips their
     * fixtures.
     */
    fun resumeNewSceneSystemFx(isFromPreset: Boolean = false) {
        var needStartSendDmxJob = false
        appVM.sceneJsonBean.fxProgramList.forEach { fxParam ->
            AppLogger.logMultiFx("是否恢复光效程序=${fxParam.programId}")
            val item = fxParam.getFxTypeToPlayStateList().find { pair ->
                pair.second.isPlaying
            }
            if (item != null) {
                // The scene entry itself is passed, not a copy, so later edits write straight into
                // the scene's fxProgramList.
                val program = SystemFxProgram(vm, updatePlayControlUI, fxParam)
                programIdToProgramMap[fxParam.programId] = program
                program.getFxParamList(item.first, isFromPreset)
                AppLogger.logMultiFx("恢复光效程序," + fxParam.programId + "," + System.identityHashCode(program))
                program.playTargetStopOther(item.first)
                needStartSendDmxJob = true
            }
        }
        // The loop is started once after every entry has been processed, and only if at least one
        // program was resumed.
        if (needStartSendDmxJob) {
            startSendDmxJob()
        }
    }

    /**
     * 把选中的灯光附在当前播放的光效程序上
     * */
    fun makeSelectedFixtureAttachToCurrentFxProgram(saveStep: Boolean) {
        // With saveStep false the fixture move still happens, but no undo step is recorded. Drags
        // use this to update live without filling the step history.
        doSomethingBeforeAttach()
        currentFxProgram?.let { systemFx ->
            if (vm.selectedInfo.fixtures != null) {
                val fxIdList = systemFx.fxParam.fixtureIdList
                val selectedIdList = vm.selectedInfo.fixtures!!.map { it.id }
                // Reassignment runs only when some selected fixture is missing from the program.
                // For example, with the program holding [1,2,3], selecting [2,3] changes nothing,
                // while selecting [3,4] rebuilds the list as [3,4].
                if (!fxIdList.containsAll(selectedIdList)) {
                    AppLogger.logMultiFx("attach. ${systemFx.fxParam.programId}")
                    //清空后重新挂上选中的灯光
                    systemFx.fxParam.fixtureIdList.clear()
                    // Each fixture is removed from its previous program, both in the live map and
                    // in the scene list, before it is pointed at this one; otherwise it would be
                    // counted in two programs.
                    vm.selectedInfo.fixtures?.forEach { fixture ->
                        programIdToProgramMap[fixture.fxProgramId]?.fxParam?.fixtureIdList?.remove(
                            fixture.id
                        )
                        appVM.sceneJsonBean.fxProgramList.find { it.programId == fixture.fxProgramId }?.fixtureIdList?.remove(fixture.id)
                        fixture.fxProgramId = systemFx.fxParam.programId
                        systemFx.fxParam.fixtureIdList.add(fixture.id)
                    }
                    // Programs left empty by the move are destroyed, and then the scene list is
                    // rewritten from the map.
                    destroyFxProgramWithNotFixtureAttached()
                    syncFxProgramMapToSceneJsonFxProgramList()
                }
                // The right-menu index is stamped on each selected fixture before saving, so the
                // saved step records which menu was open.
                if (saveStep) {
                    vm.selectedInfo.fixtures?.forEach {
                        it.lightLayoutRightMenuSelectedItem = vm.rightMenuSelectedIndex
                    }
                    vm.saveStep()
                }
            }
        }
    }

    /**
     * filter returns a new list, so removing from the map inside forEach does not disturb the
     * iteration. Scene entries with no fixtures are removed even when they belong to
     * currentFxProgram.
     */
    private fun destroyFxProgramWithNotFixtureAttached() {
        //销毁没有挂灯光的光效程序
        programIdToProgramMap.values.filter { it.fxParam.fixtureIdList.isEmpty() }.forEach {
            if (it != currentFxProgram) {
                it.destroy()
                programIdToProgramMap.remove(it.fxParam.programId)
            }
        }
        appVM.sceneJsonBean.fxProgramList.removeIf { it.fixtureIdList.isEmpty() }
    }

    /**
     * For each live program, any scene entry with the same id is replaced by the program's fxParam
     * object, which moves it to the end of the list. Scene entries with no live program are kept.
     */
    private fun syncFxProgramMapToSceneJsonFxProgramList() {
        programIdToProgramMap.values.forEach {
            appVM.sceneJsonBean.fxProgramList.removeIf { item ->
                item.programId == it.fxParam.programId
            }
            appVM.sceneJsonBean.fxProgramList.add(it.fxParam)
        }
    }

    /**
     * The tracker is marked running even when the loop is already active and the call returns
     * early.
     */
    private fun startSendDmxJob() {
        AppFeatureRunningStatusTracker.fx(true)
        if (sendDMXJob?.isActive == true) {
            return
        }
        AppLogger.logMultiFx("startSendDmxJob")
        // A leftover timer is cancelled so that launching a new one below cannot leave two timers
        // running.
        timerJob?.cancel()
        vm.viewModelScope.launch {
            supervisorScope {
                // Both loops are launched directly in viewModelScope, not as children of
                // supervisorScope, so the outer coroutine ends at once. The loops run until they
                // are cancelled or the ViewModel scope ends.
                sendDMXJob = vm.viewModelScope.launch(Dispatchers.Default) {
                    if (!isActive) return@launch
                    // A 40 ms delay between frames gives about 25 frames per second (1000 / 40),
                    // not counting the time a frame takes to build.
                    delay(40)
                    while (true) {
                        // Each frame's exception is caught, so one bad fixture or mode does not
                        // end the loop. delay sits outside the try, so cancellation still stops
                        // the loop.
                        try {
                            sendDmxData()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        if (!isActive) return@launch
                        delay(40)
                    }
                }
                // Runs once a second and calls updatePlayState on every program in the map,
                // running or not.
                timerJob = vm.viewModelScope.launch(Dispatchers.Default + CoroutineName("fx-timer")) {
                    if (!isActive) return@launch
                    delay(1000)
                    while (true) {
                        try {
                            programIdToProgramMap.values.forEach { program ->
                                program.updatePlayState()
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        if (!isActive) return@launch
                        delay(1000)
                    }
                }
            }
        }
    }

    /**
     * Both loops are cancelled together and the tracker is cleared; the programs themselves are
     * not stopped.
     */
    private fun stopSendDmxJob() {
        AppFeatureRunningStatusTracker.fx(false)
        sendDMXJob?.cancel()
        timerJob?.cancel()
    }

    /**
     * Fixture no to the colour shown for it, refilled every frame; a copy is posted so the reader
     * never sees the next frame being written.
     */
    private val fixtureColorMap: MutableMap<Int, Int> = mutableMapOf()
    /**
     * Channel type to its absolute value for one fixture, rebuilt per fixture and passed to
     * getLightColorByDMXChannelMode.
     */
    private val channelValueMap = HashMap<Int, Float>()

    /**
     * True while any of these tracker states is active; during them the effect loop writes no DMX
     * values and posts no colours.
     */
    private fun isIntercept(): Boolean {
        return AppFeatureRunningStatusTracker.isFindLight() ||
                AppFeatureRunningStatusTracker.isSolo() ||
                AppFeatureRunningStatusTracker.isLightMapping() ||
                AppFeatureRunningStatusTracker.isPlayRecord() ||
                AppFeatureRunningStatusTracker.isChannelDetection()
    }

    /**
     * Builds one frame: for each scene fixture whose program is running, it writes every channel
     * into the BLE and network buffers and records a preview colour. It then posts the colours
     * and, over BLE, sends the buffer.
     */
    internal fun sendDmxData() {
        if (isIntercept()) {
            return
        }
        if (programIdToProgramMap.isEmpty()) {
            return
        }
        fixtureColorMap.clear()
        var needUpdateFixtureColor = false
        appVM.sceneJsonBean.fixtures.forEach { f ->
            if (isIntercept()) {
                return
            }
            // Fixtures with no program in the map, or whose program is not running, keep whatever
            // values are already in the buffers.
            val fxProgram = programIdToProgramMap[f.fxProgramId]
            fxProgram?.let { fx ->
                if (fx.isRunning()) {
                    val currentFxType = fx.fxParam.selectedFxType
                    val fixtureLib = appVM.sceneJsonBean.fixtureLibs.find { it.id == f.libId }
                    fixtureLib?.let {
                        val mode = it.dmxModes[f.dmxModeIndex]
                        // Modes with modelType 9 or 0 are never driven. With CopCar selected,
                        // modelType 1 and 2 are also skipped, since 1 until 3 covers only 1 and 2.
                        if (mode.modelType != 9 && mode.modelType != 0) {
                            if (currentFxType == FxType.CopCar && mode.modelType in (1 until 3)) {
                                //车灯光效时，模型类型为1、2的灯不处理
                                return@forEach
                            }
                            channelValueMap.clear()
                            // Starts at the top of the 0–1000 dimmer scale, so a mode without a
                            // type 1 channel gets a fully opaque preview colour.
                            var dimMix = 1000f
                            mode.channels.forEachIndexed { index, channel ->
                                val value = if (channel.type == 3) {
                                    channel.actualRange / 2f
                                } else {
                                    // The program's output for this fixture, keyed by channel
                                    // type; a type missing from it falls back to the stored
                                    // channel value.
                                    val convertResultMap = fx.getConvertResultMap(f.id)
                                    if (convertResultMap[channel.type] != null) {
                                        // Type 1 is taken raw. Other types are made relative to
                                        // the channel start and clamped: an output of 150 with
                                        // beginActualValue 100 and actualRange 255 gives 50.
                                        if (channel.type == 1) {
                                            convertResultMap[channel.type]!!
                                        } else {
                                            (convertResultMap[channel.type]!!.toDouble() - channel.beginActualValue).toFloat().limitMinAndMax(0f, channel.actualRange)
                                        }
                                    } else {
                                        // Without program output for this type, the fixture's own
                                        // stored value for this channel index is sent.
                                        f.channelValues[index]
                                    }
                                }
                                // Stored as an absolute value (relative value plus
                                // beginActualValue) because the colour helper reads absolute
                                // values.
                                channelValueMap[channel.type] = (value + channel.beginActualValue).toFloat()
                                // Type 1 is scaled from 0–1000 to DMX: 500 gives 255 × 0.5 =
                                // 127.5, rounded to 128 in 8-bit, or 32767.5, rounded to 32768, in
                                // 16-bit. The last type 1 channel also sets dimMix.
                                val dmxValue = if (channel.type == 1) {
                                    dimMix = value
                                    ((if (channel.is16Bit) 65535f else 255f) * value / 1000f).roundToInt()
                                } else {
                                    DMXHelper.getDmxValueForFixture(value, channel)
                                }
                                // Each value is written into both the BLE buffer and the network
                                // main channel data, whichever connection is in use.
                                DMXHelper.setDmxValue(
                                    channel,
                                    f.line,
                                    f.startChannel,
                                    appVM.dmxDataBle,
                                    appVM.dmxDataNet.mainDMXChannelData,
                                    dmxValue
                                )
                            }
                            // Preview alpha follows the dimmer: dimMix 500 gives 500 / 1000 × 255
                            // = 127.5, truncated to 127.
                            mode.let { mode ->
                                fixtureColorMap[f.no] =
                                    DMXHelper.getLightColorByDMXChannelMode(mode, channelValueMap)
                                    .modifyColorAlpha((dimMix / 1000f * 255).toInt())
                            }

                            //渲染一下颜色
                            needUpdateFixtureColor = true
                        }
                    }
                }
            }
        }
        // A copy is posted because fixtureColorMap is cleared and refilled on the next frame.
        if (!isIntercept() && needUpdateFixtureColor) {
            vm.modeControlLogic.updateFixtureColorEvent.postValue(fixtureColorMap.toMutableMap())
        }
        //蓝牙连接时才发送蓝牙dmx数据
        if (needUpdateFixtureColor && appVM.currentScene!!.connectWay == ConnectWay.BLE
            && !isIntercept()
        ) {
            appVM.sendBleDmxData(appVM.dmxDataBle)
        }
    }

    /**
     * value adds the two truncated parts, so bean.value 12.7 with beginValue 1.0 gives 12 + 1 =
     * 13. The pair of dataType and fxType chooses the one field to write; pairs not listed are
     * ignored, but fixtures are still reattached.
     */
    fun updateProgress(fxType: FxType, bean: SystemFxProgressBarParam, isTouchEnd: Boolean) {
        val value = bean.value.toInt() + bean.beginValue.toInt()
        currentFxProgram?.let { systemFx ->
            systemFx.fxParam?.let {
                // selectedFxType is set before the write, even when the pair below matches no
                // field.
                it.selectedFxType = fxType
                when (bean.dataType) {
                    ItemDataType.Speed -> {
                        when (fxType) {
                            FxType.TV -> {
                                it.tv.speed = value
                            }

                            FxType.Fire -> {
                                it.fire.speed = value
                            }

                            FxType.FireWork -> {
                                it.fireWork.speed = value
                            }

                            FxType.Flash -> {
                                it.flash.speed = value
                            }

                            FxType.Candle -> {
                                it.candle.speed = value
                            }

                            FxType.Bulb -> {
                                it.bulb.speed = value
                            }

                            FxType.Explosion -> {
                                it.explosion.speed = value
                            }

                            FxType.Welding -> {
                                it.welding.speed = value
                            }

                            FxType.HueCycle -> {
                                it.hueCycle.speed = value
                            }

                            FxType.Disco -> {
                                it.disco.speed = value
                            }

                            else -> {}
                        }
                    }

                    ItemDataType.Saturation -> {
                        when (fxType) {
                            FxType.HueCycle -> {
                                it.hueCycle.sat = value
                            }

                            FxType.Disco -> {
                                it.disco.sat = value
                            }

                            else -> {}
                        }
                    }

                    ItemDataType.Eembers -> {
                        when (fxType) {
                            FxType.FireWork -> {
                                it.fireWork.embers = value
                            }

                            FxType.Explosion -> {
                                it.explosion.embers = value
                            }

                            else -> {}
                        }
                    }

                    // This entry and several below write their field whatever fxType is, because
                    // each dataType belongs to one effect.
                    ItemDataType.BliMode -> {
                        it.copCar.blinkMode = value
                    }

                    ItemDataType.Frequency -> {
                        it.storm.frequency = value
                    }

                    ItemDataType.FlashTimes -> {
                        it.storm.flashTimes = value
                    }

                    ItemDataType.SpeedWithRandom -> {
                        when (fxType) {
                            FxType.CloudsPassing -> {
                                it.cloudsPassing.speed = value
                            }

                            else -> {}
                        }
                    }

                    ItemDataType.DimLevel -> {
                        it.cloudsPassing.dimMinLevel = value
                    }

                    ItemDataType.Time -> {
                        when (fxType) {
                            FxType.Sunrise -> {
                                it.sunrise.time = value
                            }

                            FxType.Sunset -> {
                                it.sunset.time = value
                            }

                            else -> {}
                        }
                    }

                    ItemDataType.MinBrightness -> {
                        when (fxType) {
                            FxType.Sunrise -> {
                                it.sunrise.minDim = value
                            }

                            FxType.Sunset -> {
                                it.sunset.minDim = value
                            }

                            else -> {}
                        }
                    }

                    ItemDataType.MaxBrightness -> {
                        when (fxType) {
                            FxType.Sunrise -> {
                                it.sunrise.maxDim = value
                            }

                            FxType.Sunset -> {
                                it.sunset.maxDim = value
                            }

                            else -> {}
                        }
                    }

                    ItemDataType.FadeInBrightness -> {
                        // The gradual effect needs at least three segments: index 0 is fade-in, 1
                        // is continuous and 2 is fade-out.
                        it.gradual.segments[0].dim = value
                    }

                    ItemDataType.FadeInTime -> {
                        it.gradual.segments[0].time = value
                    }

                    ItemDataType.ContinuousBrightness -> {
                        it.gradual.segments[1].dim = value
                    }

                    ItemDataType.ContinuousTime -> {
                        it.gradual.segments[1].time = value
                    }

                    ItemDataType.FadeOutBrightness -> {
                        it.gradual.segments[2].dim = value
                    }

                    ItemDataType.FadeOutTime -> {
                        it.gradual.segments[2].time = value
                    }

                    ItemDataType.Brightness -> {
                        // Brightness passes the raw bean.value to the program, without the
                        // beginValue offset used above.
                        currentFxProgram?.setFxBrightness(bean.value)
                    }

                    else -> {}
                }
                // isTouchEnd is passed as saveStep, so an undo step is saved only when the touch
                // ends.
                makeSelectedFixtureAttachToCurrentFxProgram(isTouchEnd)
            }
        }
    }

    /**
     * Selection lists are treated as two-way: index 0 picks the first option and any other index
     * picks the second.
     */
    fun updateOnSelect(fxType: FxType, bean: SystemFxParamBean, selectIndex: Int) {
        currentFxProgram?.let { systemFx ->
            systemFx.fxParam?.let {
                AppLogger.log("updateOnSelect")
                it.selectedFxType = fxType
                when (bean.dataType) {
                    ItemDataType.ColorType -> {
                        if (fxType == FxType.TV) {
                            it.tv.mode =
                                if (selectIndex == 0) FXControlMode.CCT else FXControlMode.HSI
                        }
                    }

                    ItemDataType.FlashMode -> {
                        if (fxType == FxType.Flash) {
                            val mode =
                                if (selectIndex == 0) FlashMode.Flash else FlashMode.Magnesium
                            it.flash.mode = mode
                            // The chosen mode's ordinal is written back into the bean, so the list
                            // item shows the value actually applied.
                            bean.value = mode.ordinal.toFloat()
                        }
                    }

                    ItemDataType.TempMode -> {
                        when (fxType) {
                            FxType.Fire -> {
                                // The raw selectIndex is passed on; mapping it to a temperature
                                // range is left to setTempRange.
                                it.fire.setTempRange(selectIndex)
                            }
                            FxType.Candle -> {
                                it.candle.setTempRange(selectIndex)
                            }
                            else -> {}
                        }
                    }

                    else -> {}
                }
                makeSelectedFixtureAttachToCurrentFxProgram(true)
            }
        }
    }

    /**
     * Only SystemFxPixelParam beans change anything. The playing effect is restarted after the
     * multi-pixel flag changes, and fixtures are reattached for every bean.
     */
    fun updateOnSwitch(fxType: FxType, bean: SystemFxParamBean) {
        currentFxProgram?.let { systemFx ->
            systemFx.fxParam?.let {
                AppLogger.log("updateOnSwitch")
                if (bean is SystemFxPixelParam) {
                    it.selectedFxType = fxType
                    when (fxType) {
                        FxType.Fire -> {
                            it.fire.runMultiPixel = bean.multiPixel
                            currentFxProgram?.rePlayWhenModifyPixelMode()
                        }
                        FxType.FireWork -> {
                            it.fireWork.runMultiPixel = bean.multiPixel
                            currentFxProgram?.rePlayWhenModifyPixelMode()
                        }
                        FxType.Candle -> {
                            it.candle.runMultiPixel = bean.multiPixel
                            currentFxProgram?.rePlayWhenModifyPixelMode()
                        }
                        else -> {}
                    }
                }
                makeSelectedFixtureAttachToCurrentFxProgram(true)
            }
        }
    }

    /**
     * Switching the cop car colour mode also makes CopCar the selected type of the current
     * program.
     */
    fun updateCopCarColorMode(mode: CopCarColorMode) {
        currentFxProgram?.let { systemFx ->
            systemFx.fxParam?.let {
                AppLogger.log("updateCopCarColorMode")
                it.selectedFxType = FxType.CopCar
                it.copCar.colorMode = mode
                makeSelectedFixtureAttachToCurrentFxProgram(true)
            }
        }
    }

    /**
     * onChangeColor receives the ColorDefBean held inside fxParam, so any change it makes edits
     * the program directly. The same object is then stored in paramBean.color.
     */
    fun changeColorDef(
        paramBean: SystemFxChooseColorParam,
        fxType: FxType,
        isTouchEnd: Boolean,
        onChangeColor: (ColorDefBean) -> Unit
    ) {
        currentFxProgram?.let { systemFx ->
            systemFx.fxParam?.let {
                it.selectedFxType = fxType
                val colorDef = when (fxType) {
                    FxType.Flash -> {
                        it.flash.colorDef
                    }
                    FxType.Storm -> {
                        it.storm.colorDef
                    }
                    FxType.Bulb -> {
                        it.bulb.colorDef
                    }
                    FxType.Explosion -> {
                        it.explosion.colorDef
                    }
                    FxType.Welding -> {
                        it.welding.colorDef
                    }
                    FxType.SOS -> {
                        it.sos.colorDef
                    }
                    FxType.Gradual -> {
                        it.gradual.colorDef
                    }
                    else -> {null}
                }
                // Effects without a colour definition fall to null, so nothing is stored, no
                // callback runs and no reattach or step happens.
                colorDef?.let {
                    AppLogger.log("changeColorDef")
                    paramBean.color = colorDef.also(onChangeColor)
                    makeSelectedFixtureAttachToCurrentFxProgram(isTouchEnd)
                }
            }
        }
    }

    /**
     * Preset selection state is cleared only while the current program is running.
     */
    private fun doSomethingBeforeAttach() {
        currentFxProgram?.let {
            if (it.isRunning()) {
                vm.scenePresetLogicV2.clearSelectedFixtureState()
            }
        }
    }

    /**
     * Groups the selection by program id in order of first appearance and skips fixtures without a
     * program. For each running program, it stops the program if the selection covers all of its
     * fixtures, or else splits the selected fixtures off into clone(false). Programs that are not
     * running are left as they are.
     */
    fun detachSelectedFixtureFromFxProgram() {
        val map = LinkedHashMap<String, MutableList<Fixture>>()
        vm.selectedInfo.fixtures?.let {selectCollection ->
            AppLogger.logMultiFx("detachSelectedFixtureFromFxProgram")
            selectCollection.forEach {
                if (it.fxProgramId.isBlank()) {
                } else if (map[it.fxProgramId] == null) {
                    map[it.fxProgramId] = mutableListOf(it)
                } else {
                    map[it.fxProgramId]!!.add(it)
                }
            }
            for (item in map) {
                val program = programIdToProgramMap[item.key]
                if (program != null) {
                    AppLogger.logMultiFx("pId:${program.fxParam.programId}, pRun:${program.isRunning()}, 选中${item.value.map { it.id }.joinToString(",")}==存在${program.fxParam.fixtureIdList.joinToString(",")}")
                    if (!program.isRunning()) {
                        continue
                    }
                    // For example, running program P holds [1,2,3]: selecting [1,2,3] stops P, and
                    // the fixtures keep their program id. Selecting [2] leaves P with [1,3] and
                    // moves 2 into the clone.
                    if (item.value.map { it.id }.containsAll(program.fxParam.fixtureIdList)) {
                        //选中的灯光刚好全部应用于当前场程序
                        program.stop()
                    } else {
                        val newProgram = program.clone(false)
                        programIdToProgramMap[newProgram.fxParam.programId] = newProgram
                        // With more than one split, selectedInfo ends up pointing at the clone
                        // made last.
                        vm.selectedInfo.fxProgramId = newProgram.fxParam.programId
                        item.value.forEach {
                            program.fxParam.fixtureIdList.remove(it.id)
                            it.fxProgramId = newProgram.fxParam.programId
                            newProgram.fxParam.fixtureIdList.add(it.id)
                        }
                    }
                }
            }
            syncFxProgramMapToSceneJsonFxProgramList()
        }
    }

    /**
     * Same grouping, stop and split as above, but for any given list; it leaves
     * selectedInfo.fxProgramId unchanged.
     */
    fun detachFixtureFromFxProgram(fixtureList: List<Fixture>) {
        val map = LinkedHashMap<String, MutableList<Fixture>>()
        fixtureList.forEach {
            if (it.fxProgramId.isBlank()) {
            } else if (map[it.fxProgramId] == null) {
                map[it.fxProgramId] = mutableListOf(it)
            } else {
                map[it.fxProgramId]!!.add(it)
            }
        }
        for (item in map) {
            val program = programIdToProgramMap[item.key]
            if (program != null) {
                if (!program.isRunning()) {
                    continue
                }
                if (item.value.map { it.id }.containsAll(program.fxParam.fixtureIdList)) {
                    //选中的灯光刚好全部应用于当前场程序
                    program.stop()
                } else {
                    val newProgram = program.clone(false)
                    programIdToProgramMap[newProgram.fxParam.programId] = newProgram
                    item.value.forEach {
                        program.fxParam.fixtureIdList.remove(it.id)
                        it.fxProgramId = newProgram.fxParam.programId
                        newProgram.fxParam.fixtureIdList.add(it.id)
                    }
                }
            }
        }
        syncFxProgramMapToSceneJsonFxProgramList()
    }

    /**
     * Loops stop before the programs do; the programs stay in the map, and their stopped state is
     * synced to the scene and saved as a step.
     */
    fun stopAllSystemFxProgram() {
        stopSendDmxJob()
        programIdToProgramMap.values.forEach {
            it.stop()
        }
        syncFxProgramMapToSceneJsonFxProgramList()
        vm.saveStep()
    }

    fun makeFxProgramToInVisible() {
        programIdToProgramMap.values.forEach {
            it.inVisible()
        }
    }

    /**
     * Ids not in the map are ignored. Scene entries are not touched here.
     */
    fun removeSystemFxProgram(needRemoveSystemFxProgramId: Set<String>) {
        needRemoveSystemFxProgramId.forEach {
            val program = programIdToProgramMap[it]
            program?.destroy()
            programIdToProgramMap.remove(it)
        }
    }

    /**
     * Returns false for an unknown id as well as for a stopped program.
     */
    fun isSystemFxProgramRunning(programUUID: String): Boolean {
        return programIdToProgramMap[programUUID]?.isRunning() == true
    }

    /**
     * Returns false only when the selection mixes programs and none of the clone conditions hold;
     * the caller then returns an empty list. Otherwise it runs exactly one callback and returns
     * true.
     */
    private fun allocateFxProgram(
        fxType: FxType?,
        selectedFixtureList: List<Fixture>,
        fxProgramParam: SystemFxParam,
        useSameProgram: () -> Unit,
        cloneProgramWithFollowPlayState: () -> Unit,
        cloneProgramWithNotFollowPlayState: () -> Unit
    ): Boolean {
        // The != false check also lets a null selection count as all belonging to this program.
        if (vm.selectedInfo.fixtures?.all { it.fxProgramId == fxProgramParam.programId } != false) {
            //选中的灯都属于这个光效程序
            if (selectedFixtureList.map { it.id }.containsAll(fxProgramParam.fixtureIdList)) {
                //选中的灯光包含光效程序的全部灯光，说明这是个全选操作
                useSameProgram.invoke()
            } else {
                //否则就是说，在整组灯光里面，选中了一部分灯光，这时候要克隆一个系统光效程序出来
                cloneProgramWithFollowPlayState.invoke()
            }
        } else if ((vm.modeControlLogic.selectFixtureResultInfo.tagFlag and ModeControlLogic.TabFlag.COLOUR.hex) != 0 || !listOf(FxType.HueCycle, FxType.Disco, FxType.CopCar).contains(fxProgramParam.selectedFxType) || fxType != null) {
            //克隆出来的程序不跟随原程序的播放状态
            cloneProgramWithNotFollowPlayState.invoke()
        } else {
            return false
        }
        return true
    }
}
