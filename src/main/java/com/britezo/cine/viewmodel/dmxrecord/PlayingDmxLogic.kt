/*
 * Replays a locally stored DMX recording frame by frame on an IO coroutine in the view model's
 * scope, writing each frame's channel bytes into the app's BLE and network DMX buffers every 25
 * ms. playDmxRecord is the single entry point, and resume and seek call it with a start time in
 * milliseconds. The parsed file, currentPlayTime and playJob persist between calls, so each new
 * play cancels the previous job and reuses the file when the name matches. Play and pause state go
 * out through changePlayingState to both the view model and updatePlayingState.
 */
package com.britezo.cine.viewmodel.dmxrecord

import androidx.lifecycle.viewModelScope
import com.britezo.cine.base.getAppVM
import com.britezo.cine.data.ConnectWay
import com.britezo.cine.data.dmxrecord.DmxRecordFileInfo
import com.britezo.cine.data.dmxrecord.RecordSource
import com.britezo.cine.helper.AppFeatureRunningStatusTracker
import com.britezo.cine.helper.AppLogger
import com.britezo.cine.helper.DMXHelper
import com.britezo.lib.livedata.QLiveData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class PlayingDmxLogic(private val vm: DmxRecordViewModel) {
    /**
     * Cached parsed file; reset clears it so the next play rereads it from storage.
     */
    private var dmxRecordFileInfo: DmxRecordFileInfo? = null

    private var playJob: Job? = null

    /**
     * End time in milliseconds of the last frame sent, that is (index + 1) * 25; resume restarts
     * from here.
     */
    var currentPlayTime = 0L

    val updatePlayProgress = QLiveData<Long>()

    val updatePlayingState = QLiveData<Boolean>()
    /**
     * While true the job never leaves its loop by itself and ends only by cancellation.
     */
    var isLoopPlay = true

    var isPlaying = true
    fun playDmxRecord(startTime: Long = 0) {
        vm.recordInfo?.let { item ->
            when (item.recordSource) {
                RecordSource.Local -> {
                    // Cancelling first keeps two jobs from writing the same DMX buffers at once.
                    playJob?.cancel()
                    playJob = vm.viewModelScope.launch(Dispatchers.IO) {
                        // The file is reread only when another recording is selected, so seeking
                        // within the same one skips the read.
                        if (dmxRecordFileInfo == null || dmxRecordFileInfo!!.fileName != item.recordInfo!!.fileName) {
                            dmxRecordFileInfo = DmxRecordFileOptLogic.read(item.recordInfo!!.fileName)
                        }
                        if (dmxRecordFileInfo == null) {
                            AppLogger.log("dmxRecordFileContent is null")
                            return@launch
                        }

                        changePlayingState(true)

                        // Frame index for startTime: anything at or past dmxCount * 25 wraps to
                        // frame 0, otherwise e.g. 1010 ms gives frame 40.
                        val dmxCount = dmxRecordFileInfo!!.dmxFrames!!.size
                        //计算开始点的dmxIndex
                        var dmxIndex = if (startTime >= dmxCount * 25L) {
                            //最后一帧, 从第一帧开始
                            0
                        } else {
                            (startTime / 25L).toInt()
                        }

                        // Walks every frame but sends only those at or after dmxIndex, so frames
                        // before a seek point pass without delay. Frames seen during channel
                        // detection are skipped, not waited for. Afterwards dmxIndex is zeroed so
                        // later loop passes start at the first frame.
                        suspend fun play() {
                            dmxRecordFileInfo!!.dmxFrames?.forEachIndexed { playIndex, dmxData ->
                                // 通道检测进行中时跳过该帧
                                if (!AppFeatureRunningStatusTracker.isChannelDetection() && dmxIndex <= playIndex) {
                                    // lineInfo has one byte per channel choosing its area, and
                                    // dmxData[index] is that channel's level.
                                    dmxRecordFileInfo!!.lineInfo.forEachIndexed { index, byte ->
                                        //大于4的区域为无效区，不响应回放录制
                                        if (byte <= 4) {
                                            DMXHelper.setDmxValue(
                                                byte.toInt(),
                                                getAppVM().dmxDataBle,
                                                getAppVM().dmxDataNet.playRecordDMXData,
                                                dmxData[index]
                                            )
                                        }
                                    }
                                    // Only BLE connections get an explicit send per frame here.
                                    val connectWay = getAppVM().currentScene!!.connectWay
                                    if (connectWay == ConnectWay.BLE) {
                                        getAppVM().sendRecordBleDmxData(getAppVM().dmxDataBle)
                                    }

                                    vm.onRecordStateChange(DmxMediaState.PLAYING)

                                    // Frame 0 reports 25 ms, so progress is the end of the frame
                                    // just sent.
                                    currentPlayTime = (playIndex + 1) * 25L
                                    updatePlayProgress.postValue(currentPlayTime)
                                    //按照录制的时间间隔进行回放
                                    delay(25L)
                                }
                            }
                            dmxIndex = 0
                        }

                        play()
                        //循环播放,播完最后一帧，接着播第一帧
                        while (isLoopPlay) {
                            play()
                            // With no frames, or while detection skips them all, play returns
                            // without suspending; this delay keeps the loop from spinning.
                            if (dmxRecordFileInfo!!.dmxFrames.isNullOrEmpty() || AppFeatureRunningStatusTracker.isChannelDetection()) {
                                delay(25L)
                            }
                        }

                        changePlayingState(false)
                    }
                }

                else -> {}

            }
        }
    }

    //从暂停的接着继续播
    fun resumePlayDmxRecord() {
        // Reported at once, before the IO job loads the file and reports it again.
        changePlayingState(true)
        // A position at the end wraps to the first frame.
        playDmxRecord(currentPlayTime)
    }

    fun pausePlayDmxRecord() {
        changePlayingState(false)
        // currentPlayTime is kept, so resume continues from the paused frame.
        cancelPlayJob()
    }

    fun stopPlayDmxRecord() {
        // Unlike pause, this reports IDLE and posts nothing to updatePlayingState.
        vm.onRecordStateChange(DmxMediaState.IDLE)
        cancelPlayJob()
    }

    //播放到指定时间点
    fun seekTo(time: Long) {
        playDmxRecord(time)
    }

    private fun cancelPlayJob() {
        // Set here because a cancelled job never reaches its own changePlayingState(false).
        isPlaying = false
        playJob?.cancel()
        playJob = null
    }

    private fun changePlayingState(state: Boolean) {
        isPlaying = state
        vm.onRecordStateChange(if (state) DmxMediaState.PLAY_START else DmxMediaState.PLAYBACK_PAUSED)
        updatePlayingState.postValue(state)
    }

    fun reset() {
        cancelPlayJob()
        currentPlayTime = 0
        dmxRecordFileInfo = null
    }
}
