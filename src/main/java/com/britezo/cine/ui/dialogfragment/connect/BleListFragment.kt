/*
 * Shows a Bluetooth LE device list: already connected devices sit under a header row, and nearby
 * devices found by a scan are added when their first advertised service UUID matches the current
 * scene's connect way. initView registers a Bluetooth on/off receiver, wires the click handlers,
 * observes the shared app view model's connection LiveData and then starts a scan. startBleScan
 * rebuilds the list from the connected devices, then asks for permissions and scans for 10
 * seconds, while scanCallback updates signal strength in place or appends filtered devices sorted
 * by rssi. The header's refresh flag, the "no device" tip and the OK button follow the scan's
 * start and stop and the connected count, and every Bluetooth state change triggers a rescan 300
 * ms later.
 */
package com.britezo.cine.ui.dialogfragment.connect

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import cn.com.heaton.blelibrary.ble.Ble
import cn.com.heaton.blelibrary.ble.callback.BleScanCallback
import cn.com.heaton.blelibrary.ble.model.ScanRecord
import com.bumptech.glide.Glide
import com.britezo.cine.R
import com.britezo.cine.base.appVM
import com.britezo.cine.core.bluetooth.BleRssiDevice
import com.britezo.cine.data.ConnectWay
import com.britezo.cine.data.connectsetting.BleListItemBean
import com.britezo.cine.data.connectsetting.BleListUnConnectSection
import com.britezo.cine.databinding.FragBleListBinding
import com.britezo.cine.helper.OpenLocationSource
import com.britezo.cine.helper.TimoLinkBOXHelper
import com.britezo.cine.ktx.gone
import com.britezo.cine.ktx.invisible
import com.britezo.cine.ktx.navigateToPrePage
import com.britezo.cine.ktx.setTouchRect
import com.britezo.cine.ktx.visible
import com.britezo.cine.model.DeviceConnectWay
import com.britezo.cine.model.TimoLinkBoxEthernetInfo
import com.britezo.cine.ui.dialogfragment.connect.adapter.BleListAdapter
import com.britezo.cine.ui.dialogfragment.viewmodel.MainDialogFragmentViewModel
import com.britezo.cine.utils.BleUtils
import com.britezo.cine.utils.PermissionsUtils
import com.britezo.cine.utils.ToolUtil
import com.britezo.cine.viewmodel.getShareScopeViewModel
import com.britezo.common.base.BaseAppFragment
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.UUID

class BleListFragment : BaseAppFragment<MainDialogFragmentViewModel, FragBleListBinding>() {

    companion object PageParam {
        /**
         * Argument key read by initTitleBar; when it is missing, a default string resource is used
         * as the title.
         */
        const val KEY_TITLE = "title"
    }

    //只连接一个设备，可以在这里设置
    private var onlyConnectOneDevice = false

    /**
     * Library singleton: its connectedDevices drive the list header and the connection limits, and
     * its locker serializes onLeScan.
     */
    private val mBle: Ble<BleRssiDevice> = Ble.getInstance<BleRssiDevice>()

    private val adapter: BleListAdapter by lazy {
        BleListAdapter()
    }

    /**
     * Created on first registration and kept after unregistering, so a later initView registers
     * the same instance again.
     */
    private var mBleReceiver: BluetoothStateBroadcastReceive? = null

    /**
     * Devices accepted by the UUID filter during the current scan. Cleared at each startBleScan,
     * and re-sorted and re-added in full whenever one more arrives.
     */
    private val scannedDeviceList = mutableListOf<BleRssiDevice>()

    /**
     * Set by getMainMode from the scene's connect way; ARTNET and sACN get their own modes, while
     * BLE and NONE fall back to ArtNet.
     */
    private var mainMode: TimoLinkBOXHelper.BoxMainMode = TimoLinkBOXHelper.BoxMainMode.ArtNet

    override fun createViewModel(): MainDialogFragmentViewModel {
        return getShareScopeViewModel(this, "D")
    }

    /**
     * Ends any running scan when the fragment leaves the foreground; exceptions from stopScan are
     * ignored.
     */
    override fun onPause() {
        super.onPause()
        try {
            mBle.stopScan()
        } catch (_: Exception) {
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Paired with registerBleBroadcastReceiver in initView.
        unregisterBleBroadcastReceiver()
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Registered before the first scan, so on/off changes during setup already reach the
        // receiver.
        registerBleBroadcastReceiver()
        initTitleBar()
        vBinding.tvOpenBle.setOnClickListener {
            // When openBLE returns false, the system Bluetooth settings screen is opened instead.
            // On success only the enable prompt is hidden here; the receiver shows the list and
            // rescans on STATE_ON.
            if (!BleUtils.getInstance().openBLE()) {
                try {
                    val intent = Intent()
                    intent.action = Settings.ACTION_BLUETOOTH_SETTINGS
                    requireActivity().startActivity(intent)
                } catch (e: Exception) {
                }
                return@setOnClickListener
            }
            vBinding.clBleLayout.visibility = View.GONE
        }
        vBinding.layoutConnectionHelp.ivHelpClose.setOnClickListener {
            vBinding.mask.gone()
            vBinding.layoutConnectionHelp.clConnectionHelp.gone()
        }
        vBinding.layoutConnectionHelp.tvGotoSetting.setOnClickListener {
            try {
                val intent = Intent()
                intent.action = Settings.ACTION_SETTINGS
                requireActivity().startActivity(intent)
            } catch (e: Exception) {
            }
        }

        //初始化UI界面
        if (BleUtils.getInstance().isBleOpen()) {
            vBinding.clBleLayout.gone()
            vBinding.clTipContentBle.gone()
            vBinding.rv.visible()
        } else {
            vBinding.clBleLayout.visible()
            vBinding.clTipContentBle.visible()
            vBinding.rv.invisible()
            vBinding.tvEmptyData.gone()
        }
        // The initial visibility above mirrors what the receiver sets on STATE_ON and STATE_OFF.
        vBinding.rv.layoutManager = LinearLayoutManager(context)
        vBinding.rv.adapter = adapter
        // Only rows of type DeviceItem whose device is disconnected start a connection; taps on
        // connecting or connected devices and on other row types do nothing.
        adapter.setOnItemClickListener { adapter, view, position ->
            val item = adapter.items[position]
            when (item.dataType) {
                BleListAdapter.DataType.DeviceItem -> {
                    val device = item.data as BleRssiDevice
                    if (device.isDisconnected) {
                        connectDevice(position, device)
                    }
                }

                else -> {}
            }
        }
        // The header row carries the refresh and help buttons.
        adapter.addOnItemChildClickListener(R.id.tv_refresh) { adapter, view, position ->
            startBleScan()
        }
        adapter.addOnItemChildClickListener(R.id.tv_help) { adapter, view, position ->
            showConnectionHelpLayout()
        }

        // Rescans only once a device is fully down (not connected, not connecting, and
        // disconnected), so the list is rebuilt from the remaining connections.
        appVM.bleConnectionChangedLiveData.observe(viewLifecycleOwner) {
            if (it != null && !it.isConnected && !it.isConnecting
                && it.isDisconnected
            ) {
                //连接断开，重新扫描
                startBleScan()
            }
        }
        // A ready device with TimoLinkBoxEthernetInfo skips the list and goes straight to the
        // extend-line page. Any other device has its row redrawn and turns on the connected UI,
        // but only if a row holds that exact device.
        appVM.bleReadyLiveData.observe(viewLifecycleOwner) { connectedDevice ->
            if (connectedDevice == null) {
                return@observe
            }
            if (connectedDevice.deviceInfo is TimoLinkBoxEthernetInfo) {
                //拓展连接流程
                navigateToBleSettingExtendLinePage()
                return@observe
            }
            val index = adapter.items.indexOfFirst {
                it.data == connectedDevice
            }
            if (index >= 0) {
                adapter.notifyItemChanged(index)
                updateConnectionUI(true)
            }
        }

        //开启搜索
        startBleScan()
        // currentScene!! throws if no scene is set; getMainMode, createListTopTipItem and
        // shouldAddDeviceByUuids all depend on it.
        getMainMode()
    }

    private fun initTitleBar() {
        val title = arguments?.getString(KEY_TITLE)
            ?: getString(R.string.frag_ble_setting_xml4)
        vBinding.tvTitle.text = title
        // Enlarges the tap area of the back and delete icons by the size20 dimension.
        vBinding.ivBack.setTouchRect(resources.getDimension(com.lorreto.cine.R.dimen.size20).toInt())
        vBinding.ivDelete.setTouchRect(resources.getDimension(com.lorreto.cine.R.dimen.size20).toInt())
        // 返回按钮点击事件
        vBinding.ivBack.setOnClickListener {
            // Back returns to page_connect_setting; OK opens page 21, the same target as an
            // Ethernet-ready device; delete switches to dialog 19.
            navigateToPrePage(R.id.page_connect_setting)
        }
        //确定按钮点击事件
        vBinding.tvOk.setOnClickListener {
            navigateToBleSettingExtendLinePage()
        }
        vBinding.ivDelete.setOnClickListener {
            mvm.switchDialogFragment(19)
        }
    }

    /**
     * Registered as a property initializer so it exists before the fragment starts, as
     * registerForActivityResult requires. If location is on when the screen returns, the scan
     * restarts without the 10 second limit used in startBleScan.
     */
    private val openLocationSourceLauncher =
        registerForActivityResult(OpenLocationSource()) { result ->
            if (BleUtils.getInstance().checkGPSIsOpen(requireActivity())) {
                //定位已开启，重新扫描
                mBle.stopScan()
                mBle.startScan(scanCallback)
            }
        }

    //开启扫描
    private fun startBleScan() {
        // 清空已扫描的设备列表
        scannedDeviceList.clear()
        // The list is reset before the isScanning check, so pressing refresh during a scan clears
        // the scanned rows without starting a second scan.
        getAdapterData()
        if (mBle.isScanning) {
            //正在扫描
            return
        }
        //获取权限后扫描
        PermissionsUtils.blePermissions(this, {
            openLocationSourceLauncher.launch(Unit)
        }) { permissions, allGranted ->
            if (allGranted) {
                //有权限，可以执行扫描操作。
                try {
                    mBle.stopScan()
                    // stopScan first so startScan is not called on a running scan; 10 * 1000L
                    // gives a 10,000 ms scan.
                    mBle.startScan(scanCallback, 10 * 1000L)
                } catch (_: Exception) {
                }
            }
        }
    }

    private fun getMainMode() {
        val currentScene = appVM.currentScene!!
        // Maps the scene's connect way to a box mode; the when covers every ConnectWay value, so a
        // new value must be added here.
        mainMode= when (currentScene.connectWay) {
            ConnectWay.ARTNET -> {
                TimoLinkBOXHelper.BoxMainMode.ArtNet
            }

            ConnectWay.sACN -> {
                TimoLinkBOXHelper.BoxMainMode.SACN
            }

            ConnectWay.BLE -> {
                TimoLinkBOXHelper.BoxMainMode.ArtNet
            }

            ConnectWay.NONE -> {
                TimoLinkBOXHelper.BoxMainMode.ArtNet
            }
        }
    }

    private fun getAdapterData() {
        // With Bluetooth off the list is left untouched, which is why doRefreshAnimation may later
        // find no header row.
        if (!BleUtils.getInstance().isBleOpen()) {
            return
        }
        val adapterData = mutableListOf<BleListItemBean>()
        //add已连接的蓝牙设备
        val connectedDevices = Ble.getInstance<BleRssiDevice>().connectedDevices
        // The OK button and help text are enabled or switched to extend mode as soon as at least
        // one device is connected.
        updateConnectionUI(connectedDevices.isNotEmpty())
        adapterData.add(createListTopTipItem(connectedDevices.size))
        //已连接的蓝牙设备
        for (device in connectedDevices) {
            adapterData.add(
                BleListItemBean(
                    BleListAdapter.DataType.DeviceItem, device
                )
            )
        }
        // submitList replaces the whole list, dropping earlier scanned rows and any "no device"
        // tip; the header is always at index 0.
        adapter.submitList(adapterData)
    }

    /**
     * BLE scenes get a single title with empty content; other scenes choose title and content by
     * connected count, e.g. an ARTNET scene with 1 connected device gets word39 and word3.
     * isRefresh starts as the current scanning state.
     */
    private fun createListTopTipItem(connectedDeviceSize: Int): BleListItemBean {
        val currentScene = appVM.currentScene!!
        var title = ""
        var content = ""
        if (currentScene.connectWay == ConnectWay.BLE) {
            title = getString(R.string.frag_ble_setting_timolink_box_word13)
        } else {
            if (connectedDeviceSize > 0) {
                title = getString(R.string.frag_ble_setting_timolink_box_word39)
                content = getString(R.string.frag_ble_setting_timolink_box_word3)
            } else {
                title = getString(R.string.frag_ble_setting_timolink_box_word37)
                content = getString(R.string.frag_ble_setting_timolink_box_word2)
            }
        }
        return BleListItemBean(
            BleListAdapter.DataType.UnConnectedSectionItem,
            BleListUnConnectSection(title, mBle.isScanning, content)
        )
    }

    /**
     * Keeps at most one empty-tip row: it is appended at the end only if absent and add is true,
     * and removed only if present and add is false; otherwise nothing changes.
     */
    private fun addOrRemoveNoDeviceFoundTip(add: Boolean) {
        val index = adapter.items.indexOfFirst {
            it.dataType == BleListAdapter.DataType.EmptyTipInUnConnectedItem
        }
        if (index >= 0) {
            if (!add) {
                adapter.removeAt(index)
            }
        } else {
            if (add) {
                adapter.add(
                    BleListItemBean(
                        BleListAdapter.DataType.EmptyTipInUnConnectedItem,
                        getString(R.string.frag_ble_setting_xml3)
                    )
                )
            }
        }
    }

    /**
     * Changes isRefresh on the existing header object in place and redraws that row; without a
     * header nothing happens.
     */
    private fun doRefreshAnimation(refresh: Boolean) {
        val index = adapter.items.indexOfFirst {
            (it.dataType == BleListAdapter.DataType.UnConnectedSectionItem)
        }
        if (index < 0) {
            return
        }
        adapter.items[index].let {
            (it.data as BleListUnConnectSection).isRefresh = refresh
        }
        adapter.notifyItemChanged(index)
    }

    private val scanCallback: BleScanCallback<BleRssiDevice> =
        object : BleScanCallback<BleRssiDevice>() {
            // Under mBle.locker. A device already listed (matched by bleAddress) only has its rssi
            // updated and its row redrawn, so order is not re-sorted on rssi changes. A new device
            // needs a name, a parsed scan record and a matching UUID before it is added.
            override fun onLeScan(device: BleRssiDevice, rssi: Int, scanRecord: ByteArray) {
                synchronized(mBle.locker) {

                    for (data_index in adapter.items.withIndex()) {
                        val data = data_index.value
                        if (data.data is BleRssiDevice && TextUtils.equals(
                                (data.data as BleRssiDevice).bleAddress,
                                device.bleAddress
                            )
                        ) {
                            (data.data as BleRssiDevice).rssi = rssi
                            adapter.notifyItemChanged(data_index.index)
                            return
                        }
                    }

                    //添加扫描到的设备
                    if (device.bleName != null) {
                        device.scanRecord = ScanRecord.parseFromBytes(scanRecord)
                        if (shouldAddDeviceByUuids(device)) {
                            device.rssi = rssi
                            addOrUpdateDevice(device)
                        }
                    }
                }
            }

            // Turns the header spinner on and removes a stale empty tip at scan start.
            override fun onStart() {
                super.onStart()
                doRefreshAnimation(true)
                addOrRemoveNoDeviceFoundTip(false)
            }

            // Connected devices count as found, so the tip appears only when the list has no
            // DeviceItem row at all.
            override fun onStop() {
                super.onStop()
                doRefreshAnimation(false)
                //最终没有搜索到设备，需要显示一个提示信息
                val found = adapter.items.any {
                    (it.dataType == BleListAdapter.DataType.DeviceItem)
                }
                addOrRemoveNoDeviceFoundTip(!found)
            }

            // A failed scan only stops the spinner; the empty tip is not updated.
            override fun onScanFailed(errorCode: Int) {
                super.onScanFailed(errorCode)
                doRefreshAnimation(false)
            }
        }

    //注册BLE状态广播接收者
    private fun registerBleBroadcastReceiver() {
        // Reuses the stored receiver if one exists, otherwise creates it and stores it.
        val receiver = mBleReceiver ?: BluetoothStateBroadcastReceive().also {
            mBleReceiver = it
        }
        requireContext().registerReceiver(
            receiver,
            IntentFilter().apply {
                addAction(BluetoothAdapter.ACTION_STATE_CHANGED)
            }
        )
    }

    private fun unregisterBleBroadcastReceiver() {
        // Does nothing if registration never happened; the field is not cleared afterwards.
        mBleReceiver?.let {
            requireContext().unregisterReceiver(it)
        }
    }

    //只要一部分设备
    private fun shouldAddDeviceByUuids(device: BleRssiDevice): Boolean {
        // Only the first advertised service UUID counts. For example, a device whose first UUID is
        // 000002a0-0000-1000-8000-00805f9b34fb is accepted in ARTNET or sACN scenes and tagged
        // TimoLinkBoxEthernet, but rejected in a BLE scene; NONE rejects every device. Accepted
        // devices get deviceConnectWay set as a side effect.
        val serviceUuids = device.scanRecord.serviceUuids
        if (serviceUuids.isNullOrEmpty()) {
            return false
        }
        val uuid: UUID = serviceUuids.firstOrNull()?.uuid ?: return false
        val uuidString = uuid.toString()
        val currentScene = appVM.currentScene!!
        return when (currentScene.connectWay) {

            ConnectWay.ARTNET, ConnectWay.sACN -> {
                val dmxProtocolUuid = "000002a0-0000-1000-8000-00805f9b34fb"
                val result = uuidString == dmxProtocolUuid
                if (result) {
                    device.deviceConnectWay = DeviceConnectWay.TimoLinkBoxEthernet
                }
                result
            }

            ConnectWay.BLE -> {
                val dmxProtocolUuid = "00009efa-0000-1000-8000-00805f9b34fb"
                val result = uuidString == dmxProtocolUuid
                if (result) {
                    device.deviceConnectWay = DeviceConnectWay.TimeTwo
                }
                result
            }

            ConnectWay.NONE -> {
                false
            }
        }
    }

    private fun addOrUpdateDevice(device: BleRssiDevice) {
        // Each call rebuilds the unconnected part of the list: append, sort by rssi descending,
        // drop all disconnected rows, then append the whole sorted list. For example, with A(-70)
        // listed and B(-50) arriving, the list ends with B, A.
        scannedDeviceList.add(device)
        if (scannedDeviceList.size > 1) {
            scannedDeviceList.sortByDescending {
                it.rssi
            }
        }
        //移除未连接的设备
        val removeIndexList = mutableListOf<Int>()
        for (data in adapter.items.withIndex()) {
            if (data.value.data is BleRssiDevice) {
                if ((data.value.data as BleRssiDevice).isDisconnected) {
                    removeIndexList.add(data.index)
                }
            }
        }
        // Removing from the highest index down keeps the remaining collected indices valid.
        for (index in removeIndexList.reversed()) {
            adapter.removeAt(index)
        }
        //添加扫描到的设备
        for (connectedDevice in scannedDeviceList) {
            adapter.add(
                BleListItemBean(
                    BleListAdapter.DataType.DeviceItem,
                    connectedDevice
                )
            )
        }
    }

    /**
     * Refuses while any listed device is connecting. Otherwise it either disconnects everything
     * first (onlyConnectOneDevice) or enforces a cap: 4 connections in BLE scenes and 2 otherwise.
     * For example, an ARTNET scene with 2 connected shows a toast and returns.
     */
    private fun connectDevice(position: Int, bleDevice: BleRssiDevice) {
        for (data in adapter.items) {
            if (data.data is BleRssiDevice && (data.data as BleRssiDevice).isConnecting) {
                //还有设备正在连接...
                return
            }
        }
        if (onlyConnectOneDevice) {
            mBle.disconnectAll()
        } else {
            if (ConnectWay.BLE == appVM.currentScene!!.connectWay) {
                if (mBle.connectedDevices.size >= 4) {
                    //显示连接已经达到上限的提示
                    ToolUtil.toast(R.string.frag_ble_setting_word1)
                    return
                }
            } else {
                //TIMO LINK BOX 蓝牙连接只保留两个设备
                if (mBle.connectedDevices.size >= 2) {
                    ToolUtil.toast(R.string.frag_ble_setting_timolink_box_word38)
                    return
                }
            }
        }
        // The scan is stopped before connecting, and the tapped row is redrawn so its new
        // connecting state shows.
        mBle.stopScan()
        mBle.connect(bleDevice, null)

        adapter.notifyItemChanged(position)
    }

    //显示连接帮助界面
    private fun showConnectionHelpLayout() {
        // Panel height is clBle's height minus size240 when something is connected, else minus
        // size140. The panel starts shifted down by its own height and slides to 0 while the mask
        // fades from 0 to 0.6 alpha, both over 300 ms.
        val targetHeight =
            if (Ble.getInstance<BleRssiDevice>().connectedDevices.size > 0) {
                vBinding.clBle.height - resources.getDimensionPixelSize(com.lorreto.cine.R.dimen.size240)
            } else {
                vBinding.clBle.height - resources.getDimensionPixelSize(com.lorreto.cine.R.dimen.size140)
            }.toFloat()
        vBinding.layoutConnectionHelp.clConnectionHelp.layoutParams.height = targetHeight.toInt()
        vBinding.layoutConnectionHelp.clConnectionHelp.translationY = targetHeight

        // 创建平移动画
        val animator1: ObjectAnimator =
            ObjectAnimator.ofFloat(
                vBinding.layoutConnectionHelp.clConnectionHelp,
                "translationY",
                targetHeight,
                0f
            )
        animator1.duration = 300 // 动画持续时间，单位为毫秒
        animator1.interpolator = AccelerateDecelerateInterpolator()

        // 创建透明度动画
        val animator2: ObjectAnimator =
            ObjectAnimator.ofFloat(vBinding.mask, "alpha", 0.0f, 0.6f)
        animator2.duration = 300 // 动画持续时间，单位为毫秒
        animator2.interpolator = AccelerateDecelerateInterpolator()

        // Made visible before starting, so the first animated frame is drawn from the off-screen
        // offset.
        vBinding.layoutConnectionHelp.clConnectionHelp.visible()
        vBinding.mask.visible()

        // 运行
        val animatorSet = AnimatorSet()
        animatorSet.playTogether(animator1, animator2) // 并排运行两个动画
        animatorSet.start() // 开始动画
    }

    /**
     * Whether a device is connected decides both the help variant and whether OK can be pressed.
     */
    private fun updateConnectionUI(hasDeviceConnected: Boolean) {
        updateConnectionHelpUI(hasDeviceConnected)
        updateOKBtnUI(hasDeviceConnected)
    }

    private fun updateConnectionHelpUI(isConnectionExtendHelp: Boolean) {
        //更新界面
        val gifSourceId: Int
        // Connected: extend-box help text and GIF, with the settings button hidden. Otherwise:
        // single-box help with the settings button shown.
        if (isConnectionExtendHelp) {
            //扩展盒
            vBinding.layoutConnectionHelp.tvGotoSetting.gone()
            vBinding.layoutConnectionHelp.tvHelp.text =
                getString(R.string.frag_ble_setting_timolink_box_help12)
            gifSourceId = R.drawable.gif_box_extend_connect_help
        } else {
            //单机盒
            vBinding.layoutConnectionHelp.tvGotoSetting.visible()
            vBinding.layoutConnectionHelp.tvHelp.text =
                getString(R.string.frag_ble_setting_timolink_box_help2)
            gifSourceId = R.drawable.gif_box_single_connect_help
        }
        Glide.with(this)
            .load(gifSourceId)
            .into(vBinding.layoutConnectionHelp.ivConnect)
    }

    private fun updateOKBtnUI(isOk: Boolean) {
        // All three flags follow isOk, so OK ignores clicks and focus until a device is connected.
        vBinding.tvOk.isClickable = isOk
        vBinding.tvOk.isFocusable = isOk
        vBinding.tvOk.isEnabled = isOk
    }

    private fun navigateToBleSettingExtendLinePage() {
        mvm.switchDialogFragment(21)
    }

    /**
     * Inner class so it can reach binding and startBleScan of this fragment instance.
     */
    inner class BluetoothStateBroadcastReceive : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action
            // A missing state extra reads as 0, which matches neither branch. Intermediate states
            // leave the views as they are but still schedule a rescan.
            if (action == BluetoothAdapter.ACTION_STATE_CHANGED) {
                // 监听蓝牙开关广播
                val blueState =
                    intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0)
                when (blueState) {
                    BluetoothAdapter.STATE_ON -> {

                        //如果蓝牙自动打开了，则UI隐藏不需要手动开启蓝牙的界面
                        binding?.clBleLayout?.visibility = View.GONE
                        binding?.clTipContentBle?.visibility = View.GONE
                        binding?.rv?.visibility = View.VISIBLE
                    }

                    BluetoothAdapter.STATE_OFF -> {
                        //禁用ble界面显示
                        binding?.clBleLayout?.visibility = View.VISIBLE
                        binding?.clTipContentBle?.visibility = View.VISIBLE
                        binding?.rv?.visibility = View.INVISIBLE
                    }
                }
                //延迟一段时间再扫描
                viewLifecycleOwner.lifecycleScope.launch {
                    //延时300毫秒执行扫描
                    delay(300)
                    // Launched in the view lifecycle scope, so the delayed rescan is cancelled if
                    // the view is destroyed first. After STATE_OFF the rescan only clears the
                    // scanned devices, because getAdapterData returns early.
                    startBleScan()
                }
            }
        }
    }
}
