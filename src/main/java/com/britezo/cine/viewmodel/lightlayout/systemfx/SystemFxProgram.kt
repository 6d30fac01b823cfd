/*
 * Plays built-in lighting effects for a group of fixtures by running per-effect step machines in a
 * coroutine and writing channel values into maps that other code reads through
 * getConvertResultMap. playTargetStopOther marks one effect as playing and calls start, which
 * cancels the previous job, sets the running bit, seeds the play counters, resets fxProgramParam
 * and hands over to runFxLoop. Each do…FxStep function handles one tick: it writes channel values
 * with a send helper, then detectExecution sleeps 20 ms and moves currentStep on once the step's
 * planned time has passed. updatePlayState counts play time in one-second calls and ends timed or
 * single runs. getFxParamList builds and caches the editable items per effect and syncs them with
 * the selected fixtures.
 */
package com.britezo.cine.viewmodel.lightlayout.systemfx

import androidx.lifecycle.viewModelScope
import com.britezo.cine.data.FxType
import com.britezo.cine.data.PlayState
import com.britezo.cine.data.SystemFxParam
import com.britezo.cine.data.SystemFxParamBean
import com.britezo.cine.data.SystemFxPlayControlParam
import com.britezo.cine.data.SystemFxPlayMode
import com.britezo.cine.data.SystemFxProgramTempParam
import com.britezo.cine.helper.AppLogger
import com.britezo.cine.viewmodel.lightlayout.LightLayoutViewModel
import com.britezo.lib.livedata.QLiveData
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import com.britezo.cine.R
import com.britezo.cine.data.ColorDefBean
import com.britezo.cine.data.FXControlMode
import com.britezo.cine.data.SystemFxChooseCapCarColorParam
import com.britezo.cine.data.SystemFxChooseColorParam
import com.britezo.cine.data.SystemFxPixelParam
import com.britezo.cine.data.SystemFxProgressBarParam
import com.britezo.cine.data.SystemFxSectionParam
import com.britezo.cine.data.SystemFxSelectListParam
import com.britezo.cine.ui.homepage.effectediting.adapter.SystemFxParamAdapter.ItemDataType
import com.britezo.cine.viewmodel.lightlayout.ModeControlLogic
import com.britezo.cine.data.FxConstant
import kotlinx.coroutines.delay
import kotlin.math.min
import kotlin.random.Random
import com.britezo.cine.data.FlashMode
import kotlin.math.max
import com.britezo.cine.data.GradualSegment
import com.britezo.cine.helper.DMXHelper
import com.britezo.cine.data.CopCarColorMode
import com.britezo.cine.ktx.from255To100
import com.britezo.cine.utils.GetRGBByColorTemperatureAndGM
import kotlin.math.pow

/**
 * Holds the state of a system effect program and the code that starts, stops
 * and updates its playback.
 */
class SystemFxProgram(
    private val viewModel: LightLayoutViewModel,
    internal val updatePlayControlUI: QLiveData<FxType>,
    val fxParam: SystemFxParam = SystemFxParam(),
) {

    /**
     * STATE_SCREEN_VISIBLE and STATE_IS_RUNNING are the masks that setFlag, isVisible and
     * isRunning work on; INIT_STATE has the same value as STATE_SCREEN_VISIBLE, so a new program
     * starts visible and not running until resume is called.
     */
    companion object {
        private const val FLAG_RUNNING = 2
        private const val FLAG_VISIBLE = 1
        private const val INIT_STATE = 1
        private const val RUNNING_STATE_SHIFT = 1
        private const val VISIBILITY_SHIFT = 0
        const val STATE_SCREEN_VISIBLE = 0x1
        const val STATE_IS_RUNNING = 0x2
    }

    /**
     * Play state of the effect that start last prepared. It stays null until the first start, and
     * while it is null updatePlayState does nothing and rePlayWhenModifyPixelMode restarts
     * nothing.
     */
    private var currentSystemFxPlayState: PlayState? = null
    /**
     * Set by initPlayControlParam only for Count mode without looping; updatePlayState then ends
     * playback after five counted seconds instead of running the Time countdown.
     */
    private var isExecuteOneCycle = false
    /**
     * Played time in milliseconds, raised by 1000 per updatePlayState call. initPlayControlParam
     * seeds it from time already used so a Time run resumes: totalPlayTime 60 with
     * remainingPlayTime 45 gives 15000.
     */
    private var totalExecuteTime = 0L
    /**
     * Coroutine running the current effect. start cancels it before launching the next one, and
     * stop and destroy cancel it, so one program instance drives a single effect loop at a time.
     */
    var doFxJob: Job? = null
    /**
     * Bit set of STATE_SCREEN_VISIBLE and STATE_IS_RUNNING, changed only through setFlag.
     */
    private var stateFlag = INIT_STATE
    /**
     * Parameter item lists per effect type, built on first request by getFxParamList and rebuilt
     * by clone. Only types present here are touched by playTargetStopOther and stopAll;
     * LinkedHashMap keeps the order in which lists were first built, which their forEach loops
     * follow.
     */
    private var fxParamMap: MutableMap<FxType, List<SystemFxParamBean>> = LinkedHashMap()

    /**
     * Scratch state of the step machines: current step, elapsed and planned step time, the
     * effectTmp slots, effectFlag and effectMode. The step functions share this one object unless
     * they are handed their own, and start resets it for the chosen type before the loop runs.
     */
    val fxProgramParam by lazy {
        SystemFxProgramTempParam()
    }
    /**
     * Computed in start: true only for Fire, FireWork or Candle when that effect's runMultiPixel
     * option is on. getConvertResultMap then serves a per-fixture map instead of the shared single
     * map.
     */
    var runMultiPixel = false
    /**
     * Channel values for single-target output. getConvertResultMap returns this same instance, so
     * readers see later writes without being handed a new map.
     */
    private val channelValueOfSinglePixelFxMap = HashMap<Int, Float>()
    /**
     * Per-fixture channel maps keyed by the fixtureIndex passed to the send helpers; getMap
     * creates an entry the first time an index is used, and sendOff zeroes key 1 in each of them.
     */
    private val channelValueOfMultiPixelFxMap = HashMap<Int, HashMap<Int, Float>>()
    /**
     * When false, the five-second cutoff for a single non-looping run is skipped;
     * initPlayControlParam clears it for Sunrise, Sunset and Gradual and sets it back to true for
     * other starts.
     */
    internal var useFixedCycleTime = true


    /**
     * Makes fxType the selected effect and walks the cached lists: the matching play control item
     * is marked playing and started, the others are marked stopped. A type whose list has not been
     * built by getFxParamList yet is not in fxParamMap, so calling this for it only changes
     * selectedFxType and starts nothing.
     */
    fun playTargetStopOther(fxType: FxType) {
        fxParam.selectedFxType = fxType
        fxParamMap.forEach { (key, value) ->
            (value.firstOrNull { it is SystemFxPlayControlParam })?.let {
                it as SystemFxPlayControlParam
                if (key == fxType) {
                    it.playState.isPlaying = true
                    // start cancels doFxJob first, so the effect that was running stops even
                    // though the other branch only clears its isPlaying flag.
                    start(fxType, it.playState)
                } else {
                    it.playState.isPlaying = false
                }
            }
        }
    }

    /**
     * Clears isPlaying on the play control item of each cached list; it does not cancel doFxJob,
     * which its caller stop does itself.
     */
    private fun stopAll() {
        fxParamMap.forEach { (_, value) ->
            value.firstOrNull { it is SystemFxPlayControlParam }?.let {
                it as SystemFxPlayControlParam
                it.playState.isPlaying = false
            }
        }
    }


    /**
     * Runs inside the new coroutine before fxProgramParam.reset and seeds the play counters for
     * the chosen effect. In Time mode a remaining time of zero or less means the previous run
     * finished or never began, so the full total is loaded; a remaining time between zero and the
     * total means a paused run is picked up, and totalExecuteTime is set to the seconds already
     * used.
     */
    private fun initPlayControlParam(type: FxType, playState: PlayState) {
        playState.isPlaying = true
        currentSystemFxPlayState = playState
        totalExecuteTime = 0L
        isExecuteOneCycle = false
        useFixedCycleTime = true

        if (playState.playMode == SystemFxPlayMode.Time) {
            if (playState.remainingPlayTime <= 0L) {
                playState.remainingPlayTime = playState.totalPlayTime
            } else if (playState.remainingPlayTime != playState.totalPlayTime) {
                totalExecuteTime =
                    (playState.totalPlayTime - playState.remainingPlayTime) * 1000
            }
        } else if (playState.playMode == SystemFxPlayMode.Count && !playState.isLoop) {
            // A non-looping Count run plays a single cycle; updatePlayState stops it after five
            // counted seconds unless useFixedCycleTime is cleared below.
            isExecuteOneCycle = true
            when (type) {
                // 循环时间和曲线时间长度不同，不走固定周期时间的判定
                FxType.Sunrise, FxType.Sunset, FxType.Gradual -> {
                    // These three effects end through their last step instead: it holds the final
                    // output and restarts only when the isContinue callback returns true.
                    useFixedCycleTime = false
                }

                else -> Unit
            }
        }

    }

    /**
     * Each call counts one second of playback for the last started effect. It acts only while that
     * effect is playing and is skipped for looping Count mode, which runs until stopped.
     * Single-cycle runs stop after five calls; Time runs count remainingPlayTime down and stop
     * once it has reached zero, posting the selected type to updatePlayControlUI while the program
     * is visible.
     */
    fun updatePlayState() {
        currentSystemFxPlayState?.let { playState ->
            if (playState.isPlaying && (
                        playState.playMode != SystemFxPlayMode.Count || !playState.isLoop)
            ) {
                totalExecuteTime += 1000  //动效一次运行1秒
                if ((totalExecuteTime % 1000) != 0L) return
                // Single cycle with a fixed length: on the fifth call totalExecuteTime is 5000, so
                // the run is marked stopped, its job cancelled and the running bit cleared. The
                // return keeps the Time countdown below from running for this mode.
                if (isExecuteOneCycle && useFixedCycleTime) {

                    if (totalExecuteTime / 1000 >= 5) {
                        playState.isPlaying = false
                        doFxJob?.cancel()
                        pause()
                        if (isVisible()) {
                            updatePlayControlUI.postValue(fxParam.selectedFxType)
                        }
                    }
                    return
                }

                // Countdown trace with totalPlayTime 3 and a fresh start: calls one to three set
                // remainingPlayTime to 2, 1 and 0, and the fourth call sees 0 and stops the
                // effect. The UI is notified on each of these calls while the program is visible.
                if (playState.playMode == SystemFxPlayMode.Time) {
                    if (playState.remainingPlayTime <= 0) {    //倒计时结束
                        playState.isPlaying = false
                        doFxJob?.cancel()
                        pause()
                    } else {
                        playState.remainingPlayTime = playState.totalPlayTime - (totalExecuteTime / 1000)
                    }

                    if (isVisible()) {
                        AppLogger.log("通知刷新${System.identityHashCode(this)},${System.identityHashCode(playState)},pId=${fxParam.programId},pVisible=${isVisible()}")
                        //倒计时结束，或者轮播时间变更
                        updatePlayControlUI.postValue(fxParam.selectedFxType)
                    }
                }
            }
        }


    }


    /**
     * Replaces whatever effect this program runs with type. Inside the new coroutine the order
     * matters: resume sets the running bit, initPlayControlParam seeds counters from playState,
     * fxProgramParam.reset prepares the step state and runMultiPixel is fixed, all before
     * runFxLoop starts, so the loop begins from freshly prepared state.
     */
    private fun start(
        type: FxType,
        playState: PlayState
    ) {
        // Cancellation is cooperative: a previous loop stops at its next suspension point, such as
        // the delay in detectExecution.
        doFxJob?.cancel()
        doFxJob = viewModel.viewModelScope.launch {
            AppLogger.logMultiFx("start. ${fxParam.programId},type:$type,灯具：${fxParam.fixtureIdList.joinToString("、")}")
            resume()
            initPlayControlParam(type, playState)
            fxProgramParam.reset(type, fxParam)
            runMultiPixel =
                (type == FxType.Fire && fxParam.fire.runMultiPixel) ||
                        (type == FxType.FireWork && fxParam.fireWork.runMultiPixel) ||
                        (type == FxType.Candle && fxParam.candle.runMultiPixel)


            // supervisorScope keeps the launched job running until runFxLoop and any children
            // started in this scope complete; a failing child there does not cancel its siblings.
            supervisorScope {
                runFxLoop(this@SystemFxProgram, type, playState)
            }
        }
    }


    /**
     * Stops the current effect: play states in fxParam are reset through resetFxPlayState(false),
     * the running bit is cleared, the job is cancelled, cached play control items are marked
     * stopped, and the UI is told to refresh while visible.
     */
    fun stop() {
        AppLogger.logMultiFx("stop. ${fxParam.programId}")
        fxParam.resetFxPlayState(false)
        pause()
        doFxJob?.cancel()
        stopAll()
        if (isVisible()) {
            updatePlayControlUI.postValue(fxParam.selectedFxType)
        }
    }

    /**
     * Runs one FxLoop for the given sub-program index inside coroutineScope, so the caller
     * suspends until that loop and any coroutines it starts in the scope have finished, and a
     * failure there is rethrown to the caller.
     */
    internal suspend fun runFxSubProgram(fxType: FxType, subProgramIndex: Int) = coroutineScope {
        FxLoop(fxType, this@SystemFxProgram, subProgramIndex).run(this)
    }

    /**
     * Builds a StopFxPlayback for this program and effect type and invokes it right away,
     * returning its result.
     */
    internal fun isContinue(playState: PlayState, fxType: FxType) = StopFxPlayback(playState, this, fxType)()

    /**
     * Restarts the selected effect so a changed pixel setting takes effect, because runMultiPixel
     * is only computed in start. Nothing happens when no job is active or no effect has been
     * started yet.
     */
    fun rePlayWhenModifyPixelMode() {
        if (doFxJob?.isActive == true && currentSystemFxPlayState != null) {
            playTargetStopOther(fxParam.selectedFxType)
        }
    }


    /**
     * Returns the cached item list for fxType, building it once with createFxParamList. Each call
     * then refreshes brightness, color and mode items from the current fxParam and the selected
     * fixtures, writing into the cached beans, so the caller gets the same list instance with
     * current values.
     */
    fun getFxParamList(fxType: FxType = fxParam.selectedFxType, isFromPreset: Boolean = false): List<SystemFxParamBean> {
        var paramList = fxParamMap[fxType]
        if (paramList == null) {
            AppLogger.logMultiFx("createFxParamList")
            paramList = createFxParamList(fxType)
            fxParamMap[fxType] = paramList
        }
        when (fxType) {
            FxType.Flash -> {
                paramList.forEach { param ->
                    when (param.dataType) {
                        ItemDataType.Brightness -> {
                            // getFxBrightness turns the stored brightness back to the slider
                            // scale, for example 755 becomes 75.5.
                            param.value = getFxBrightness()
                        }

                        ItemDataType.ChooseColor -> {
                            if (param is SystemFxChooseColorParam) {
                                // correctColorDef may rewrite the flash colorDef itself, not only
                                // the item: it fits the temperature into the fixtures' range and
                                // forces CCT mode when no fixture offers color.
                                correctColorDef(param, fxParam.flash.colorDef)
                            }
                        }

                        else -> {}
                    }
                }
            }

            FxType.Storm -> {
                paramList.forEach { param ->
                    when (param.dataType) {
                        ItemDataType.Brightness -> {
                            param.value = getFxBrightness()
                        }

                        ItemDataType.ChooseColor -> {
                            if (param is SystemFxChooseColorParam) {
                                correctColorDef(param, fxParam.storm.colorDef)
                            }
                        }

                        else -> {}
                    }
                }
            }

            FxType.FireWork -> {
                val brightnessParam =
                    paramList.find { it.dataType == ItemDataType.Brightness }
                brightnessParam?.value = getFxBrightness()

                // When coming from a preset the preset's mode is kept; otherwise the mode follows
                // the selected fixtures, HSI when the COLOUR bit is set in tagFlag and CCT
                // otherwise, which decides whether doFireWorkFxStep reads the hue or the
                // temperature array.
                if (!isFromPreset) {
                    val fixtureGroupType =
                        viewModel.modeControlLogic.selectFixtureResultInfo.tagFlag
                    fxParam.fireWork.mode =
                        if (fixtureGroupType and ModeControlLogic.TabFlag.COLOUR.hex != 0) {
                            FXControlMode.HSI
                        } else {
                            FXControlMode.CCT
                        }
                }
            }

            FxType.Explosion -> {
                paramList.forEach { param ->
                    when (param.dataType) {
                        ItemDataType.Brightness -> {
                            param.value = getFxBrightness()
                        }

                        ItemDataType.ChooseColor -> {
                            if (param is SystemFxChooseColorParam) {
                                correctColorDef(param, fxParam.explosion.colorDef)
                            }
                        }

                        else -> {}
                    }
                }
            }

            FxType.Disco -> {
                paramList.forEach { param ->
                    when (param.dataType) {
                        ItemDataType.Brightness -> {
                            param.value = getFxBrightness()
                        }

                        else -> {}
                    }
                }
            }

            FxType.Gradual -> {
                paramList.forEach { param ->
                    when (param.dataType) {
                        ItemDataType.ChooseColor -> {
                            if (param is SystemFxChooseColorParam) {
                                correctColorDef(param, fxParam.gradual.colorDef)
                            }
                        }
                        else -> {}
                    }
                }
            }

            FxType.Candle -> {
                paramList.forEach { param ->
                    when (param.dataType) {
                        ItemDataType.Brightness -> {
                            param.value = getFxBrightness()
                        }

                        ItemDataType.TempMode -> {
                            if (param is SystemFxSelectListParam) {
                                // The selection index comes from the candle settings, so the item
                                // shows the stored temperature mode each time the list is fetched.
                                param.value = fxParam.candle.getTempModeIndex().toFloat()
                            }
                        }

                        else -> {}
                    }
                }
            }

            FxType.Fire -> {
                paramList.forEach { param ->
                    when (param.dataType) {
                        ItemDataType.Brightness -> {
                            param.value = getFxBrightness()
                        }

                        ItemDataType.TempMode -> {
                            if (param is SystemFxSelectListParam) {
                                param.value = fxParam.fire.getTempModeIndex().toFloat()
                            }
                        }

                        else -> {}
                    }
                }
            }

            FxType.HueCycle -> {
                paramList.find { it.dataType == ItemDataType.Brightness }?.value =
                    getFxBrightness()
            }

            FxType.Welding -> {
                paramList.forEach { param ->
                    when (param.dataType) {
                        ItemDataType.Brightness -> {
                            param.value = getFxBrightness()
                        }

                        ItemDataType.ChooseColor -> {
                            if (param is SystemFxChooseColorParam) {
                                correctColorDef(param, fxParam.welding.colorDef)
                            }
                        }

                        else -> {}
                    }
                }
            }

            FxType.TV -> {
                paramList.forEach { param ->
                    when (param.dataType) {
                        ItemDataType.Brightness -> {
                            param.value = getFxBrightness()
                        }

                        // The data map marks which of the two choices the selected fixtures
                        // support; value 0 means CCT and 1 means HSI. The stored mode is kept when
                        // supported, otherwise the other choice is taken, and fxParam.tv.mode is
                        // updated to match. Example: mode CCT with only the COLOUR bit set gives
                        // value 1 and switches the mode to HSI. With neither bit set, value and
                        // mode are left as they were.
                        ItemDataType.ColorType -> {
                            if (param is SystemFxSelectListParam) {
                                val fixtureGroupType =
                                    viewModel.modeControlLogic.selectFixtureResultInfo.tagFlag
                                param.data[R.string.system_fx_cct] =
                                    fixtureGroupType and ModeControlLogic.TabFlag.CCT.hex != 0
                                param.data[R.string.system_fx_hsi] =
                                    fixtureGroupType and ModeControlLogic.TabFlag.COLOUR.hex != 0
                                if ((param.data[R.string.system_fx_cct] == true) or
                                    (param.data[R.string.system_fx_hsi] == true)) {
                                    if (fxParam.tv.mode == FXControlMode.CCT) {
                                        param.value = 0f
                                        if (param.data[R.string.system_fx_cct] != true) {
                                            param.value = 1f
                                        }
                                    } else {
                                        param.value = 1f
                                        if (param.data[R.string.system_fx_hsi] != true) {
                                            param.value = 0f
                                        }
                                    }
                                    fxParam.tv.mode = if (param.value == 0f) {
                                        FXControlMode.CCT
                                    } else {
                                        FXControlMode.HSI
                                    }
                                }
                            }
                        }

                        else -> {}
                    }
                }
            }

            FxType.CopCar -> {
                paramList.find { it.dataType == ItemDataType.Brightness }?.value =
                    getFxBrightness()
            }

            FxType.Bulb -> {
                paramList.forEach { param ->
                    when (param.dataType) {
                        ItemDataType.Brightness -> {
                            param.value = getFxBrightness()
                        }

                        ItemDataType.ChooseColor -> {
                            if (param is SystemFxChooseColorParam) {
                                correctColorDef(param, fxParam.bulb.colorDef)
                            }
                        }

                        else -> {}
                    }
                }
            }
            FxType.SOS -> {
                paramList.forEach { param ->
                    when (param.dataType) {
                        ItemDataType.Brightness -> {
                            param.value = getFxBrightness()
                        }

                        ItemDataType.ChooseColor -> {
                            if (param is SystemFxChooseColorParam) {
                                correctColorDef(param, fxParam.sos.colorDef)
                            }
                        }

                        else -> {}
                    }
                }
            }
            FxType.CloudsPassing ->{
                paramList.find { it.dataType == ItemDataType.Brightness }?.value =
                    getFxBrightness()
            }
            else -> {}
        }
        return paramList
    }

    /**
     * Fits a colorDef and its UI item to the selected fixtures. The item gets the fixtures'
     * tagFlag; with neither the CCT nor the COLOUR bit set nothing else changes and the item's
     * color is not replaced. With the CCT bit the range comes from entry 2 of
     * cctModeChannelInfoMap and stays as it was if that entry is missing; with only the COLOUR bit
     * the range 1000 to 10000 is used. Without COLOUR the mode is forced to CCT, and the changed
     * colorDef becomes the item's color.
     */
    private fun correctColorDef(paramBean: SystemFxChooseColorParam, colorDef: ColorDefBean) {
        val fixtureGroupType = viewModel.modeControlLogic.selectFixtureResultInfo.tagFlag
        paramBean.tagFlag = fixtureGroupType
        val hasCCT = fixtureGroupType and ModeControlLogic.TabFlag.CCT.hex != 0
        val hasColour = fixtureGroupType and ModeControlLogic.TabFlag.COLOUR.hex != 0
        if (!hasColour && !hasCCT) {
            return
        }
        if (hasCCT) {
            val channelParamsInfo = viewModel.modeControlLogic.cctModeChannelInfoMap[2]
            channelParamsInfo?.let {
                colorDef.apply {
                    adjustTempRangeOfColorDef(this, it.beginValue.toInt(),
                        it.endValue.toInt())
                }
            }
        } else {
            colorDef.apply {
                adjustTempRangeOfColorDef(this, 1000, 10000)
            }
        }
        if (!hasColour && colorDef.mode != FXControlMode.CCT) {
            colorDef.mode = FXControlMode.CCT
        }
        paramBean.color = colorDef
    }

    /**
     * Sets the range and fits temp into it; a temp of 0 counts as unset and takes the midpoint.
     * Example with 2700 to 6500: 0 becomes 4600, 8000 becomes 6500 and 2000 becomes 2700. A begin
     * above end is not reordered, and in that case the clamp returns beginTemp.
     */
    private fun adjustTempRangeOfColorDef(
        colorDef: ColorDefBean, beginTemp: Int,
        endTemp: Int,
    ) {
        colorDef.beginTemp = beginTemp
        colorDef.endTemp = endTemp
        if (colorDef.temp == 0) {
            colorDef.temp = beginTemp + (endTemp - beginTemp) / 2
        } else {
            colorDef.temp = maxOf(minOf(colorDef.temp, endTemp), beginTemp)
        }
    }

    /**
     * Creates a new program over fxParam.deepCopy() that shares the view model and the UI live
     * data. With isFollow the copy starts playing right away; otherwise resetFxPlayState is called
     * on its fxParam. The item lists are then rebuilt so the copy's play control items point at
     * the copy's own play states.
     */
    fun clone(isFollow: Boolean): SystemFxProgram {
        val program = SystemFxProgram(viewModel, updatePlayControlUI, fxParam.deepCopy())
        if (isFollow) {
            // Only the first playing effect is started on the copy
            for (type in FxType.entries) {
                val fxPlayState = program.fxParam.getFxPlayState(type)
                if (fxPlayState.isPlaying) {
                    program.start(type, fxPlayState)
                    break
                }
            }
        } else {
            program.fxParam.resetFxPlayState()
        }
        // The brightness passes through the slider scale and back: 755 becomes 75.5 and is stored
        // again as 755.
        program.setFxBrightness(getFxBrightness())
        val fxParamMap: MutableMap<FxType, List<SystemFxParamBean>> = mutableMapOf()
        // Each item is copied by type; a SystemFxSelectListParam gets its own data map, so
        // enabling or disabling choices on one program does not change the other. An item whose
        // type is not listed in the when is left out of the copied list.
        this.fxParamMap.forEach {
            val paramList = mutableListOf<SystemFxParamBean>()
            it.value.forEach { param ->
                when (param) {
                    is SystemFxPlayControlParam -> {
                        paramList.add(
                            param.copy(playState = program.fxParam.getFxPlayState(it.key))
                        )
                    }

                    is SystemFxSectionParam -> {
                        paramList.add(param.copy())
                    }

                    is SystemFxSelectListParam -> {
                        paramList.add(param.copy(data = param.data.toMutableMap()))
                    }

                    is SystemFxProgressBarParam -> {
                        paramList.add(param.copy())
                    }

                    is SystemFxChooseColorParam -> {
                        paramList.add(param.copy())
                    }

                    is SystemFxChooseCapCarColorParam -> {
                        paramList.add(param.copy())
                    }

                    is SystemFxPixelParam -> {
                        paramList.add(param.copy())
                    }
                }
            }
            fxParamMap[it.key] = paramList
        }
        // The rebuilt map is assigned after start may already have launched the copy's job; start
        // itself does not read fxParamMap.
        program.fxParamMap = fxParamMap
        return program
    }

    /**
     * Returns the channel map a fixture should use. Without multi-pixel, or before any per-fixture
     * map exists, every fixture gets the single map. Otherwise the fixture's position in
     * fixtureIdList, with an unknown fixture counted as 0, is wrapped by the number of maps: with
     * five fixtures and three maps the fixture at position 4 reads map 1. If no map sits under
     * that key, the single map is returned.
     */
    fun getConvertResultMap(fixtureId: Long): HashMap<Int, Float> {
        if (runMultiPixel) {
            if (channelValueOfMultiPixelFxMap.size == 0) {
                return channelValueOfSinglePixelFxMap
            }
            val fixtureIndex = fxParam.fixtureIdList.indexOf(fixtureId)
            return channelValueOfMultiPixelFxMap[maxOf(fixtureIndex, 0) %
                    channelValueOfMultiPixelFxMap.size] ?: channelValueOfSinglePixelFxMap
        } else {
            return channelValueOfSinglePixelFxMap
        }
    }
    /**
     * One 20 ms tick of the TV effect. Steps 1 to 11 output the current random level and color,
     * steps 3 and 8 first pin the level to 60, and each group of steps has its own speed-scaled
     * length; any other step resets the cycle to step 1 with fixed starting values. After the
     * tick, a step that has reached its planned time moves on and draws a new level and a new
     * color for the active mode.
     */
    internal suspend fun doTvFxStep() {
        when (fxProgramParam.currentStep) {
            1, 2, 4, 7, 9 -> {
                if (fxParam.tv.mode == FXControlMode.CCT) {
                    // Level is fxBrightness scaled by effectTmp1 percent, e.g. 1000 at 80 gives
                    // 800. In CCT mode effectTmp2 from 0 to 10 plus 47 gives 47 to 57, which
                    // sendDMXDataByCCT stores as 4700 to 5700; in HSI mode effectTmp3 from 0 to 35
                    // times 10 gives hues 0 to 350 at saturation 30.
                    sendDMXDataByCCT(
                        fxParam.fxBrightness * fxProgramParam.effectTmp1 / 100f,
                        fxProgramParam.effectTmp2 + 47
                    )
                } else {
                    sendDMXDataByHSI(
                        fxParam.fxBrightness * fxProgramParam.effectTmp1 / 100f,
                        fxProgramParam.effectTmp3 * 10, 30
                    )
                }
                // getStepTime(1000, 10000, speed) gives 1000 ms at speed 100, 3500 ms at speed 50
                // and 10801 ms at speed 1.
                fxProgramParam.stepPlanTime = getStepTime(1000L, 10000L, fxParam.tv.speed)
            }
            3, 8 -> {
                fxProgramParam.effectTmp1 = 60
                if (fxParam.tv.mode == FXControlMode.CCT) {
                    sendDMXDataByCCT(
                        fxParam.fxBrightness * fxProgramParam.effectTmp1 / 100f,
                        fxProgramParam.effectTmp2 + 47
                    )
                } else {
                    sendDMXDataByHSI(
                        fxParam.fxBrightness * fxProgramParam.effectTmp1 / 100f,
                        fxProgramParam.effectTmp3 * 10, 30
                    )
                }
                fxProgramParam.stepPlanTime = getStepTime(1000L, 10000L, fxParam.tv.speed)
            }
            5, 10 -> {
                if (fxParam.tv.mode == FXControlMode.CCT) {
                    sendDMXDataByCCT(
                        fxParam.fxBrightness * fxProgramParam.effectTmp1 / 100f,
                        fxProgramParam.effectTmp2 + 47
                    )
                } else {
                    sendDMXDataByHSI(
                        fxParam.fxBrightness * fxProgramParam.effectTmp1 / 100f,
                        fxProgramParam.effectTmp3 * 10, 30
                    )
                }
                // These steps are shorter, 600 ms plus up to 6000 ms by speed, e.g. 2100 ms at
                // speed 50.
                fxProgramParam.stepPlanTime = getStepTime(600L, 6000L, fxParam.tv.speed)
            }
            6, 11 -> {
                if (fxParam.tv.mode == FXControlMode.CCT) {
                    sendDMXDataByCCT(
                        fxParam.fxBrightness * fxProgramParam.effectTmp1 / 100f,
                        fxProgramParam.effectTmp2 + 47
                    )
                } else {
                    sendDMXDataByHSI(
                        fxParam.fxBrightness * fxProgramParam.effectTmp1 / 100f,
                        fxProgramParam.effectTmp3 * 10, 30
                    )
                }
                // 800 ms plus up to 8000 ms by speed, e.g. 2800 ms at speed 50.
                fxProgramParam.stepPlanTime = getStepTime(800L, 8000L, fxParam.tv.speed)
            }
            else -> {
                // Reached at step 0 or after step 11. The starting values give level 100 percent
                // and, until the first step change draws new values, a temperature of 58 (stored
                // as 5800) or a hue of 360.
                fxProgramParam.currentStep = 1
                fxProgramParam.effectTmp1 = 100
                fxProgramParam.effectTmp2 = 11
                fxProgramParam.effectTmp3 = 36
            }
        }

        // The tick is counted here directly instead of through detectExecution, so the step change
        // and the new random draw happen together; effectTmp1 is drawn from 60 to 99 and only the
        // color slot of the active mode is redrawn.
        delay(20L)
        fxProgramParam.stepExecuteTime += 20L
        if (fxProgramParam.stepExecuteTime >= fxProgramParam.stepPlanTime) {
            fxProgramParam.currentStep++
            fxProgramParam.stepExecuteTime = 0
            fxProgramParam.effectTmp1 = Random.nextInt(40) + 60
            if (fxParam.tv.mode == FXControlMode.CCT) {
                fxProgramParam.effectTmp2 = Random.nextInt(11)
                AppLogger.logSystemFx("Step=${fxProgramParam.currentStep},tvTemp=${fxProgramParam.effectTmp2},tvLightDarkRatio=${fxProgramParam.effectTmp1}")
            } else {
                fxProgramParam.effectTmp3 = Random.nextInt(36)
                AppLogger.logSystemFx("Step=${fxProgramParam.currentStep},tvHue=${fxProgramParam.effectTmp3},tvLightDarkRatio=${fxProgramParam.effectTmp1}")
            }
        }
    }


    /**
     * 篝火灯效
     */
    internal suspend fun doFireFxStep(
        fixtureIndex: Int = -1,
        programParam2: SystemFxProgramTempParam = fxProgramParam
    ) {
        // fixtureIndex -1 writes the single map; another index writes that fixture's map, and with
        // its own programParam2 each fixture runs a separate step machine. Step 0 draws an
        // effectMode from 0 to 4 that picks the row in getFireStepPlanTime.
        when (programParam2.currentStep) {
            0 -> {
                programParam2.currentStep = 1
                programParam2.effectFlag = 0
                programParam2.effectMode = Random.nextInt(5)
            }

            1 -> {
                // getFireStepPlanTime returns 0 for step 1, so this step ends on its first 20 ms
                // tick and FireFxStepEffect runs as the step-end callback; with auto-advance off,
                // currentStep only changes if that callback changes it.
                programParam2.stepPlanTime = getFireStepPlanTime(
                    programParam2.currentStep,
                    programParam2.effectMode
                )
                sendDMXDataByCCTWithFire(
                    fxParam.fxBrightness * programParam2.effectTmp1 / 100f,
                    programParam2.effectTmp3,
                    fixtureIndex
                )

                detectExecution(
                    programParam2.stepPlanTime, false, programParam2, FireFxStepEffect(programParam2, this)
                )
            }

            2 -> {
                programParam2.stepPlanTime = getFireStepPlanTime(
                    programParam2.currentStep,
                    programParam2.effectMode
                )
                // Fade from the current level effectTmp1 toward effectTmp2 and from temperature
                // effectTmp3 toward effectTmp4, with the ratio capped at 1. Example: level 100
                // toward 40 at ratio 0.5 gives 70.
                val ratio =
                    min(
                        programParam2.stepExecuteTime.toDouble() / programParam2.stepPlanTime,
                        1.0
                    )
                        .toFloat()
                val effectTmp1 = getGradualValue(
                    programParam2.effectTmp1,
                    programParam2.effectTmp2,
                    ratio
                )
                val effectTmp3 = getGradualValue(
                    programParam2.effectTmp3,
                    programParam2.effectTmp4,
                    ratio
                )
                sendDMXDataByCCTWithFire(
                    fxParam.fxBrightness * effectTmp1 / 100f,
                    effectTmp3,
                    fixtureIndex
                )

                // the fade has reached its targets, which become the current values
                detectExecution(
                    programParam2.stepPlanTime, false, programParam2, FireFxStepAdvance(programParam2)
                )
            }

            3 -> {  //画面stop
                // Holds the current output for 200 ms plus up to 1000 ms by speed, e.g. 450 ms at
                // speed 50, then the callback returns to step 0 to draw a new mode.
                programParam2.stepPlanTime = getStepTime(200L, 1000L, fxParam.fire.speed)
                sendDMXDataByCCTWithFire(
                    fxParam.fxBrightness * programParam2.effectTmp1 / 100f,
                    programParam2.effectTmp3,
                    fixtureIndex
                )

                detectExecution(
                    programParam2.stepPlanTime, false, programParam2
                ) {
                    programParam2.currentStep = 0
                }
            }

            else -> {}
        }
    }

    /**
     * 烟花灯效
     */
    internal suspend fun doFireWorkFxStep(
        fixtureNo: Int = -1,
        programParam2: SystemFxProgramTempParam = fxProgramParam
    ) {
        // Same targeting as the fire effect: fixtureNo -1 for the single map, another number for
        // that fixture's map and its own programParam2. Step 0 draws a color index into the
        // temperature or hue array of the active mode, a shift amount from 0 to 3 into effectTmp1,
        // and the repeat flag.
        when (programParam2.currentStep) {
            0 -> {
                if (fxParam.fireWork.mode == FXControlMode.CCT) {
                    programParam2.effectTmp3 = Random.nextInt(FxConstant.fireWorkTempArr.size)
                } else {
                    programParam2.effectTmp3 = Random.nextInt(FxConstant.fireWorkHueArr.size)
                }

                programParam2.effectTmp1 = Random.nextInt(4)

                // 借用effectTmp2，做二次(两次)叠加闪烁
                programParam2.effectTmp2 = if (Random.nextInt(5) == 0) 1 else 0
                programParam2.currentStep++
            }

            1 -> {
                if (fxParam.fireWork.mode == FXControlMode.CCT) {
                    // Burst at full effect brightness for 100 ms, after which detectExecution
                    // moves on to the fade.
                    sendDMXDataByCCT(
                        fxParam.fxBrightness.toFloat(),
                        FxConstant.fireWorkTempArr[programParam2.effectTmp3],
                        fixtureNo
                    )
                } else {
                    sendDMXDataByHSI(
                        fxParam.fxBrightness.toFloat(),
                        FxConstant.fireWorkHueArr[programParam2.effectTmp3], 100, fixtureNo
                    )
                }

                detectExecution(100, programParam = programParam2)
            }

            2 -> {
                // The fade length is 500 ms plus up to 1000 ms by embers, e.g. 1000 ms at embers
                // 50, and the level falls from full to 0 over it. The plan time is lengthened
                // further below, so the step keeps running dark after the fade has reached 0.
                programParam2.stepPlanTime = getStepTimeWithEmbers(500L, 1000L, fxParam.fireWork.embers)
                val ratio =
                    min(
                        programParam2.stepExecuteTime.toDouble() / programParam2.stepPlanTime,
                        1.0
                    )
                        .toFloat()

                val effectTmp1 = getGradualValue(
                    fxParam.fxBrightness.toInt(), 0,
                    ratio
                )
                if (fxParam.fireWork.mode == FXControlMode.CCT) {
                    sendDMXDataByCCT(
                        effectTmp1.toFloat(),
                        FxConstant.fireWorkTempArr[min(programParam2.effectTmp3, FxConstant.fireWorkTempArr.size - 1)],
                        fixtureNo
                    )
                } else {
                    sendDMXDataByHSI(
                        effectTmp1.toFloat(),
                        FxConstant.fireWorkHueArr[programParam2.effectTmp3], 100, fixtureNo
                    )
                }
                // A repeat burst, while fewer than three have run, ends sooner: the plan is
                // replaced by 350 to 1050 ms by embers, plus a half when effectTmp1 is 1.
                // Otherwise a speed-scaled pause is added, plus a quarter or an eighth of the
                // total when effectTmp1 is 2 or 3. Example with embers 50 and speed 50: 1000 + 550
                // = 1550, then 1937 with effectTmp1 2.
                if (programParam2.effectTmp2 == 1 && programParam2.effectFlag < 3) {
                    programParam2.stepPlanTime =
                        getStepTimeWithEmbers(350L, 700L, fxParam.fireWork.embers)
                    if (programParam2.effectTmp1 == 1) {
                        programParam2.stepPlanTime += (programParam2.stepPlanTime shr programParam2.effectTmp1)
                    }
                } else {
                    programParam2.stepPlanTime += getStepTime(300L, 1000L, fxParam.fireWork.speed)
                    if (programParam2.effectTmp1 > 1) {
                        programParam2.stepPlanTime += (programParam2.stepPlanTime shr programParam2.effectTmp1)
                    }
                }
                // At the end the next burst starts from step 0; effectFlag counts repeat bursts
                // and returns to 0 after the third or when no repeat was drawn.
                if (programParam2.stepExecuteTime >= programParam2.stepPlanTime) {
                    programParam2.stepExecuteTime = 0
                    programParam2.currentStep = 0
                    if (programParam2.effectTmp2 == 1 && programParam2.effectFlag < 3) {
                        programParam2.effectFlag++ //叠加闪烁次数
                    } else {
                        programParam2.effectFlag = 0
                    }
                }
                // Ticks are counted here directly because the step end depends on the plan time
                // changed above.
                delay(20L)
                programParam2.stepExecuteTime += 20L
            }
        }
    }



	/**
	 * Advances the cop car light effect by one tick, picking the action from the blink mode and the current step.
	 */
	suspend fun doCopCarFxStep() {
		// One 20 ms tick of the cop car effect. blinkMode 1 to 5 selects a pattern of on and off
		// steps with its own timings; each on step calls doClrMode, and each group ends by raising
		// effectFlag so the next group shows the next color of a multi-color mode.
		when (fxParam.copCar.blinkMode) {
			1 -> { // 单闪
				when (fxProgramParam.currentStep) {
					// One flash per group: 200 ms on, 70 ms off, then effectFlag moves on and the
					// group restarts at step 0.
					0 -> {
						doClrMode(fxParam.copCar.colorMode)
						detectExecution(200)
					}

					1 -> {
						sendOff()
						detectExecution(70, false, onStepEnd = {
							fxProgramParam.effectFlag++
							fxProgramParam.currentStep = 0
							fxProgramParam.stepExecuteTime = 0
						})
					}

					else -> {
						fxProgramParam.currentStep = 0
					}
				}
			}

			// Three 70 ms flashes with 40 ms gaps, then a 400 ms gap whose callback moves to step
			// 6, which the else branch turns into step 0 on the next call without output or delay.
			2 -> { // 双闪
				when (fxProgramParam.currentStep) {
					0, 2, 4 -> {
						doClrMode(fxParam.copCar.colorMode)
						detectExecution(70)
					}

					1, 3 -> {
						sendOff()
						detectExecution(40)
					}

					5 -> {
						sendOff()
						detectExecution(400, false, onStepEnd = {
							fxProgramParam.effectFlag++
							fxProgramParam.currentStep++
							fxProgramParam.stepExecuteTime = 0
						})
					}

					else -> {
						fxProgramParam.currentStep = 0
					}
				}
			}

			// Same shape with inline timing: 100 ms flashes, 50 ms gaps and a 200 ms final gap.
			3 -> { //三闪
				when (fxProgramParam.currentStep) {
					0, 2, 4 -> {
						doClrMode(fxParam.copCar.colorMode)
						delay(20)
						fxProgramParam.stepExecuteTime += 20
						if (fxProgramParam.stepExecuteTime >= 100) {
							fxProgramParam.currentStep++
							fxProgramParam.stepExecuteTime = 0
						}
					}

					1, 3 -> {
						sendOff()
						delay(20)
						fxProgramParam.stepExecuteTime += 20
						if (fxProgramParam.stepExecuteTime >= 50) {
							fxProgramParam.currentStep++
							fxProgramParam.stepExecuteTime = 0
						}
					}

					5 -> {
						sendOff()
						delay(20)
						fxProgramParam.stepExecuteTime += 20
						if (fxProgramParam.stepExecuteTime >= 200) {
							fxProgramParam.effectFlag++
							fxProgramParam.currentStep++
							fxProgramParam.stepExecuteTime = 0
						}
					}

					else -> {
						fxProgramParam.currentStep = 0
					}
				}
			}

			// Four 70 ms flashes with 40 ms gaps and a 150 ms final gap.
			4 -> { //四闪
				when (fxProgramParam.currentStep) {
					0, 2, 4, 6 -> {
						doClrMode(fxParam.copCar.colorMode)
						delay(20)
						fxProgramParam.stepExecuteTime += 20
						if (fxProgramParam.stepExecuteTime >= 70) {
							fxProgramParam.currentStep++
							fxProgramParam.stepExecuteTime = 0
						}
					}

					1, 3, 5 -> {
						sendOff()
						delay(20)
						fxProgramParam.stepExecuteTime += 20
						if (fxProgramParam.stepExecuteTime >= 40) {
							fxProgramParam.currentStep++
							fxProgramParam.stepExecuteTime = 0
						}
					}

					7 -> {
						sendOff()
						delay(20)
						fxProgramParam.stepExecuteTime += 20
						if (fxProgramParam.stepExecuteTime >= 150) {
							fxProgramParam.effectFlag++
							fxProgramParam.currentStep++
							fxProgramParam.stepExecuteTime = 0
						}
					}

					else -> {
						fxProgramParam.currentStep = 0
					}
				}
			}

			// The pattern is picked on each call from effectTmp1, which doClrMode raises when the
			// color sequence wraps around: 0 and 1 play the three-flash pattern (100 ms on, 70 ms
			// gaps, 300 ms final gap), 2 to 4 the four-flash pattern, and a value above 4 starts
			// again at 0. Because the choice is made per tick, a raise during a group can switch
			// the pattern at the current step.
			5 -> { //随机
				if (fxProgramParam.effectTmp1 > 4) {
					fxProgramParam.effectTmp1 = 0
				}

				when {
					fxProgramParam.effectTmp1 < 2 -> { //双闪
						when (fxProgramParam.currentStep) {
							0, 2, 4 -> {
								doClrMode(fxParam.copCar.colorMode)
								delay(20)
								fxProgramParam.stepExecuteTime += 20
								if (fxProgramParam.stepExecuteTime >= 100) {
									fxProgramParam.currentStep++
									fxProgramParam.stepExecuteTime = 0
								}
							}

							1, 3 -> {
								sendOff()
								delay(20)
								fxProgramParam.stepExecuteTime += 20
								if (fxProgramParam.stepExecuteTime >= 70) {
									fxProgramParam.currentStep++
									fxProgramParam.stepExecuteTime = 0
								}
							}

							5 -> {
								sendOff()
								delay(20)
								fxProgramParam.stepExecuteTime += 20
								if (fxProgramParam.stepExecuteTime >= 300) {
									fxProgramParam.effectFlag++
									fxProgramParam.currentStep++
									fxProgramParam.stepExecuteTime = 0
								}
							}

							else -> {
								fxProgramParam.currentStep = 0
							}
						}
					}

					else -> { //四闪
						when (fxProgramParam.currentStep) {
							0, 2, 4, 6 -> {
								doClrMode(fxParam.copCar.colorMode)
								delay(20)
								fxProgramParam.stepExecuteTime += 20
								if (fxProgramParam.stepExecuteTime >= 70) {
									fxProgramParam.currentStep++
									fxProgramParam.stepExecuteTime = 0
								}
							}

							1, 3, 5 -> {
								sendOff()
								delay(20)
								fxProgramParam.stepExecuteTime += 20
								if (fxProgramParam.stepExecuteTime >= 40) {
									fxProgramParam.currentStep++
									fxProgramParam.stepExecuteTime = 0
								}
							}

							7 -> {
								sendOff()
								delay(20)
								fxProgramParam.stepExecuteTime += 20
								if (fxProgramParam.stepExecuteTime >= 150) {
									fxProgramParam.effectFlag++
									fxProgramParam.currentStep++
									fxProgramParam.stepExecuteTime = 0
								}
							}

							else -> {
								fxProgramParam.currentStep = 0
							}
						}
					}
				}
			}
		}
	}

    /**
     * build in fx：闪光
     *
     */
    suspend fun doFlashFxStep() {
        // One 20 ms tick of the flash effect; FlashMode.Flash and FlashMode.Magnesium are the two
        // modes that produce output.
        when (fxParam.flash.mode) {
            FlashMode.Flash -> {
                when (fxProgramParam.currentStep) {
                    0 -> {
                        sendOff()
                        // The gap before a burst; its callback draws effectFlag from 0 to 3, which
                        // step 1 turns into a jump.
                        detectExecution(40L, onStepEnd = {
                            fxProgramParam.effectFlag = Random.nextInt(4)
                        })
                    }

                    1 -> {
                        //根据随机标记设置下一步骤序号
                        when (fxProgramParam.effectFlag) {
                            0 -> {
                                fxProgramParam.currentStep += 4
                            }
                            1 -> {
                                fxProgramParam.currentStep += 2
                            }
                            2 -> {
                                fxProgramParam.currentStep += 6
                            }
                            3 -> {
                                fxProgramParam.currentStep += 8
                            }
                        }
                    }

                    2 -> {
                        //设置当前步骤的结束时间
                        sendOff()
                        // Pauses scale with speed: 100 ms plus up to 1000 ms here, e.g. 350 ms at
                        // speed 50.
                        detectExecution(100L, 1000L, fxParam.flash.speed)
                    }

                    3,5,7,9 -> {
                        sendDMXDataByColorDef(fxParam.flash.colorDef)
                        detectExecution(40)
                    }

                    4 -> {
                        sendOff()
                        detectExecution(40L, 1500L, fxParam.flash.speed)
                    }

                    6 -> {
                        sendOff()
                        detectExecution(120L, 1300L, fxParam.flash.speed)
                    }

                    8 -> {
                        sendOff()
                        detectExecution(80L, 2200L, fxParam.flash.speed)
                    }

                    10 -> {
                        sendOff()
                        // Final pause of 200 ms plus up to 2800 ms; auto-advance runs first and
                        // the callback then overrides the step with 0.
                        detectExecution(200L, 2800L, fxParam.flash.speed,
                            onStepEnd = {
                                fxProgramParam.currentStep = 0
                            })
                    }

                    else -> {
                        // A step above 10 flashes once and then restarts at step 0.
                        sendDMXDataByColorDef(fxParam.flash.colorDef)
                        detectExecution(40, onStepEnd = {
                            fxProgramParam.currentStep = 0
                        })
                    }
                }
            }

            FlashMode.Magnesium -> {
                    when (fxProgramParam.currentStep) {
                        0 -> {
                            sendOff()
                            detectExecution(40)
                        }
                        1 -> {
                            // The first call writes full brightness, then the second overwrites
                            // key 1 with the faded level, so the output drops from fxBrightness to
                            // 0 over 300 ms. Example: at 150 ms with fxBrightness 1000 the level
                            // is 500.
                            sendDMXDataByColorDef(fxParam.flash.colorDef)
                            fxProgramParam.stepPlanTime = 300L //衰减的平均时长
                            val gradualRatio =
                                min(
                                    fxProgramParam.stepExecuteTime.toDouble() / fxProgramParam.stepPlanTime,
                                    1.0
                                ).toFloat()
                            val brightness = getGradualValue(fxParam.fxBrightness, 0, gradualRatio)
                            sendDMXDataByColorDef(fxParam.flash.colorDef, brightness)
                            detectExecution(fxProgramParam.stepPlanTime)

                        }
                        2 -> {
                            sendOff()
                            // Pause of 500 ms plus up to 2500 ms, e.g. 1125 ms at speed 50, before
                            // the next burst.
                            detectExecution(
                                500L, 2500L, fxParam.flash.speed,
                                onStepEnd = {
                                    fxProgramParam.currentStep = 0
                                })
                        }
                        else -> {
                            // A step outside 0 to 2 resets both counters and restarts.
                            fxProgramParam.currentStep = 0
                            fxProgramParam.stepExecuteTime = 0
                        }
                    }
            }

            else -> {
            }
        }
    }



    /**
     * One 20 ms tick of the storm effect: a lead flash that fades over 600 ms, a chain of short
     * strikes, then a pause sized so that bursts come at the frequency setting per minute.
     */
    suspend fun doStormFxStep() {
        when(fxProgramParam.currentStep) {
            0 ->{
                sendOff()
                detectExecution(40L)
            }
            1 ->{
                sendDMXDataByColorDef(fxParam.storm.colorDef)
                // Sets the strike count: a flashTimes above 10 draws a random count from 1 to 10.
                // effectTmp3 keeps the count for the pause calculation, while step 5 counts
                // effectTmp1 down.
                detectExecution(50L, onStepEnd = {
                    fxProgramParam.effectTmp1 = if(fxParam.storm.flashTimes > 10) Random.nextInt(10) +1 else fxParam.storm.flashTimes
                    fxProgramParam.effectTmp3 = fxProgramParam.effectTmp1
                })
            }
            2 ->{
                sendDMXDataByColorDef(fxParam.storm.colorDef)
                fxProgramParam.stepPlanTime = 600L
                // Fades from fxBrightness to 0 over 600 ms; with auto-advance off the callback
                // moves to step 3 and resets the timer.
                val gradualRatio = min(fxProgramParam.stepExecuteTime.toDouble() / fxProgramParam.stepPlanTime, 1.0).toFloat()
                val brightness = getGradualValue(fxParam.fxBrightness,0,gradualRatio)
                sendDMXDataByColorDef(fxParam.storm.colorDef,brightness)
                detectExecution(fxProgramParam.stepPlanTime, false, onStepEnd = {
                    fxProgramParam.currentStep += 1
                    fxProgramParam.stepExecuteTime = 0
                })

            }
            3->{
                sendOff()
                detectExecution(200L)
            }
            4->{
                sendDMXDataByColorDef(fxParam.storm.colorDef)
                detectExecution(15L)
            }
            5->{
                sendOff()
                // Strike loop: the count drops by one and steps 4 and 5 repeat while it is above
                // zero. With flashTimes 3 the count goes 3 to 2, 2 to 1 and 1 to 0, so the 15 ms
                // strike plays three times before step 6. For a frequency above 20 a random rate
                // is drawn here.
                detectExecution(120L, false, onStepEnd = {
                    --fxProgramParam.effectTmp1
                    if (fxProgramParam.effectTmp1 > 0) {
                        --fxProgramParam.currentStep
                    } else {
                        if(fxParam.storm.frequency > 20) {
                            fxProgramParam.effectTmp2 = 2 + Random.nextInt(18)  //小于20的时候直接使用这个值，随机数是 2-19 之间的
                        }
                        ++fxProgramParam.currentStep
                    }
                    fxProgramParam.stepExecuteTime = 0
                })
            }
            6->{
                sendOff()
                // A frequency of 20 or less is used directly; the clamps below keep the rate
                // between 2 and 20 bursts per minute.
                if(fxParam.storm.frequency <= 20) {
                    fxProgramParam.effectTmp2 = fxParam.storm.frequency
                }
                if (fxProgramParam.effectTmp2 > 20) {
                    fxProgramParam.effectTmp2 = 20
                }
                fxProgramParam.effectTmp2 = max(fxProgramParam.effectTmp2, 2).coerceAtMost(20)
                // The burst length is estimated from the strike count and the pause fills the rest
                // of the period. Example: frequency 10 and 3 strikes give 600 + 200 + 3 × 140 =
                // 1220 ms; 60000 / 10 = 6000 exceeds 1420, so the pause is 4780 ms. A period not
                // longer than the burst plus 200 ms gets a 200 ms pause.
                fxProgramParam.stepPlanTime = 600L + if (fxProgramParam.effectTmp3 > 0) 200 + fxProgramParam.effectTmp3 * (120 + 20) else 0
                //修改到和参数相符合
                fxProgramParam.stepPlanTime =
                    if (60 * 1000 / fxProgramParam.effectTmp2 > fxProgramParam.stepPlanTime + 200) 60 * 1000 / fxProgramParam.effectTmp2 - fxProgramParam.stepPlanTime else 200
                // Auto-advance runs before the callback, which then restarts the cycle at step 1,
                // skipping the lead-in gap of step 0.
                detectExecution(fxProgramParam.stepPlanTime, onStepEnd = {
                    fxProgramParam.currentStep = 1;
                    fxProgramParam.stepExecuteTime = 0
                })
            }
        }
    }

    /**
     *  模拟蜡烛效果
     *  步骤：
     *  0、1 初始化：现行亮度 = 100，温度 = 最高温度参数，随机选取模拟方式
     *  2 按模拟方式计算步骤时间，以现行亮度和温度输出
     *  3 亮度和温度渐变到目标值
     *  4 保持状态
     */
    suspend fun doCandleFxStep(fixtureNo:Int = -1,tempParam:SystemFxProgramTempParam = fxProgramParam) {
        // effectTmp3 温度
        // effectMode 模拟方式

        when(tempParam.currentStep) {
            // Each cycle starts over from full level and the maxTemp setting, so dim targets do
            // not build on the previous cycle; effectMode from 0 to 3 selects the row in
            // getCandleStepPlanTime, with 0 taking the else row.
            0, 1 -> {
                // 当前亮度
                tempParam.effectTmp1 = 100
                tempParam.effectTmp3 = fxParam.candle.maxTemp
                tempParam.currentStep = 2
                tempParam.effectFlag = 0
                tempParam.effectMode = Random.nextInt(4)
            }

            2 -> {
                // Plan time for mode 1 at speed 50 is 150 + 200 × 0.25 = 200 ms.
                tempParam.stepPlanTime = getCandleStepPlanTime(tempParam.currentStep,tempParam.effectMode)

                sendDMXDataByCCTWithFire(fxParam.fxBrightness * tempParam.effectTmp1 /100.0f,tempParam.effectTmp3,fixtureNo)

                // The dim target is drawn from 0 up to the current level inclusive; the
                // temperature target is maxTemp again, so the temperature only shifts if maxTemp
                // changes while the effect runs.
                detectExecution(tempParam.stepPlanTime, programParam = tempParam, onStepEnd = {
                    // 选取渐变的目标亮度和温度
                    tempParam.effectTmp2 = Random.nextInt(tempParam.effectTmp1 + 1)
                    tempParam.effectTmp4 = fxParam.candle.maxTemp
                    tempParam.currentStep = 3
                    tempParam.stepExecuteTime = 0
                })
            }

            3 -> {
                tempParam.stepPlanTime = getCandleStepPlanTime(tempParam.currentStep,tempParam.effectMode)
                val gradualRatio =
                    min(
                        tempParam.stepExecuteTime.toDouble() / tempParam.stepPlanTime,
                        1.0
                    ).toFloat()
                // Linear fade of level and temperature; e.g. level 100 toward 40 at ratio 0.25
                // gives 85.
                val temp = getGradualValue(tempParam.effectTmp1,tempParam.effectTmp2,gradualRatio)
                val drift = getGradualValue(tempParam.effectTmp3,tempParam.effectTmp4,gradualRatio)
                sendDMXDataByCCTWithFire(fxParam.fxBrightness * temp /100.0f,drift,fixtureNo)
                detectExecution(tempParam.stepPlanTime,autoToNextStep = false, tempParam, {
                    tempParam.effectTmp1 = tempParam.effectTmp2
                    tempParam.effectTmp3 = tempParam.effectTmp4
                    tempParam.currentStep = 4
                    tempParam.stepExecuteTime = 0
                })
            }

            4 -> {
                // Hold time is 500 ms plus up to 40 s by speed, e.g. 10500 ms at speed 50, before
                // step 1 restarts the cycle.
                tempParam.stepPlanTime = getStepTime(500L,40 * 1000L,fxParam.candle.speed)
                sendDMXDataByCCTWithFire(fxParam.fxBrightness * tempParam.effectTmp1 /100.0f,tempParam.effectTmp3,fixtureNo)
                detectExecution(tempParam.stepPlanTime, autoToNextStep = false, tempParam, {
                    tempParam.currentStep = 1
                    tempParam.stepExecuteTime = 0
                })
            }

            else -> {
                //保底，回退到步骤1
                tempParam.currentStep = 1
                tempParam.stepExecuteTime = 0
            }
        }
    }
    

    /**
     * 灯泡帧步骤
     */
    internal suspend fun doBulbFxStep() {
        // One 20 ms tick of the bulb effect. Steps 1 to 4 form a short off-on blink that repeats
        // while effectTmp1 is above 0, step 5 is a long steady on, steps 6 and 7 form a fast
        // flicker, and step 0 or a step above 7 lands in the else branch, which chooses between
        // blink and flicker.
        when (fxProgramParam.currentStep) {
            1 -> {
                sendOff()
                detectExecution(planTime = 100L) {
                    // effectTmp3 from 0 to 4 lengthens step 4 by 200 ms each.
                    fxProgramParam.effectTmp3 = Random.nextInt(5)
                }
            }

            2 -> {
                sendDMXDataByColorDef(fxParam.bulb.colorDef)
                detectExecution(planTime = 40)
            }

            3 -> {
                sendDMXDataByColorDef(fxParam.bulb.colorDef)
                detectExecution(planTime = 40)
            }

            4 -> {
                sendDMXDataByColorDef(fxParam.bulb.colorDef)
                fxProgramParam.stepPlanTime = 200L
                // Example: effectTmp3 2 keeps the light on for 600 ms. After it, a pending repeat
                // count sends the machine back to step 1; otherwise step 5 follows with a new
                // effectTmp3 from 0 to 2.
                if (fxProgramParam.effectTmp3 > 0) {
                    fxProgramParam.stepPlanTime += 200 * fxProgramParam.effectTmp3
                }

                detectExecution(fxProgramParam.stepPlanTime, autoToNextStep = false) {
                    if (fxProgramParam.effectTmp1 > 0) {
                        fxProgramParam.currentStep = 1
                        fxProgramParam.effectTmp1--
                    } else {
                        fxProgramParam.currentStep++
                        fxProgramParam.effectTmp3 = Random.nextInt(3)
                    }
                    fxProgramParam.stepExecuteTime = 0L
                }
            }

            5 -> {
                sendDMXDataByColorDef(fxParam.bulb.colorDef)
                fxProgramParam.effectTmp2 = fxParam.bulb.speed
                // Steady on for 1000 ms plus up to 7000 ms by speed, extended by a half or a
                // quarter for effectTmp3 1 or 2: at speed 50 that is 2750, 4125 or 3437 ms. Then
                // step 0, which falls into the else branch.
                fxProgramParam.stepPlanTime =
                    getStepTime(1000L, 7 * 1000L, fxProgramParam.effectTmp2)

                if (fxProgramParam.effectTmp3 > 0) {
                    fxProgramParam.stepPlanTime += fxProgramParam.stepPlanTime shr fxProgramParam.effectTmp3
                }

                detectExecution(fxProgramParam.stepPlanTime, autoToNextStep = false) {
                    fxProgramParam.currentStep = 0
                    fxProgramParam.stepExecuteTime = 0L
                }
            }

            6 -> {
                sendOff()
                // Off half of the flicker: while effectTmp1 is above 0 it goes to step 7,
                // otherwise back to the steady step 5.
                detectExecution(40L, autoToNextStep = false) {
                    if (fxProgramParam.effectTmp1 > 0) {
                        fxProgramParam.currentStep += 1
                    } else {
                        fxProgramParam.currentStep -= 1
                    }
                    fxProgramParam.stepExecuteTime = 0L
                }
            }

            7 -> {
                sendDMXDataByColorDef(fxParam.bulb.colorDef)
                // On half of the flicker, counting one flash down. Example: effectTmp1 20 gives 20
                // on-off pairs of 40 ms each, about 1.6 s, before step 5.
                detectExecution(40L, autoToNextStep = false) {
                    fxProgramParam.effectTmp1--
                    fxProgramParam.currentStep -= 1
                    fxProgramParam.stepExecuteTime = 0L
                }
            }

            else -> {
                // Decision point after a 40 ms off: three times in four, and while fewer than five
                // blinks have run in a row, it moves on one step, which from step 0 is the blink
                // at step 1 with 0 to 4 repeats; otherwise it starts a flicker of 20 to 100
                // flashes at step 7 and clears the blink counter.
                sendOff()
                detectExecution(40L, autoToNextStep = false) {
                    if (Random.nextInt(4) != 0 && fxProgramParam.effectFlag < 5) {
                        fxProgramParam.effectTmp1 = Random.nextInt(5)
                        fxProgramParam.currentStep += 1
                        fxProgramParam.effectFlag += 1
                    } else {
                        fxProgramParam.effectTmp1 = Random.nextInt(5) * 20 + 20
                        fxProgramParam.currentStep = 7
                        fxProgramParam.effectTmp3 = 0
                        fxProgramParam.effectFlag = 0
                    }
                    fxProgramParam.stepExecuteTime = 0L
                }
            }
        }
    }

    /**
     * 爆炸帧步骤
     */
    internal suspend fun doExplosionFxStep() {
        // One 20 ms tick of the explosion effect: a 20 ms flash, a decay whose length follows
        // embers, and a speed-scaled dark pause.
        when (fxProgramParam.currentStep) {
            1 -> {
                /** 开始爆炸，燃放烟火 **/
                sendDMXDataByColorDef(fxParam.explosion.colorDef)
                detectExecution(planTime = 20)
            }

            // Decay length is 500 ms plus up to 4000 ms by embers, e.g. 2500 ms at embers 50,
            // shaped by getGradualValueWithDecay.
            2 -> {
                /** 亮度随余烬衰减 **/
                fxProgramParam.stepPlanTime =
                    getStepTimeWithEmbers(500L, 4000L, fxParam.explosion.embers)
                val brightness = getGradualValueWithDecay(
                    fxParam.fxBrightness,
                    0,
                    fxProgramParam.stepPlanTime,
                    fxProgramParam.stepExecuteTime
                )
                sendDMXDataByColorDef(fxParam.explosion.colorDef, brightness)
                detectExecution(planTime = fxProgramParam.stepPlanTime)
            }

            3 -> {
                /** 一个爆炸特效单元结束 **/
                sendOff()
                // Dark pause of 1 s plus up to 29 s by speed, e.g. 8250 ms at speed 50.
                detectExecution(1 * 1000L, 29 * 1000L, fxParam.explosion.speed)
            }

            else -> {
                // After step 3 the step is set back to 1 and one 20 ms off tick is counted; since
                // step 1 plans only 20 ms, the carried-over time ends it on its first tick, after
                // the flash has been written.
                fxProgramParam.currentStep = 1
                sendOff()
                detectExecution(planTime = 50)
            }
        }
    }

    /**
     * 过云帧步骤
     */
    internal suspend fun doCloudsPassingFxStep() {
        // One 20 ms tick of the clouds effect. effectFlag 0 runs the dimming pass and any other
        // value the brightening pass; each pass ends by changing effectFlag. A speed above 100
        // means random timing, with a new value from 1 to 100 drawn at step ends; otherwise the
        // speed setting is used directly.
        if (fxProgramParam.effectFlag == 0) {
            /** 从正常亮灯开始 */
            when (fxProgramParam.currentStep) {
                // 500 ms at full level; temperature 56 is stored as 5600 by the send helper.
                0 -> {
                    /** 开始往下渐暗调色温；发起随机过云时间间隔 **/
                    /** 调色温**/
                    sendDMXDataByCCTWithCloudsPassing(fxParam.fxBrightness.toFloat(), 56)

                    detectExecution(planTime = 500L) {
                        /** 规划下一个随机时间 **/
                        if (fxParam.cloudsPassing.speed > 100) {
                            fxProgramParam.effectTmp1 = Random.nextInt(100) + 1
                        }
                    }
                }

                1 -> {
                    /** 正在渐暗降低亮度 **/
                    if (fxParam.cloudsPassing.speed <= 100) {
                        fxProgramParam.effectTmp1 = fxParam.cloudsPassing.speed
                    }

                    // Fade length is 5 s plus up to 15 s, e.g. 8750 ms at speed 50; brightness
                    // goes from 100 percent to dimMinLevel and temperature from 56 to 70. Example
                    // at half the time with dimMinLevel 40: 70 percent and 63.
                    fxProgramParam.stepPlanTime =
                        getStepTime(5 * 1000L, 15 * 1000L, fxProgramParam.effectTmp1)

                    val progress = (fxProgramParam.stepExecuteTime.toDouble() /
                            fxProgramParam.stepPlanTime).coerceAtMost(1.0).toFloat()
                    val brightness = getGradualValue(
                        100,
                        fxParam.cloudsPassing.dimMinLevel,
                        progress
                    )

                    val temp = getGradualValue(
                        56,
                        70,
                        progress
                    )

                    sendDMXDataByCCTWithCloudsPassing(
                        (fxParam.fxBrightness * brightness) / 100.0f, temp
                    )

                    detectExecution(planTime = fxProgramParam.stepPlanTime) {
                        /** 规划下一个随机时间 **/
                        if (fxParam.cloudsPassing.speed > 100) {
                            fxProgramParam.effectTmp1 = Random.nextInt(100) + 1
                        }
                    }
                }

                2 -> {
                    /** 正在过云 **/
                    sendDMXDataByCCTWithCloudsPassing(
                        fxParam.fxBrightness * fxParam.cloudsPassing.dimMinLevel / 100.0f, 70
                    )
                    /** 决策云层经过时间**/
                    if (fxParam.cloudsPassing.speed <= 100) {
                        /** 规划云过时间 **/
                        fxProgramParam.effectTmp1 = fxParam.cloudsPassing.speed
                    }

                    // Hold at the dim level for 20 s plus up to 60 s, e.g. 35 s at speed 50; then
                    // the brightening pass begins at step 0.
                    detectExecution(
                        baseTime = 20 * 1000L,
                        canAddMaxTime = 60 * 1000L,
                        speed = fxProgramParam.effectTmp1,
                        autoToNextStep = false,
                        onStepEnd = {
                            fxProgramParam.stepExecuteTime = 0L
                            fxProgramParam.currentStep = 0
                            fxProgramParam.effectFlag += 1
                        }
                    )

                }
            }
        } else {
            // Mirror of the dimming pass: 500 ms at the dim level and temperature 70, then a fade
            // back to full level and temperature 56, then a hold before effectFlag returns to 0.
            when (fxProgramParam.currentStep) {
                0 -> {
                    /** 开始渐变调色温；发起随机过云时间间隔 **/
                    /** 调色温**/
                    sendDMXDataByCCTWithCloudsPassing(
                        fxParam.fxBrightness * fxParam.cloudsPassing.dimMinLevel / 100.0f, 70
                    )

                    detectExecution(planTime = 500L) {
                        /** 规划下一个随机时间 **/
                        if (fxParam.cloudsPassing.speed > 100) {
                            fxProgramParam.effectTmp1 = Random.nextInt(100) + 1
                        }
                    }
                }

                1 -> {
                    /** 正在渐变调色温 **/
                    if (fxParam.cloudsPassing.speed <= 100) {
                        fxProgramParam.effectTmp1 = fxParam.cloudsPassing.speed
                    }

                    fxProgramParam.stepPlanTime =
                        getStepTime(5 * 1000L, 15 * 1000L, fxProgramParam.effectTmp1)

                    val progress = (fxProgramParam.stepExecuteTime.toDouble() /
                            fxProgramParam.stepPlanTime).coerceAtMost(1.0).toFloat()
                    val brightness = getGradualValue(
                        fxParam.cloudsPassing.dimMinLevel,
                        100,
                        progress
                    )

                    val temp = getGradualValue(
                        70,
                        56,
                        progress
                    )

                    sendDMXDataByCCTWithCloudsPassing(
                        (fxParam.fxBrightness * brightness) / 100.0f, temp
                    )

                    detectExecution(planTime = fxProgramParam.stepPlanTime) {
                        /** 规划下一个随机时间 **/
                        if (fxParam.cloudsPassing.speed > 100) {
                            fxProgramParam.effectTmp1 = Random.nextInt(100) + 1
                        }
                    }
                }

                2 -> {
                    /** 正在过云 **/
                    sendDMXDataByCCTWithCloudsPassing(
                        fxParam.fxBrightness * fxParam.cloudsPassing.dimMinLevel / 100.0f, 56
                    )
                    /** 决策云层经过时间**/
                    if (fxParam.cloudsPassing.speed <= 100) {
                        /** 规划云过时间 **/
                        fxProgramParam.effectTmp1 = fxParam.cloudsPassing.speed
                    }

                    detectExecution(
                        baseTime = 20 * 1000L,
                        canAddMaxTime = 60 * 1000L,
                        speed = fxProgramParam.effectTmp1,
                        autoToNextStep = false,
                        onStepEnd = {
                            fxProgramParam.stepExecuteTime = 0L
                            fxProgramParam.currentStep = 0
                            fxProgramParam.effectFlag = 0
                        }
                    )

                }
            }
        }
    }


    /**
     * SOS帧步骤
     */
    internal suspend fun doSOSFxStep() {
        // Steps 0 to 4 give three 200 ms flashes, 6 to 10 three 400 ms flashes and 12 to 16 three
        // 200 ms flashes, with 200 ms gaps inside a group and 500 ms between groups. The final
        // 1300 ms pause brings one round to 5900 ms of counted ticks.
        when (fxProgramParam.currentStep) {
            1, 3, 7, 9, 13, 15 -> {
                sendOff()
                detectExecution(planTime = 200L)
            }

            0, 2, 4, 12, 14, 16 -> {
                sendDMXDataByColorDef(fxParam.sos.colorDef)
                detectExecution(planTime = 200L)
            }

            5, 11 -> {
                sendOff()
                detectExecution(planTime = 500L)
            }

            6, 8, 10 -> {
                sendDMXDataByColorDef(fxParam.sos.colorDef)
                detectExecution(planTime = 400L)
            }

            else -> {
                sendOff()
                // Auto-advance runs first; the callback then sets the step back to 0.
                detectExecution(planTime = 1300L) {
                    fxProgramParam.currentStep = 0
                    fxProgramParam.stepExecuteTime = 0L
                }
            }
        }
    }

    /**
     * Writes a fire-colored output for one target: level to key 1, temp × 100 to key 2, and hue
     * and saturation from DMXHelper.getHueAndSatFromFireTemp to keys 13 and 14, then
     * DMXHelper.convertColorFromHSI works on that map. Example: temp 18 is stored as 1800.
     */
    private fun sendDMXDataByCCTWithFire(brightness: Float, temp: Int, fixtureIndex: Int = -1) {
        val channelValueMap: HashMap<Int, Float> = getMap(fixtureIndex)

        //键为通道类型编号
        channelValueMap[17] = 0f
        channelValueMap[1] = brightness
        channelValueMap[2] = (temp * 100).toFloat()
        val huiAndSat = DMXHelper.getHueAndSatFromFireTemp(temp)
        channelValueMap[13] = huiAndSat.first.toFloat()
        channelValueMap[14] = huiAndSat.second.toFloat()

        DMXHelper.convertColorFromHSI(channelValueMap)
    }


    /**
     * 焊接
     * effectMode > 0 时执行亮暗闪烁，否则按 currentStep 执行各步骤
     */
    internal suspend fun doWeldingFXStep() {

        //闪烁阶段：effectMode 在亮(1)与暗(2)之间切换，effectTmp1 为剩余次数
        if(fxProgramParam.effectMode > 0) {
            // Flicker trace with effectTmp1 3: bright, dim, bright, dim, bright, dim, bright, then
            // effectMode 0, so four bright and three dim 20 ms ticks before the main steps resume.
            if(fxProgramParam.effectMode == 1) {
                sendDMXDataByColorDef(fxParam.welding.colorDef)
                detectExecution(20, false, onStepEnd = {
                    if(fxProgramParam.effectTmp1  > 0 ) {
                        fxProgramParam.effectMode++
                        fxProgramParam.effectTmp1--
                    } else {
                        fxProgramParam.effectMode = 0
                    }
                    fxProgramParam.stepExecuteTime = 0
                })
            } else {
                // Dim is 10 percent of fxBrightness with integer division, e.g. 1000 gives 100 and
                // 15 gives 1.
                sendDMXDataByColorDef(fxParam.welding.colorDef, fxParam.fxBrightness * 10 / 100)
                detectExecution(20, false, onStepEnd = {
                    fxProgramParam.effectMode--
                    fxProgramParam.stepExecuteTime = 0
                })
            }
            return
        }


        // Bright steps are 0, 1, 3, 5, 7, 9 and 11; the even steps between them are dim at 10
        // percent, with 4, 8, 10 and 12 scaled by speed. Step 12 ends the round and draws
        // effectFlag from 0 to 2 for the next one.
        when (fxProgramParam.currentStep) {
            0 -> {
                sendDMXDataByColorDef(fxParam.welding.colorDef)
                detectExecution(40)
            }
            1, 3, 7, 9 -> {
                //第1步根据 effectFlag 跳过部分步骤
                if (fxProgramParam.currentStep == 1) {
                    // effectFlag picks where a round starts: 0 jumps to step 5, 1 to step 3, 2
                    // stays at step 1. The jump happens within this call, so this tick's bright
                    // output and time already count toward the new step.
                    if (fxProgramParam.effectFlag == 0) {
                        fxProgramParam.currentStep += 4
                    }
                    if (fxProgramParam.effectFlag == 1) {
                        fxProgramParam.currentStep += 2
                    }
                }
                sendDMXDataByColorDef(fxParam.welding.colorDef)
                // One chance in eight, at the end of a short bright step, to start a flicker phase
                // with 3 to 5 repeats; the 70 ms steps below use 5 to 7.
                detectExecution(40, onStepEnd = {
                    if(Random.nextInt(8) == 0 ) {
                        fxProgramParam.effectMode = 1
                        fxProgramParam.effectTmp1 = Random.nextInt(3) + 3
                    }
                })
            }
            2, 6 -> {
                sendDMXDataByColorDef(fxParam.welding.colorDef, fxParam.fxBrightness * 10 / 100)
                detectExecution(20)
            }
            4 -> {
                sendDMXDataByColorDef(fxParam.welding.colorDef, fxParam.fxBrightness * 10 / 100)
                detectExecution(20, 100, fxParam.welding.speed)
            }
            5, 11 -> {
                sendDMXDataByColorDef(fxParam.welding.colorDef)
                detectExecution(70, onStepEnd = {
                    if(Random.nextInt(8) == 0 ) {
                        fxProgramParam.effectMode = 1
                        fxProgramParam.effectTmp1 = Random.nextInt(3) + 5
                    }
                })
            }
            8, 10 -> {
                sendDMXDataByColorDef(fxParam.welding.colorDef, fxParam.fxBrightness * 10 / 100)
                detectExecution(40, 150, fxParam.welding.speed)
            }
            12 -> {
                sendDMXDataByColorDef(fxParam.welding.colorDef, fxParam.fxBrightness * 10 / 100)
                // Long dim pause of 100 ms plus up to 2900 ms, e.g. 825 ms at speed 50, before the
                // next round at step 1.
                detectExecution(100, 2900, fxParam.welding.speed, false, onStepEnd = {
                    fxProgramParam.currentStep = 1
                    fxProgramParam.stepExecuteTime = 0
                    fxProgramParam.effectFlag = Random.nextInt(3)
                })
            }
        }
    }

    /**
     * 色环
     */
    internal suspend fun doHueCycleFxStep() {

        // Hue sweeps from 0 to 360 over 3 s plus up to 6 s by speed; at speed 50 the plan is 4500
        // ms and at 1500 ms the hue is 120. Elapsed time is clamped first so the hue stays at or
        // below 360, and the plan is recomputed each tick so a speed change applies mid-sweep. The
        // output depends only on elapsed time, so the step counter raised by detectExecution does
        // not affect it.
        fxProgramParam.stepPlanTime = getStepTime(3000, 6000, fxParam.hueCycle.speed)
        if(fxProgramParam.stepExecuteTime > fxProgramParam.stepPlanTime) {
            fxProgramParam.stepExecuteTime  = fxProgramParam.stepPlanTime
        }
        val rate = (360 * fxProgramParam.stepExecuteTime ) / fxProgramParam.stepPlanTime
        sendDMXDataByHSI(fxParam.fxBrightness.toFloat(), rate.toInt(), fxParam.hueCycle.sat)
        detectExecution(fxProgramParam.stepPlanTime, onStepEnd = {
            fxProgramParam.stepExecuteTime = 0
        })
    }

    /**
     * disco步骤
     */
    internal suspend fun doDiscoFxStep()  {
        // One 20 ms tick of the disco effect: a short off gap, a fade in, a hold and a fade out on
        // one hue drawn from FxConstant.fireWorkHueArr per round. Example at speed 50: fade in 200
        // ms, hold 125 ms, fade out 90 ms.
        when (fxProgramParam.currentStep) {
            0, 1 -> {
                // Step 0 draws the hue and moves to step 1 in the same call, so its tick counts
                // toward step 1's 40 ms off time.
                if (fxProgramParam.currentStep == 0) {
                    fxProgramParam.effectTmp3 = Random.nextInt(FxConstant.fireWorkHueArr.size)
                    fxProgramParam.currentStep++
                }

                sendOff()
                detectExecution(40)
            }
            2 -> {
                fxProgramParam.stepPlanTime = getStepTime(100, 400, fxParam.disco.speed)
                val gradualVal = getGradualValue(
                    0,
                    100,
                    minOf(fxProgramParam.stepExecuteTime / fxProgramParam.stepPlanTime.toDouble(), 1.0).toFloat()
                )
                sendDMXDataByHSI(
                    fxParam.fxBrightness * 1.0f * gradualVal / 100,
                    FxConstant.fireWorkHueArr[fxProgramParam.effectTmp3],
                    fxParam.disco.sat
                )
                detectExecution(fxProgramParam.stepPlanTime)
            }
            3 -> {
                sendDMXDataByHSI(
                    fxParam.fxBrightness.toFloat(),
                    FxConstant.fireWorkHueArr[fxProgramParam.effectTmp3],
                    fxParam.disco.sat
                )
                detectExecution(100, 100, fxParam.disco.speed)
            }
            4 -> {
                fxProgramParam.stepPlanTime = getStepTime(40, 200, fxParam.disco.speed)
                val gradualVal = getGradualValue(
                    100,
                    0,
                    minOf(fxProgramParam.stepExecuteTime / fxProgramParam.stepPlanTime.toDouble(), 1.0).toFloat()
                )
                sendDMXDataByHSI(
                    fxParam.fxBrightness * 1.0f * gradualVal / 100,
                    FxConstant.fireWorkHueArr[fxProgramParam.effectTmp3],
                    fxParam.disco.sat
                )
                detectExecution(fxProgramParam.stepPlanTime, false, onStepEnd = {
                    fxProgramParam.currentStep = 0
                    fxProgramParam.stepExecuteTime = 0
                })
            }
        }
    }

    /**
     * 日出步骤
     */
    internal suspend fun doSunriseFxStep(isContinue: () -> Boolean) {
        // Brightness settings are percentages multiplied by 10 to reach the fxBrightness scale, so
        // a minDim of 10 outputs 100. The level comes from the sunrise settings alone, not from
        // fxParam.fxBrightness.
        when (fxProgramParam.currentStep) {
            0 -> {
                sendDMXDataByCCT(fxParam.sunrise.minDim * 10.00f, 25)
                detectExecution(20)
            }
            1 -> {
                // Example with minDim 10, maxDim 90 and time 10: at 5 s the ratio is 0.5, giving
                // level 50 (output 500) and temperature 45, which sendDMXDataByCCT stores as 4500.
                fxProgramParam.stepPlanTime = fxParam.sunrise.time * 1000L
                //步骤渐变比率,步骤执行时间占总步骤执行时间毕业
                val gradualRate = minOf(
                    fxProgramParam.stepExecuteTime / fxProgramParam.stepPlanTime.toDouble(),
                    1.0
                ).toFloat()

                //灯光亮度=步骤渐变*亮度上下限
                val brightnessInt = getGradualValue(fxParam.sunrise.minDim, fxParam.sunrise.maxDim, gradualRate)
                sendDMXDataByCCT(
                    brightnessInt * 10.00f,
                    getGradualValue(25, 65, gradualRate)
                )
                detectExecution(fxProgramParam.stepPlanTime)
            }
            // The timer is reset after each 20 ms check, so the isContinue callback is polled on
            // each tick while the last output stays in the maps.
            2 -> {
                //保持最终状态，需要继续时重新开始
                detectExecution(
                    20,
                    false,
                    onStepEnd = {
                        if (isContinue()) {
                            fxProgramParam.currentStep = 0
                        }
                        fxProgramParam.stepExecuteTime = 0
                    }
                )
            }
        }
    }
    /**
     * 日落步骤
     */
    internal suspend fun doSunsetFxStep(isContinue: () -> Boolean) {
        // Mirror of the sunrise ramp: level from maxDim down to minDim, times 10, and temperature
        // from 65 down to 25 over sunset.time seconds.
        when (fxProgramParam.currentStep) {
            0 -> {
                sendDMXDataByCCT(fxParam.sunset.maxDim * 10.00f, 65)
                detectExecution(20)
            }
            1 -> {
                fxProgramParam.stepPlanTime = fxParam.sunset.time * 1000L
                //步骤渐变比率
                val gradualRate = minOf(
                    fxProgramParam.stepExecuteTime / fxProgramParam.stepPlanTime.toDouble(),
                    1.0
                ).toFloat()

                //灯光亮度=灯光亮度上下班*渐变步骤
                val brightnessInt = getGradualValue(fxParam.sunset.maxDim, fxParam.sunset.minDim, gradualRate)
                sendDMXDataByCCT(
                    brightnessInt * 10.00f,
                    getGradualValue(65, 25, gradualRate)
                )
                detectExecution(fxProgramParam.stepPlanTime)
            }
            2 -> {
                //保持最终状态，需要继续时重新开始
                detectExecution(
                    20,
                    false,
                    onStepEnd = {
                        if (isContinue()) {
                            fxProgramParam.currentStep = 0
                        }
                        fxProgramParam.stepExecuteTime = 0
                    }
                )
            }
        }
    }
    /**
     * 渐变步骤
     */
    internal suspend fun doGradualFxStep(isContinue: () -> Boolean) {
        when (fxProgramParam.currentStep) {
            0 -> {
                // segments needs at least three GradualSegment entries. A shorter list throws
                // here or in a later step.
                val gs = fxParam.gradual.segments[0]
                // Fade-in from segments[0].dim to segments[1].dim over segments[0].time seconds;
                // levels are percentages scaled by 10, e.g. 20 to 80 over 4 s gives 35 percent
                // (output 350) at 1 s. A time of 0 makes the step end after its first tick.
                fxProgramParam.stepPlanTime = gs.time * 1000L
                //步骤渐变比率
                val gradualRate = minOf(
                    fxProgramParam.stepExecuteTime / fxProgramParam.stepPlanTime.toDouble(),
                    1.0
                ).toFloat()

                //灯光亮度=步骤渐变*亮度上下限
                val brightnessInt = getGradualValue(gs.dim, fxParam.gradual.segments[1].dim, gradualRate)
                sendDMXDataByColorDef(
                    fxParam.gradual.colorDef,
                    brightnessInt * 1000 / 100
                )
                detectExecution(fxProgramParam.stepPlanTime)
            }
            1 -> {
                val gs = fxParam.gradual.segments[1]
                // Steady hold at segments[1].dim for segments[1].time seconds.
                fxProgramParam.stepPlanTime = gs.time * 1000L
                sendDMXDataByColorDef(
                    fxParam.gradual.colorDef,
                    gs.dim * 1000 / 100
                )
                detectExecution(fxProgramParam.stepPlanTime)
            }
            2 -> {
                val gs = fxParam.gradual.segments[2]
                // Fade from segments[1].dim to segments[2].dim over segments[2].time seconds; the
                // restart check runs once the planned time is reached.
                fxProgramParam.stepPlanTime = gs.time * 1000L;
                //步骤渐变比率
                val gradualRate = minOf(fxProgramParam.stepExecuteTime / fxProgramParam.stepPlanTime.toDouble(), 1.0).toFloat()

                //灯光亮度=灯光亮度上下班*渐变步骤
                val brightnessInt = getGradualValue(fxParam.gradual.segments[1].dim, gs.dim, gradualRate)

                sendDMXDataByColorDef(fxParam.gradual.colorDef, brightnessInt * 1000 / 100)

                //需要继续时重新开始
                detectExecution(fxProgramParam.stepPlanTime, false, onStepEnd = {
                    if (isContinue()) {
                        fxProgramParam.currentStep = 0
                    }
                    fxProgramParam.stepExecuteTime = 0
                })
            }
        }
    }

    /**
     * Turns output off by zeroing key 1 in the single map and in each per-fixture map; the other
     * keys keep their last values.
     */
    private fun sendOff() {
        channelValueOfSinglePixelFxMap[1] = 0f
        channelValueOfMultiPixelFxMap.forEach {
            it.value[1]  = 0f
        }
    }


    /**
     * HSI
     * @param fixtureIndex -1 single target  other multi target
     */
    private fun sendDMXDataByHSI(
        brightness: Float,
        hue: Int,
        sat: Int,
        fixtureIndex: Int = -1
    ) {
        // Writes level, hue and saturation plus 100 under key 17 to the target map, then
        // DMXHelper.convertColorFromHSI works on that same map.
        getMap(fixtureIndex).apply {
            put(17, 100f)
            put(1, brightness)
            put(13, hue.toFloat())
            put(14, sat.toFloat())
            DMXHelper.convertColorFromHSI(this)
        }
    }

    /**
     * CCT
     * @param fixtureIndex -1 single target  other multi target
     */
    private fun sendDMXDataByCCT(
        brightness: Float,
        temp: Int,
        fixtureIndex: Int = -1
    ) {
        // Stores temp × 100 under key 2, e.g. 25 becomes 2500, with 0 under key 17; unlike the
        // other senders it does not call a DMXHelper conversion.
        getMap(fixtureIndex).apply {
            put(1, brightness)
            put(2, (temp * 100).toFloat())
            put(17, 0f)
        }
    }


    /**
     * -1 selects the single map; any other index gets its own map, created empty on first use and
     * kept for later ticks.
     */
    private fun getMap(fixtureIndex: Int): HashMap<Int, Float> {
        if (fixtureIndex == -1)
            return channelValueOfSinglePixelFxMap
        else{
            return channelValueOfMultiPixelFxMap.getOrPut(fixtureIndex) { hashMapOf() }
        }
    }

    /**
     * Writes one colorDef to the single map only, at the given level, which defaults to
     * fxParam.fxBrightness while the magnesium, storm, explosion, welding and gradual steps pass
     * other levels. In CCT mode colorDef.temp is stored unscaled under key 2, and RGB values from
     * GetRGBByColorTemperatureAndGM with a second argument of 0 go through from255To100 into keys
     * 4 to 6 before DMXHelper.convertColorFromRGB; otherwise hue and saturation go to keys 13 and
     * 14 for DMXHelper.convertColorFromHSI.
     */
    private fun sendDMXDataByColorDef(
        colorDefBean: ColorDefBean,
        brightness: Int = fxParam.fxBrightness,
    ) {
        channelValueOfSinglePixelFxMap[1] = brightness.toFloat()
        if (colorDefBean.mode == FXControlMode.CCT) {
            channelValueOfSinglePixelFxMap[17] = 0f
            channelValueOfSinglePixelFxMap[2] = colorDefBean.temp.toFloat()
            GetRGBByColorTemperatureAndGM(colorDefBean.temp, 0).apply {
                channelValueOfSinglePixelFxMap[4] = first.from255To100()
                channelValueOfSinglePixelFxMap[5] = second.from255To100()
                channelValueOfSinglePixelFxMap[6] = third.from255To100()
            }
            DMXHelper.convertColorFromRGB(channelValueOfSinglePixelFxMap)
        } else {
            channelValueOfSinglePixelFxMap.apply {
                put(17, 100f)
                put(13, colorDefBean.hue.toFloat())
                put(14, colorDefBean.sat.toFloat())
            }
            DMXHelper.convertColorFromHSI(channelValueOfSinglePixelFxMap)
        }
    }


    /**
     * Same path as the CCT branch of sendDMXDataByColorDef, but the temperature is an integer
     * scaled by 100 for both key 2 and the RGB lookup, e.g. 56 becomes 5600.
     */
    private fun sendDMXDataByCCTWithCloudsPassing(
        brightness: Float,
        temp: Int
    ) {
        channelValueOfSinglePixelFxMap[1] =
            brightness
        channelValueOfSinglePixelFxMap[17] =
            0f
        channelValueOfSinglePixelFxMap[2] =
            (temp * 100).toFloat()

        GetRGBByColorTemperatureAndGM((temp * 100), 0).apply {
            channelValueOfSinglePixelFxMap[4] = first.from255To100()
            channelValueOfSinglePixelFxMap[5] = second.from255To100()
            channelValueOfSinglePixelFxMap[6] = third.from255To100()
        }
        DMXHelper.convertColorFromRGB(channelValueOfSinglePixelFxMap)
    }

    private fun sendDMXDataByBrightness(
        colorDefBean: ColorDefBean,
        brightness: Int = fxParam.fxBrightness
    ) {
        channelValueOfSinglePixelFxMap[1] = brightness.toFloat()
    }

    /**
     * Counts one 20 ms tick for a step. Once planTime is reached, auto-advance moves to the next
     * step and clears the timer, then onStepEnd runs, so a callback that sets currentStep
     * overrides the advance. With autoToNextStep false the callback has to reset stepExecuteTime
     * itself, or the step ends again on every later tick. Example: planTime 50 ends on the third
     * tick, at 60 ms.
     */
    private suspend fun detectExecution(
        planTime: Long,
        autoToNextStep: Boolean = true,
        programParam: SystemFxProgramTempParam = fxProgramParam,
        onStepEnd: (() -> Unit)? = null) {
        delay(20)
        programParam.stepExecuteTime += 20
        if (programParam.stepExecuteTime >= planTime) {
            if (autoToNextStep) {
                programParam.currentStep++
                programParam.stepExecuteTime = 0
            }
            onStepEnd?.let { it() }
        }
    }

    /**
     * Same tick counting on fxProgramParam, with the planned time computed by getStepTime on each
     * call, so a speed change applies to a step already running. Example: baseTime 100,
     * canAddMaxTime 1000 and speed 50 give 350 ms, reached on the tick that counts 360.
     */
    private suspend fun detectExecution(
        baseTime: Long, canAddMaxTime: Long, speed: Int,
        autoToNextStep: Boolean = true,
        onStepEnd: (() -> Unit)? = null
    ) {
        delay(20)

        fxProgramParam.stepExecuteTime += 20
        if (fxProgramParam.stepExecuteTime >= getStepTime(baseTime, canAddMaxTime, speed)) {
            if (autoToNextStep) {
                fxProgramParam.currentStep++
                fxProgramParam.stepExecuteTime = 0
            }
            onStepEnd?.let { it() }
        }
    }

    /**
     * Writes the cop car color for the current flash from effectFlag. Single-color modes reset a
     * flag of 1 to 0 and raise effectTmp1; multi-color modes show the color at position
     * effectFlag, and once it runs past their last color they reset it to 0 and raise effectTmp1
     * without writing a color, so that call leaves the map as the previous call left it. Modes not
     * listed write nothing.
     */
    private fun doClrMode(clrMode: CopCarColorMode) {
        when (clrMode) {
            CopCarColorMode.Red -> {
                if (fxProgramParam.effectFlag == 1) {
                    fxProgramParam.effectFlag = 0
                    fxProgramParam.effectTmp1++
                }
                // Red writes hue 0, Blue 240 and Yellow 60, each at saturation 100; the white
                // entries of the mixed modes use hue 240 at saturation 0.
                sendDMXDataByHSI(fxParam.fxBrightness.toFloat(), 0, 100)
            }

            CopCarColorMode.Blue -> {
                if (fxProgramParam.effectFlag == 1) {
                    fxProgramParam.effectFlag = 0
                    fxProgramParam.effectTmp1++
                }
                sendDMXDataByHSI(fxParam.fxBrightness.toFloat(), 240, 100)
            }

            CopCarColorMode.Yellow -> {
                if (fxProgramParam.effectFlag == 1) {
                    fxProgramParam.effectFlag = 0
                    fxProgramParam.effectTmp1++
                }
                sendDMXDataByHSI(fxParam.fxBrightness.toFloat(), 60, 100)
            }

            CopCarColorMode.RedBlue -> {
                when (fxProgramParam.effectFlag) {
                    0 -> {
                        sendDMXDataByHSI(fxParam.fxBrightness.toFloat(), 0, 100)
                    }
                    1 -> {
                        sendDMXDataByHSI(fxParam.fxBrightness.toFloat(), 240, 100)
                    }
                    else -> {
                        fxProgramParam.effectFlag = 0
                        fxProgramParam.effectTmp1++
                    }
                }
            }

            CopCarColorMode.BlueWhite -> {
                when (fxProgramParam.effectFlag) {
                    0 -> {
                        sendDMXDataByHSI(fxParam.fxBrightness.toFloat(), 240, 100)
                    }
                    1 -> {
                        sendDMXDataByHSI(fxParam.fxBrightness.toFloat(), 240, 0)
                    }
                    else -> {
                        fxProgramParam.effectFlag = 0
                        fxProgramParam.effectTmp1++
                    }
                }
            }

            CopCarColorMode.BlueYellow -> {
                when (fxProgramParam.effectFlag) {
                    0 -> {
                        sendDMXDataByHSI(fxParam.fxBrightness.toFloat(), 240, 100)
                    }
                    1 -> {
                        sendDMXDataByHSI(fxParam.fxBrightness.toFloat(), 60, 100)
                    }
                    else -> {
                        fxProgramParam.effectFlag = 0
                        fxProgramParam.effectTmp1++
                    }
                }
            }

            CopCarColorMode.RedBlueWhite -> {
                when (fxProgramParam.effectFlag) {
                    0 -> {
                        sendDMXDataByHSI(fxParam.fxBrightness.toFloat(), 0, 100)
                    }
                    1 -> {
                        sendDMXDataByHSI(fxParam.fxBrightness.toFloat(), 240, 100)
                    }
                    2 -> {
                        sendDMXDataByHSI(fxParam.fxBrightness.toFloat(), 240, 0)
                    }
                    else -> {
                        fxProgramParam.effectFlag = 0
                        fxProgramParam.effectTmp1++
                    }
                }
            }

            CopCarColorMode.RedYellowBlue -> {
                when (fxProgramParam.effectFlag) {
                    0 -> {
                        sendDMXDataByHSI(fxParam.fxBrightness.toFloat(), 0, 100)
                    }
                    1 -> {
                        sendDMXDataByHSI(fxParam.fxBrightness.toFloat(), 60, 100)
                    }
                    2 -> {
                        sendDMXDataByHSI(fxParam.fxBrightness.toFloat(), 240, 100)
                    }
                    else -> {
                        fxProgramParam.effectFlag = 0
                        fxProgramParam.effectTmp1++
                    }
                }
            }

            else -> {}
        }
    }

    /**
     * Plan time for the fire steps, picked by step and by the mode drawn in step 0; each row is
     * getStepTime with its own base and range at the fire speed. Any other step yields 0, which is
     * what step 1 of doFireFxStep receives. Example: step 2, mode 1, speed 50 gives 70 + 600 ×
     * 0.25 = 220 ms.
     */
    private fun getFireStepPlanTime(
        step: Int, stepPlanTimeComputeWay: Int,
    ): Long = when (step) {
        3 -> when (stepPlanTimeComputeWay) {
            1 -> getStepTime(100, 800, fxParam.fire.speed)
            2 -> getStepTime(80, 700, fxParam.fire.speed)
            3 -> getStepTime(40, 400, fxParam.fire.speed)
            4 -> getStepTime(60, 500, fxParam.fire.speed)
            5 -> getStepTime(40, 300, fxParam.fire.speed)
            else -> getStepTime(
                120,
                1000,
                fxParam.fire.speed
            )
        }
        2 -> when (stepPlanTimeComputeWay) {
            1 -> getStepTime(70, 600, fxParam.fire.speed)
            2 -> getStepTime(40, 300, fxParam.fire.speed)
            3 -> getStepTime(100, 800, fxParam.fire.speed)
            4 -> getStepTime(40, 400, fxParam.fire.speed)
            else -> getStepTime(
                20,
                200,
                fxParam.fire.speed
            )
        }
        else -> 0
    }.toLong()

    /**
     * Candle counterpart of getFireStepPlanTime. Rows with equal base and range, such as 200 and
     * 200, double between speed 100 and speed 0: 200 ms versus 400 ms.
     */
    private fun getCandleStepPlanTime(
        step: Int, stepPlanTimeComputeWay: Int,
    ): Long = when (step) {
        3 -> when (stepPlanTimeComputeWay) {
            1 -> getStepTime(200, 200, fxParam.candle.speed)
            2 -> getStepTime(150, 150, fxParam.candle.speed)
            3 -> getStepTime(100, 100, fxParam.candle.speed)
            else -> getStepTime(
                150,
                200,
                fxParam.candle.speed
            )
        }
        2 -> when (stepPlanTimeComputeWay) {
            1 -> getStepTime(150, 200, fxParam.candle.speed)
            2 -> getStepTime(100, 150, fxParam.candle.speed)
            3 -> getStepTime(150, 150, fxParam.candle.speed)
            else -> getStepTime(
                100,
                100,
                fxParam.candle.speed
            )
        }
        else -> 0
    }.toLong()

    /**
     * Decay from start to end in three joined pieces over the remaining fraction t of
     * stepPlanTime: a cubic drop t³ while more than half remains, then a line from 0.125 to 0.04
     * down to a quarter remaining, then a line from 0.04 to 0. Example: start 1000, end 0, plan
     * 2000 and 500 ms elapsed give t 0.75 and level 421.
     */
    private fun getGradualValueWithDecay(start: Int, end: Int, stepPlanTime: Long, stepExecuteTime: Long): Int {
        val executeTime = min(stepExecuteTime, stepPlanTime)
        return when { // 前半段平滑渐变
            executeTime < stepPlanTime / 2 -> (end + (start - end) * (stepPlanTime - executeTime).toFloat().div(stepPlanTime).pow(3))
            // 0.5 ~ 0.75
            executeTime < stepPlanTime / 2 + stepPlanTime / 4 -> {
                val t = (stepPlanTime - executeTime).toFloat().div(stepPlanTime)
                end + (start - end) * (0.04f + (t - 0.25f) * 0.34f)
            }
            // 0.75 ~ 1
            else -> {
                val t = (stepPlanTime - stepExecuteTime).toFloat().div(stepPlanTime)
                end + (start - end) * t * 0.16f
            }
        }.toInt()
    }


    /**
     * Speed 100 gives baseTime, speed 50 adds a quarter of canAddMaxTime and speed 0 adds all of
     * it; the square makes the time grow faster at low speeds. Example: 40 and 200 at speed 50
     * give 90 ms. A speed above 100 makes the scale negative, and squaring turns it positive
     * again.
     */
    private fun getStepTime(baseTime: Long, canAddMaxTime: Long, speed: Int): Long {
        val scale = (100 - speed) / 100.0
        return (baseTime + canAddMaxTime * scale.pow(2)).toLong()
    }


    /**
     * 创建效果参数列表模型
     */
    private fun createFxParamList(fxType: FxType): List<SystemFxParamBean> {
        // Builds the items for one effect: a play control item bound to fxParam's play state for
        // the type, then the type's own items. For Sunrise, Sunset and Gradual that shared play
        // state is set to non-looping Count mode here, which initPlayControlParam turns into a
        // single run. The when has no else branch, so a new FxType entry will not compile until it
        // gets a list here.
        val list = mutableListOf<SystemFxParamBean>()

        list.add(
            SystemFxPlayControlParam(
                playState = this.fxParam.getFxPlayState(fxType),
                fxType = fxType
            ).apply {
                when (fxType) {
                    FxType.Sunrise, FxType.Sunset, FxType.Gradual -> {
                        playState.apply {
                            playMode = SystemFxPlayMode.Count
                            isLoop = false
                        }
                    }

                    else ->
                        Unit
                }
            }
        )

        list.addAll(
            when (fxType) {
                FxType.Sunrise -> getSunriseFxParamList()
                FxType.Sunset -> getSunsetFxParamList()
                FxType.Gradual -> getGradualFxParamList()
                FxType.Storm -> getStormFxParamList()
                FxType.Flash -> getFlashFxParamList()
                FxType.TV -> getTvFxParamList()
                FxType.Candle -> getCandleFxParamList()
                FxType.Bulb -> getBulbFxParamList()
                FxType.Fire -> getFireFxParamList()
                FxType.FireWork -> getFireWorkFxParamList()
                FxType.CopCar -> getCopCarFxParamList()
                FxType.Explosion -> getExplosionFxParamList()
                FxType.CloudsPassing -> getCloudsPassingFxParamList()
                FxType.SOS -> getSOSFxParamList()
                FxType.Welding -> getWeldingFxParamList()
                FxType.HueCycle -> getHueCycleFxParamList()
                FxType.Disco -> getDiscoFxParamList()
            }
        )

        return list
    }

    /**
     * The select list's value is the ordinal of fxParam.flash.mode; both choices start enabled.
     */
    private fun getFlashFxParamList(): List<SystemFxParamBean> {
        return listOf(
            getDIMFxParam(),
            SystemFxChooseColorParam(
                title = R.string.system_fx_word1,
                colorDef = fxParam.flash.colorDef
            ),
            SystemFxProgressBarParam(
                title = R.string.system_fx_word2,
                param = (fxParam.flash.speed - 1).toFloat(),
                min = 1f,
                max = 100f,
                itemDataType = ItemDataType.Speed,
                unit = ""
            ),
            SystemFxSelectListParam(
                title = R.string.system_fx_word4,
                param = fxParam.flash.mode.ordinal.toFloat(),
                itemDataType = ItemDataType.FlashMode,
                items = mutableMapOf(
                    R.string.system_fx_flash_mode1 to true,
                    R.string.system_fx_flash_mode2 to true
                )
            ),
        )
    }

    /**
     * The flash-count slider reaches 11 and the frequency slider 21; doStormFxStep treats a count
     * above 10 as a random count and a frequency above 20 as a random rate.
     */
    private fun getStormFxParamList(): List<SystemFxParamBean> {
        return listOf(
            getDIMFxParam(),
            SystemFxChooseColorParam(
                title = R.string.system_fx_word1,
                colorDef = fxParam.storm.colorDef
            ),
            SystemFxProgressBarParam(
                title = R.string.system_fx_storm_word1,
                param = (fxParam.storm.flashTimes - 1).toFloat(),
                min = 1f,
                max = 11f,
                itemDataType = ItemDataType.FlashTimes,
                unit = ""
            ),
            SystemFxProgressBarParam(
                title = R.string.system_fx_storm_word2,
                param = (fxParam.storm.frequency - 2).toFloat(),
                min = 2f,
                max = 21f,
                itemDataType = ItemDataType.Frequency,
                unit = ""
            )
        )
    }

    /**
     * The color-type value starts at 0 here; getFxParamList sets it and the enabled choices from
     * the selected fixtures each time the list is fetched.
     */
    private fun getTvFxParamList(): List<SystemFxParamBean> {
        return listOf(
            getDIMFxParam(),
            SystemFxSelectListParam(
                title = R.string.system_fx_word1,
                param = 0f,
                itemDataType = ItemDataType.ColorType,
                items = mutableMapOf(
                    R.string.system_fx_cct to true,
                    R.string.system_fx_hsi to true
                )
            ),
            SystemFxProgressBarParam(
                title = R.string.system_fx_word2,
                param = (fxParam.tv.speed - 1).toFloat(),
                min = 1f,
                max = 100f,
                itemDataType = ItemDataType.Speed,
                unit = ""
            )
        )
    }

    /**
     * The last item carries candle.runMultiPixel, which start reads when the effect is launched.
     */
    private fun getCandleFxParamList(): List<SystemFxParamBean> {
        return listOf(
            getDIMFxParam(),
            SystemFxSelectListParam(
                title = R.string.system_fx_word1,
                param = fxParam.candle.getTempModeIndex().toFloat(),
                itemDataType = ItemDataType.TempMode,
                items = mutableMapOf(
                    R.string.system_fx_word5 to true,
                    R.string.system_fx_word6 to true,
                    R.string.system_fx_word7 to true
                )
            ),
            SystemFxProgressBarParam(
                title = R.string.system_fx_word2,
                param = (fxParam.candle.speed - 1).toFloat(),
                min = 1f,
                max = 100f,
                itemDataType = ItemDataType.Speed,
                unit = ""
            ),
            SystemFxPixelParam(
                title = R.string.system_fx_word27,
                pixelParam = fxParam.candle.runMultiPixel
            )
        )
    }

    private fun getFireFxParamList(): List<SystemFxParamBean> {
        return listOf(
            getDIMFxParam(),
            SystemFxSelectListParam(
                title = R.string.system_fx_word1,
                param = fxParam.fire.getTempModeIndex().toFloat(),
                itemDataType = ItemDataType.TempMode,
                items = mutableMapOf(
                    R.string.system_fx_word5 to true,
                    R.string.system_fx_word6 to true,
                    R.string.system_fx_word7 to true
                )
            ),
            SystemFxProgressBarParam(
                title = R.string.system_fx_word2,
                param = (fxParam.fire.speed - 1).toFloat(),
                min = 1f,
                max = 100f,
                itemDataType = ItemDataType.Speed,
                unit = ""
            ),
            SystemFxPixelParam(
                title = R.string.system_fx_word27,
                pixelParam = fxParam.fire.runMultiPixel
            )
        )
    }

    private fun getBulbFxParamList(): List<SystemFxParamBean> {
        return listOf(
            getDIMFxParam(),
            SystemFxChooseColorParam(
                title = R.string.system_fx_word1,
                colorDef = fxParam.bulb.colorDef
            ),
            SystemFxProgressBarParam(
                title = R.string.system_fx_word2,
                param = (fxParam.bulb.speed - 1).toFloat(),
                min = 1f,
                max = 100f,
                itemDataType = ItemDataType.Speed,
                unit = ""
            ),
        )
    }

    /**
     * Firework has no color item; its CCT or HSI mode is set by getFxParamList from the selected
     * fixtures.
     */
    private fun getFireWorkFxParamList(): List<SystemFxParamBean> {
        return listOf(
            getDIMFxParam(),
            SystemFxProgressBarParam(
                title = R.string.system_fx_word2,
                param = (fxParam.fireWork.speed - 1).toFloat(),
                min = 1f,
                max = 100f,
                itemDataType = ItemDataType.Speed,
                unit = ""
            ),
            SystemFxProgressBarParam(
                title = R.string.system_fx_word3,
                param = (fxParam.fireWork.embers - 1).toFloat(),
                min = 1f,
                max = 100f,
                itemDataType = ItemDataType.Eembers,
                unit = ""
            ),
            SystemFxPixelParam(
                title = R.string.system_fx_word27,
                pixelParam = fxParam.fireWork.runMultiPixel
            )
        )
    }

    private fun getExplosionFxParamList(): List<SystemFxParamBean> {
        return listOf(
            getDIMFxParam(),
            SystemFxChooseColorParam(
                title = R.string.system_fx_word1,
                colorDef = fxParam.explosion.colorDef
            ),
            SystemFxProgressBarParam(
                title = R.string.system_fx_word2,
                param = (fxParam.explosion.speed - 1).toFloat(),
                min = 1f,
                max = 100f,
                itemDataType = ItemDataType.Speed,
                unit = ""
            ),
            SystemFxProgressBarParam(
                title = R.string.system_fx_word3,
                param = (fxParam.explosion.embers - 1).toFloat(),
                min = 1f,
                max = 100f,
                itemDataType = ItemDataType.Eembers,
                unit = ""
            ),
        )
    }

    /**
     * The speed slider's maximum is 101, one past 100, and doCloudsPassingFxStep treats a speed
     * above 100 as random timing; the dim level runs from 30 to 90 percent.
     */
    private fun getCloudsPassingFxParamList(): List<SystemFxParamBean> {
        return listOf(
            getDIMFxParam(),
            SystemFxProgressBarParam(
                title = R.string.system_fx_word2,
                param = (fxParam.cloudsPassing.speed - 1).toFloat(),
                min = 1f,
                max = 101f,
                itemDataType = ItemDataType.SpeedWithRandom,
                unit = ""
            ),
            SystemFxProgressBarParam(
                title = R.string.system_fx_word14,
                param = fxParam.cloudsPassing.dimMinLevel.toFloat(),
                min = 30f,
                max = 90f,
                itemDataType = ItemDataType.DimLevel,
                unit = "%"
            )
        )
    }

    private fun getSOSFxParamList(): List<SystemFxParamBean> {
        return listOf(
            getDIMFxParam(),
            SystemFxChooseColorParam(
                title = R.string.system_fx_word1,
                colorDef = fxParam.sos.colorDef
            ),
        )
    }

    private fun getWeldingFxParamList(): List<SystemFxParamBean> {
        return listOf(
            getDIMFxParam(),
            SystemFxChooseColorParam(
                title = R.string.system_fx_word1,
                colorDef = fxParam.welding.colorDef
            ),
            SystemFxProgressBarParam(
                title = R.string.system_fx_word2,
                param = (fxParam.welding.speed - 1).toFloat(),
                min = 1f,
                max = 100f,
                itemDataType = ItemDataType.Speed,
                unit = ""
            ),
        )
    }

    private fun getHueCycleFxParamList(): List<SystemFxParamBean> {
        return listOf(
            getDIMFxParam(),
            SystemFxProgressBarParam(
                title = R.string.system_fx_word2,
                param = (fxParam.hueCycle.speed - 1).toFloat(),
                min = 1f,
                max = 100f,
                itemDataType = ItemDataType.Speed,
                unit = ""
            ),
            SystemFxProgressBarParam(
                title = R.string.channel_type_name_14,
                param = fxParam.hueCycle.sat.toFloat(),
                min = 0f,
                max = 100f,
                itemDataType = ItemDataType.Saturation,
                unit = "%"
            )
        )
    }

    private fun getDiscoFxParamList(): List<SystemFxParamBean> {
        return listOf(
            getDIMFxParam(),
            SystemFxProgressBarParam(
                title = R.string.system_fx_word2,
                param = (fxParam.disco.speed - 1).toFloat(),
                min = 1f,
                max = 100f,
                itemDataType = ItemDataType.Speed,
                unit = ""
            ),
            SystemFxProgressBarParam(
                title = R.string.channel_type_name_14,
                param = fxParam.disco.sat.toFloat(),
                min = 0f,
                max = 100f,
                itemDataType = ItemDataType.Saturation,
                unit = "%"
            )
        )
    }

    /**
     * The blink-mode slider spans 1 to 5, the cases handled by doCopCarFxStep.
     */
    private fun getCopCarFxParamList(): List<SystemFxParamBean> {
        return listOf(
            getDIMFxParam(),
            SystemFxChooseCapCarColorParam(
                title = R.string.system_fx_word1,
                currentSystemFxMode = fxParam.copCar.colorMode
            ),
            SystemFxProgressBarParam(
                title = R.string.system_fx_word4,
                param = (fxParam.copCar.blinkMode - 1).toFloat(),
                min = 1f,
                max = 5f,
                itemDataType = ItemDataType.BliMode,
                unit = ""
            )
        )
    }

    /**
     * Sunrise has no brightness item; its levels come from the minimum and maximum percentages
     * here, which doSunriseFxStep multiplies by 10.
     */
    private fun getSunriseFxParamList(): List<SystemFxParamBean> {
        return listOf(
            SystemFxProgressBarParam(
                title = R.string.system_fx_word17,
                param = fxParam.sunrise.minDim.toFloat(),
                min = 0f,
                max = 100f,
                itemDataType = ItemDataType.MinBrightness,
                unit = "%"
            ),
            SystemFxProgressBarParam(
                title = R.string.system_fx_word16,
                param = fxParam.sunrise.maxDim.toFloat(),
                min = 0f,
                max = 100f,
                itemDataType = ItemDataType.MaxBrightness,
                unit = "%"
            ),
            SystemFxProgressBarParam(
                title = R.string.system_fx_word15,
                param = (fxParam.sunrise.time - 1).toFloat(),
                min = 1f,
                max = 60f,
                itemDataType = ItemDataType.Time,
                unit = "s"
            )
        )
    }

    private fun getSunsetFxParamList(): List<SystemFxParamBean> {
        return listOf(
            SystemFxProgressBarParam(
                title = R.string.system_fx_word16,
                param = fxParam.sunset.maxDim.toFloat(),
                min = 0f,
                max = 100f,
                itemDataType = ItemDataType.MaxBrightness,
                unit = "%"
            ),
            SystemFxProgressBarParam(
                title = R.string.system_fx_word17,
                param = fxParam.sunset.minDim.toFloat(),
                min = 0f,
                max = 100f,
                itemDataType = ItemDataType.MinBrightness,
                unit = "%"
            ),
            SystemFxProgressBarParam(
                title = R.string.system_fx_word15,
                param = (fxParam.sunset.time - 1).toFloat(),
                min = 1f,
                max = 60f,
                itemDataType = ItemDataType.Time,
                unit = "s"
            )
        )
    }

    /**
     * Three sections, each with a level and a time, map to segments 0, 1 and 2, which
     * doGradualFxStep plays as fade-in, hold and fade-out.
     */
    private fun getGradualFxParamList(): List<SystemFxParamBean> {
        return listOf(
            SystemFxSectionParam(
                title = R.string.system_fx_word18,
                itemDataType = ItemDataType.Section
            ),
            SystemFxProgressBarParam(
                title = R.string.system_fx_word19,
                param = fxParam.gradual.segments[0].dim.toFloat(),
                min = 0f,
                max = 100f,
                itemDataType = ItemDataType.FadeInBrightness,
                unit = "%"
            ),
            SystemFxProgressBarParam(
                title = R.string.system_fx_word20,
                param = fxParam.gradual.segments[0].time.toFloat(),
                min = 0f,
                max = 60f,
                itemDataType = ItemDataType.FadeInTime,
                unit = "s"
            ),
            SystemFxSectionParam(
                title = R.string.system_fx_word21,
                itemDataType = ItemDataType.Section
            ),
            SystemFxProgressBarParam(
                title = R.string.system_fx_word22,
                param = fxParam.gradual.segments[1].dim.toFloat(),
                min = 0f,
                max = 100f,
                itemDataType = ItemDataType.ContinuousBrightness,
                unit = "%"
            ),
            SystemFxProgressBarParam(
                title = R.string.system_fx_word23,
                param = fxParam.gradual.segments[1].time.toFloat(),
                min = 0f,
                max = 60f,
                itemDataType = ItemDataType.ContinuousTime,
                unit = "s"
            ),
            SystemFxSectionParam(
                title = R.string.system_fx_word24,
                itemDataType = ItemDataType.Section
            ),
            SystemFxProgressBarParam(
                title = R.string.system_fx_word25,
                param = fxParam.gradual.segments[2].dim.toFloat(),
                min = 0f,
                max = 100f,
                itemDataType = ItemDataType.FadeOutBrightness,
                unit = "%"
            ),
            SystemFxProgressBarParam(
                title = R.string.system_fx_word26,
                param = fxParam.gradual.segments[2].time.toFloat(),
                min = 0f,
                max = 60f,
                itemDataType = ItemDataType.FadeOutTime,
                unit = "s"
            ),
            SystemFxChooseColorParam(
                title = R.string.system_fx_word1,
                colorDef = fxParam.gradual.colorDef
            )
        )
    }

    /**
     * Brightness item shared by most lists; getFxParamList replaces its value with
     * getFxBrightness() on each call for every type that includes it.
     */
    private fun getDIMFxParam() =
        SystemFxProgressBarParam(
            title = R.string.channel_type_name_1,
            param = 500f,
            min = 0f,
            max = 100f,
            itemDataType = ItemDataType.Brightness,
            unit = "%"
        )

    /**
     * 设置效果亮度
     */
    fun setFxBrightness(value: Float) {
        // Stores the percent value times 10, truncated: 75.56 becomes 755. The step functions use
        // fxBrightness on this scale.
        fxParam.fxBrightness = (value * 10).toInt()
    }

    /**
     * Inverse of setFxBrightness, e.g. 755 gives 75.5.
     */
    private fun getFxBrightness() = fxParam.fxBrightness / 10f

    /**
     * 是否可见
     */
    fun isVisible() = (stateFlag and STATE_SCREEN_VISIBLE) != 0

    /**
     * 是否运行效果中
     */
    fun isRunning() = (stateFlag and STATE_IS_RUNNING) != 0

    /**
     * 执行效果
     */
    fun resume() {
        setFlag(STATE_IS_RUNNING, true)
    }

    /**
     * 暂停效果
     */
    fun pause() {
        setFlag(STATE_IS_RUNNING, false)
    }

    /**
     * 可视化
     */
    fun visible() {
        setFlag(STATE_SCREEN_VISIBLE, true)
    }

    /**
     * 不可视化
     */
    fun inVisible() {
        setFlag(STATE_SCREEN_VISIBLE, false)
    }

    /**
     * Sets or clears the given bits: with stateFlag 1, resume gives 3, pause gives 1 again and
     * inVisible then gives 0.
     */
    private fun setFlag(flag: Int, added: Boolean) {
        stateFlag = if (added) {
            stateFlag or flag
        } else {
            stateFlag and flag.inv()
        }
    }

    /**
     * 销毁效果
     */
    fun destroy() {
        // Cancels the effect job and drops the reference; unlike stop, it leaves play states,
        // flags and channel maps as they are.
        doFxJob?.cancel()
        doFxJob = null
    }

    /**
     * 渐变值
     */
    private fun getGradualValue(
        start: Int, end: Int, ratio: Float
    ): Int {
        // Linear value between start and end, truncated toward zero: 0 to 100 at 0.5 gives 50 and
        // 100 to 0 at 0.25 gives 75.
        return (start + (end - start) * ratio).toInt()
    }

    /**
     * 根据进度设置步进时间
     */
    private fun getStepTimeWithEmbers(basicStepTime: Long, maxTime: Long, embers: Int): Long {
        // Adds embers percent of maxTime to the base: 500 and 4000 at embers 50 give 2500 ms, and
        // at embers 100 give 4500 ms.
        return (basicStepTime + maxTime * (embers / 100.0)).toLong()
    }
}
