/*
 * Runs a one-minute recording timer on the view model's scope, stepping 25 ms at a time and
 * reporting states through vm.onRecordStateChange. startCountdown resets and then resumes; pause
 * cancels the job but keeps recordingTime, so resume continues from there.
 */
package com.britezo.cine.viewmodel.dmxrecord

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class RecordingDmxLogic(val vm: DmxRecordViewModel) {

    /**
     * Elapsed milliseconds, counting up from 0 to 60000.
     */
    var recordingTime = 0L //录制倒计时，(1分钟)
    private var countdownJob: Job? = null

    /**
     * 开始倒计时
     */
    fun startCountdown() {
        reset()
        resumeCountdown()
    }

    /**
     * 暂停倒计时
     */
    fun pauseCountdown() {
        vm.onRecordStateChange(DmxMediaState.RECORDING_PAUSED)
        cancelCountdown()
    }

    /**
     * 继续倒计时
     */
    fun resumeCountdown() {
        // Keeps a second loop from stepping the timer twice as fast.
        if (countdownJob?.isActive == true) {
            return
        }
        countdownJob = vm.viewModelScope.launch {
            // Each pass reports RECORDING and adds 25 ms; START fires only at 0, and TIMEOUT at
            // exactly 60000, reached after 2400 steps.
            while (recordingTime <= 1000 * 60) {
                if (recordingTime == 1000 * 60L) {
                    vm.onRecordStateChange(DmxMediaState.TIMEOUT)
                    break
                } else if (recordingTime == 0L) {
                    vm.onRecordStateChange(DmxMediaState.START)
                }
                vm.onRecordStateChange(DmxMediaState.RECORDING)
                delay(250L / 10L)
                recordingTime += 250L / 10L
            }
        }
    }

    /**
     * 停止倒计时
     */
    fun stopCountdown() {
        cancelCountdown()
        vm.onRecordStateChange(DmxMediaState.IDLE)
        recordingTime = 0
    }

    private fun cancelCountdown() {
        countdownJob?.cancel()
        countdownJob = null
    }

    // 重置倒计时状态
    fun reset() {
        cancelCountdown()
        // Starting over also drops frames already captured in the view model's cache.
        vm.cacheDMXFrames.clear()
        recordingTime = 0
    }
}
