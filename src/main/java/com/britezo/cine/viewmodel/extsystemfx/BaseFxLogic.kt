/*
 * Keeps a registry of running light-effect programs keyed by program id and repeatedly pushes
 * their output as DMX data while any of them plays. A request for parameters
 * (getDefaultFxParamList or handleFxProgramRequest) picks or builds currentFxProgram: it reuses a
 * registered program, reuses or clones the program of the first selected fixture, or creates a
 * fresh one. startCurrentSystemFxProgram then splits the selected fixtures off shared programs,
 * attaches them to currentFxProgram, plays it and starts two loops: a 40 ms data tick calling the
 * subclass's sendFxDmxData and a one-second play-state tick. Each change of fixture membership is
 * copied back into the scene JSON's program list.
 */
package com.britezo.cine.viewmodel.extsystemfx

import androidx.lifecycle.viewModelScope
import com.britezo.cine.base.getAppVM
import com.britezo.cine.data.DimGradientFxParam
import com.britezo.cine.data.ExtFxParam
import com.britezo.cine.data.ExtFxParamBean
import com.britezo.cine.data.ExtFxType
import com.britezo.cine.helper.AppFeatureRunningStatusTracker
import com.britezo.cine.helper.AppLogger
import com.britezo.cine.model.json.Fixture
import com.britezo.cine.viewmodel.lightlayout.LightLayoutViewModel
import com.britezo.cine.viewmodel.lightlayout.ModeControlLogic
import com.britezo.lib.livedata.QLiveData
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope

abstract class BaseFxLogic(private val vm: LightLayoutViewModel) {

    /**
     * Handed to every ExtFxProgram built in this class, so all programs report play-control
     * changes through this one LiveData.
     */
    val updatePlayControlUI: QLiveData<ExtFxType> = QLiveData()

    /**
     * Job of the 40 ms data loop; startSendDmxJob checks it to avoid launching a second loop.
     */
    private var sendDMXJob: Job? = null
    /**
     * Job of the one-second play-state loop; cancelled and relaunched together with the data loop.
     */
    private var timerJob: Job? = null

    /**
     * 多系统效果：Map
     * key: 系统效果程序 id，value: 系统效果程序
     */
    val programIdToProgramMap =
        ConcurrentHashMap<String, ExtFxProgram>()

    /**
     * 存储多系统效果的灯具 对应的颜色值 缓存
     */
    val fixtureColorMap = mutableMapOf<Int, Int>()

    /**
     * 通道值缓存
     */
    val channelValueMap = hashMapOf<Int, Float>()

    /**
     * Target of attach, play and stop calls; set by handleFxProgramRequest and cleared only by
     * stopOldSceneAllSystemFx, and kept even while it has no fixtures.
     */
    var currentFxProgram: ExtFxProgram? = null

    /**
     * 是否在布光页面 or 灯具属性面板
     */
    var pageType: PageType = PageType.LightLayout
    enum class PageType {
        // 布光
        LightLayout,

        // 属性面板
        LightControl,
    }

    /**
     * Never reassigned in this class, so scene-list lookups that use it always read the
     * BrightnessGradual list.
     */
    private var extFxType: ExtFxType = ExtFxType.BrightnessGradual

    /**
     * The default program id is read from selectedInfo at call time, and the callback writes the
     * chosen program's id back there, so a later call with the default finds the same program in
     * the map.
     */
    fun getDefaultFxParamList(fxType: ExtFxType, extFxProgramId: String? = vm.selectedInfo.extFxProgramId): List<ExtFxParamBean> {
        pageType = PageType.LightLayout
        return handleFxProgramRequest(
            fxType,
            extFxProgramId,
            vm.selectedInfo.fixtures
        ) { fxProgram ->
            vm.selectedInfo.extFxProgramId = fxProgram.fxParam.programId
        }
    }

    /**
     * 代理 不同效果的下发数据实现子类自己处理
     */
    abstract fun sendFxDmxData();

    /**
     * 下发数据
     */
    private fun sendDmxData() {
        // Nothing is sent while find-light, solo, light mapping, record playback or channel
        // detection is active, or when no program is registered.
        if (isIntercept() || programIdToProgramMap.isEmpty()) {
            return
        }

        // Cleared before each tick so the subclass refills fixture colours from scratch;
        // channelValueMap is not cleared here and carries values across ticks.
        fixtureColorMap.clear()
        sendFxDmxData()
    }

    /**
     * 开始发送数据
     */
    fun startSendDmxJob() {
        // The running flag is set even when the loop already runs, so it stays true for every
        // start call.
        AppFeatureRunningStatusTracker.extFx(true)
        if (sendDMXJob?.isActive == true) {
            return
        }
        AppLogger.logMultiExtFx("startSendDmxJob")

        // The old timer is cancelled before relaunch so that only one play-state loop ticks at a
        // time.
        timerJob?.cancel()
        vm.viewModelScope.launch {
            // Both loops are launched into viewModelScope directly, not into this supervisorScope,
            // so they outlive it and stop only when cancelled or when the ViewModel scope ends.
            supervisorScope {
                sendDMXJob = vm.viewModelScope.launch(Dispatchers.Default) {
                    if (!isActive) return@launch
                    // 40 ms between ticks gives about 25 data sends per second.
                    delay(40)
                    while (true) {
                        // An exception in one tick is printed and the loop goes on, so one faulty
                        // program does not end output for all.
                        try {
                            sendDmxData()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        if (!isActive) break
                        delay(40)
                    }
                }
                timerJob = vm.viewModelScope.launch(Dispatchers.Default + CoroutineName("fx-timer")) {
                    if (!isActive) return@launch
                    delay(1000)
                    while (true) {
                        try {
                            // Every registered program advances its play state once per second,
                            // whether visible or not.
                            programIdToProgramMap.values.forEach {
                                it.updatePlayState()
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        if (!isActive) break
                        delay(1000)
                    }
                }
            }
        }
    }

    /**
     * 关闭发送数据
     */
    private fun stopSendDmxJob() {
        // Clears the running flag before cancelling, so isIntercept-style checks elsewhere see the
        // feature off at once.
        AppFeatureRunningStatusTracker.extFx(false)
        sendDMXJob?.cancel()
        timerJob?.cancel()
    }

    fun isIntercept() : Boolean {
        return AppFeatureRunningStatusTracker.isFindLight()
                || AppFeatureRunningStatusTracker.isSolo()
                || AppFeatureRunningStatusTracker.isLightMapping()
                || AppFeatureRunningStatusTracker.isPlayRecord()
                || AppFeatureRunningStatusTracker.isChannelDetection()
    }

    /**
     * Resolution order: an existing id found in the map wins and returns at once; otherwise a
     * program is reused or cloned from the selected fixtures, else a new one is built from
     * getFxParam. Only a newly chosen program is registered, reported through onProgramCreated and
     * made the single visible program.
     */
    fun handleFxProgramRequest(
        fxType: ExtFxType,
        existingProgramId: String?,
        fixtures: List<Fixture>?,
        onProgramCreated: (ExtFxProgram) -> Unit
    ): List<ExtFxParamBean> {
        // 检查并销毁未附加的 FX 程序
        destroyFxProgramWithNotFixtureAttached()

        // 如果 existingProgramId 不为空，获取相关的 FxProgram
        existingProgramId?.let {
            val relatedFxProgram = programIdToProgramMap[it]
            if (relatedFxProgram != null) {
                // 设置当前的 FxProgram 并返回参数列表
                currentFxProgram = relatedFxProgram
                // This early return skips registration and the visibility update, so the
                // visibility of other programs is left as it was.
                return relatedFxProgram.getFxParamList(fxType)
            }
        }

        // 获取已存在的或克隆的 FxProgram，如果不存在，则创建新的 FxProgram
        val newFxProgram = getExitedFxProgramOrClone(fxType, fixtures)
            ?: ExtFxProgram(vm, updatePlayControlUI, getFxParam(fxType))

        // 更新 programIdToProgramMap 并调用 onProgramCreated 回调
        programIdToProgramMap[newFxProgram.fxParam.programId] = newFxProgram
        onProgramCreated(newFxProgram)

        // 更新所有 FxProgram 的可见性
        programIdToProgramMap.values.forEach { program ->
            if (program == newFxProgram) {
                program.visible() // 设置新的程序为可见
            } else {
                program.inVisible() // 设置其他程序为不可见
            }
        }

        // 设置当前的 FxProgram 并返回参数列表
        currentFxProgram = newFxProgram
        return newFxProgram.getFxParamList(fxType)
    }

    /**
     * 根据选择的灯，是否其中一个正在执行现有的系统效果程序
     * 如果是，检测选中的灯是否是多选的灯：
     *  是：直接返回无需克隆
     *  否：则克隆返回
     * 不是则返回空
     *
     * @param selectedFixtureList 是判断依据
     */
    private fun getExitedFxProgramOrClone(
        fxType: ExtFxType, selectedFixtureList: List<Fixture>?
    ): ExtFxProgram? {
        // With no selection, the caller falls back to building a new program.
        if (selectedFixtureList.isNullOrEmpty()) return null

        var fxProgram: ExtFxProgram? = null
        val firstFixture = selectedFixtureList[0]
        // Only the first fixture decides which program is the base, for example selection [5, 7]
        // uses fixture 5's program.
        val firstSelectedFixtureProgram = programIdToProgramMap[firstFixture.extFxProgramId]
        if (firstSelectedFixtureProgram != null) {
            if (!allocateFxProgram(
                    fxType,
                    selectedFixtureList,
                    firstSelectedFixtureProgram.fxParam,
                    { fxProgram = firstSelectedFixtureProgram },
                    { fxProgram = firstSelectedFixtureProgram.clone(true) },
                    { fxProgram = firstSelectedFixtureProgram.clone(false) }
                )
            ) {
                return null
            }
        } else if (firstFixture.extFxProgramId.isNotBlank()) {
            val sameFx = getExtFxProgramList(fxType)
                .find { it.programId == firstFixture.extFxProgramId }
            if (sameFx != null && !allocateFxProgram(
                    fxType,
                    selectedFixtureList,
                    sameFx,
                    { fxProgram = ExtFxProgram(vm, updatePlayControlUI, sameFx) },
                    { fxProgram = ExtFxProgram(vm, updatePlayControlUI, sameFx.deepCopy()) },
                    { fxProgram = ExtFxProgram(vm, updatePlayControlUI, sameFx.deepCopy()) }
                )
            ) {
                return null
            }
        }

        // Stays null when the first fixture has no program id, or when its id is not in the map or
        // the scene list.
        return fxProgram
    }

    /**
     * Example with program P holding fixtures [1,2,3]: selecting [1,2,3] (all in P and covering
     * P's list) reuses P; selecting [1,2] clones P keeping its play state; selecting [1,4] with 4
     * outside P clones without the play state. Returns false only when the colour tab bit is clear
     * and fxType is null, so the caller gets no program.
     */
    private fun allocateFxProgram(
        fxType: ExtFxType?,
        selectedFixtureList: List<Fixture>,
        fxProgramParam: ExtFxParam,
        useSameProgram: () -> Unit,
        cloneProgramWithFollowPlayState: () -> Unit,
        cloneProgramWithNotFollowPlayState: () -> Unit
    ): Boolean {
        val sameSystemFxProgram = selectedFixtureList.all { it.extFxProgramId == fxProgramParam.programId }
        if (sameSystemFxProgram) {
            val selectedFixtureIdList = selectedFixtureList.map { it.id }
            // containsAll means a selection covering all of the program's fixtures counts as the
            // same group; a selection that is a subset does not.
            val isSameFixtureIdList = selectedFixtureIdList.containsAll(fxProgramParam.fixtureIdList)
            if (isSameFixtureIdList) {
                useSameProgram()
            } else {
                cloneProgramWithFollowPlayState()
            }
        } else {
            if ((vm.modeControlLogic.selectFixtureResultInfo.tagFlag and ModeControlLogic.TabFlag.COLOUR.hex) == 0 && fxType == null) {
                return false
            }
            cloneProgramWithNotFollowPlayState()
        }
        return true
    }

    /**
     * 开始选中灯具的系统效果程序
     */
    open fun startCurrentSystemFxProgram(fxType: ExtFxType) {
        // The LightLayout page works on selectedInfo.fixtures and the LightControl page on
        // selectedFixtureList; both detach from strobe programs first, then from shared effect
        // programs.
        when (pageType) {
            PageType.LightLayout -> {
                // 使当前的灯光程序与之分离
                vm.modeControlLogic.multiStrobeLogic.detachFixtureFromStrobeProgram()
                // 使当前的系统效果与之分离
                vm.multiSystemFxLogic.detachSelectedFixtureFromFxProgram()
            }

            PageType.LightControl -> {
                // 使当前的灯光程序与之分离
                vm.modeControlLogic.multiStrobeLogic.detachFixtureFromStrobeProgram(vm.selectedFixtureList)
                vm.multiSystemFxLogic.detachFixtureFromFxProgram(vm.selectedFixtureList)
            }
        }

        // 绑定 并 播放
        attachToCurrentFxProgram()
        // Attach must come before play, so the program already holds the selected fixtures when it
        // starts.
        currentFxProgram?.playTargetStopOther(fxType)

        // 是否开启下发数据
        startSendDmxJob()

        // 通知灯具已经嵌套系统效果程序
        vm.updateFixtureExtFxProgramId.value = Unit
    }

    /**
     * 结束系统效果程序
     */
    fun stopCurrentSystemFxProgram() {
        // Re-attaching after stop keeps the selected fixtures bound to the stopped program.
        currentFxProgram?.stop()
        attachToCurrentFxProgram()

        // 是否需要保留下发数据
        programIdToProgramMap.values.find { it.isRunning } ?: stopSendDmxJob()
    }

    /**
     * 将旧的系统效果程序停止
     */
    open fun stopOldSceneAllSystemFx() {
        // Loops stop before programs are destroyed, so no tick runs against a destroyed program.
        stopSendDmxJob()

        // 释放所有系统效果程序
        programIdToProgramMap.values.forEach { it.destroy() }

        currentFxProgram = null
        programIdToProgramMap.clear()
    }

    /**
     * 加载某个场景的系统效果程序
     */
    open fun resumeNewSceneSystemFx(isFromPreset: Boolean = false) {
        // 恢复正在播放的系统效果
        var haveRunner = false
        // Only entries marked as playing are rebuilt; the map is not cleared here, so
        // stopOldSceneAllSystemFx is expected to run before loading another scene.
        getExtFxProgramList(extFxType).forEach { fxParam ->
            AppLogger.logMultiExtFx("是否恢复光效程序=${fxParam.programId}")
            if (fxParam.playState.isPlaying) {
                val newFxProgram = ExtFxProgram(vm, updatePlayControlUI, fxParam)
                programIdToProgramMap[fxParam.programId] = newFxProgram
                newFxProgram.getFxParamList(isFromPreset = isFromPreset)
                AppLogger.logMultiExtFx("恢复光效程序,${fxParam.programId},${System.identityHashCode(newFxProgram)}")
                newFxProgram.playTargetStopOther(fxParam.selectedFxType)
                haveRunner = true
            }
        }
        // The send loop starts only if at least one program was resumed.
        if (haveRunner) {
            startSendDmxJob()
        }
    }

    open fun attachToCurrentFxProgram(saveStep: Boolean = false) {
        when (pageType) {
            // Only the LightLayout page honours saveStep; the LightControl page clears its
            // selection state first and never saves a step.
            PageType.LightLayout -> makeSelectedFixtureAttachToCurrentFxProgram(
                saveStep,
                vm.selectedInfo.fixtures
            )

            PageType.LightControl -> {
                vm.scenePresetLogicV2.clearSelectedFixtureStateForLightControl()
                makeSelectedFixtureAttachToCurrentFxProgram(
                    false,
                    vm.selectedFixtureList
                )
            }
        }
    }

    /**
     * 选中的灯具 绑定到当前的系统效果程序
     */
    open fun makeSelectedFixtureAttachToCurrentFxProgram(
        saveStep: Boolean, selectedFixtures: List<Fixture>?
    ) {
        // Does nothing when there is no current program or no selection.
        currentFxProgram?.let { currentFx ->
            if (selectedFixtures != null) {
                // 如果选中的灯 不全在当前 FxProgram 则绑定到当前 FxProgram
                if (!currentFx.fxParam.fixtureIdList
                        .containsAll(selectedFixtures.map { it.id })
                ) {
                    AppLogger.logMultiExtFx("attach. ${currentFx.fxParam.programId}")
                    // The list is rebuilt, so afterwards the current program holds exactly the
                    // selected fixtures.
                    currentFx.fxParam.fixtureIdList.clear()
                    // 绑定 或 释放多系统效果
                    selectedFixtures.forEach { fixture ->
                        // 整理内存
                        programIdToProgramMap[fixture.extFxProgramId]?.fxParam?.fixtureIdList?.remove(
                            fixture.id
                        )

                        // 整理 SceneJson
                        getExtFxProgramList(extFxType)
                            .find { it.programId == fixture.extFxProgramId }
                            ?.fixtureIdList?.remove(fixture.id)

                        // The fixture's old id is used above to remove it from its former program,
                        // both in memory and in the scene list, so the id must be overwritten only
                        // after that.
                        fixture.extFxProgramId = currentFx.fxParam.programId
                        currentFx.fxParam.fixtureIdList.add(fixture.id)
                    }

                    // 正式覆写
                    destroyFxProgramWithNotFixtureAttached()
                    syncFxProgramMapToSceneJsonFxProgramList()
                    vm.updateFixtureExtFxProgramId.value = Unit
                }

                // Runs even when no re-attach was needed, so switching steps still saves each
                // fixture's right-menu page.
                if (saveStep) {
                    // 切换步骤，灯具的记忆 目标页
                    vm.selectedInfo.fixtures?.forEach { it.lightLayoutRightMenuSelectedItem = vm.rightMenuSelectedIndex }
                    vm.saveStep()
                }
            }
        }
    }

    /**
     * 销毁未配置灯具的 FxProgram 除 currentFxProgram
     */
    open fun destroyFxProgramWithNotFixtureAttached() {
        // filter builds a separate list first, so removing entries from the map inside forEach
        // does not disturb the walk.
        programIdToProgramMap.values
            .filter { fxProgram -> fxProgram.fxParam.fixtureIdList.isEmpty() }
            .forEach { fxProgram ->
                if (fxProgram != currentFxProgram) {
                    fxProgram.destroy()
                    programIdToProgramMap.remove(fxProgram.fxParam.programId)
                }
            }

        // SJBean 为准
        getExtFxProgramList(extFxType).removeIf { it.fixtureIdList.isEmpty() }
    }

    /**
     * 灯具选择后，将灯具和系统效果程序克隆分离
     */
    fun detachSelectedFixtureFromFxProgram() {
        // Without a selection there is nothing to detach.
        val fixtureList = vm.selectedInfo.fixtures ?: return
        AppLogger.logMultiExtFx("detachSelectedFixtureFromFxProgram")

        // Groups the selected fixtures by program id; fixtures with a blank id are skipped.
        val fxProgramToFixtureListMap = mutableMapOf<String, MutableList<Fixture>>()
        fixtureList.forEach { f ->
            // 有系统效果程序
            if (f.extFxProgramId.isNotBlank()) {
                // 按程序分类
                if (fxProgramToFixtureListMap[f.extFxProgramId] == null) {
                    fxProgramToFixtureListMap[f.extFxProgramId] = mutableListOf(f)
                } else {
                    fxProgramToFixtureListMap[f.extFxProgramId]!!.add(f)
                }
            }
        }
        fxProgramToFixtureListMap.forEach {
            programIdToProgramMap[it.key]?.let { fxProgram ->
                AppLogger.logMultiExtFx("pId:${fxProgram.fxParam.programId}, pRun:${fxProgram.isRunning}, 选中${it.value.map { it.id }.joinToString(",")}==存在${fxProgram.fxParam.fixtureIdList.joinToString(",")}")

                // 选择的灯具包含系统程序内所有的灯，停止该程序
                if (fxProgram.isRunning) {
                    // Example: running P holds [1,2,3]. Selecting [1,2,3] stops P. Selecting [2,3]
                    // clones P into Q; P keeps [1] and Q gets [2,3]. Programs that are not running
                    // are left as they are.
                    if (it.value.map { it.id }.containsAll(fxProgram.fxParam.fixtureIdList)) {
                        fxProgram.stop()
                    } else {
                        // 意味着克隆另一个
                        val targetFxProgram = fxProgram.clone(false)
                        programIdToProgramMap[targetFxProgram.fxParam.programId] = targetFxProgram

                        // 通知第一个选中的，需要选中新的灯效
                        vm.selectedInfo.extFxProgramId = targetFxProgram.fxParam.programId

                        // 分离
                        it.value.forEach { f ->
                            fxProgram.fxParam.fixtureIdList.remove(f.id)
                            f.extFxProgramId = targetFxProgram.fxParam.programId
                            targetFxProgram.fxParam.fixtureIdList.add(f.id)
                        }
                    }
                }
            }
        }

        syncFxProgramMapToSceneJsonFxProgramList()
    }

    /**
     * Same split as detachSelectedFixtureFromFxProgram for an explicit list, but it does not
     * change selectedInfo.
     */
    fun detachFixtureFromFxProgram(fixtureList: List<Fixture>) {
        val fxProgramToFixtureListMap = mutableMapOf<String, MutableList<Fixture>>()
        fixtureList.forEach { f ->
            // 有系统效果程序
            if (f.extFxProgramId.isNotBlank()) {
                // 按程序分类
                if (fxProgramToFixtureListMap[f.extFxProgramId] == null) {
                    fxProgramToFixtureListMap[f.extFxProgramId] = mutableListOf(f)
                } else {
                    fxProgramToFixtureListMap[f.extFxProgramId]!!.add(f)
                }
            }
        }
        fxProgramToFixtureListMap.forEach {
            programIdToProgramMap[it.key]?.let { fxProgram ->
                // 选择的灯具包含系统程序内所有的灯，停止该程序
                if (fxProgram.isRunning) {
                    if (it.value.map { it.id }.containsAll(fxProgram.fxParam.fixtureIdList)) {
                        fxProgram.stop()
                    } else {
                        // 意味着克隆另一个
                        val targetFxProgram = fxProgram.clone(false)
                        programIdToProgramMap[targetFxProgram.fxParam.programId] = targetFxProgram

                        // 分离
                        it.value.forEach { f ->
                            fxProgram.fxParam.fixtureIdList.remove(f.id)
                            f.extFxProgramId = targetFxProgram.fxParam.programId
                            targetFxProgram.fxParam.fixtureIdList.add(f.id)
                        }
                    }
                }
            }
        }

        // Writes the changed fixture lists and any new clones back to the scene JSON.
        syncFxProgramMapToSceneJsonFxProgramList()
    }

    /**
     * 场景停止
     */
    fun stopAllSystemFxProgram() {
        // Unlike stopOldSceneAllSystemFx, programs are only stopped and kept, so their stopped
        // state can be saved to the scene.
        stopSendDmxJob()

        // 停止所有系统效果程序
        programIdToProgramMap.values.forEach { it.stop() }

        // 将程序 存储到 SceneJson
        syncFxProgramMapToSceneJsonFxProgramList()
        vm.saveStep()
    }

    /**
     * 让所有系统效果程序不可见
     */
    fun makeFxProgramToInVisible() {
        programIdToProgramMap.values.forEach { it.inVisible() }
    }

    /**
     * 移除系统效果程序
     */
    fun removeSystemFxProgram(needRemoveSystemFxProgramId: Set<String>) {
        // 销毁系统效果程序
        needRemoveSystemFxProgramId.forEach { id ->
            programIdToProgramMap[id]?.destroy()
            // Only the in-memory map changes; scene JSON entries and currentFxProgram are left as
            // they are.
            programIdToProgramMap.remove(id)
        }
    }

    private fun getExtFxProgramList(extFxType: ExtFxType) =
        getAppVM().sceneJsonBean.getExtFxProgramList(extFxType)

    /**
     * 同步多系统效果 Map 对应的集合到 SceneJson
     */
    private fun syncFxProgramMapToSceneJsonFxProgramList() {
        // 更新
        programIdToProgramMap.values.forEach {
            // Each program is written to the list for its own selected type, replacing any entry
            // with the same id. Entries whose id is no longer in the map are not removed here.
            val fxProgramList = getExtFxProgramList(it.fxParam.selectedFxType)
            fxProgramList.removeIf { fxParam -> fxParam.programId == it.fxParam.programId }
            fxProgramList.add(it.fxParam)
        }
    }

    /**
     * The when must cover every ExtFxType, so each new effect type needs its own branch here.
     */
    fun getFxParam(extFxType: ExtFxType): ExtFxParam = when (extFxType) {
        ExtFxType.BrightnessGradual -> DimGradientFxParam()
    }

    fun isExtFxProgramRunning(programUUID: String): Boolean {
        // An unknown id counts as not running.
        return programIdToProgramMap[programUUID]?.isRunning ?: false
    }
}
