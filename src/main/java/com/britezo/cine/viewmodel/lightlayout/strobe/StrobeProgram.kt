/*
 * Runs a strobe effect for one program by switching the value under key 1 of a channel map between
 * zero and the strobe brightness, inside a coroutine on the view model's scope. doStrobe starts
 * the loop and initPlayControlParam picks the play mode: either three off/on steps that end lit,
 * or a loop that runs until cancelled. updatePlayState is called once a second from outside; in
 * Time mode it counts elapsed time and calls stop when the time runs out. One bit field holds the
 * visible and running states, and UI refreshes are posted through the shared live data only while
 * the program is visible.
 */
package com.britezo.cine.viewmodel.lightlayout.strobe

import androidx.lifecycle.viewModelScope
import com.britezo.cine.R
import com.britezo.cine.data.ModeAdapterBean
import com.britezo.cine.data.ModeAdapterItemType
import com.britezo.cine.data.PlayState
import com.britezo.cine.data.StrobeMode
import com.britezo.cine.data.StrobeModeParam
import com.britezo.cine.data.StrobeParam
import com.britezo.cine.data.StrobePlayControlParam
import com.britezo.cine.data.StrobeSpeedParam
import com.britezo.cine.data.SystemFxPlayMode
import com.britezo.cine.helper.AppLogger
import com.britezo.cine.viewmodel.lightlayout.LightLayoutViewModel
import com.britezo.lib.livedata.QLiveData
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import java.util.ArrayList
import java.util.HashMap

/**
 * When no strobeParam is passed, a new one is built from the brightness held by the view model's
 * mode control logic.
 */
class StrobeProgram(
    private val viewModel: LightLayoutViewModel,
    private val updateStrobePlayControlUI: QLiveData<Unit>,
    val strobeParam: StrobeParam = StrobeParam(viewModel.modeControlLogic.brightness)
) {


    companion object {
        /**
         * These are bit masks inside stateFlag; INIT_STATE sets only the visible bit, so a new
         * program counts as visible but not running.
         */
        private const val FLAG_VISIBLE = 0x01
        private const val FLAG_RUNNING = 0x02

        private const val VISIBILITY_SHIFT = 0
        private const val RUNNING_STATE_SHIFT = 1
        private const val INIT_STATE = FLAG_VISIBLE


    }

    private var stateFlag: Int = INIT_STATE


    fun visible() {
        setFlag(FLAG_VISIBLE, true)
    }

    fun inVisible() {
        setFlag(FLAG_VISIBLE, false)
    }


    /**
     * Sets or clears one bit and leaves the others alone, e.g. stateFlag 0b11 with FLAG_VISIBLE
     * cleared becomes 0b10.
     */
    private fun setFlag(flag: Int, value: Boolean) {
        stateFlag = if (value) {
            stateFlag or flag
        } else {
            stateFlag and flag.inv()
        }
    }

    private var sendOnFixtureCount = 0
    /**
     * Each doStrobe cancels this job before it launches the next one, so at most one loop per
     * program writes the channel map.
     */
    private var doStrobeJob: Job? = null

    // 已经运行的某个模式的大循环时间
    private var totalExecuteTime: Long = 0L


    /**
     * Built once, on first access, from the play state at that moment; later changes to the mode
     * or speed do not rebuild the list.
     */
    val strobeParamList: List<ModeAdapterBean> by lazy { createStrobeParamList() }


    fun playTargetStrobeAndStopOthers() {

        val strobeModeParam = strobeParam
        strobeModeParam.strobePlayState.isPlaying = true
        doStrobe(strobeModeParam.strobePlayState)

    }

    private fun doStrobe(strobePlayState: PlayState) {

        sendOnFixtureCount = 0
        doStrobeJob?.cancel()
        // isExecuteOneCycle is read only after initPlayControlParam has set it from the current
        // play mode.
        doStrobeJob = viewModel.viewModelScope.launch {
            AppLogger.logMultiStrobe(
                "start. " + strobeParam.programId + ",灯具：" + strobeParam.fixtureIdList.joinToString(
                    "、"
                )
            )
            resume()
            initPlayControlParam(strobePlayState)

            // One-cycle path: at speed 10 each step takes 200 ms, so the three steps take 600 ms,
            // followed by 40 ms before the final on.
            if (isExecuteOneCycle) {
                for (i in 0 until 3) {
                    doStrobeStep()
                }

                delay(40)
            } else {
                // Cancelling the job from stop, destroy or another doStrobe ends this loop; the
                // return skips the final on and the state reset after it.
                while (isActive) {
                    doStrobeStep()
                }
                // 取消不需要结束
                return@launch
            }


            sendOn()
            strobePlayState.isPlaying = false
            updateStrobePlayControlUI.postValue(Unit)

            // pause is not a suspending call, so it still runs after the job cancels itself and
            // clears the running bit.
            doStrobeJob?.cancel()
            pause()
        }

    }


    // 切换模式、执行完、重新初始化这个模式的播放控制参数
    private fun initPlayControlParam(playControlParam: PlayState) {

        playControlParam.isPlaying = true
        currentStrobePlayState = playControlParam


        // In Time mode the program resumes from its remaining time: with a total of 60 and 45
        // remaining, totalExecuteTime starts at 15000 ms, and a remaining time of zero or less
        // starts over from the total.
        when (playControlParam.playMode) {
            SystemFxPlayMode.Time -> {

                totalExecuteTime = 0

                isExecuteOneCycle = false


                if (playControlParam.remainingPlayTime <= 0) {
                    // 已经执行完了
                    playControlParam.remainingPlayTime = playControlParam.totalPlayTime
                } else if (playControlParam.remainingPlayTime == playControlParam.totalPlayTime) {
                    // 初次执行则不用更新
                } else {
                    // 部分执行过了、要计算上次执行过多久了
                    val lastExecutedTime =
                        (playControlParam.totalPlayTime - playControlParam.remainingPlayTime) * 1000
                    totalExecuteTime = lastExecutedTime
                }
            }

            SystemFxPlayMode.Count -> {

                totalExecuteTime = 0
                // A non-looping Count plays one cycle; a looping Count runs until it is cancelled.
                isExecuteOneCycle = if (playControlParam.isLoop) false else true
            }

            else -> {

                totalExecuteTime = 0
                isExecuteOneCycle = false
            }
        }

    }


    private var isExecuteOneCycle = false


    private fun createStrobeParamList(): List<ModeAdapterBean> {


        val data: MutableList<ModeAdapterBean> = ArrayList()


        // 算法类型
        val strobeModeParam = StrobeModeParam(strobeParam.strobePlayState.strobeMode)
        data.add(ModeAdapterBean(ModeAdapterItemType.StrobeMode, strobeModeParam))


        // 播放控制
        val playControlParam = StrobePlayControlParam(strobeParam.strobePlayState)
        data.add(ModeAdapterBean(ModeAdapterItemType.PlayControlView, playControlParam))


        // 速度 / 灯具通道
        val strobeSpeedParam =
            StrobeSpeedParam(
                500,
                R.string.channel_type_name_20,
                "",
                1f,
                25f,
                (strobeParam.strobePlayState.speed - 1).toFloat(),
                strobeParam.strobePlayState.strobeMode == StrobeMode.Auto
            )
        // The speed item above passes speed minus one as its current value, so a speed of 10 shows
        // as 9, and its last argument is true only in Auto mode.
        data.add(ModeAdapterBean(ModeAdapterItemType.SpeedChannel, strobeSpeedParam))


        return data

    }


    // 当前的播放状态
    private var currentStrobePlayState: PlayState? = null


    /**
     * 每秒调用一次、累计整个模式已执行的时间
     */
    fun updatePlayState() {

        // Does nothing before the first doStrobe, while paused, or for a looping Count.
        val currentStrobePlayState = currentStrobePlayState ?: return


        if (currentStrobePlayState.isPlaying.not()) {
            return
        }

        if (currentStrobePlayState.playMode == SystemFxPlayMode.Count && currentStrobePlayState.isLoop) {
            // 循环周期不需要计时
            return
        }

        // With a total of 30, ten calls bring totalExecuteTime to 10000 and the remaining time to
        // 20; once the remaining time reaches 0, the next call runs stop.
        totalExecuteTime += 1000


        if (totalExecuteTime % 1000 == 0L && currentStrobePlayState.playMode == SystemFxPlayMode.Time) {

            if (currentStrobePlayState.remainingPlayTime <= 0) {
                // 时间到了，要关灯
                stop()
            } else {
                currentStrobePlayState.remainingPlayTime =
                    currentStrobePlayState.totalPlayTime - (totalExecuteTime / 1000)

                if (isVisible()) {
                    AppLogger.log("通知刷新" + System.identityHashCode(this) + "," + System.identityHashCode(currentStrobePlayState) + ",pId=${strobeParam.programId},pVisible=${isVisible()}")
                    updateStrobePlayControlUI.postValue(Unit)
                }


            }
        }

    }


    /**
     * Stays empty until the first sendOff or sendOn, so until then getChannelValue returns null.
     */
    private val channelValueOfStrobeParamMap = HashMap<Int, Float>()


    /**
     * The copy gets a deep-copied parameter and a fresh stateFlag. If it follows and its copied
     * state is playing, it starts its own loop; otherwise its play state is reset.
     */
    fun clone(isFollow: Boolean): StrobeProgram {
        val strobeProgram = StrobeProgram(viewModel, updateStrobePlayControlUI, strobeParam.deepCopy())
        if (isFollow) {
            val strobePlayState = strobeProgram.strobeParam.strobePlayState
            if (strobePlayState.isPlaying) {
                strobeProgram.doStrobe(strobePlayState)
            }

        } else {
            strobeProgram.strobeParam.resetStrobePlayState()
        }
        return strobeProgram
    }


    // 执行一次 off -> sleep(interval) -> on -> sleep(interval)
    private suspend fun doStrobeStep() {
        val interval = getStrobeInterval()
        // off
        sendOff()
        delay(interval)

        // on
        sendOn()
        delay(interval)
    }


    private fun getStrobeInterval(): Long {
        // The interval in ms is 1000 divided by speed, with speed clamped to at least 1. Speed 4
        // gives 250 ms, and integer division turns speed 3 into 333.
        return 1000L / strobeParam.strobePlayState.speed.coerceAtLeast(1)
    }


    fun sendOff() {
        channelValueOfStrobeParamMap[1] = 0f
    }

    fun sendOn() {
        channelValueOfStrobeParamMap[1] = strobeParam.strobeBrightness.toFloat()
    }

    var strobeBrightness: Int
        get() = strobeParam.strobeBrightness
        set(brightness) {
            strobeParam.strobeBrightness = brightness
        }


    fun stop() {
        AppLogger.logMultiStrobe("stop. " + strobeParam.programId)
        // Only a program that was strobing has turned fixtures off; one that never ran leaves their
        // values alone (clearing the scene writes their defaults, then zeroes the strobe brightness).
        val wasRunning = isRunning()
        strobeParam.resetStrobePlayState(false)
        pause()
        doStrobeJob?.cancel()
        if (isVisible()) {
            updateStrobePlayControlUI.postValue(Unit)
        }
        // After 40 ms the fixtures are switched on three times, 40 ms apart.
        if (wasRunning) viewModel.viewModelScope.launch {
            delay(40)
            for (i in 0 until 3) {
                viewModel.modeControlLogic.multiStrobeLogic.sendFixturesOn(strobeParam.fixtureIdList)
                if (i < 2) {
                    delay(40)
                }
            }

        }
    }

    fun getChannelValue(type: Int): Float? {
        return channelValueOfStrobeParamMap[type]
    }

    private fun isVisible(): Boolean {
        return (stateFlag and FLAG_VISIBLE) != 0
    }

    fun isRunning(): Boolean {
        return (stateFlag and FLAG_RUNNING) != 0;
    }

    fun resume() {
        setFlag(FLAG_RUNNING, true)
    }

    fun pause() {
        setFlag(FLAG_RUNNING, false)
    }

    /**
     * Only cancels the loop: it leaves the running bit, the play state and the channel map as they
     * are, and switches no fixtures on.
     */
    fun destroy() {
        doStrobeJob?.cancel()
        doStrobeJob = null
    }

}
