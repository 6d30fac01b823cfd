/*
 * Runs one external light effect: start launches a coroutine in the view model's scope that loops
 * the brightness-gradual fade. Each pass stores the computed brightness in a channel map, and
 * getConvertResultMap hands that map out per fixture. Play-time bookkeeping is split between
 * initPlayControlParam, run once per start, and updatePlayState, where each call counts as one
 * elapsed second and may end playback. A bit field tracks whether the program is visible and
 * running, and UI refresh notifications are posted mainly when it is visible. Parameter beans for
 * the UI are built once per effect type and cached; clone copies them and binds them to the copy's
 * play state.
 */
package com.britezo.cine.viewmodel.extsystemfx

import androidx.lifecycle.viewModelScope
import com.britezo.cine.R
import com.britezo.cine.data.BrightnessGradientMode
import com.britezo.cine.data.DimGradientFxParam
import com.britezo.cine.data.ExtFxChooseGradientModeParam
import com.britezo.cine.data.ExtFxParam
import com.britezo.cine.data.ExtFxParamBean
import com.britezo.cine.data.ExtFxPlayControlParam
import com.britezo.cine.data.ExtFxProgramTempParam
import com.britezo.cine.data.ExtFxProgressBarParam
import com.britezo.cine.data.ExtFxType
import com.britezo.cine.data.ItemDataType
import com.britezo.cine.data.PlayState
import com.britezo.cine.data.SelectableItem
import com.britezo.cine.data.SystemFxPlayMode
import com.britezo.cine.helper.AppLogger
import com.britezo.cine.viewmodel.lightlayout.LightLayoutViewModel
import com.britezo.lib.livedata.QLiveData
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import kotlin.math.min

@Suppress("PrivatePropertyName")
class ExtFxProgram(
    private val viewModel: LightLayoutViewModel,
    internal val updatePlayControlUI: QLiveData<ExtFxType>,
    val fxParam: ExtFxParam
) {
    companion object {
        /**
         * Equal to FLAG_VISIBLE (1 shl 0 = 1), so a new program starts visible but not running.
         */
        private const val INIT_STATE = 0b1

        private const val VISIBILITY_SHIFT = 0
        private const val FLAG_VISIBLE = 1 shl VISIBILITY_SHIFT

        private const val RUNNING_STATE_SHIFT = 1
        /**
         * 1 shl 1 = 0b10, a bit separate from FLAG_VISIBLE so both states can be set or cleared
         * independently.
         */
        private const val FLAG_RUNNING = 1 shl RUNNING_STATE_SHIFT

    }

    private var stateFlag = INIT_STATE

    /**
     * Filled on the first getFxParamList call for a type and replaced wholesale by clone.
     */
    private var fxParamMap = mutableMapOf<ExtFxType, List<ExtFxParamBean>>()
    /**
     * Cancelled before each relaunch in start, and by stop, destroy and updatePlayState when play
     * time ends.
     */
    internal var doFxJob: Job? = null
    /**
     * Switches start to per-fixture child coroutines and makes getConvertResultMap read the
     * multi-pixel map.
     */
    internal var runMultiPixel = false
    internal val fxProgramParam by lazy { ExtFxProgramTempParam() }
    private var currentSystemFxPlayState: PlayState? = null
    /**
     * Milliseconds of play so far, advanced in 1000 ms steps by updatePlayState and seeded from
     * the remaining time on restart.
     */
    private var totalExecuteTime: Long = 0L
    /**
     * True only for Count mode without looping, meaning a single cycle is played.
     */
    private var isExecuteOneCycle = false
    /**
     * Channel number to value; the shown code writes only channel 1.
     */
    private val channelValueOfSinglePixelFxMap = HashMap<Int, Float>()
    /**
     * Fixture index to that fixture's channel map, selected by getConvertResultMap with a modulo
     * on its size.
     */
    private val channelValueOfMultiPixelFxMap = HashMap<Int, HashMap<Int, Float>>()
    /**
     * 是否采用固定时间周期运行
     */
    internal var useFixedCycleTime = true

    /**
     * Marks fxParam's play state as playing and restarts through start, which first cancels this
     * program's previous job.
     */
    fun playTargetStopOther(fxType: ExtFxType) {
        fxParam.playState.isPlaying = true

        start(fxType, fxParam.playState)
    }

    /**
     * Runs inside the launched coroutine, so counters are reset before the loop reads them.
     */
    private fun initPlayControlParam(fxType: ExtFxType, playState: PlayState) {
        playState.isPlaying = true
        currentSystemFxPlayState = playState
        totalExecuteTime = 0L
        isExecuteOneCycle = false
        useFixedCycleTime = true
        when (playState.playMode) {
            SystemFxPlayMode.Time -> {
                if (playState.remainingPlayTime <= 0) {
                    playState.remainingPlayTime = playState.totalPlayTime
                } else if (playState.remainingPlayTime != playState.totalPlayTime) {
                    // Resumes mid-run: with totalPlayTime 60 and remainingPlayTime 45,
                    // totalExecuteTime becomes 15000, so the next updatePlayState call reports 44
                    // s remaining.
                    totalExecuteTime = (playState.totalPlayTime - playState.remainingPlayTime) * 1000
                }
            }

            else -> {
                // For BrightnessGradual the single cycle ends when the fade finishes, through
                // checkEndTime in start; other types keep the fixed 5-second cutoff in
                // updatePlayState.
                isExecuteOneCycle =
                    playState.playMode == SystemFxPlayMode.Count && !playState.isLoop
                if (isExecuteOneCycle) {
                    when (fxType) {
                        ExtFxType.BrightnessGradual -> {
                            // 设置了多个分段，无法确定播放时长
                            useFixedCycleTime = false
                        }

                        else -> {
                            // 设置单次循环，执行5秒
                        }
                    }
                }
            }
        }
    }

    /**
     * Each call adds one second. It returns early when nothing is playing or in looping Count
     * mode, which runs until stop is called.
     */
    fun updatePlayState() {
        val systemFxPlayState = currentSystemFxPlayState
        if (systemFxPlayState == null || !systemFxPlayState.isPlaying) {
            return
        }
        if (systemFxPlayState.playMode == SystemFxPlayMode.Count && systemFxPlayState.isLoop) {
            return
        }

        totalExecuteTime += 1000
        if (totalExecuteTime % 1000L == 0L) {
            if (isExecuteOneCycle && useFixedCycleTime) {
                // Stops on the fifth call, when totalExecuteTime reaches 5000 and 5000 / 1000 = 5.
                if (totalExecuteTime / 1000 >= 5) {
                    systemFxPlayState.isPlaying = false

                    doFxJob?.cancel()
                    pause()
                    if (isVisible) {
                        updatePlayControlUI.postValue(fxParam.selectedFxType)
                    }
                }
            } else if (systemFxPlayState.playMode == SystemFxPlayMode.Time) {
                // Remaining time is checked before it is updated, so with totalPlayTime 3 the
                // calls leave 2, 1 and 0, and only the fourth call stops playback.
                if (systemFxPlayState.remainingPlayTime <= 0) {
                    systemFxPlayState.isPlaying = false
                    doFxJob?.cancel()
                    pause()
                } else {
                    // Derived from totalExecuteTime rather than decremented, so the seeding done
                    // in initPlayControlParam carries over.
                    systemFxPlayState.remainingPlayTime =
                        systemFxPlayState.totalPlayTime - totalExecuteTime / 1000
                }

                if (isVisible) {
                    AppLogger.log(
                        "通知刷新${System.identityHashCode(this)}," +
                                "${System.identityHashCode(systemFxPlayState)}," +
                                "pId=${fxParam.programId}," +
                                "pVisible=$isVisible"
                    )
                    updatePlayControlUI.postValue(fxParam.selectedFxType)
                }
            }
        }
    }

    /**
     * Cancels any running job first. Inside the new coroutine, resume, initPlayControlParam and
     * fxProgramParam.reset run in that order before the loop reads any of that state.
     */
    private fun start(fxType: ExtFxType, playState: PlayState) {
        doFxJob?.cancel()
        doFxJob = viewModel.viewModelScope.launch {
            AppLogger.logMultiExtFx("start. ${fxParam.programId},type:${fxType},灯具：${fxParam.fixtureIdList.joinToString("、")}")

            resume()
            initPlayControlParam(fxType, playState)
            fxProgramParam.reset(fxType, fxParam)

            // Under a supervisorScope a failing child does not cancel its siblings, and the scope
            // returns only after all its children finish.
            supervisorScope {
                if (runMultiPixel) {
                    // At most 32 fixtures get a child coroutine on Dispatchers.Default, each with
                    // its own ExtFxProgramTempParam rather than the shared fxProgramParam.
                    repeat(min(fxParam.fixtureIdList.size, 32)) { fixtureIndex ->
                        launch(Dispatchers.Default + CoroutineName("fx-sub-program$fixtureIndex")) {
                            ExtFxProgramTempParam().reset(fxType, fxParam)
                            while (isActive) {
                                cancel()
                            }
                        }
                    }
                    return@supervisorScope
                }

                // Passed as isContinue. With a fixed cycle time it always returns true, so the
                // fade restarts until updatePlayState or stop ends playback. Otherwise it marks
                // playback stopped, posts a UI update, cancels the job and returns false, so the
                // step is not reset.
                val checkEndTime: () -> Boolean = if (useFixedCycleTime) {
                    { true }
                } else {
                    // 如果不固定周期时间，则表示该效果只执行当前这一个，不需要循环执行
                    // 改变状态为停止，避免再启动
                    {
                        playState.isPlaying = false
                        updatePlayControlUI.postValue(fxType)
                        doFxJob?.cancel()
                        false
                    }
                }
                // Each iteration performs one step tick, about 20 ms, through detectExecution.
                while (isActive) {
                    when (fxType) {
                        ExtFxType.BrightnessGradual -> {
                            doBrightnessGradualFxStep(isContinue = checkEndTime)
                        }

                        else -> {}
                    }
                }
            }
        }
    }

    /**
     * Resets the play state, clears the running bit and cancels the job, then posts a UI update
     * only if the program is visible.
     */
    fun stop() {
        AppLogger.logMultiExtFx("stop. ${fxParam.programId}")
        fxParam.resetFxPlayState(false)
        pause()
        doFxJob?.cancel()
        stopAll()
        if (isVisible) {
            updatePlayControlUI.postValue(fxParam.selectedFxType)
        }
    }

    /**
     * Returns the cached list when one exists, so later changes to fxParam are not reflected until
     * the cache entry is replaced.
     */
    fun getFxParamList(
        fxType: ExtFxType = fxParam.selectedFxType,
        isFromPreset: Boolean = false
    ): List<ExtFxParamBean> {
        return (fxParamMap[fxType] ?: run {
            AppLogger.logMultiExtFx("createFxParamList")
            createFxParamList(fxType).apply {
                fxParamMap[fxType] = this
            }
        })
    }

    /**
     * Inside apply, fxParam is the deep copy's. A follower that was playing starts immediately
     * with its own copied play state; otherwise its play state is reset. Brightness passes through
     * get and set, dividing by 10 and multiplying back.
     */
    fun clone(isFollow: Boolean): ExtFxProgram {
        return ExtFxProgram(viewModel, updatePlayControlUI, fxParam.deepCopy()).apply {
            if (isFollow) {
                fxParam.playState.also {
                    if (it.isPlaying) {
                        start(fxParam.selectedFxType, it)
                    }
                }
            } else {
                fxParam.resetFxPlayState()
            }
            setFxBrightness(this@ExtFxProgram.getFxBrightness())
            fxParamMap = this@ExtFxProgram.fxParamMap.map { entry ->
                val originalList = entry.value
                // Play-control beans are rebound to the clone's playState, progress-bar and
                // gradient-mode beans are copied, and any other bean type is dropped.
                val newList = originalList.mapNotNull { originalParam ->
                    when (originalParam) {
                        is ExtFxPlayControlParam -> originalParam.copy(playState = fxParam.playState)
                        is ExtFxProgressBarParam -> originalParam.copy()
                        is ExtFxChooseGradientModeParam -> originalParam.copy()
                        else -> null
                    }
                }
                entry.key to newList
            }.toMap().toMutableMap()
        }
    }

    /**
     * Falls back to the single-pixel map when multi-pixel mode is off or no per-fixture maps
     * exist.
     */
    fun getConvertResultMap(fixtureId: Long): HashMap<Int, Float> {
        if (!runMultiPixel) {
            return channelValueOfSinglePixelFxMap
        }
        if (channelValueOfMultiPixelFxMap.isEmpty()) {
            return channelValueOfSinglePixelFxMap
        }
        // Fixtures not in the list fall back to the first pixel group
        val fixtureIndex = fxParam.fixtureIdList.indexOf(fixtureId).coerceAtLeast(0)
        // Wraps indices beyond the map count: with 3 groups, the fixture at list index 4 uses
        // group 1.
        return channelValueOfMultiPixelFxMap[fixtureIndex % channelValueOfMultiPixelFxMap.size]
            ?: channelValueOfSinglePixelFxMap
    }

    /**
     * Works only on DimGradientFxParam and reads segments 0 and 1, so both must exist. Segment 0
     * supplies the fade time in seconds and the start level; segment 1 supplies the end level.
     */
    internal suspend fun doBrightnessGradualFxStep(isContinue: () -> Boolean) {
        if (fxParam !is DimGradientFxParam) {
            return
        }
        val playState = fxParam.playState
        val planTime = playState.segments[0].time * 1000L
        val startDim = playState.segments[0].dim
        val endDim = playState.segments[1].dim
        fxProgramParam.stepPlanTime = planTime
        val gradualValue = when (playState.mode) {
            // Linear example: start 0, end 100, plan 2000 ms, 500 ms executed gives ratio 0.25 and
            // value 25; the ratio is capped at 1 so overrun holds the end level.
            BrightnessGradientMode.Linear -> getGradualValue(
                startDim,
                endDim,
                min(fxProgramParam.stepExecuteTime.toDouble() / fxProgramParam.stepPlanTime, 1.0).toFloat()
            )

            BrightnessGradientMode.Curve -> DynamicBrightnessCalculator.calculateBrightness(
                0L, planTime, fxProgramParam.stepExecuteTime, startDim, endDim,
                NonlinearMapStrategy.SCurve
            )

            BrightnessGradientMode.Exponent -> DynamicBrightnessCalculator.calculateBrightnessWithMirror(
                0L, planTime, fxProgramParam.stepExecuteTime, startDim, endDim,
                NonlinearMapStrategy.Exponential
            )

            BrightnessGradientMode.Logarithm -> DynamicBrightnessCalculator.calculateBrightnessWithMirror(
                0L, planTime, fxProgramParam.stepExecuteTime, startDim, endDim,
                NonlinearMapStrategy.Logarithmic
            )
        }
        // Multiplying by 1000 / 100 scales the percentage by 10 (25 becomes 250), the same tenfold
        // scale setFxBrightness uses for fxParam.brightness.
        sendDMXDataByBrightness(gradualValue * 1000 / 100)
        // With autoToNextStep false, the step counters are reset only when isContinue returns
        // true, which restarts the fade from its start level.
        detectExecution(
            planTime = fxProgramParam.stepPlanTime,
            autoToNextStep = false,
            onStepEnd = {
                if (isContinue()) {
                    fxProgramParam.currentStep = 0
                    fxProgramParam.stepExecuteTime = 0L
                }
            }
        )
    }

    /**
     * Zeroes channel 1 in the single map and in every per-fixture map.
     */
    private fun sendOff() {
        channelValueOfSinglePixelFxMap[1] = 0f
        channelValueOfMultiPixelFxMap.values.forEach {
            it[1] = 0f
        }
    }

    /**
     * Writes only the single-pixel map, on channel 1.
     */
    private fun sendDMXDataByBrightness(brightness: Int = fxParam.brightness) {
        channelValueOfSinglePixelFxMap[1] = brightness.toFloat()
    }

    /**
     * Advances the step timer in 20 ms ticks; once the planned time is exceeded,
     * optionally moves to the next step, invokes [onStepEnd] and waits briefly.
     */
    private suspend fun detectExecution(
        planTime: Long,
        autoToNextStep: Boolean = true,
        programParam: ExtFxProgramTempParam = fxProgramParam,
        onStepEnd: (() -> Unit)? = null
    ) {
        // The comparison uses <=, so with a 2000 ms plan the 100th tick reaches exactly 2000 and
        // returns, and the 101st tick (2020) ends the step.
        delay(20L)
        programParam.stepExecuteTime = programParam.stepExecuteTime + 20L
        if (programParam.stepExecuteTime <= planTime) {
            return
        }
        if (autoToNextStep) {
            programParam.currentStep = programParam.currentStep + 1
            programParam.stepExecuteTime = 0L
        }
        onStepEnd?.invoke()
        // Adds a 40 ms pause after each finished step.
        delay(40L)
    }

    private fun createFxParamList(fxType: ExtFxType): List<ExtFxParamBean> {
        val list = mutableListOf<ExtFxParamBean>()
        // The play-control bean always comes first and shares fxParam.playState rather than
        // holding a copy.
        list.add(ExtFxPlayControlParam(playState = fxParam.playState, fxType = fxType))
        when (fxType) {
            ExtFxType.BrightnessGradual -> {
                list.addAll(brightnessGradualFxParamList)
            }
        }

        return list
    }

    /**
     * Rebuilt on each access; the brightness sliders span 0 to 100 percent and the fade time spans
     * 0 to 60 seconds.
     */
    private val brightnessGradualFxParamList: List<ExtFxParamBean>
        get() {
            if (fxParam !is DimGradientFxParam) {
                return emptyList()
            }
            val playState = fxParam.playState
            return listOf(
                ExtFxProgressBarParam(
                    name = R.string.ext_fx_word1,
                    value = playState.segments[0].dim.toFloat(),
                    dataType = ItemDataType.FadeInBrightness,
                    beginValue = 0f,
                    endValue = 100f,
                    actualUnit = "%"
                ),
                ExtFxProgressBarParam(
                    name = R.string.ext_fx_word2,
                    value = playState.segments[1].dim.toFloat(),
                    dataType = ItemDataType.ContinuousBrightness,
                    beginValue = 0f,
                    endValue = 100f,
                    actualUnit = "%"
                ),
                ExtFxProgressBarParam(
                    name = R.string.system_fx_word15,
                    value = playState.segments[0].time.toFloat(),
                    dataType = ItemDataType.FadeInTime,
                    beginValue = 0.0f,
                    endValue = 60f,
                    actualUnit = "s"
                ),
                ExtFxChooseGradientModeParam(
                    name = R.string.brightness_gradient_mode,
                    value = playState.mode.ordinal.toFloat(),
                    dataType = ItemDataType.GradientMode,
                    data = mutableListOf<SelectableItem>(
                        SelectableItem(
                            name = R.string.linear,
                            selectedDrawableResId = R.drawable.iv_gradient_linear_selected,
                            unSelectedDrawableResId = R.drawable.iv_gradient_linear_unselected
                        ),
                        SelectableItem(
                            name = R.string.curve,
                            selectedDrawableResId = R.drawable.iv_gradient_logarithm_selected,
                            unSelectedDrawableResId = R.drawable.iv_gradient_logarithm_unselected
                        ),
                        SelectableItem(
                            name = R.string.exponent,
                            selectedDrawableResId = R.drawable.iv_gradient_exponent_selected,
                            unSelectedDrawableResId = R.drawable.iv_gradient_exponent_unselected
                        ),
                        SelectableItem(
                            name = R.string.logarithm,
                            selectedDrawableResId = R.drawable.iv_gradient_curve_selected,
                            unSelectedDrawableResId = R.drawable.iv_gradient_curve_unselected
                        )
                    ),
                )
            )
        }

    /**
     * Stores tenths as an integer: 42.5 becomes 425, and 42.57 also truncates to 425.
     */
    fun setFxBrightness(value: Float) {
        fxParam.brightness = (value * 10).toInt()
    }

    /**
     * Inverse of setFxBrightness: 425 gives 42.5.
     */
    private fun getFxBrightness(): Float {
        return fxParam.brightness / 10f
    }

    val isVisible: Boolean
        get() = stateFlag and FLAG_VISIBLE != 0
    val isRunning: Boolean
        get() = stateFlag and FLAG_RUNNING != 0

    fun resume() {
        setFlag(FLAG_RUNNING, true)
    }

    fun pause() {
        setFlag(FLAG_RUNNING, false)
    }

    fun visible() {
        setFlag(FLAG_VISIBLE, true)
    }

    fun inVisible() {
        setFlag(FLAG_VISIBLE, false)
    }

    /**
     * Sets a bit with or and clears it with and-not, leaving the other bit untouched.
     */
    private fun setFlag(flag: Int, enabled: Boolean) {
        stateFlag = if (enabled) {
            stateFlag or flag
        } else {
            stateFlag and flag.inv()
        }
    }

    /**
     * Only cancels and drops the job; flags and play state are left as they were.
     */
    fun destroy(){
        doFxJob?.cancel()
        doFxJob = null
    }

    /**
     * Truncates toward zero: start 80, end 20, ratio 0.5 gives 50.
     */
    private fun getGradualValue(start: Int, end: Int, ratio: Float): Int {
        return (start + (end - start) * ratio).toInt()
    }

    private fun stopAll() {}
}
