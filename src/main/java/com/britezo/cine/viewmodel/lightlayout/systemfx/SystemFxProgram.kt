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
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope

/**
 * Holds the state of a system effect program and the code that starts, stops
 * and updates its playback.
 */
class SystemFxProgram(
    private val viewModel: LightLayoutViewModel,
    private val updatePlayControlUI: QLiveData<FxType>,
    val fxParam: SystemFxParam = SystemFxParam(),
) {

    companion object {
        private const val FLAG_RUNNING = 2
        private const val FLAG_VISIBLE = 1
        private const val INIT_STATE = 1
        private const val RUNNING_STATE_SHIFT = 1
        private const val VISIBILITY_SHIFT = 0
    }

    private var currentSystemFxPlayState: PlayState? = null
    private var isExecuteOneCycle = false
    private var totalExecuteTime = 0L
    var doFxJob: Job? = null
    private var stateFlag = INIT_STATE
    private var fxParamMap: MutableMap<FxType, List<SystemFxParamBean>> = LinkedHashMap()

    val fxProgramParam by lazy {
        SystemFxProgramTempParam()
    }
    var runMultiPixel = false
    private val channelValueOfSinglePixelFxMap = HashMap<Int, Float>()
    private val channelValueOfMultiPixelFxMap = HashMap<Int, HashMap<Int, Float>>()
    private var useFixedCycleTime = true


    /**
     * Starts only fxType and clears isPlaying on every other type. Types whose list holds no
     * SystemFxPlayControlParam are skipped.
     */
    fun playTargetStopOther(fxType: FxType) {
        fxParam.selectedFxType = fxType
        fxParamMap.forEach { (key, value) ->
            (value.firstOrNull { it is SystemFxPlayControlParam })?.let {
                it as SystemFxPlayControlParam
                if (key == fxType) {
                    it.playState.isPlaying = true
                    start(fxType, it.playState)
                } else {
                    it.playState.isPlaying = false
                }
            }
        }
    }

    private fun stopAll() {
        fxParamMap.forEach { (_, value) ->
            value.firstOrNull { it is SystemFxPlayControlParam }?.let {
                it as SystemFxPlayControlParam
                it.playState.isPlaying = false
            }
        }
    }


    /**
     * Time mode resumes a partial countdown. For example, total 60 with 45 remaining gives
     * totalExecuteTime 15000 ms. A non-positive remaining time restarts the full countdown.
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
            isExecuteOneCycle = true
            when (type) {
                // 循环时间和曲线时间长度不同，不走固定周期时间的判定
                FxType.Sunrise, FxType.Sunset, FxType.Gradual -> {
                    useFixedCycleTime = false
                }

                else -> Unit
            }
        }

    }

    /**
     * Each call counts as one second of effect run time. A looping Count mode never advances, so
     * it never stops here.
     */
    fun updatePlayState() {
        currentSystemFxPlayState?.let { playState ->
            if (playState.isPlaying && (
                        playState.playMode != SystemFxPlayMode.Count || !playState.isLoop)
            ) {
                totalExecuteTime += 1000  //动效一次运行1秒
                if ((totalExecuteTime % 1000) != 0L) return
                // A one-shot fixed cycle stops once 5 seconds have run. The return skips the Time
                // countdown below.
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

                if (playState.playMode == SystemFxPlayMode.Time) {
                    if (playState.remainingPlayTime <= 0) {    //倒计时结束
                        playState.isPlaying = false
                        doFxJob?.cancel()
                        pause()
                    } else {
                        // For example, total 60 and 15000 ms elapsed gives 45 remaining.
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


    private fun start(
        type: FxType,
        playState: PlayState
    ) {
        // Cancelling the previous job keeps one effect loop per program.
        doFxJob?.cancel()
        doFxJob = viewModel.viewModelScope.launch {
            AppLogger.logMultiFx("start. ${fxParam.programId},type:$type,灯具：${fxParam.fixtureIdList.joinToString("、")}")
            resume()
            // Play state and temp params are set inside the new coroutine, before runFxCycle reads
            // them.
            initPlayControlParam(type, playState)
            fxProgramParam.reset(type, fxParam)
            // This is recomputed on every start, so a changed pixel mode applies on replay.
            runMultiPixel =
                (type == FxType.Fire && fxParam.fire.runMultiPixel) ||
                        (type == FxType.FireWork && fxParam.fireWork.runMultiPixel) ||
                        (type == FxType.Candle && fxParam.candle.runMultiPixel)


            // A failing child does not cancel its siblings, and the job stays active until
            // runFxCycle and its children finish.
            supervisorScope {
                runFxCycle(this@SystemFxProgram, type, playState)
            }
        }
    }


    fun stop() {
        AppLogger.logMultiFx("stop. ${fxParam.programId}")
        fxParam.resetFxPlayState(false)
        pause()
        doFxJob?.cancel()
        // isPlaying is cleared for every type, and the UI is notified only while visible.
        stopAll()
        if (isVisible()) {
            updatePlayControlUI.postValue(fxParam.selectedFxType)
        }
    }

    fun rePlayWhenModifyPixelMode() {
        // Replays only while a run is active, so a stopped program stays stopped.
        if (doFxJob?.isActive == true && currentSystemFxPlayState != null) {
            playTargetStopOther(fxParam.selectedFxType)
        }
    }


}
