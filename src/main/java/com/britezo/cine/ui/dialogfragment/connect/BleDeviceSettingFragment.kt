/*
 * Shows and edits the settings of one saved lighting device that arrives as a fragment argument.
 * initView looks for a connected Bluetooth device whose info equals that argument. When one is
 * found, it builds the adapter rows for the device type and wires the adapter's mode, line and
 * power callbacks; otherwise the bottom button only removes the device. Edits go from adapter
 * callbacks into helper or library writes and into the device info object the rows share, after
 * which the matching row is refreshed by index. Removing the device edits the current scene's
 * connection config, saves the scene and leaves the page.
 */
package com.britezo.cine.ui.dialogfragment.connect

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import cn.com.heaton.blelibrary.ble.Ble
import com.britezo.cine.R
import com.britezo.cine.base.appVM
import com.britezo.cine.core.bluetooth.BleRssiDevice
import com.britezo.cine.data.ConnectWay
import com.britezo.cine.data.connectsetting.BleSettingItemBean
import com.britezo.cine.databinding.FragBleDeviceSettingBinding
import com.britezo.cine.databinding.LayoutBleSettingDeviceDisconnectedBinding
import com.britezo.cine.helper.AppLogger
import com.britezo.cine.helper.LumenradHelper
import com.britezo.cine.ktx.PredicateResult
import com.britezo.cine.ktx.navigateToPrePage
import com.britezo.cine.ktx.setTouchRect
import com.britezo.cine.model.BleDeviceInfo
import com.britezo.cine.model.CRMXMode
import com.britezo.cine.model.TimoLinkBoxBLEInfo
import com.britezo.cine.model.TimoLinkBoxEthernetInfo
import com.britezo.cine.model.TimoTwoInfo
import com.britezo.cine.model.manager.ObjectBox
import com.britezo.cine.ui.dialogfragment.connect.adapter.BleSettingAdapter
import com.britezo.cine.ui.dialogfragment.viewmodel.MainDialogFragmentViewModel
import com.britezo.cine.utils.ToolUtil
import com.britezo.cine.view.createCommonTip6Popup
import com.britezo.cine.view.createLoadingPopup
import com.britezo.cine.viewmodel.getShareScopeViewModel
import com.britezo.common.base.BaseAppFragment
import com.noober.background.drawable.DrawableCreator
import java.util.UUID
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BleDeviceSettingFragment : BaseAppFragment<MainDialogFragmentViewModel, FragBleDeviceSettingBinding>() {
    /**
     * Saved device this page is about, read from the arguments in initView; its concrete type
     * selects which rows are shown and which scene list removal edits.
     */
    private var deviceInfo: BleDeviceInfo? = null
    /**
     * Connected device whose info equals deviceInfo, or null when it is not connected; the list
     * rows hold this same instance, so changes to its deviceInfo show up in the rows.
     */
    var bleRssiDevice: BleRssiDevice? = null
    /**
     * Assigned in initView before any listener or coroutine of this page can reach it.
     */
    lateinit var adapter: BleSettingAdapter

    /**
     * Attached only to the query coroutine in getTimoTwoInfo, so a failure there is logged instead
     * of crashing; the other coroutines here run without it.
     */
    private val exceptionHandler = CoroutineExceptionHandler { coroutineContext, throwable ->
        // 在这里处理异常
        AppLogger.log("协程异常处理器捕获到异常: ${throwable.message}")
    }

    companion object PageParam {
        /**
         * Argument key whose value is cast to BleDeviceInfo in initView.
         */
        const val KEY_DEVICE_INFO = "device_info"
    }

    override fun createViewModel(): MainDialogFragmentViewModel {
        return getShareScopeViewModel(this, "D")
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        initTitleBar()
        // A missing argument yields null here, and the non-null assertion on the state view name
        // below then throws, so callers must always pass this key. The connected device is found
        // by equals on the info objects, so the argument must compare equal to the info the
        // library device holds.
        deviceInfo = requireArguments().get(KEY_DEVICE_INFO) as BleDeviceInfo?

        val bleDevice =
            Ble.getInstance<BleRssiDevice>().connectedDevices.toList()
                .firstOrNull { (it as BleRssiDevice).deviceInfo == deviceInfo }

        // The disconnected layout, carrying the saved name, is prepared as the adapter's state
        // view; for a device that is not connected no rows are ever submitted.
        adapter = BleSettingAdapter().apply {
            isStateViewEnable = true
            val layoutBleSettingDeviceDisconnectedBinding =
                LayoutBleSettingDeviceDisconnectedBinding.inflate(LayoutInflater.from(requireContext()))
            layoutBleSettingDeviceDisconnectedBinding.tvDeviceName.text = deviceInfo!!.name
            stateView = layoutBleSettingDeviceDisconnectedBinding.root
        }

        getVBinding().rv.adapter = adapter
        getVBinding().rv.layoutManager = LinearLayoutManager(requireContext())

        // Must be set before setBottomBtnStyle, which picks the button's text and action from
        // whether this is null.
        bleRssiDevice = bleDevice
        setBottomBtnStyle()

        // Listeners and rows are only set up for a connected device, which is why the callbacks
        // below can assert that bleRssiDevice is non-null.
        if (null != bleDevice) {
            adapter.setSwitchModeListener(object : BleSettingAdapter.SwitchModeListener {
                override fun onSwitchModeClick(mode: CRMXMode) {
                    // 弹出切换模式弹窗
                    showChangeModeTipPopup(mode)
                }
            })
            adapter.setOutputLineListener(object : BleSettingAdapter.OutputLineListener {
                override fun onOutputLineClick(line: Int) {
                    changeOutputLine(line)
                }
            })
            adapter.setOutputPowerListener(object : BleSettingAdapter.OutputPowerListener {
                override fun onOutputPowerChange(power: Int) {
                    // The power is sent as one byte; toByte keeps the low eight bits, so 200
                    // becomes the byte 0xC8 and values above 255 wrap.
                    LumenradHelper.setDevicePower(bleRssiDevice!!, byteArrayOf(power.toByte()))
                }
            })

            // Other BleDeviceInfo subtypes fall through with no rows submitted.
            when (deviceInfo) {
                is TimoTwoInfo -> {
                    AppLogger.log("显示TimoTwoInfo的设备信息")
                    showTimoTwoInfo(bleDevice, deviceInfo as TimoTwoInfo)
                }

                is TimoLinkBoxBLEInfo -> {
                    AppLogger.log("显示TimoLinkBoxBLEInfo的设备信息")
                    showTimoLinkBoxBLEInfo(bleDevice, deviceInfo as TimoLinkBoxBLEInfo)
                }

                is TimoLinkBoxEthernetInfo -> {
                    AppLogger.log("显示TimoLinkBoxEthernetInfo的设备信息")
                    showTimoLinkBoxEthernetInfo(bleDevice, deviceInfo as TimoLinkBoxEthernetInfo)
                }
            }
        }
    }

    private fun initTitleBar() {
        // Enlarges the touch area of both title icons by the size20 dimension.
        getVBinding().titleBar.ivBack.setTouchRect(resources.getDimension(com.lorreto.cine.R.dimen.size20).toInt())
        getVBinding().titleBar.ivDelete.setTouchRect(resources.getDimension(com.lorreto.cine.R.dimen.size20).toInt())

        getVBinding().titleBar.ivBack.setOnClickListener {
            // 返回
            findNavController().popBackStack()
        }

        getVBinding().titleBar.ivDelete.setOnClickListener {
            // 删除
            getMVM().switchDialogFragment(19)
        }
    }

    /**
     * Two states: not connected gives a filled button that only removes the saved device;
     * connected gives an outlined button that disconnects first and then removes.
     */
    private fun setBottomBtnStyle() {
        getVBinding().tvBottomBtn.apply {
            if (bleRssiDevice == null) {
                getVBinding().tvBottomBtn.apply {
                    text = getString(R.string.frag_ble_setting_timolink_box_word17)
                    setTextColor(ContextCompat.getColor(requireContext(), R.color.color_white))
                    background = DrawableCreator.Builder()
                        .setCornersRadius(resources.getDimension(com.lorreto.cine.R.dimen.size5))
                        .setSolidColor(ContextCompat.getColor(requireContext(), R.color.color_FFB81D))
                        .build()
                }
                getVBinding().tvBottomBtn.setOnClickListener {
                    // 从数据库中删除设备
                    removeDeviceInfoFromDb()
                }
            } else {
                getVBinding().tvBottomBtn.apply {
                    text = getString(R.string.frag_ble_setting_timolink_box_word16)
                    setTextColor(ContextCompat.getColor(requireContext(), R.color.color_5A9CF8))
                    background = DrawableCreator.Builder()
                        .setCornersRadius(resources.getDimension(com.lorreto.cine.R.dimen.size5))
                        .setStrokeWidth(resources.getDimension(com.lorreto.cine.R.dimen.size1))
                        .setStrokeColor(ContextCompat.getColor(requireContext(), R.color.color_5A9CF8))
                        .build()
                }
                getVBinding().tvBottomBtn.setOnClickListener {
                    // 断开连接
                    Ble.getInstance<BleRssiDevice>().disconnect(bleRssiDevice)
                    // 从数据库中删除设备
                    removeDeviceInfoFromDb()
                }
            }
        }
    }

    /**
     * Removes deviceInfo from the list in the current scene that matches its type, saves the scene
     * to ObjectBox and passes on how many entries that list still holds. If deviceInfo or the
     * current scene is null, or an Ethernet box meets a connect way other than Art-Net or sACN,
     * nothing is removed and the count stays 0.
     */
    private fun removeDeviceInfoFromDb() {
        var localDeviceInfoNum = 0
        if (null != deviceInfo) {
            when (deviceInfo) {
                is TimoTwoInfo -> {
                    appVM.currentScene?.let {
                        // TimoTwo entries are matched by MAC address, and removeIf drops every
                        // entry with this address, so duplicates saved under one address all go.
                        it.connectConfig.ble.removeIf { item -> item.macAddress == (deviceInfo as TimoTwoInfo).macAddress }
                        // Counts the whole BLE list, which holds both TimoTwo and TimoLinkBox BLE
                        // entries; for example, removing one of three leaves 2 and the page just
                        // pops.
                        localDeviceInfoNum = it.connectConfig.ble.size
                        ObjectBox.sceneBox.put(it)
                    }
                }

                is TimoLinkBoxBLEInfo -> {
                    appVM.currentScene?.let {
                        // TimoLinkBox BLE entries are matched by equality, and remove drops only
                        // the first equal entry.
                        it.connectConfig.ble.remove((deviceInfo as TimoLinkBoxBLEInfo))
                        localDeviceInfoNum = it.connectConfig.ble.size
                        ObjectBox.sceneBox.put(it)
                    }
                }

                is TimoLinkBoxEthernetInfo -> {
                    appVM.currentScene?.let {
                        // The Ethernet box is looked for only in the enhanced list of the scene's
                        // active connect way.
                        when (it.connectWay) {
                            ConnectWay.ARTNET -> {
                                it.connectConfig.artNet.enhanced.remove((deviceInfo as TimoLinkBoxEthernetInfo))
                                localDeviceInfoNum = it.connectConfig.artNet.enhanced.size
                            }

                            ConnectWay.sACN -> {
                                it.connectConfig.sACN.enhanced.remove((deviceInfo as TimoLinkBoxEthernetInfo))
                                localDeviceInfoNum = it.connectConfig.sACN.enhanced.size
                            }

                            else -> {
                            }
                        }

                        // The scene is saved even when nothing matched.
                        ObjectBox.sceneBox.put(it)
                    }
                }
            }
        }

        exitPage(localDeviceInfoNum)
    }

    /**
     * A count of 0 means the scene list is now empty, so the user goes back to the
     * page_ble_setting destination instead of the previous page; otherwise one page is popped.
     */
    private fun exitPage(localDeviceInfoNum: Int) {
        if (localDeviceInfoNum <= 0) {
            // 设备已全部删除
            navigateToPrePage(R.id.page_ble_setting)
        } else {
            // 还有设备没删除，返回上一页
            findNavController().popBackStack()
        }
    }

    /**
     * TX mode gets five rows (name, mode, output line, line color, output power); RX and UNKNOWN
     * get only name and mode.
     */
    private fun showTimoTwoInfo(bleDevice: BleRssiDevice, deviceInfo: TimoTwoInfo) {
        val list = arrayListOf<BleSettingItemBean>()
        list.add(
            BleSettingItemBean(
                BleSettingAdapter.ItemType.DeviceName, bleDevice
            )
        )
        list.add(
            BleSettingItemBean(
                BleSettingAdapter.ItemType.SwitchMode, bleDevice
            )
        )
        when (deviceInfo.crmxMode) {
            CRMXMode.RX -> {

            }

            CRMXMode.TX -> {
                list.add(
                    BleSettingItemBean(
                        BleSettingAdapter.ItemType.OutputLine, bleDevice
                    )
                )
                list.add(
                    BleSettingItemBean(
                        BleSettingAdapter.ItemType.LineColor, bleDevice
                    )
                )
                list.add(
                    BleSettingItemBean(
                        BleSettingAdapter.ItemType.OutputPower, bleDevice
                    )
                )
            }

            CRMXMode.UNKNOWN -> {

            }
        }
        adapter.submitList(list)
        // Called after submitList so the queries can find the LineColor and OutputPower rows; for
        // an RX device these rows are absent and the values read are only logged.
        getTimoTwoInfo()
    }

    /**
     * Like showTimoTwoInfo, but TX adds only a linking key row, and no values are queried from the
     * device.
     */
    private fun showTimoLinkBoxBLEInfo(bleDevice: BleRssiDevice, deviceInfo: TimoLinkBoxBLEInfo) {
        val list = arrayListOf<BleSettingItemBean>()
        list.add(
            BleSettingItemBean(
                BleSettingAdapter.ItemType.DeviceName, bleDevice
            )
        )
        list.add(
            BleSettingItemBean(
                BleSettingAdapter.ItemType.SwitchMode, bleDevice
            )
        )
        when (deviceInfo.crmxMode) {
            CRMXMode.RX -> {

            }

            CRMXMode.TX -> {
                list.add(
                    BleSettingItemBean(
                        BleSettingAdapter.ItemType.LinkingKey, bleDevice
                    )
                )
            }

            CRMXMode.UNKNOWN -> {

            }
        }
        adapter.submitList(list)
    }

    /**
     * Shows the same five rows whatever the mode.
     */
    private fun showTimoLinkBoxEthernetInfo(bleDevice: BleRssiDevice, deviceInfo: TimoLinkBoxEthernetInfo) {
        val list = arrayListOf<BleSettingItemBean>()
        list.add(
            BleSettingItemBean(
                BleSettingAdapter.ItemType.DeviceName, bleDevice
            )
        )
        list.add(
            BleSettingItemBean(
                BleSettingAdapter.ItemType.LinkingKey, bleDevice
            )
        )
        list.add(
            BleSettingItemBean(
                BleSettingAdapter.ItemType.ExternalBattery, bleDevice
            )
        )
        list.add(
            BleSettingItemBean(
                BleSettingAdapter.ItemType.BLEFirmware, bleDevice
            )
        )
        list.add(
            BleSettingItemBean(
                BleSettingAdapter.ItemType.MCUFirmware, bleDevice
            )
        )
        adapter.submitList(list)
    }

    private fun disconnectDevice() {

    }

    /**
     * Reads the line color and then the output power from the connected device, writes them into
     * the TimoTwo info held by the matching rows and refreshes each row by index. Each async is
     * awaited at once, so the power read only starts after the color read has returned.
     */
    private fun getTimoTwoInfo() {
        lifecycleScope.launch(exceptionHandler) {
            // 查询颜色
            val colorDeferred = async {
                // The assertion holds because this is only reached from showTimoTwoInfo, which
                // runs only for a connected device.
                LumenradHelper.getUniverseColor(bleRssiDevice!!)
            }
            val colorHexStr = colorDeferred.await()
            AppLogger.log("colorHexStr:$colorHexStr")
            // Keeps the adapter lookup and refresh on the main thread.
            withContext(Dispatchers.Main) {
                // The color is stored with a leading hash in upper case; for example, a reply of
                // ff8800 becomes #FF8800.
                adapter.items.withIndex()
                    .firstOrNull { it.value.itemType == BleSettingAdapter.ItemType.LineColor }
                    ?.let { PredicateResult(it.value, it.index) }
                    ?.let {
                        ((it.item.data as? BleRssiDevice)?.deviceInfo as? TimoTwoInfo)
                            ?.let { info ->
                                info.universeColor = "#${colorHexStr.uppercase()}"
                                adapter.notifyItemChanged(it.index)
                            }
                    }
            }

            // 查询亮度功率
            val powerDeferred = async {
                LumenradHelper.getDevicePower(bleRssiDevice!!)
            }
            val powerHexStr = powerDeferred.await()
            AppLogger.log("powerHexStr:$powerHexStr")
            // A reply that parseInt cannot read as a hexadecimal integer throws here, and the
            // exception handler only logs it.
            withContext(Dispatchers.Main) {
                // The power reply is read as hexadecimal; for example, 64 becomes 100.
                adapter.items.withIndex()
                    .firstOrNull { it.value.itemType == BleSettingAdapter.ItemType.OutputPower }
                    ?.let { PredicateResult(it.value, it.index) }
                    ?.let {
                        ((it.item.data as? BleRssiDevice)?.deviceInfo as? TimoTwoInfo)
                            ?.let { info ->
                                info.power = Integer.parseInt(powerHexStr, 16)
                                adapter.notifyItemChanged(it.index)
                            }
                    }
            }
        }
    }

    /**
     * Asks for confirmation before a mode change; nothing is sent until the user confirms. Binding
     * to the view's lifecycle owner ties the popup to this page's view.
     */
    private fun showChangeModeTipPopup(mode: CRMXMode) {
        val loadingPopup = createCommonTip6Popup(
            requireParentFragment(),
            getString(R.string.frag_ble_setting_word2),
            onConfirm = {
                changeDeviceMode(mode)
                // 执行模式修改逻辑
            },
        )
        loadingPopup.setPopupGravity(Gravity.CENTER)
        loadingPopup.bindLifecycleOwner(this@BleDeviceSettingFragment.viewLifecycleOwner)
        loadingPopup.showPopupWindow()
    }

    /**
     * Stores the mode on the TimoTwo info of the SwitchMode row and refreshes that row; for other
     * device types the row is left as it is. Because the row holds the same device object as
     * bleRssiDevice, this also changes bleRssiDevice.deviceInfo.
     */
    private fun updateDeviceModeItem(mode: CRMXMode) {
        adapter.items.withIndex()
            .firstOrNull { it.value.itemType == BleSettingAdapter.ItemType.SwitchMode }
            ?.let { PredicateResult(it.value, it.index) }
            ?.let {
                ((it.item.data as? BleRssiDevice)?.deviceInfo as? TimoTwoInfo)
                    ?.let { info ->
                        info.crmxMode = mode
                        adapter.notifyItemChanged(it.index)
                    }
            }
    }

    /**
     * The row is updated first, so the info that setTimoTwoCRMXMode receives already carries the
     * requested mode.
     */
    private fun changeDeviceMode(mode: CRMXMode) {
        updateDeviceModeItem(mode)

        when (bleRssiDevice!!.deviceInfo) {
            is TimoTwoInfo -> {
                setTimoTwoCRMXMode(mode, bleRssiDevice!!.deviceInfo as TimoTwoInfo)
            }

            is TimoLinkBoxBLEInfo -> {

            }
        }
    }

    /**
     * Writes the new mode in one coroutine. When the info's mode is TX, which after the earlier
     * row update means TX was requested, a loading popup is shown, one byte is written to a fixed
     * characteristic after 1 s, and the popup closes 5 s later. The mode byte is then sent. One
     * second after sending, a tip is shown and the mode row is set to the other of TX and RX.
     */
    private fun setTimoTwoCRMXMode(crmxMode: CRMXMode, deviceInfo: TimoTwoInfo) {
        lifecycleScope.launch {
            AppLogger.log("开始写入")
            if (deviceInfo.crmxMode == CRMXMode.TX) {
                val loadingPopup = createLoadingPopup(
                    requireParentFragment(),
                    getString(R.string.frag_ble_setting_word4),
                )
                loadingPopup.setPopupGravity(Gravity.CENTER)
                loadingPopup.setBackgroundColor(Color.TRANSPARENT)
                loadingPopup.bindLifecycleOwner(viewLifecycleOwner)
                withContext(Dispatchers.Main) {
                    loadingPopup.showPopupWindow()
                }

                delay(1000)

                Ble.getInstance<BleRssiDevice>().writeByUuid(
                    bleRssiDevice!!,
                    byteArrayOf(0x04),
                    UUID.fromString("45a41000-2ccd-80a5-b844-095c73b6c7e3"),
                    UUID.fromString("45a41003-2ccd-80a5-b844-095c73b6c7e3"),
                    null
                )

                // The mode write below waits for this delay, so on the TX path about 6 s pass
                // before setDeviceMode is called.
                delay(5 * 1000)

                withContext(Dispatchers.Main) {
                    loadingPopup.dismiss()
                }
            }

            AppLogger.log("changeDeviceMode,write: ${System.currentTimeMillis()}, mode=$crmxMode")
            // The mode goes out as its value in one byte; success disconnects and leaves the page,
            // and failure is only logged.
            LumenradHelper.setDeviceMode(bleRssiDevice!!, byteArrayOf(crmxMode.value.toByte()),
                success = {
                    AppLogger.log("changeDeviceMode,success: ${System.currentTimeMillis()}, mode=$crmxMode")
                    disconnectDeviceAndBackPrePage()
                },
                failure = {
                    AppLogger.log("changeDeviceMode,failure($it): ${System.currentTimeMillis()}, mode=$crmxMode")
                })

            delay(1000)

            withContext(Dispatchers.Main) {
                // 直接修改界面
                ToolUtil.show(getString(R.string.frag_ble_setting_tip1))
                updateDeviceModeItem(if (crmxMode == CRMXMode.TX) CRMXMode.RX else CRMXMode.TX)
            }
        }
    }

    /**
     * Disconnects at once and navigates in a new coroutine; any exception from the navigation is
     * caught and dropped.
     */
    private fun disconnectDeviceAndBackPrePage() {
        Ble.getInstance<BleRssiDevice>().disconnect(bleRssiDevice)
        lifecycleScope.launch {
            try {
                // 回到上一页
                navigateToPrePage(R.id.page_ble_setting)
            } catch (ex: Exception) {

            }
        }
    }

    private fun changeOutputLine(line: Int) {
        // 遍历已连接设备，查询输出的Line
        val bleDevices = Ble.getInstance<BleRssiDevice>().connectedDevices
        bleDevices.forEach { device ->
            if ((device as BleRssiDevice).bleAddress != bleRssiDevice!!.bleAddress) {
                when (device.deviceInfo) {
                    is TimoTwoInfo -> {
                        if ((device.deviceInfo as TimoTwoInfo).crmxMode == CRMXMode.TX
                            && (device.deviceInfo as TimoTwoInfo).line == line
                        ) {
                            ToolUtil.toast(R.string.frag_ble_setting_word6)
                            return
                        }
                    }

                    is TimoLinkBoxBLEInfo -> {
                        if ((device.deviceInfo as TimoLinkBoxBLEInfo).crmxMode == CRMXMode.TX
                            && (device.deviceInfo as TimoLinkBoxBLEInfo).line == line
                        ) {
                            ToolUtil.toast(R.string.frag_ble_setting_word6)
                            return
                        }
                    }
                }
            }
        }

        // Otherwise the line is stored on the shared info, and the OutputLine row is refreshed so
        // it shows the new value.
        bleRssiDevice?.let { bleRssiDevice ->
            bleRssiDevice.deviceInfo?.let { deviceInfo ->
                when (deviceInfo) {
                    is TimoTwoInfo -> {
                        deviceInfo.line = line
                    }

                    is TimoLinkBoxBLEInfo -> {
                        deviceInfo.line = line
                    }
                }
            }
        }

        adapter.items.withIndex()
            .firstOrNull { it.value.itemType == BleSettingAdapter.ItemType.OutputLine }
            ?.let { PredicateResult(it.value, it.index) }
            ?.let { adapter.notifyItemChanged(it.index) }
    }
}
