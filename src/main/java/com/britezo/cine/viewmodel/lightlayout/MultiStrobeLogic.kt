/*
 * Keeps the strobe programs of the current light layout, keyed by program id, and turns their
 * state into DMX output. getStrobeParamList picks, clones or creates the program for the current
 * selection and makes it the current one; the start, stop, on and off calls then attach the
 * selected fixtures to it and send frames. While playback runs, one coroutine writes a frame each
 * 40 ms for every fixture whose program is running, and another refreshes each program's play
 * state every second. Membership changes update the map and each fixture's strobeProgramId, then
 * are synced back to the scene's saved strobe list.
 */
package com.britezo.cine.viewmodel.lightlayout

import androidx.lifecycle.viewModelScope
import com.britezo.cine.base.appVM
import com.britezo.cine.data.ConnectWay
import com.britezo.cine.data.ModeAdapterBean
import com.britezo.cine.data.ModeAdapterItemType
import com.britezo.cine.data.StrobeMode
import com.britezo.cine.data.StrobeParam
import com.britezo.cine.data.StrobeSpeedParam
import com.britezo.cine.helper.AppFeatureRunningStatusTracker
import com.britezo.cine.helper.AppLogger
import com.britezo.cine.helper.DMXHelper
import com.britezo.cine.model.DMXChannelMode
import com.britezo.cine.model.json.Fixture
import com.britezo.cine.model.json.FixtureLibrary
import com.britezo.cine.utils.modifyColorAlpha
import com.britezo.cine.viewmodel.lightlayout.strobe.StrobeProgram
import com.britezo.lib.livedata.QLiveData
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope

/**
 * modeControlLogic supplies the fallback brightness used when a program has no value for channel
 * 1.
 */
class MultiStrobeLogic(//所有的爆闪逻辑
    private val vm: LightLayoutViewModel, private val modeControlLogic: ModeControlLogic
) {

    /**
     * The program whose parameters the strobe page shows and edits; only this class assigns it.
     */
    var currentStrobeProgram: StrobeProgram? = null
        private set

    /**
     * Runs the 40 ms DMX loop started by startSendDmxJob; cancelled only by stopSendDmxJob.
     */
    var sendDMXJob: Job? = null
    var timerJob: Job? = null//定时更新爆闪程序的播放状态
    /**
     * Handed to every StrobeProgram created here, so all of them signal the same UI refresh.
     */
    var updateStrobePlayControlUI = QLiveData<Unit>()
    /**
     * Read by the Default-dispatcher jobs while the main thread adds and removes programs, hence a
     * concurrent map.
     */
    var programIdToStrobeProgramMap = ConcurrentHashMap<String, StrobeProgram>()

    /**
     * Fixture no to display color with brightness as alpha; rebuilt on each frame and only touched
     * inside the synchronized send methods.
     */
    private val fixtureColorMap = mutableMapOf<Int, Int>()


    /**
     * Returns the parameter items of the program that fits the current selection and makes it
     * current. The order is: reuse the selection's program id if it is still in the map, else
     * derive one from the first selected fixture's program (map first, then the scene's saved
     * list), else create a new program.
     */
    fun getStrobeParamList(): List<ModeAdapterBean> {
        // Empty programs are dropped first so an orphaned program is not picked up below.
        destroyStrobeProgramWithNotFixtureAttached()
        //如果当前选择已经有爆闪程序id，并且该程序存在，就直接使用这个爆闪程序的参数数据
        val selectedStrobeProgramId = vm.selectedInfo.strobeProgramId
        val selectedStrobeProgram = if (selectedStrobeProgramId == null) null else programIdToStrobeProgramMap[selectedStrobeProgramId]
        if (selectedStrobeProgram != null) {
            currentStrobeProgram = selectedStrobeProgram
            //爆闪参数
            return selectedStrobeProgram.strobeParamList
        }

        var newStrobeProgram: StrobeProgram? = null

        // Requires a non-null selection with at least one fixture; fixtures!! and [0] throw
        // otherwise.
        var selectedFixtureList = vm.selectedInfo.fixtures!!
        //选中的第一个灯作为主灯
        val firstSelectedFixture = selectedFixtureList[0]
        //找到第一个灯的strobeProgramId
        val firstSelectedFixtureStrobeProgram =
            programIdToStrobeProgramMap[firstSelectedFixture.strobeProgramId]

        if (firstSelectedFixtureStrobeProgram != null) {
            // Example: program fixtureIdList [1,2,3]. Selecting 1,2,3 (all with this id) reuses
            // the program; selecting 1,2 gives clone(true), which follows the play state;
            // selecting 1 and a fixture of another program gives clone(false).
            val isSuccess = allocateStrobeProgram(selectedFixtureList,
                firstSelectedFixtureStrobeProgram.strobeParam,
                {
                    newStrobeProgram = firstSelectedFixtureStrobeProgram
                },
                {
                    newStrobeProgram = firstSelectedFixtureStrobeProgram.clone(true)
                },
                {
                    newStrobeProgram = firstSelectedFixtureStrobeProgram.clone(false)
                })
            if (!isSuccess) {
                return emptyList()
            }
        } else {
            //只处理列表中有爆闪程序id的情况
            if (firstSelectedFixture.strobeProgramId.isNotBlank()) {
                // A program saved in the scene but absent from the map (resumeNewSceneStrobe adds
                // only playing ones) is rebuilt from its saved StrobeParam; the reuse branch wraps
                // the same object, while the two clone branches wrap a deep copy.
                val strobe =
                    appVM.sceneJsonBean.strobeProgramList.find { it.programId == firstSelectedFixture.strobeProgramId }
                if (strobe != null) {
                    val isSuccess = allocateStrobeProgram(selectedFixtureList, strobe,
                        {
                            newStrobeProgram = StrobeProgram(vm, updateStrobePlayControlUI, strobe)
                        },
                        {
                            val newStrobeParam = strobe.deepCopy()
                            newStrobeProgram = StrobeProgram(vm, updateStrobePlayControlUI, newStrobeParam)
                        },
                        {
                            val newStrobeParam = strobe.deepCopy()
                            newStrobeProgram = StrobeProgram(vm, updateStrobePlayControlUI, newStrobeParam)
                        })
                    if (!isSuccess) {
                        return emptyList()
                    }
                }
            }
        }

        //没有可用的爆闪程序时新建一个
        if (newStrobeProgram == null) {
            // Reached when the first fixture has no program id, or its id is neither in the map
            // nor in the scene list.
            newStrobeProgram = StrobeProgram(vm, updateStrobePlayControlUI)
        }
        val currentSelectedStrobeProgram = newStrobeProgram!!

        // Registering under programId lets fixtures and later calls find this program by the id
        // they store.
        programIdToStrobeProgramMap[currentSelectedStrobeProgram.strobeParam.programId] =
            currentSelectedStrobeProgram
        // Storing the id lets the next call take the fast path at the top.
        vm.selectedInfo.strobeProgramId = currentSelectedStrobeProgram.strobeParam.programId
        //只有当前爆闪程序可见
        programIdToStrobeProgramMap.values.forEach {
            if (it == currentSelectedStrobeProgram) {
                it.visible()
            } else {
                it.inVisible()
            }
        }
        currentStrobeProgram = currentSelectedStrobeProgram
        return currentSelectedStrobeProgram.strobeParamList
    }

    /**
     * 根据选中灯与爆闪程序的关联情况，调用对应的分配方式，总是返回 true
     */
    private fun allocateStrobeProgram(
        selectedFixtureList: List<Fixture>,
        strobeProgramParam: StrobeParam,
        useSameProgram: () -> Unit,
        cloneProgramWithFollowPlayState: () -> Unit,
        cloneProgramWithNotFollowPlayState: () -> Unit
    ): Boolean {
        //所有选中的灯都属于这个爆闪程序
        if (vm.selectedInfo.fixtures == null || vm.selectedInfo.fixtures!!.all { it.strobeProgramId == strobeProgramParam.programId }) {
            //选中的灯包含了程序关联的全部灯，直接使用同一个程序
            if (selectedFixtureList.map { it.id }.containsAll(strobeProgramParam.fixtureIdList)) {
                // Checks the parameter list, while the test above reads vm.selectedInfo.fixtures;
                // getStrobeParamList passes that same list.
                useSameProgram()
            } else {
                //只选中了程序关联的部分灯，克隆一个跟随播放状态的程序
                cloneProgramWithFollowPlayState()
            }
        } else {
            //选中的灯属于不同的爆闪程序，克隆一个不跟随播放状态的程序
            cloneProgramWithNotFollowPlayState()
        }
        return true
    }


    /**
     * 开始播放选中的灯的Strobe program.
     */
    fun startCurrentStrobeProgram() {
        // Preset state is cleared before the strobe takes over the selected fixtures.
        vm.scenePresetLogicV2.clearSelectedFixtureState()
        // The program starts from the brightness currently set in mode control.
        vm.modeControlLogic.multiStrobeLogic.currentStrobeProgram?.strobeBrightness =
            vm.modeControlLogic.brightness
        //开始Strobe停止colormix
        vm.multiSystemFxLogic.detachSelectedFixtureFromFxProgram()
        vm.extMultiSystemFxLogic.detachSelectedFixtureFromFxProgram()
        // Attaching before playing means the selected fixtures are in fixtureIdList when frames
        // start.
        makeSelectedFixtureAttachToCurrentStrobeProgram(true)
        currentStrobeProgram?.playTargetStrobeAndStopOthers()
        // Starts the send loop; it returns early if the loop is already active.
        startSendDmxJob()
    }

    /**
     * 停止当前的Strobe program.
     */
    fun stopCurrentStrobeProgram() {
        vm.scenePresetLogicV2.clearSelectedFixtureState()
        currentStrobeProgram?.stop()
        // Re-attaching after stop keeps the selected fixtures assigned to this program and records
        // the step.
        makeSelectedFixtureAttachToCurrentStrobeProgram(true)
        // The loop is stopped only when no program is running, so other playing programs keep
        // sending.
        if (programIdToStrobeProgramMap.values.all { !it.isRunning() }) {
            stopSendDmxJob()
        }
    }

    /**
     * Stops the current program and sends one manual frame to the selected fixtures with the
     * strobe on.
     */
    fun switchStrobeMode() {
        vm.scenePresetLogicV2.clearSelectedFixtureState()
        //开始Strobe停止colormix
        vm.multiSystemFxLogic.detachSelectedFixtureFromFxProgram()
        vm.extMultiSystemFxLogic.detachSelectedFixtureFromFxProgram()
        currentStrobeProgram?.stop()
        makeSelectedFixtureAttachToCurrentStrobeProgram(true)

        if (programIdToStrobeProgramMap.values.all { !it.isRunning() }) {
            stopSendDmxJob()
        }
        // Manual mode sends to the selected fixtures even though their program is now stopped,
        // which Auto mode would skip.
        currentStrobeProgram?.sendOn()
        sendDmxData(StrobeMode.Manual)
    }

    fun sendOff() {
        vm.scenePresetLogicV2.clearSelectedFixtureState()
        //开始Strobe停止colormix
        vm.multiSystemFxLogic.detachSelectedFixtureFromFxProgram()
        vm.extMultiSystemFxLogic.detachSelectedFixtureFromFxProgram()
        // false: attaches without saving an undo step.
        makeSelectedFixtureAttachToCurrentStrobeProgram(false)
        currentStrobeProgram?.strobeBrightness =
            vm.modeControlLogic.brightness
        // Launched on viewModelScope, so the off frame goes out after this call returns.
        vm.viewModelScope.launch {
            currentStrobeProgram?.sendOff()
            sendDmxData(StrobeMode.Manual)
        }
    }

    fun sendOn() {
        vm.viewModelScope.launch {
            // The 20 ms waits space this frame apart from other frames sent just before and after.
            delay(20)
            currentStrobeProgram?.sendOn()
            sendDmxData(StrobeMode.Manual)
            delay(20)
        }
    }

    /**
     * Destroys every program and empties the map before another scene is loaded; the scene's saved
     * list is left untouched.
     */
    fun stopOldSceneAllStrobe() {
        stopSendDmxJob()
        programIdToStrobeProgramMap.values.forEach {
            it.destroy()
        }
        currentStrobeProgram = null
        programIdToStrobeProgramMap.clear()
    }


    private fun startSendDmxJob() {
        // The tracker is set to running even when the loop is already active and this call returns
        // early.
        AppFeatureRunningStatusTracker.strobe(true)
        if (sendDMXJob?.isActive == true) {
            return
        }
        AppLogger.logMultiStrobe("startSendDmxJob")
        // Any timer left from an earlier start is cancelled before a new one is created.
        timerJob?.cancel()
        vm.viewModelScope.launch {
            supervisorScope {
                // Both jobs are launched on viewModelScope itself, so each runs until
                // stopSendDmxJob cancels it or the scope is cleared. A 40 ms delay gives about 25
                // frames per second.
                sendDMXJob = vm.viewModelScope.launch(Dispatchers.Default) {
                    while (this.isActive) {
                        delay(40)
                        try {
                            sendDmxData()
                        } catch (e: Exception) {
                            // Errors are caught inside the loop so one failing frame does not end
                            // the job.
                            e.printStackTrace()
                        }

                    }
                }
                // The first refresh comes one second after start, then one every second.
                timerJob = vm.viewModelScope.launch(Dispatchers.Default + CoroutineName("strobe-timer")) {
                    delay(1000)
                    while (this.isActive) {
                        try {
                            programIdToStrobeProgramMap.values.forEach {
                                it.updatePlayState()
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        delay(1000)
                    }
                }
            }
        }
    }

    /**
     * Strobe output yields while find-light, solo, light mapping, record playback or channel
     * detection is running.
     */
    private fun isIntercept(): Boolean = AppFeatureRunningStatusTracker.isFindLight()
            || AppFeatureRunningStatusTracker.isSolo()
            || AppFeatureRunningStatusTracker.isLightMapping()
            || AppFeatureRunningStatusTracker.isPlayRecord()
            || AppFeatureRunningStatusTracker.isChannelDetection()

    /**
     * Synchronized because the 40 ms loop on Dispatchers.Default and the manual calls both clear
     * fixtureColorMap and write the shared DMX buffers.
     */
    @Synchronized
    private fun sendDmxData(mode: StrobeMode = StrobeMode.Auto) {
        // Nothing is written or sent when another feature has the output or there are no programs.
        if (isIntercept() || programIdToStrobeProgramMap.isEmpty()) {
            return
        }
        fixtureColorMap.clear()
        var needSendDmxData = false
        // Auto covers every fixture in the scene; Manual covers only the selection, which must be
        // non-null.
        val fixtureList =
            when (mode) {
                StrobeMode.Auto -> appVM.sceneJsonBean.fixtures
                StrobeMode.Manual -> vm.selectedInfo.fixtures!!
            }
        fixtureList.forEach {
            // Rechecked per fixture so output stops mid-frame; forEach is inline, so this return
            // leaves sendDmxData and nothing is posted or sent.
            if (isIntercept()) {
                return
            }
            val strobeProgram = programIdToStrobeProgramMap[it.strobeProgramId]
            if (strobeProgram != null) {
                // In Auto mode fixtures of stopped programs are skipped, so their last values stay
                // in the buffers.
                if (mode == StrobeMode.Auto && !strobeProgram.isRunning()) {
                    return@forEach
                }
                val fixtureLibrary =
                    appVM.sceneJsonBean.fixtureLibs.find { fixtureLibrary -> fixtureLibrary.id == it.libId }
                // A fixture whose library id matches no library is skipped and does not set
                // needSendDmxData.
                if (fixtureLibrary != null) {
                    processFixtureChannels(it, fixtureLibrary, strobeProgram)
                    needSendDmxData = true
                }
            }
        }
        if (!isIntercept() && needSendDmxData) {
            // A copy is posted because the map is cleared on the next frame.
            vm.modeControlLogic.updateStrobeFixtureColorEvent.postValue(fixtureColorMap.toMutableMap())
        }
        // Both buffers are written above, but only the BLE buffer is sent here.
        sendDmxDataIfNeeded(needSendDmxData)
    }

    //strobeProgramId 有可能关联分组，所以一下子修改多个爆闪程序
    @Synchronized
    fun sendFixturesOn(fixtureIds: List<Long>) {
        // Unlike sendDmxData, fixtures are picked by id across the whole scene, stopped programs
        // are included and the loop is not interrupted by isIntercept.
        fixtureColorMap.clear()
        val fixtureList = appVM.sceneJsonBean.fixtures.filter { fixtureIds.contains(it.id) }
        var needSendDmxData = false
        fixtureList.forEach {
            val strobeProgram = programIdToStrobeProgramMap[it.strobeProgramId] ?: return@forEach
            val fixtureLibrary =
                appVM.sceneJsonBean.fixtureLibs.find { fixtureLibrary -> fixtureLibrary.id == it.libId }
            if (fixtureLibrary != null) {
                // Passes the program's own strobeBrightness instead of the channel 1 default.
                processFixtureChannels(
                    it,
                    fixtureLibrary,
                    strobeProgram,
                    strobeProgram.strobeBrightness
                )
                needSendDmxData = true
            }
        }
        // The intercept check here still blocks both the color post and the BLE send.
        if (!isIntercept() && needSendDmxData) {
            vm.modeControlLogic.updateStrobeFixtureColorEvent.postValue(fixtureColorMap.toMutableMap())
        }
        sendDmxDataIfNeeded(needSendDmxData)
    }

    //将爆闪亮度和灯具通道值写入DMX数据
    private fun processFixtureChannels(
        fixture: Fixture,
        lib: FixtureLibrary,
        strobeProgram: StrobeProgram,
        strobeBrightness: Int = strobeProgram.getChannelValue(1)?.toInt()
            ?: modeControlLogic.brightness
    ) {
        // dmxModeIndex must be a valid index into dmxModes, or this throws.
        val dmxModes = lib.dmxModes[fixture.dmxModeIndex]
        // The fixture's channelValues must have an entry for each channel index, or the lookup
        // below throws.
        dmxModes.channels.forEachIndexed { index, channel ->
            val newValue = if (channel.type == 1) {//特殊处理亮度
                // Brightness is a percent scaled to the channel range: 50 gives (255 ×
                // 0.5).toInt() = 127 on an 8-bit channel and 32767 on a 16-bit one.
                val brightnessMax = if (channel.is16Bit) 65535.0f else 255.0f
                val brightnessRatio = strobeBrightness / 100.0f
                // The same ratio sets the display color's alpha, so 50 also gives alpha 127;
                // fixtures sharing a no overwrite one another's entry.
                val brightnessValue = (brightnessMax * brightnessRatio).toInt()
                //将色值统一重设亮度
                fixtureColorMap[fixture.no] =
                    fixture.lightColor.modifyColorAlpha((brightnessRatio * 255).toInt())
                brightnessValue
            } else {
                // Other channels take the fixture's stored value, converted to a DMX value by
                // DMXHelper.
                DMXHelper.getDmxValueForFixture(fixture.channelValues[index].toFloat(), channel)
            }
            // Each value goes into both the BLE buffer and the network main-channel buffer at the
            // fixture's line and start channel.
            DMXHelper.setDmxValue(
                channel,
                fixture.line,
                fixture.startChannel,
                appVM.dmxDataBle,
                appVM.dmxDataNet.mainDMXChannelData,
                newValue
            )
        }
    }

    /**
     * Requires a current scene, since currentScene!! throws otherwise.
     */
    private fun sendDmxDataIfNeeded(needSendDmxData: Boolean) {
        if (needSendDmxData && appVM.currentScene!!.connectWay == ConnectWay.BLE && !isIntercept()) {
            appVM.sendBleDmxData(appVM.dmxDataBle)
        }
    }

    private fun stopSendDmxJob() {
        // Marks strobe as stopped and cancels both jobs; the programs' own state is left
        // unchanged.
        AppFeatureRunningStatusTracker.strobe(false)
        sendDMXJob?.cancel()
        timerJob?.cancel()
    }


    //把fixture从正在运行的爆闪程序中分离：全部分离时停止该程序，否则把分离的fixture分配到克隆出的新strobeProgram
    fun detachFixtureFromStrobeProgram(fixtureList: List<Fixture>) {
        // Fixtures are grouped by program id so each program is checked once; fixtures without an
        // id are ignored.
        val strobeProgramIdSelectedToFixtureMap = mutableMapOf<String, MutableList<Fixture>>()
        fixtureList.forEach {
            if (it.strobeProgramId.isNotBlank()) {
                strobeProgramIdSelectedToFixtureMap.getOrPut(it.strobeProgramId) { mutableListOf() }
                    .add(it)
            }
        }
        strobeProgramIdSelectedToFixtureMap.forEach {
            val strobeProgram = programIdToStrobeProgramMap[it.key]
            // Programs that are not running are left unchanged.
            if (strobeProgram != null && strobeProgram.isRunning()) {
                // Example: program A holds [1,2,3]. Detaching 1,2,3 stops A; detaching only 2
                // leaves A with [1,3] and moves 2 to a clone that does not follow A's play state.
                if (it.value.map { fixture -> fixture.id }
                        .containsAll(strobeProgram.strobeParam.fixtureIdList)) {
                    strobeProgram.stop()
                } else {
                    //把这些从strobeProgram中拿出来的fixture分配到一个新的strobeProgram
                    val newStrobeProgram = strobeProgram.clone(false)
                    programIdToStrobeProgramMap[newStrobeProgram.strobeParam.programId] =
                        newStrobeProgram
                    it.value.forEach { fixture ->
                        strobeProgram.strobeParam.fixtureIdList.remove(fixture.id)
                        fixture.strobeProgramId = newStrobeProgram.strobeParam.programId
                        newStrobeProgram.strobeParam.fixtureIdList.add(fixture.id)
                    }
                }
            }
        }
        // The sync writes the changed lists and the new clone into the scene's saved strobe list.
        syncStrobeProgramMapToSceneJsonStrobeProgramList()
    }

    /**
     * Works like the list version on the current selection, and also points the selection at the
     * new clone and refreshes the page.
     */
    fun detachFixtureFromStrobeProgram() {
        if (vm.selectedInfo.fixtures == null) {
            return
        }
        //选中的灯有可能属于不同的爆闪程序
        val strobeProgramIdSelectedToFixtureMap = mutableMapOf<String, MutableList<Fixture>>()
        vm.selectedInfo.fixtures!!.forEach {
            //跳过没有爆闪程序ID的灯
            if (it.strobeProgramId.isNotBlank()) {
                strobeProgramIdSelectedToFixtureMap.getOrPut(it.strobeProgramId) { mutableListOf() }
                    .add(it)
            }
        }
        strobeProgramIdSelectedToFixtureMap.forEach {
            val strobeProgram = programIdToStrobeProgramMap[it.key]
            if (strobeProgram != null && strobeProgram.isRunning()) {
                if (it.value.map { fixture -> fixture.id }
                        .containsAll(strobeProgram.strobeParam.fixtureIdList)) {
                    strobeProgram.stop()
                } else {
                    val newStrobeProgram = strobeProgram.clone(false)
                    //选中的灯改为使用新的爆闪程序
                    programIdToStrobeProgramMap[newStrobeProgram.strobeParam.programId] = newStrobeProgram
                    // If the selection spans several partly selected programs, the id of the last
                    // clone made is kept.
                    vm.selectedInfo.strobeProgramId = newStrobeProgram.strobeParam.programId
                    it.value.forEach { fixture ->
                        strobeProgram.strobeParam.fixtureIdList.remove(fixture.id)
                        fixture.strobeProgramId = newStrobeProgram.strobeParam.programId
                        newStrobeProgram.strobeParam.fixtureIdList.add(fixture.id)
                    }
                    // Set with value, so this must run on the main thread.
                    vm.modeControlLogic.updatePageDataLiveData.value = Unit
                }
            }
        }
        syncStrobeProgramMapToSceneJsonStrobeProgramList()
    }

    /**
     * 停止所有灯光Strobe program.
     */
    fun stopAllStrobeProgram() {
        // Jobs are cancelled before the programs stop, so no frame is sent halfway through.
        stopSendDmxJob()
        programIdToStrobeProgramMap.values.forEach {
            it.stop()
        }
        syncStrobeProgramMapToSceneJsonStrobeProgramList()
        // Records the stopped state as an undo step after the sync.
        vm.saveStep()
    }

    fun makeStrobeProgramToInVisible() {
        programIdToStrobeProgramMap.values.forEach {
            it.inVisible()
        }
    }

    //把选中的灯从原来的爆闪程序中移出，关联到当前的爆闪程序
    fun makeSelectedFixtureAttachToCurrentStrobeProgram(saveStep: Boolean) {
        // Does nothing when there is no current program or no selection.
        currentStrobeProgram?.apply {
            if (vm.selectedInfo.fixtures != null) {
                // Membership is rebuilt only when some selected fixture is missing from the
                // current program.
                if (!strobeParam.fixtureIdList.containsAll(vm.selectedInfo.fixtures!!.map { it.id })) {
                    AppLogger.logMultiStrobe("attach. ${strobeParam.programId}")
                    // After clearing, the list holds exactly the selected fixtures without Fx
                    // channels; earlier members that are not selected drop out.
                    strobeParam.fixtureIdList.clear()
                    vm.selectedInfo.fixtures?.forEach { fixture ->
                        //跳过有Fx通道的灯
                        if (vm.hasFxChannelOfFixture(fixture)) {
                            return@forEach
                        }
                        // The fixture is removed from its old program both in the map and in the
                        // scene's saved list before taking the current id.
                        programIdToStrobeProgramMap[fixture.strobeProgramId]?.let { it.strobeParam?.let { it.fixtureIdList.remove(fixture.id) } }
                        appVM.sceneJsonBean.strobeProgramList.find { it.programId == fixture.strobeProgramId }?.fixtureIdList?.remove(fixture.id)
                        fixture.strobeProgramId = strobeParam.programId
                        strobeParam.fixtureIdList.add(fixture.id)
                    }
                    // Old programs left without fixtures are destroyed, then the result is synced
                    // to the scene.
                    destroyStrobeProgramWithNotFixtureAttached()
                    syncStrobeProgramMapToSceneJsonStrobeProgramList()
                }

                // Runs even when membership did not change, so a touch end still saves a step.
                if (saveStep) {
                    vm.selectedInfo.fixtures?.forEach { it.lightLayoutRightMenuSelectedItem = vm.rightMenuSelectedIndex }
                    vm.saveStep()
                }
            }
        }
    }


    //销毁没有关联灯的爆闪程序（当前程序除外）
    private fun destroyStrobeProgramWithNotFixtureAttached() {
        // The filter builds a separate list, so removing from the map inside the loop is allowed.
        var needRemoveStrobeProgramIdList =
            programIdToStrobeProgramMap.values.filter { it.strobeParam.fixtureIdList.isEmpty() }
        needRemoveStrobeProgramIdList.forEach {
            // The current program stays in the map even when empty, because the page is still
            // showing it.
            if (it != currentStrobeProgram) {
                it.destroy()
                programIdToStrobeProgramMap.remove(it.strobeParam.programId)
            }
        }
        // The scene list drops every empty entry, the current program's included.
        appVM.sceneJsonBean.strobeProgramList.removeIf { it.fixtureIdList.isEmpty() }
    }

    //将strobeProgram的参数同步到场景列表中
    private fun syncStrobeProgramMapToSceneJsonStrobeProgramList() {
        // Each saved entry with the same id is replaced by the live StrobeParam object, so later
        // edits to a program show in the scene list; saved entries with ids absent from the map
        // are kept.
        programIdToStrobeProgramMap.values.forEach {
            appVM.sceneJsonBean.strobeProgramList.removeIf { scene -> scene.programId == it.strobeParam.programId }
            appVM.sceneJsonBean.strobeProgramList.add(it.strobeParam)
        }
    }

    /**
     * Unknown ids are ignored; the scene's saved list is not changed here.
     */
    fun removeStrobeProgram(needRemoveStrobeProgramId: Set<String>) {
        needRemoveStrobeProgramId.forEach {
            programIdToStrobeProgramMap[it]?.destroy()
            programIdToStrobeProgramMap.remove(it)
        }
    }

    /**
     * The reset runs after stopAllStrobeProgram has already synced and saved a step.
     */
    fun stopAllStrobeProgramAndResetBrightness() {
        stopAllStrobeProgram()
        programIdToStrobeProgramMap.values.forEach {
            it.strobeParam.strobeBrightness = 0
        }
    }

    fun resumeNewSceneStrobe() {
        var hasPlayStrobe = false
        // Only saved programs marked as playing are rebuilt, each wrapping the saved StrobeParam
        // object itself.
        appVM.sceneJsonBean.strobeProgramList.forEach {
            AppLogger.logMultiStrobe("是否恢复爆闪程序=${it.programId}")
            if (it.strobePlayState.isPlaying) {
                val program = StrobeProgram(vm, updateStrobePlayControlUI, it)
                programIdToStrobeProgramMap[it.programId] = program
                program.strobeParamList
                AppLogger.logMultiStrobe("恢复爆闪程序,${it.programId},${System.identityHashCode(program)}")
                program.playTargetStrobeAndStopOthers()
                hasPlayStrobe = true
            }
        }
        // The send loop starts once, and only if at least one program was resumed.
        if (hasPlayStrobe) {
            startSendDmxJob()
        }
    }

    /**
     * Returns false for an id that is not in the map.
     */
    fun isStrobeProgramRunning(programUUID: String): Boolean = programIdToStrobeProgramMap[programUUID]?.isRunning() == true

    fun updateProgress(bean: ModeAdapterBean, isTouchEnd: Boolean) {
        val strobeData = bean.data as StrobeSpeedParam
        // The slider value is an offset from beginValue: value 30 with beginValue 10 gives speed
        // 40.
        val currentValue = strobeData.value.toInt() + strobeData.beginValue.toInt()
        // Only the speed item changes speed; any item still re-attaches the selection below.
        if (bean.itemType == ModeAdapterItemType.SpeedChannel) {
            changeStrobeSpeed(currentValue)
        }
        if (currentStrobeProgram?.isRunning() == true) {
            vm.scenePresetLogicV2.clearSelectedFixtureState()
        }
        // A step is saved only on touch end, so dragging does not record every move.
        makeSelectedFixtureAttachToCurrentStrobeProgram(isTouchEnd)

    }

    /**
     * Does nothing when there is no current program.
     */
    private fun changeStrobeSpeed(speed: Int) {
        (currentStrobeProgram?.strobeParam?.strobePlayState ?: return).speed = speed
    }

}
