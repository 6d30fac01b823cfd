/*
 * Holds app-wide state for the current project and scene, and drives DMX output to Art-Net/sACN
 * networks and to BLE devices. loadSceneJson parses the scene file into sceneJsonBean on an IO
 * coroutine. sendCurrentSceneDMXData then writes each fixture's channel values into the network
 * buffer dmxDataNet and a BLE buffer, and records which lines and channels are in use.
 * updateConnectStateLayout picks the icon and label for the current connection and sets
 * isNetConnected, which gates isTransmitDMX for the network sender. When a BLE device becomes
 * ready, other senders are paused through AppFeatureRunningStatusTracker while the device's info
 * is stored in the scene, given a line and saved. A loop started in init pulls frames from
 * sendBleDmxHelper and hands each line's data to the connected device on that line.
 */
package com.britezo.cine.viewmodel

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import cn.com.heaton.blelibrary.ble.Ble
import com.alibaba.fastjson2.JSON
import com.alibaba.fastjson2.JSONReader
import com.britezo.cine.R
import com.britezo.cine.base.MyApp
import com.britezo.cine.base.appVM
import com.britezo.cine.core.LorretoNetwork
import com.britezo.cine.core.artnet.transport.IDataCollector
import com.britezo.cine.core.bluetooth.BleRssiDevice
import com.britezo.cine.core.bluetooth.SendBleDmxHelper
import com.britezo.cine.data.BleDMXDataBean
import com.britezo.cine.data.ChannelDataBean
import com.britezo.cine.data.ConnectWay
import com.britezo.cine.data.NetDMXDataBean
import com.britezo.cine.helper.AppFeatureRunningStatusTracker
import com.britezo.cine.helper.AppLogger
import com.britezo.cine.helper.DMXHelper
import com.britezo.cine.helper.EthernetHelper
import com.britezo.cine.helper.LumenradHelper
import com.britezo.cine.helper.TimoLinkBOXHelper
import com.britezo.cine.model.CRMXMode
import com.britezo.cine.model.DeviceConnectWay
import com.britezo.cine.model.EthernetConnectMode
import com.britezo.cine.model.LineConfigInfo
import com.britezo.cine.model.Project
import com.britezo.cine.model.Scene
import com.britezo.cine.model.TimoLinkBoxBLEInfo
import com.britezo.cine.model.TimoLinkBoxEthernetConnectStatus
import com.britezo.cine.model.TimoLinkBoxEthernetInfo
import com.britezo.cine.model.TimoTwoInfo
import com.britezo.cine.model.json.FixtureConfigJson
import com.britezo.cine.model.json.ProjectJsonHelper
import com.britezo.cine.model.json.SceneJsonBean
import com.britezo.cine.model.manager.ObjectBox
import com.britezo.cine.utils.KnowLedUtil
import com.britezo.cine.utils.ToolUtil
import com.britezo.common.utils.Prefs
import com.britezo.lib.livedata.QLiveData
import java.io.FileNotFoundException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Implements IDataCollector so the network layer can pull DMX data and line configuration from
 * this object; setUpNetwork passes this instance to LorretoNetwork.
 */
class ApplicationViewModel(application: Application) : AndroidViewModel(application),
    IDataCollector {

    /**
     * ChannelDataProvider is passed as the lazy initializer, so it runs once, on first access.
     */
    val channelData: List<ChannelDataBean> by lazy(ChannelDataProvider)

    /**
     * Null means the getter of currentProject falls back to the stored id.
     */
    private var _currentProject: Project? = null

    val loginStateChangeLiveData = QLiveData<Boolean>()
    val updateAvatarLiveData = QLiveData<String>()
    val updateCommonImageLiveData = QLiveData<String>()
    val bleConnectionChangedLiveData = QLiveData<BleRssiDevice>()
    val bleReadyLiveData = QLiveData<BleRssiDevice>()
    val updateConnectStateLiveData = QLiveData<Pair<Int, String>>()
    val updateBLEConnectStateLiveData = QLiveData<Boolean>()
    var isDataEmpty: Boolean = true

    var isAccountChange: Boolean = false       //从重新登录切换账号的状态变化

    var isFixtureBrandsTheLatest = false

    var loadSceneJsonFinishedLiveData = QLiveData<Unit>()   //加载工程json完成 LiveData


    /**
     * Index i stands for line i + 1, so fixture lines must be in 1..4 for the it.line - 1 indexing
     * below.
     */
    private val allLineStatus = Array<Boolean>(4) { false }    //true ，线路下有灯具配置
    fun getAllLineStatus() = allLineStatus
    /**
     * Four lines of 512 channels each; channel c on line l is stored at [l - 1][c - 1].
     */
    val allDMXChannelStatus: List<MutableList<Boolean>> =
        List(4) { MutableList(512) { false } }     //true，通道下有灯具配置

    var isFirstTipForOpeningBackgroundAndLockScreenSettings = true

    /**
     * Until a project is assigned, each read loads it again from ObjectBox using the id in Prefs
     * (default 1); the result is not cached, and assigning null restores this lookup.
     */
    var currentProject: Project?
        get() = _currentProject
            ?: ObjectBox.projectBox.get(Prefs.getInstance().getLong("CURRENT_PROJECT_ID", 1L))
        set(value) {
            _currentProject = value
        }

    private var _currentScene: Scene? = null
    /**
     * Same fallback as currentProject, keyed by CURRENT_SCENE_ID; most callers unwrap it with !!,
     * so a scene must exist.
     */
    var currentScene: Scene?
        get() = _currentScene
            ?: ObjectBox.sceneBox.get(Prefs.getInstance().getLong("CURRENT_SCENE_ID", 1L))
        set(value) {
            _currentScene = value
        }

    var hasLoadSceneJson = false

    private var _sceneJsonBean: SceneJsonBean? = null
    /**
     * Never null: before a scene is loaded, each read builds a new empty bean that is not stored,
     * so changes made to it are lost on the next read.
     */
    val sceneJsonBean: SceneJsonBean
        get() {
            return _sceneJsonBean ?: SceneJsonBean().apply {
                version = 1
                fixtureLibs = arrayListOf()
                fixtures = arrayListOf()
                groups = arrayListOf()
            }
        }

    /**
     * Only replaces the in-memory bean; saveSceneJson writes it to storage.
     */
    fun updateSceneJsonBean(jsonBean: SceneJsonBean) {
        _sceneJsonBean = jsonBean
    }

    /**
     * Shared network buffer; sendCurrentSceneDMXData writes the scene's values into its
     * mainDMXChannelData.
     */
    val dmxDataNet by lazy { NetDMXDataBean() }          //artnet，sacn


    fun setUpNetwork() {
        // Uses the current scene's connect way, so a scene must be available before networking
        // starts.
        LorretoNetwork.setUpNetwork(appVM.currentScene!!.connectWay, this)
    }

    fun releaseNetwork() {
        LorretoNetwork.releaseNetwork()
    }

    fun setDMXDataSource(
        source: NetDMXDataBean.DMXDataNetSource,
        transmitDMX: Boolean = true
    ) {
        dmxDataNet.setDMXDataSource(source, transmitDMX)
    }

    override fun getDMXData() = dmxDataNet.getDMXData()

    /**
     * Network DMX goes out only when the data source asks for it and updateConnectStateLayout has
     * marked an Art-Net or sACN connect way.
     */
    override fun isTransmitDMX() = dmxDataNet.isNeedTransmitDMX && isNetConnected

    override fun getArtNetNode(): List<LineConfigInfo> {
        // Refreshes the shared LorretoNetwork.lineConfigInfo from the scene's Art-Net settings
        // before returning it; getACNNetNode fills the same list from sACN, so the list reflects
        // whichever was called last.
        KnowLedUtil.updateGlobalLineConfigInfo(currentScene!!.connectConfig.artNet)
        return LorretoNetwork.lineConfigInfo
    }

    override fun getACNNetNode(): List<LineConfigInfo> {
        KnowLedUtil.updateGlobalLineConfigInfo(currentScene!!.connectConfig.sACN)
        return LorretoNetwork.lineConfigInfo
    }

    //蓝牙状态或蓝牙设备连接变化时，更新连接状态
    private fun initConnectStatusListener() {
        // BLE status changes and the two LiveData events below refresh the connection display only
        // while the scene uses BLE; the observers stay registered for the life of this object.
        Ble.getInstance<BleRssiDevice>().setBleStatusCallback {
            if (currentScene!!.connectWay != ConnectWay.BLE) return@setBleStatusCallback
            updateConnectStateLayout()
        }
        bleConnectionChangedLiveData.observeForever {
            if (currentScene!!.connectWay != ConnectWay.BLE) return@observeForever
            updateConnectStateLayout()
        }
        bleReadyLiveData.observeForever {
            if (currentScene!!.connectWay != ConnectWay.BLE) return@observeForever
            updateConnectStateLayout()
        }
    }

    //更新连接状态图显示
    fun updateConnectStateLayout() {
        // With no scene, nothing is updated and the previous state stays.
        val connectWay = currentScene?.connectWay ?: return
        when (connectWay) {
            ConnectWay.ARTNET,
            ConnectWay.sACN -> {

                // Set for any network connect way before the checks below, so it stays true even
                // when they end in the no-connection state.
                isNetConnected = true

                val cm =
                    MyApp.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val activeNetwork = cm.activeNetwork
                val networkCapabilities = cm.getNetworkCapabilities(activeNetwork)
                // Refreshes EthernetHelper.ethernetInfo, which the ENHANCED branch reads below.
                EthernetHelper.updateEthernetInfo(cm, activeNetwork, networkCapabilities)
                val connectWayName = if (connectWay == ConnectWay.ARTNET) {
                    ToolUtil.getString(R.string.connect_config_word1)
                } else {
                    ToolUtil.getString(R.string.connect_config_word2)
                }

                val info =
                    if (connectWay == ConnectWay.ARTNET) {
                        // Ensures connectConfig exists before its artNet or sACN part is read.
                        currentScene!!.createConnectConfigIfNull()
                        currentScene!!.connectConfig.artNet
                    } else {
                        currentScene!!.createConnectConfigIfNull()
                        currentScene!!.connectConfig.sACN
                    }
                when (info.mode) {
                    // Succeeds as soon as the active network has Ethernet or Wi-Fi transport.
                    // Ethernet is tested first, so a network with both shows the Ethernet icon.
                    // Null capabilities or any other transport falls through to no connection.
                    EthernetConnectMode.NOT_ENHANCED -> {
                        networkCapabilities?.also { nc ->
                            when {
                                nc.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> {
                                    KnowLedUtil.isConnectionConfigSuccess = true
                                    updateConnectStateLiveData.send(Pair(R.drawable.ic_ethernet, connectWayName))
                                    return
                                }

                                nc.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> {
                                    KnowLedUtil.isConnectionConfigSuccess = true
                                    updateConnectStateLiveData.send(Pair(R.drawable.ic_wifi, connectWayName))
                                    return
                                }

                                else -> {}
                            }
                        }
                    }

                    // Needs Ethernet to be available and at least one configured enhanced entry
                    // that matches a connected BLE device's deviceInfo, where that info is a
                    // TimoLinkBoxEthernetInfo with NORMAL status.
                    EthernetConnectMode.ENHANCED -> {
                        if (EthernetHelper.ethernetInfo.isAvailable) {
                            for (item in info.enhanced) {
                                val bleDevice = Ble.getInstance<BleRssiDevice>().connectedDevices
                                    .firstOrNull { it.deviceInfo == item }
                                if (((bleDevice?.deviceInfo as? TimoLinkBoxEthernetInfo)).let {
                                        it?.connectStatus == TimoLinkBoxEthernetConnectStatus.NORMAL
                                    }) {
                                    KnowLedUtil.isConnectionConfigSuccess = true
                                    updateConnectStateLiveData.send(Pair(R.drawable.ic_ethernet, connectWayName))
                                    return
                                }
                            }
                        }
                    }

                    else -> {
                    }
                }
                // Reached by every network case that did not return earlier.
                KnowLedUtil.isConnectionConfigSuccess = false
                updateConnectStateLiveData.send(Pair(R.drawable.ic_no_connect, ToolUtil.getString(R.string.wlj)))
                return
            }

            ConnectWay.BLE -> {
                isNetConnected = false

                // No connected devices shows no connection; one device shows its BLE name; two or
                // more show the fixed label "CRMX BT".
                val bleDevices = Ble.getInstance<BleRssiDevice>().connectedDevices!!
                if (bleDevices.isEmpty()) {
                    KnowLedUtil.isConnectionConfigSuccess = false
                    updateConnectStateLiveData.send(Pair(R.drawable.ic_no_connect, ToolUtil.getString(R.string.wlj)))
                    return
                }
                KnowLedUtil.isConnectionConfigSuccess = true
                if (bleDevices.size == 1) {
                    updateConnectStateLiveData.send(Pair(R.drawable.ic_ble, bleDevices[0].bleName))
                } else {
                    updateConnectStateLiveData.send(Pair(R.drawable.ic_ble, "CRMX BT"))
                }
                return
            }

            else -> {
                // Any other connect way clears both flags and shows no connection.
                isNetConnected = false
                KnowLedUtil.isConnectionConfigSuccess = false
                updateConnectStateLiveData.send(Pair(R.drawable.ic_no_connect, ToolUtil.getString(R.string.wlj)))
                return
            }

        }

    }

    fun saveSceneJson() {
        // The file is written on an IO coroutine while the scene's fixture count and modify date
        // are saved at once on the calling thread, so the two may finish in either order.
        viewModelScope.launch(Dispatchers.IO) {
            saveSceneJsonInBackground()
        }
        appVM.currentScene?.apply {
            fixtureNum = appVM.sceneJsonBean.fixtures.size
            modifyDate = System.currentTimeMillis()
            ObjectBox.sceneBox.put(this)
        }

    }

    private fun parseSceneJson() {
        // Parses with FieldBased so fastjson2 reads fields directly. Every fx, strobe and
        // dim-gradient program then has its play state reset, so a loaded scene starts with
        // nothing playing.
        appVM._sceneJsonBean = JSON.parseObject(
            ProjectJsonHelper.getSceneJsonText(currentScene!!.jsonUUID!!),
            SceneJsonBean::class.java,
            JSONReader.Feature.FieldBased
        )
        appVM.sceneJsonBean.fxProgramList.forEach { it.resetFxPlayState(true) }
        appVM.sceneJsonBean.strobeProgramList.forEach { it.resetStrobePlayState(true) }   //重置频闪的状态
        appVM.sceneJsonBean.dimGradientFxProgramList.forEach { dim -> dim.resetFxPlayState(true) }
    }

    fun loadSceneJson() {
        viewModelScope.launch(Dispatchers.IO) {
            // Stays false while parsing, so readers can tell a load is in progress.
            hasLoadSceneJson = false

            try {
                parseSceneJson()
            } catch (e: FileNotFoundException) {
                //工程文件可能已被删除，重新创建
                val scene = currentScene!!
                // When the scene file is missing, a demo or blank file is created, its new UUID is
                // saved with the scene, and parsing is retried.
                scene.jsonUUID = if (scene.isDemo) {
                    ProjectJsonHelper.createDemoSceneJsonFile(MyApp.getInstance())
                } else {
                    ProjectJsonHelper.createSceneJsonFile()
                }
                ObjectBox.sceneBox.put(scene)
                parseSceneJson()

            } catch (e: Exception) {
                //出现解析异常问题
                e.printStackTrace()
            }
            // Set whether or not parsing succeeded; after any other exception the previous bean,
            // or the empty default, is what gets sent and announced.
            hasLoadSceneJson = true
            sendCurrentSceneDMXData()
            loadSceneJsonFinishedLiveData.send(Unit)
        }

    }

    internal fun sendCurrentSceneDMXData() {
        // Clears the usage tables and builds a fresh BLE frame, so fixtures removed since the last
        // call leave no marks or values behind.
        allDMXChannelStatus.forEach { it.fill(false) }
        allLineStatus.fill(false)
        val bleDMXDataBean = BleDMXDataBean()
        sceneJsonBean.fixtures.forEach {
            allLineStatus[it.line - 1] = true
            val fixtureLib = sceneJsonBean.fixtureLibs.firstOrNull { t -> t.id == it.libId }
            // Fixtures whose library or DMX mode cannot be found are skipped; return@forEach moves
            // on to the next fixture.
            val mode = fixtureLib?.dmxModes?.get(it.dmxModeIndex) ?: return@forEach
            mode.channels.forEachIndexed { index, channel ->
                allDMXChannelStatus[it.line - 1][it.startChannel + index - 1] = true
                DMXHelper.setDmxValue(
                    channel,
                    it.line,
                    it.startChannel,
                    bleDMXDataBean,
                    dmxDataNet.mainDMXChannelData,
                    DMXHelper.getDmxValueForFixture((it.channelValues[index] as Number).toFloat(), channel)
                )
            }
        }
        // Copies the full frame into dmxDataBle and sends it with forceAllOutput true through the
        // establishment path, which skips the blackout and record-playback checks of
        // sendBleDmxData.
        dmxDataBle.copyDataFromOther(bleDMXDataBean)
        sendEstablishCommunicationDmxData(dmxDataBle)
    }


    /**
     * Same usage marking as sendCurrentSceneDMXData, but it counts modeChannelCount directly, so
     * it needs no library lookup and sends no DMX.
     */
    fun updateLineChannelUsageState() {
        allDMXChannelStatus.forEach { it.fill(false) }
        allLineStatus.fill(false)

        appVM.sceneJsonBean.fixtures.forEach {
            allLineStatus[it.line - 1] = true
            for (i in 0 until it.modeChannelCount) {
                allDMXChannelStatus[it.line - 1][it.startChannel + i - 1] = true
            }
        }
    }

    //蓝牙设备（LRS，TLBB，TLBE）就绪后建立通信，并记录设备信息
    fun establishCommunicationAfterBleDeviceOnReady(device: BleRssiDevice) {
        // Runs on viewModelScope's default dispatcher. Other senders are paused first, and each
        // branch that ends early resumes them.
        viewModelScope.launch {

            stopOtherSendWhenEstablishCommunication(true)

            when (device.deviceConnectWay) {
                DeviceConnectWay.TimeTwo -> {       //LRS
                    // Reads the device mode with retries; on success it hands over to
                    // establishCommunication, and on failure it resumes the other senders.
                    LumenradHelper.getDeviceModeWithRetry(device, 1, { mode ->
                        establishCommunication(mode, device)
                    }) {
                        stopOtherSendWhenEstablishCommunication(false)
                    }
                    return@launch
                }

                DeviceConnectWay.TimoLinkBoxEthernet -> {

                    TimoLinkBOXHelper.enableNotifyByUuid(device)

                    val ethScene = currentScene!!
                    // The enhanced list comes from the scene's current network connect way; for a
                    // non-network way the device is not recorded.
                    val enhanced = when (ethScene.connectWay) {
                        ConnectWay.ARTNET -> {
                            ethScene.connectConfig.artNet.enhanced
                        }

                        ConnectWay.sACN -> {
                            ethScene.connectConfig.sACN.enhanced
                        }

                        else -> {
                            stopOtherSendWhenEstablishCommunication(false)
                            return@launch
                        }
                    }
                    // Matches the device by its BLE address against stored MAC addresses. A new
                    // box is appended to the scene's list; a known one only has its name
                    // refreshed.
                    var info: TimoLinkBoxEthernetInfo? =
                        enhanced.filterIsInstance<TimoLinkBoxEthernetInfo>()
                            .firstOrNull { it.macAddress == device.bleAddress }
                    if (info == null) {  // 针对于新设备（TLBB）

                        info = TimoLinkBoxEthernetInfo()
                        info.name = device.bleName
                        info.macAddress = device.bleAddress
                        enhanced.add(info)
                    } else {  // 针对于旧设备（TLBB）
                        try {
                            info.name = device.bleName
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    // deviceInfo must be set before assignSuitableLineAndUniverse, and the scene
                    // is saved after the assignment so the saved info includes it.
                    device.deviceInfo = info
                    TimoLinkBOXHelper.assignSuitableLineAndUniverse(device)

                    ObjectBox.sceneBox.put(ethScene)

                    // LiveData events are posted on Main, which triggers updateConnectStateLayout
                    // through the observers registered in initConnectStatusListener.
                    withContext(Dispatchers.Main) {
                        bleConnectionChangedLiveData.send(device)
                        bleReadyLiveData.send(device)
                    }

                    AppLogger.logBle("setCanSystemFxSendData")
                    stopOtherSendWhenEstablishCommunication(false)
                    return@launch
                }

                // Only this branch continues past the when: it enables notifications, waits one
                // second, then runs the shared BLE-info code below.
                DeviceConnectWay.TimoLinkBoxBLE -> {  //TLBE

                    TimoLinkBOXHelper.enableNotifyByUuid(device)

                    delay(1_000L)
                }

                else -> {
                    AppLogger.log("establishCommunicationAfterBleDeviceOnReady-error: deviceConnectWay=null")
                    stopOtherSendWhenEstablishCommunication(false)
                    return@launch
                }
            }

            //-----------修改设备本地保存的信息（获取信息同步修改）-----------
            val result = TimoLinkBOXHelper.getMainMode(device)
            AppLogger.log("getMainMode-result: $result")


            val info = CRMXMode.TX
            val bleScene = appVM.currentScene!!
            val bleLightInfos = bleScene.connectConfig.ble
            // Looks the device up by MAC address in the scene's BLE list; a new box is added with
            // TX mode, and a known one is marked connected and updated.
            var bleLightInfo: TimoLinkBoxBLEInfo? =
                bleLightInfos.filterIsInstance<TimoLinkBoxBLEInfo>()
                    .firstOrNull { it.macAddress == device.bleAddress }
            if (bleLightInfo == null) {  // 针对于新设备（TLBE）

                bleLightInfo = TimoLinkBoxBLEInfo()
                bleLightInfo.name = device.bleName
                bleLightInfo.macAddress = device.bleAddress
                bleLightInfo.crmxMode = info
                bleLightInfos.add(bleLightInfo)
            } else {  // 针对于旧设备（TLBE）
                try {
                    bleLightInfo.connected = true
                    bleLightInfo.crmxMode = info
                    bleLightInfo.name = device.bleName
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            device.deviceInfo = bleLightInfo
            // Must follow the deviceInfo assignment, because assignSuitableLine reads
            // device.deviceInfo.
            assignSuitableLine(device)
            AppLogger.logBle("分配线路TimoLinkBoxBLE：${bleLightInfo.name}, ${bleLightInfo.line}")
            ObjectBox.sceneBox.put(bleScene)

            withContext(Dispatchers.Main) {
                bleConnectionChangedLiveData.send(device)
            }
            AppLogger.logBle("setCanSystemFxSendData")
            stopOtherSendWhenEstablishCommunication(false)


        }
    }

    internal fun stopOtherSendWhenEstablishCommunication(isStop: Boolean) {
        AppFeatureRunningStatusTracker.establishBleCommunication(isStop)
    }

    internal fun assignSuitableLine(device: BleRssiDevice) {
        val lineStateList = MutableList(4) { false }
        val otherDevices = Ble.getInstance<BleRssiDevice>().connectedDevices
        otherDevices.forEach { other ->
            if (other != device) {
                when (val info = other.deviceInfo) {
                    is TimoTwoInfo -> {
                        if (info.crmxMode == CRMXMode.TX) {
                            lineStateList[info.line - 1] = true
                        }
                    }

                    is TimoLinkBoxBLEInfo -> {
                        if (info.crmxMode == CRMXMode.TX) {
                            lineStateList[info.line - 1] = true
                        }
                    }
                }
            }
        }
        AppLogger.logBle("lineStateList: $lineStateList")
        // 取第一条未被占用的线路
        val freeIndex = lineStateList.indexOfFirst { !it }
        if (freeIndex >= 0) {
            when (val info = device.deviceInfo) {
                is TimoTwoInfo -> {
                    info.line = freeIndex + 1
                }

                is TimoLinkBoxBLEInfo -> {
                    info.line = freeIndex + 1
                }
            }
        }
    }


    //BLE发送控制
    private val sendBleDmxHelper by lazy { SendBleDmxHelper() }
    /**
     * Aggregate BLE frame that holds all channel values; sendCurrentSceneDMXData refreshes it from
     * the scene.
     */
    val dmxDataBle by lazy { BleDMXDataBean() }       //聚合所有通道值的源头

    /**
     * Starts the BLE sender loop and the connection listeners when the view model is created.
     */
    init {
        initBleSender()
        initConnectStatusListener()
    }

    /**
     * Property initializers and init blocks run in textual order, so this value is assigned after
     * the init block above has run.
     */
    private var isNetConnected = true                  //当前连接方式是否为artnet，sacn，只有此时才需要发送网络DMX

    //强制所有通道输出为0
    fun forceOutputAllDMXDataToZero(line: Int = -1) {
        sendBleDmxHelper.forceOutputAllDMXDataToZero(line)
    }

    //在停止所有子功能，并返回的dmx
    private fun sendEstablishCommunicationDmxData(data: BleDMXDataBean) {
        sendBleDmxHelper.sendBleDmxData(data, true)
    }

    //所有sender的输入口；黑场或播放录制时不发送
    fun sendBleDmxData(data: BleDMXDataBean, forceAllOutput: Boolean = false) {
        // Frames from ordinary senders are dropped while blackout or record playback is active.
        if (!AppFeatureRunningStatusTracker.isBlackout() && !AppFeatureRunningStatusTracker.isPlayRecord()) {
            sendBleDmxHelper.sendBleDmxData(data, forceAllOutput)
        }
    }

    //普通录制与闪灯录制
    fun sendRecordBleDmxData(data: BleDMXDataBean) {
        // Recording frames are dropped only while BLE communication is being established; the
        // blackout check does not apply here.
        if (AppFeatureRunningStatusTracker.isEstablishBleCommunication()) return
        sendBleDmxHelper.sendBleDmxData(data, false)
    }

    //子功能发送单个通道值
    fun sendBleDmxData(value: Int, line: Int, channel: Int = -1) {
        //建立通信时不发送
        if (AppFeatureRunningStatusTracker.isEstablishBleCommunication()) return

        sendBleDmxHelper.sendBleDmxData(value, line, channel)
    }

    private fun initBleSender() {
        viewModelScope.launch(Dispatchers.IO) {
            while (isActive) {
                if (currentScene?.connectWay != ConnectWay.BLE) {
                    delay(1000L)
                } else {
                    sendBleDmxHelper.produce()?.apply {
                        mapNotNull { entry ->
                            Ble.getInstance<BleRssiDevice>().connectedDevices
                                .firstOrNull { it.deviceInfo?.getBleLine() == entry.key + 1 }?.let { bleDevice ->
                                    async {
                                        sendDmxToBleDevice(entry.value, bleDevice)
                                    }
                                }
                        }.awaitAll()
                    } ?: delay(100L)
                }
            }
        }
    }


    //将自定义库迁移到自定义分区
    fun migrateLocalLibraryToCommunityLampLib() {
        // Returns at once when the Prefs flag records the migration as done; otherwise the work
        // runs on IO.
        if (Prefs.getInstance().getBoolean("MIGRATE_LOCAL_LIB", false)) {
            return
        }
        viewModelScope.launch(Dispatchers.IO) {
            migrateLocalLibraryToCommunityLampLibInBackground()
        }
    }

    fun migrateConnectConfigData() {
        // Same Prefs-flag guard as the library migration, for the connect config data.
        if (Prefs.getInstance().getBoolean("IS_CONNECT_CONFIG_DATA_MIGRATION_DONE", false)) {
            return
        }
        viewModelScope.launch(Dispatchers.IO) {
            migrateConnectConfigDataInBackground()
        }
    }

    fun handleSystemBrand() {
        // Skipped once the HAS_CHECK_SYSTEM_BRAND flag is set.
        if (Prefs.getInstance().getBoolean("HAS_CHECK_SYSTEM_BRAND", false)) {
            return
        }
        viewModelScope.launch(Dispatchers.IO) {
            handleSystemBrandInBackground()
        }
    }

    /**
     * 修复无效的dmx通道数
     */
    fun fixInvalidDmxChannelCount() {
        // Runs on every call, with no Prefs guard.
        viewModelScope.launch(Dispatchers.IO) {
            fixInvalidDmxChannelCountInBackground()
        }
    }


    fun loadLibraryConfigsData() {
        viewModelScope.launch(Dispatchers.IO) {
            loadLibraryConfigsDataInBackground()
        }
    }

    /**
     * When no config has been loaded, fixtureConfigJson returns a new empty object on each read,
     * and changes to it are not kept.
     */
    private var _fixtureConfigJson: FixtureConfigJson? = null
    val fixtureConfigJson
        get() = _fixtureConfigJson ?: FixtureConfigJson()

    internal fun loadLibraryConfigsJson() {
        // Replaces the stored config with the parsed file, using the same FieldBased parsing as
        // the scene JSON.
        appVM._fixtureConfigJson = JSON.parseObject(
            ProjectJsonHelper.getFixtureConfigJsonText(),
            FixtureConfigJson::class.java,
            JSONReader.Feature.FieldBased
        )
    }

    fun saveFixtureConfigJson() {
    }

}
