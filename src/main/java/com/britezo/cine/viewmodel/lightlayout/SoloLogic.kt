/*
 * Runs a solo mode for light fixtures. startSolo copies the network DMX data, builds one SOLOBean
 * per selected fixture and lights them all. changeSoloWay then picks all on, all off, one lit
 * fixture stepped back or forward, or a coroutine that steps every 500 ms. sendSoloData writes 255
 * or 0 into each fixture's channels, either into a BLE buffer that it then sends or straight into
 * the network DMX array. It holds unselected fixtures dark and publishes the beans for the layout.
 * resumeSoloPreDmxData stops the timer and restores or resends the earlier values.
 */
package com.britezo.cine.viewmodel.lightlayout

import androidx.lifecycle.viewModelScope
import com.britezo.cine.base.appVM
import com.britezo.cine.data.BleDMXDataBean
import com.britezo.cine.data.ConnectWay
import com.britezo.cine.data.SOLOBean
import com.britezo.cine.model.json.Fixture
import com.britezo.lib.livedata.QLiveData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SoloLogic(private val viewModel: LightLayoutViewModel) {

    /**
     * Per-line copy of the network DMX data taken by startSolo, so solo writes leave it unchanged;
     * it stays null until startSolo runs.
     */
    private var actualDMXChannelDataCopy: List<MutableList<Int>>? = null

    private var mSoloTimerJob: Job? = null

    private val dmxDataForBle by lazy {
        BleDMXDataBean(false)
    }

    /**
     * Position in mSoloData of the single lit fixture; -1 means none is chosen yet.
     */
    private var mTurnOnSoloIndex = -1

    internal var mSoloWay = SoloWay.ALL_ON
    private val mSoloData = mutableListOf<SOLOBean>()
    /**
     * Fixtures held at 0 on every send; startSolo replaces them only when it gets a non-null list,
     * otherwise the earlier list stays.
     */
    private val mNoSelectedFixtures = mutableListOf<Fixture>()

    enum class SoloWay {
        ALL_ON, ALL_OFF,
        PRE, NEXT,
        AUTO_PRE, AUTO_NEXT,
        PAUSE
    }

    val changeFixtureColorInLightLayout = QLiveData<List<SOLOBean>>()


    /**
     * appVM.currentScene must be non-null here, since sendSoloData reads it with !!.
     */
    fun startSolo(noSelectedFixtures: List<Fixture>?) {
        actualDMXChannelDataCopy =
            appVM.dmxDataNet.mainDMXChannelData.map { it.toMutableList() }.toMutableList()
        mSoloWay = SoloWay.ALL_ON
        mSoloData.clear()
        noSelectedFixtures?.let {
            mNoSelectedFixtures.clear()
            mNoSelectedFixtures.addAll(it)
        }
        viewModel.selectedInfo.fixtures?.forEachIndexed { _, fixture ->
            mSoloData.add(
                SOLOBean(
                    fixture.no,
                    fixture.line,
                    fixture.startChannel,
                    fixture.modeChannelCount,
                    false
                )
            )
        }

        // mSoloWay was just set to ALL_ON, so this stops any timer, resets the index and sends 255
        // to every solo fixture.
        changeSoloWay(mSoloWay)
    }

    fun changeSoloWay(way: SoloWay) {
        // Kept so that PRE or NEXT right after an auto mode only stops the timer: the fixture the
        // loop last lit stays on without another step.
        val preSoloWay = mSoloWay
        mSoloWay = way

        when (mSoloWay) {
            SoloWay.ALL_ON -> {
                stopAutoSoloTimer()
                mTurnOnSoloIndex = -1
                sendSoloData(true, true)
            }

            SoloWay.ALL_OFF -> {
                stopAutoSoloTimer()
                mTurnOnSoloIndex = -1
                sendSoloData(true, false)
            }

            SoloWay.PRE -> {
                stopAutoSoloTimer()
                if (preSoloWay == SoloWay.AUTO_PRE || preSoloWay == SoloWay.AUTO_NEXT) {
                } else {
                    //开启前一个
                    changeTurnOnSoloIndex(false)
                    sendSoloData(isControlAll = false, isOn = true)
                }
            }

            SoloWay.NEXT -> {
                stopAutoSoloTimer()
                if (preSoloWay == SoloWay.AUTO_PRE || preSoloWay == SoloWay.AUTO_NEXT) {
                } else {
                    //开启后一个
                    changeTurnOnSoloIndex(true)
                    sendSoloData(isControlAll = false, isOn = true)
                }
            }

            // Each tick reads mSoloWay, and the timer is restarted on every auto change, so the
            // step direction follows the current mode.
            SoloWay.AUTO_PRE -> {
                startAutoSoloTimer()
            }

            SoloWay.AUTO_NEXT -> {
                startAutoSoloTimer()
            }

            SoloWay.PAUSE -> {
                stopAutoSoloTimer()
            }
        }
    }

    /**
     * 改变SOLO时开启的灯具索引
     */
    internal fun changeTurnOnSoloIndex(add: Boolean) {
        // The first step after a reset lands on 0 in either direction, so PRE from ALL_ON lights
        // fixture 0, not the last one.
        if (mTurnOnSoloIndex == -1) {
            mTurnOnSoloIndex = 0
            return
        }

        if (add) {
            // Wraps around: with 3 fixtures, 2 + 1 > 2 gives 0, and stepping back from 0 gives 2.
            if (mTurnOnSoloIndex + 1 > mSoloData.size - 1) {
                mTurnOnSoloIndex = 0
            } else {
                mTurnOnSoloIndex++
            }
        } else {
            if (mTurnOnSoloIndex - 1 < 0) {
                mTurnOnSoloIndex = mSoloData.size - 1
            } else {
                mTurnOnSoloIndex--
            }
        }
    }

    /**
     * 发送Solo数据
     */
    internal fun sendSoloData(isControlAll: Boolean, isOn: Boolean, isAuto: Boolean = false) {
        // Cleared on each call so only this call's channel values go out over BLE.
        dmxDataForBle.clearAllChannel()
        // Auto calls check the timer job before and during the loop and stop writing once it is
        // cancelled or no longer active.
        if (isAuto && (mSoloTimerJob?.isCancelled == true || mSoloTimerJob?.isActive == false)) {
            return
        }
        mSoloData.forEachIndexed { index, soloBean ->
            if (isAuto && (mSoloTimerJob?.isCancelled == true || mSoloTimerJob?.isActive == false)) {
                return
            }
            // With isControlAll, every fixture takes isOn; otherwise only mTurnOnSoloIndex gets
            // 255, and isOn is ignored, which is why auto calls pass false.
            val soloValue =
                if (isControlAll) {
                    if (isOn) {
                        255
                    } else {
                        0
                    }
                } else {
                    if (index == mTurnOnSoloIndex) {
                        255
                    } else {
                        0
                    }
                }
            soloBean.isOn = soloValue == 255
            //下发灯具通道
            for (m in 0 until soloBean.channelCount) {
                if (appVM.currentScene!!.connectWay == ConnectWay.BLE) {
                    // line is 1-based in both paths; the BLE buffer takes startChannel + m as is,
                    // while the network array index subtracts one more.
                    dmxDataForBle.set(soloBean.line - 1, soloBean.startChannel + m, soloValue)
                } else {
                    appVM.dmxDataNet.mainDMXChannelData[soloBean.line - 1][soloBean.startChannel + m - 1] =
                        soloValue
                }
            }
        }

        //Solo同时未被选中的需要使灯具全暗
        mNoSelectedFixtures.forEach { fixture ->
            for (m in 0 until fixture.modeChannelCount) {
                if (appVM.currentScene!!.connectWay == ConnectWay.BLE) {
                    dmxDataForBle.set(fixture.line - 1, fixture.startChannel + m, 0)
                } else {
                    appVM.dmxDataNet.mainDMXChannelData[fixture.line - 1][fixture.startChannel + m - 1] =
                        0
                }
            }
        }

        // In network mode nothing is sent here, because the values were written into
        // mainDMXChannelData; auto ticks send over BLE only while the job is active.
        if (appVM.currentScene!!.connectWay == ConnectWay.BLE) {
            if (!isAuto) {
                appVM.sendBleDmxData(dmxDataForBle)
            }else{
                if(mSoloTimerJob?.isActive == true){
                    appVM.sendBleDmxData(dmxDataForBle)
                }
            }
        }

        // Auto ticks reach this line inside withContext(Dispatchers.Main).
        changeFixtureColorInLightLayout.value = mSoloData
    }

    private fun startAutoSoloTimer() {
        // The old job is cancelled first, so only one loop steps the index.
        mSoloTimerJob?.cancel()
        mSoloTimerJob = viewModel.viewModelScope.launch {
            while (isActive) {
                delay(500)//延时500ms后执行循环任务，主要是为了取消时不要执行循环中的命令
                withContext(Dispatchers.Main) {
                    // Each tick steps first and then sends, so the first change comes 500 ms after
                    // the timer starts.
                    changeTurnOnSoloIndex(mSoloWay == SoloWay.AUTO_NEXT)
                    sendSoloData(isControlAll = false, isOn = false, isAuto = true)
                }
            }
        }
    }

    private fun stopAutoSoloTimer() {
        mSoloTimerJob?.cancel()
    }

    fun resumeSoloPreDmxData() {
        stopAutoSoloTimer()
        actualDMXChannelDataCopy?.let {
            // The copy becomes the live array itself; a later startSolo takes a fresh copy.
            appVM.dmxDataNet.mainDMXChannelData = it
        }
        if (appVM.currentScene!!.connectWay == ConnectWay.BLE) {
            dmxDataForBle.clearAllChannel()
            // For BLE, each solo and unselected fixture channel is refilled from appVM.dmxDataBle,
            // using 0 where get returns null, then sent once.
            for (bean in mSoloData) {
                for (m in 0 until bean.channelCount) {
                    dmxDataForBle.set(
                        bean.line - 1,
                        bean.startChannel + m,
                        appVM.dmxDataBle.get(
                            bean.line - 1,
                            bean.startChannel + m
                        ) ?: 0
                    )
                }
            }
            for (fixture in mNoSelectedFixtures) {
                for (m in 0 until fixture.modeChannelCount) {
                    dmxDataForBle.set(fixture.line - 1, fixture.startChannel + m,
                        appVM.dmxDataBle.get(fixture.line - 1,  fixture.startChannel + m) ?: 0
                    )
                }
            }
            appVM.sendBleDmxData(dmxDataForBle)
        }
    }

}
