/*
 * Drives recording and playback of DMX lighting data and publishes their progress to the UI as
 * LiveData. Recording can begin after a three-second countdown popup or right away, and the timing
 * is left to the recording and playback logic objects. Both objects are built with this view
 * model, which also receives state changes through onRecordStateChange. On each RECORDING state
 * from a local source, the current DMX values of the chosen lines are sampled into cacheDMXFrames.
 * saveRecordResult then writes those frames to a file and stores the record in ObjectBox, so
 * recordInfo must be set before recording starts.
 */
package com.britezo.cine.viewmodel.dmxrecord

import android.text.TextUtils
import android.view.Gravity
import android.view.View
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.ActivityUtils
import com.britezo.cine.base.appVM
import com.britezo.cine.data.dmxrecord.AnchorViewInfo
import com.britezo.cine.data.dmxrecord.RecordInfo
import com.britezo.cine.data.dmxrecord.RecordSource
import com.britezo.cine.helper.AppFeatureRunningStatusTracker
import com.britezo.cine.helper.AppLogger
import com.britezo.cine.model.manager.ObjectBox
import com.britezo.cine.view.CountDownPopup
import com.britezo.lib.livedata.QLiveData
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class DmxRecordViewModel : ViewModel(), OnDmxMediaStateChangeListener {
    var recordInfo: RecordInfo? = null
    var recordingLineNum: Int = 0 //正在录制的灯库编号
    var dmxMediaState: DmxMediaState = DmxMediaState.IDLE
    val dmxMediaStateLiveData: QLiveData<DmxMediaState> = QLiveData<DmxMediaState>()

    val playingDmxLogic: PlayingDmxLogic by lazy { PlayingDmxLogic(this) }  //播放dmx
    val recordingDmxLogic: RecordingDmxLogic by lazy { RecordingDmxLogic(this) } //录制dmx
    val recordingTimeLiveData = QLiveData<String>()  //录制了多久
    val prepareCompleteLiveData = QLiveData<Unit>() //准备完毕回调
    /**
     * Each element is one sample, holding one ByteArray per entry of the record's lines, in the
     * same order; the list size times RECORD_INTERVAL gives the saved duration.
     */
    val cacheDMXFrames: MutableList<List<ByteArray>> = mutableListOf() //缓存的dmx帧
    val recordTimeOutLiveData = QLiveData<Unit>()  //录制时长超过最大值回调
    val openRecordLayoutLiveData = QLiveData<AnchorViewInfo>() //打开录制弹窗

    private var countDownPopup: CountDownPopup? = null


    //打开录制弹窗
    fun openRecordLayout(anchor: View) {
        // getLocationOnScreen fills index 0 with the anchor's absolute x and index 1 with its
        // absolute y.
        val coordinates = IntArray(2)
        anchor.getLocationOnScreen(coordinates)
        val x = coordinates[0]
        val y = coordinates[1]
        openRecordLayoutLiveData.value = AnchorViewInfo(anchor.width, anchor.height, x, y)
    }


    //-----------开始录制逻辑
    //开始录制dmx(带倒计时准备阶段)
    fun startDmxRecordWithPrepare() {
        playingDmxLogic.stopPlayDmxRecord()
        // Cancelling first stops an earlier countdown from running alongside this one and starting
        // a second recording.
        cancelPrepareCountDown()
        prepareCountDownJob = viewModelScope.launch {
            // i = 0, 1, 2 shows 3, 2, 1, each for one second, so recording starts about three
            // seconds after the call.
            repeat(3) { i ->
                if (!isActive) return@launch
                val countDown: Int = 3 - i
                // The same PREPARING value is reused on every tick, and its extra is overwritten
                // so observers read the current count.
                val state = DmxMediaState.PREPARING
                state.extra = countDown.toString()
                dmxMediaState = state
                dmxMediaStateLiveData.postValue(dmxMediaState)
                showCountDownPopup(countDown.toString()) //展示倒计时弹窗
                delay(1000)
            }
            // This check after the last delay keeps a cancel during the final second from starting
            // the recording.
            if (!isActive) return@launch
            prepareCompleteLiveData.postValue(Unit)
            startDmxRecord()
        }
    }

    //开始录制dmx(不带倒计时准备)
    fun startDmxRecordWithNotPrepare() {
        playingDmxLogic.stopPlayDmxRecord()
        startDmxRecord()
    }

    //开始录制dmx
    private fun startDmxRecord() {
        recordingDmxLogic.startCountdown()
    }
    //-----------开始录制逻辑


    //暂停录制dmx
    fun pauseDmxRecord() {
        recordingDmxLogic.pauseCountdown()
    }

    //恢复录制dmx
    fun resumeDmxRecord() {
        recordingDmxLogic.resumeCountdown()
    }

    //停止录制dmx
    private fun stopDmxRecord() {
        recordingDmxLogic.stopCountdown()
    }

    //整个过程的复位
    fun reset() {
        // The countdown is cancelled before the logic objects are reset, so a pending countdown
        // cannot restart recording after the reset.
        cancelPrepareCountDown()
        playingDmxLogic.reset()
        recordingDmxLogic.reset()
        onRecordStateChange(DmxMediaState.IDLE)
        recordInfo = null
    }

    //保存当前录制结果
    fun saveRecordResult(name: String) {
        cancelPrepareCountDown() //取消录制倒计时
        stopDmxRecord()  //停止录制
        recordInfo?.let { recordInfo ->
            recordInfo.recordInfo?.let { dmxRecordInfo ->
                dmxRecordInfo.scene.target = appVM.currentScene
                // A positive id marks a stored record. Its frames go to a new file before the old
                // file and entry are removed, and id 0 makes the later put insert a fresh entry.
                if (dmxRecordInfo.id > 0) { //编辑已有的录制
                    val newFileName = DmxRecordFileOptLogic.newRecordFileName()
                    DmxRecordFileOptLogic.write(this, newFileName, dmxRecordInfo) //写入新文件
                    DmxRecordFileOptLogic.deleteRecordFileSafely(dmxRecordInfo.fileName) //安全删除源文件
                    ObjectBox.dmxRecordInfoBox.remove(dmxRecordInfo.id)
                    dmxRecordInfo.fileName = newFileName
                    dmxRecordInfo.id = 0
                } else {
                    DmxRecordFileOptLogic.write(this, dmxRecordInfo.fileName, dmxRecordInfo)
                }
                dmxRecordInfo.name = name
                // For example, 2400 frames × 25 ms = 60000 ms.
                dmxRecordInfo.time = cacheDMXFrames.size * RECORD_INTERVAL  //总帧数乘以每帧间隔得到总时长
                ObjectBox.dmxRecordInfoBox.put(dmxRecordInfo)
            }
        }
        // Clearing recordInfo stops later RECORDING callbacks from caching frames into this
        // record.
        recordInfo = null
    }


    private var prepareCountDownJob: Job? = null
    //取消倒计时逻辑
    private fun cancelPrepareCountDown() {
        prepareCountDownJob?.cancel()
        prepareCountDownJob = null
    }

    //更新灯库编号
    fun updateRecordLineNum(lineNum: Int) {
        recordingLineNum = lineNum
    }

    /**
     * Recording states publish the recording time, and playback states publish the play time.
     */
    override fun onRecordStateChange(recordState: DmxMediaState) {
        when (recordState) {
            DmxMediaState.IDLE -> {
                AppFeatureRunningStatusTracker.playRecord(false)
                updateRecordingTime(recordState)
            }

            DmxMediaState.START -> {
                updateRecordingTime(recordState)
            }

            DmxMediaState.RECORDING -> {
                //DMX数据录制逻辑
                if (recordInfo?.recordSource == RecordSource.Local) {
                    cacheDMXFrames.add(
                        recordInfo!!.recordInfo!!.lines.map {
                            return@map appVM.getDMXData()[it.toInt() - 1].map { value ->
                                value.toInt().toByte()
                            }.toByteArray()
                        }
                    )
                }
                updateRecordingTime(recordState)
            }

            DmxMediaState.RECORDING_PAUSED -> {
                updateRecordingTime(recordState)
            }

            DmxMediaState.TIMEOUT -> {
                updateRecordingTime(recordState)
                recordTimeOutLiveData.postValue(Unit)
            }

            DmxMediaState.PLAY_START -> {
                AppFeatureRunningStatusTracker.playRecord(true)
                updatePlayTime(recordState)
            }

            DmxMediaState.PLAYING -> {
                updatePlayTime(recordState)
            }

            DmxMediaState.PLAYBACK_PAUSED -> {
                AppFeatureRunningStatusTracker.playRecord(false)
                updatePlayTime(recordState)
            }

            else -> {}
        }
    }

    //更新录制时间
    private fun updateRecordingTime(recordState: DmxMediaState) {
        // The formatted time goes both to recordingTimeLiveData and into the state's extra, so
        // either observer can show it.
        val time = getFormattedTime(recordingDmxLogic.recordingTime)
        recordingTimeLiveData.postValue(time)
        recordState.extra = time
        dmxMediaState = recordState
        dmxMediaStateLiveData.postValue(recordState)
    }

    //更新播放时间
    private fun updatePlayTime(recordState: DmxMediaState) {
        recordState.extra = getFormattedTime(playingDmxLogic.currentPlayTime)
        dmxMediaState = recordState
        dmxMediaStateLiveData.postValue(recordState)
    }

    override fun onCleared() {
        super.onCleared()
        // Stopping the recording countdown here keeps it from running after the view model is
        // gone.
        stopDmxRecord()
    }

    companion object {
        fun getFormattedTime(time: Long): String {
            // The last field counts hundredths of a second. For example, 65432 ms gives minutes 1,
            // seconds 5 and 432/10 = 43, which formats as "01:05.43".
            val minutes = (time / 60000).toInt()
            val seconds = ((time % 60000) / 1000).toInt()
            val milliseconds = ((time % 1000) / 10).toInt()

            // 使用String.format来确保分钟、秒和毫秒都是两位数
            return String.format("%02d:%02d.%02d", minutes, seconds, milliseconds)
        }

        //录制dmx
        const val FIXED_TIME = "/00:59.59"
        const val START_TIME = 0L //0s
        /**
         * 60000 ms is the maximum recording length.
         */
        const val TOTAL_TIME = 1 * 60 * 1000L //60s
        /**
         * One frame every 25 ms gives 40 frames per second.
         */
        const val RECORD_INTERVAL: Long = 25

        /**
         * 生成p{N}名称
         * N从1开始，取第一个未被占用的值
         */
        fun getNewRecordItemName(exitNameList: List<String>): String {
            // 使用一个集合来存储所有可能的P值
            val possiblePValues = mutableListOf<Int>()
            // 遍历exitNameList中的每个项
            exitNameList.forEach { item ->
                // 检查项是否以"p"开头并且后面跟着的是一个数字
                if (item.startsWith("p")) {
                    // A bare "p" leaves an empty string, which fails isNotBlank, and names such as
                    // "p1a" fail isDigitsOnly, so neither takes a slot.
                    val possibleNumberString = item.substring("p".length)
                    if (possibleNumberString.isNotBlank() && TextUtils.isDigitsOnly(
                            possibleNumberString
                        )
                    ) {
                        val number: Int = possibleNumberString.toInt()
                        possiblePValues.add(number)
                    }
                }
            }
            // 对possiblePValues进行排序
            possiblePValues.sort()
            // 从1开始遍历所有可能的下一个P值
            var nextP = 1
            // This returns the smallest free number from 1. For [p1, p2, p4], the values 1 and 2
            // raise nextP to 3, then 4 > 3 breaks, giving "p3". A repeated value is neither
            // greater nor equal, so it is skipped, and an empty list gives "p1".
            for (p in possiblePValues) {
                if (p > nextP) {
                    // 如果当前的P值大于nextP，说明我们找到了第一个缺失的P值
                    break
                }
                if (p == nextP) nextP++
            }
            AppLogger.log("最大编号：" + nextP)
            return "p$nextP"
        }
    }

    //-----------倒计时弹窗逻辑
    private fun showCountDownPopup(content: String) {
        // The popup is created on the first tick over the top activity and is then reused, with
        // only its content updated.
        if (countDownPopup == null) {
            countDownPopup = CountDownPopup(ActivityUtils.getTopActivity(), content)
            countDownPopup?.let { it ->
                it.popupGravity = Gravity.CENTER
                it.setOutSideDismiss(false)
                it.showPopupWindow()
            }
        } else {
            countDownPopup?.setContent(content)
        }
        // 显示弹窗后启动倒计时
        countDownPopup?.startCountdown()
    }

    /**
     * Setting the field to null makes the next countdown build a new popup instead of reusing the
     * closed one.
     */
    fun hideCountDownPopup() {
        countDownPopup?.close()
        countDownPopup = null
    }
    //-----------倒计时弹窗逻辑
}
