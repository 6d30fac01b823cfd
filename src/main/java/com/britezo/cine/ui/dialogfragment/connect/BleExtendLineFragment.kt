/*
 * Shows the current scene's configured lighting devices as a list, with a top error-tip row, one
 * row per device and a final extend-line row. loadConfiguredDeviceList rebuilds the list on every
 * trigger: initData, the BLE-ready and disconnect observers, and Bluetooth adapter state
 * broadcasts. It matches each configured device to a connected BLE device by MAC address, stores
 * the info on that device, marks its state, and calls connect for devices with no match. It then
 * calls updateListTopErrorTipItem, which reads the hasUnConnectedDevice flag set by that load, so
 * the tip is only correct after a load has run. Row and button taps go to other dialog fragments
 * through the shared view model, to link start/cancel writes on the matched device, to the
 * extend-line flow, or to the slide-up connection help panel.
 */
package com.britezo.cine.ui.dialogfragment.connect

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.com.heaton.blelibrary.ble.Ble

import com.britezo.cine.R
import com.britezo.cine.base.getAppVM
import com.britezo.cine.core.bluetooth.BleRssiDevice
import com.britezo.cine.data.ConnectWay
import com.britezo.cine.data.connectsetting.BleExtendLineListItemBean
import com.britezo.cine.databinding.FragBleExtendLineBinding
import com.britezo.cine.helper.AppLogger
import com.britezo.cine.helper.EthernetHelper
import com.britezo.cine.helper.TimoLinkBOXHelper
import com.britezo.cine.ktx.PredicateResult
import com.britezo.cine.ktx.gone
import com.britezo.cine.ktx.navigateToPrePage
import com.britezo.cine.ktx.setTouchRect
import com.britezo.cine.ktx.visible
import com.britezo.cine.model.CRMXMode
import com.britezo.cine.model.TimoLinkBoxBLEInfo
import com.britezo.cine.model.TimoLinkBoxEthernetConnectStatus
import com.britezo.cine.model.TimoLinkBoxEthernetInfo
import com.britezo.cine.model.TimoTwoInfo
import com.britezo.cine.model.manager.ObjectBox
import com.britezo.cine.model.toBleRssiDevice
import com.britezo.cine.ui.dialogfragment.connect.adapter.BleExtendLineAdapter
import com.britezo.cine.ui.dialogfragment.viewmodel.MainDialogFragmentViewModel
import com.britezo.cine.utils.BleUtils
import com.britezo.cine.view.createCommonTip6Popup
import com.britezo.cine.view.createLoadingPopup
import com.britezo.cine.viewmodel.getShareScopeViewModel
import com.britezo.common.base.BaseAppFragment

import java.util.UUID

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BleExtendLineFragment :
    BaseAppFragment<MainDialogFragmentViewModel, FragBleExtendLineBinding>() {
    /**
     * The view model comes from the shared scope under the key "D", and every
     * mVM.switchDialogFragment call in this fragment goes through that instance.
     */
    override fun createViewModel() = getShareScopeViewModel<MainDialogFragmentViewModel>("D")

    lateinit var adapter: BleExtendLineAdapter
    /**
     * Created once in registerBleBroadcastReceiver and kept after unregistering, so a re-created
     * view registers the same receiver object again.
     */
    private var mBleReceiver: BluetoothStateBroadcastReceive? = null
    val mBle: Ble<BleRssiDevice> = Ble.getInstance<BleRssiDevice>()
    /**
     * Unregistering here pairs with the registration at the start of initView, so each view
     * lifetime holds exactly one registration.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        unregisterBleBroadcastReceiver()
    }

    override fun initView(savedInstanceState: Bundle?) {
        registerBleBroadcastReceiver()
        initTitleBar()
        // The third callback argument is handed to modifyUniverseValue, which saves the scene and
        // then pushes both universe values to the matching connected box.
        adapter = BleExtendLineAdapter({ _, _, deviceInfo ->
            modifyUniverseValue(deviceInfo)
        })
        // A row tap dispatches on item type. Device rows open dialog 20 with their info under
        // "device_info", the extend-line row runs extendLine, and error-tip rows do nothing.
        adapter.setOnItemClickListener { adapter, view, position ->
            val data = adapter.items[position]
            when (data.itemType) {
                BleExtendLineAdapter.ItemType.TimoTwoItem -> {
                    // TimoTwoInfo and TimoLinkBoxBLEInfo rows share the TimoTwoItem type, so the
                    // data's class decides which Parcelable cast is used.
                    if (data.data is TimoTwoInfo) {

                        mVM.switchDialogFragment(20) {
                            it.putParcelable("device_info", data.data as TimoTwoInfo)
                        }
                    } else if (data.data is TimoLinkBoxBLEInfo) {
                        mVM.switchDialogFragment(20) {
                            it.putParcelable("device_info", data.data as TimoLinkBoxBLEInfo)
                        }
                    }
                }

                BleExtendLineAdapter.ItemType.TimoLinkBOXItem -> {
                    if (data.data is TimoLinkBoxEthernetInfo) {
                        mVM.switchDialogFragment(20) {
                            it.putParcelable("device_info", data.data as TimoLinkBoxEthernetInfo)
                        }
                    }
                }

                BleExtendLineAdapter.ItemType.ExtendLine -> {
                    extendLine()
                }

                else -> {}
            }
        }
        // The connected device is found by equality between its deviceInfo and the row's data.
        // This match works because loadConfiguredDeviceList assigns the same info object to each
        // connected device. A row with no connected match ignores the tap.
        adapter.addOnItemChildClickListener(R.id.tv_start_link, { adapter, view, position ->
            val data = adapter.items[position]
            val device = Ble.getInstance<BleRssiDevice>().connectedDevices.firstOrNull {
                it.deviceInfo == data.data
            }
            device?.let {
                doLinking(it, false)
            }
        })
        adapter.addOnItemChildClickListener(R.id.tv_cancel_link, { adapter, view, position ->
            val data = adapter.items[position]
            val device = Ble.getInstance<BleRssiDevice>().connectedDevices.firstOrNull {
                it.deviceInfo == data.data
            }
            device?.let {
                doLinking(it, true)
            }
        })
        // Only the IPSegmentMismatch tip reacts to its action button, by sliding up the connection
        // help panel. The other tip types ignore the tap.
        adapter.addOnItemChildClickListener(R.id.tv_action, { adapter, view, position ->
            val data = adapter.items[position]
            val errorTipType = data.data as? BleExtendLineAdapter.ErrorTipType
            errorTipType?.let {
                when (it) {
                    BleExtendLineAdapter.ErrorTipType.IPSegmentMismatch -> {
                        showConnectionHelpLayout()
                    }

                    else -> {}
                }
            }
        })
        // If BleUtils reports that Bluetooth could not be turned on directly, the system Bluetooth
        // settings screen is opened. Any exception from starting that activity is swallowed.
        adapter.addOnItemChildClickListener(R.id.tv_open_ble, { adapter, view, position ->
            if (!BleUtils.getInstance().openBLE()) {
                val intent = Intent(Settings.ACTION_BLUETOOTH_SETTINGS)
                try {
                    requireActivity().startActivity(intent)
                } catch (_: Exception) {
                }
            }

        })
        vBinding.rv.layoutManager = LinearLayoutManager(context)
        vBinding.rv.adapter = adapter
        // The scene is force-unwrapped here and in every method below, so a current scene must be
        // set before this view is created, or a NullPointerException is thrown.
        val currentScene = getAppVM().currentScene!!
        // Row spacing is added only for ARTNET, sACN and NONE scenes. BLE scenes get none.
        if (currentScene.connectWay != ConnectWay.BLE)
            vBinding.rv.addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    // getChildAdapterPosition returns -1 for a view without an adapter position,
                    // and the check below skips it. Example with the rows [error tip, box, extend
                    // line]: the tip gets 0 bottom offset, the box gets the size20 dimension, and
                    // the last row gets 0.
                    val position = parent.getChildAdapterPosition(view)
                    if (position == 0 && adapter.items[position].itemType == BleExtendLineAdapter.ItemType.TimoLinkERRORITEM) {
                        outRect.bottom = 0
                        return
                    }
                    if (position >= 0) {
                        if (position < state.itemCount - 1) {
                            outRect.bottom = resources.getDimension(com.lorreto.cine.R.dimen.size20).toInt()
                        } else {
                            outRect.bottom = 0
                        }
                    }
                }
            })
        // A connection state update refreshes only the top tip, not the device rows.
        getAppVM().updateConnectStateLiveData.observe(viewLifecycleOwner) {
            updateListTopErrorTipItem()
        }
        getAppVM().bleConnectionChangedLiveData.observe(viewLifecycleOwner) {
            // The list is rebuilt only for a full disconnect (not connected, not connecting,
            // disconnected). That rebuild also issues new connect calls for devices that no longer
            // match.
            if (it != null && !it.isConnected && !it.isConnecting && it.isDisconnected) {
                loadConfiguredDeviceList()
            }
        }
        // A null value is skipped. Any non-null ready value triggers a full reload.
        getAppVM().bleReadyLiveData.observe(viewLifecycleOwner) {
            if (it == null)
                return@observe
            loadConfiguredDeviceList()
        }
        initConnectHelp()
    }


    /**
     * This is the first load. Later loads come from the observers and the broadcast receiver set
     * up in initView.
     */
    override fun initData() {
        super.initData()
        loadConfiguredDeviceList()
    }

    private fun initTitleBar() {
        // This when-expression has no else branch, so these four branches cover every ConnectWay
        // value. A new value needs a branch here. NONE leaves the title empty.
        vBinding.tvTitle.text = when (getAppVM().currentScene!!.connectWay) {
            ConnectWay.BLE -> {
                getString(R.string.frag_ble_setting_xml4)
            }

            ConnectWay.ARTNET -> {
                getString(R.string.frag_ble_setting_timolink_box_word34)
            }

            ConnectWay.sACN -> {
                getString(R.string.frag_ble_setting_timolink_box_word35)
            }

            ConnectWay.NONE -> ""
        }
        // Both icons get their touch area widened by the size20 dimension.
        vBinding.ivBack.setTouchRect(resources.getDimension(com.lorreto.cine.R.dimen.size20).toInt())
        vBinding.ivDelete.setTouchRect(resources.getDimension(com.lorreto.cine.R.dimen.size20).toInt())
        vBinding.ivBack.setOnClickListener {
            navigateToPrePage(R.id.page_ble_setting)
        }
        vBinding.ivDelete.setOnClickListener {
            mVM.switchDialogFragment(19)
        }
    }

    private fun initConnectHelp() {
        // The mask tap and the close icon both hide the mask and the panel that
        // showConnectionHelpLayout made visible.
        vBinding.mask.setOnClickListener {
            vBinding.mask.gone()
            vBinding.layoutConnectionHelp.clConnectionHelp.gone()
        }
        vBinding.layoutConnectionHelp.ivHelpClose.setOnClickListener {
            vBinding.mask.gone()
            vBinding.layoutConnectionHelp.clConnectionHelp.gone()
        }
        // Opens the general system settings screen. Any exception from starting it is swallowed.
        vBinding.layoutConnectionHelp.tvGotoSetting.setOnClickListener {
            val intent = Intent(Settings.ACTION_SETTINGS)
            try {
                requireActivity().startActivity(intent)
            } catch (_: Exception) {
            }
        }
    }


    /**
     * Reset and recomputed by each loadConfiguredDeviceList run. It is true when at least one
     * configured device had no connected match, and it makes updateListTopErrorTipItem choose the
     * Reconnection tip.
     */
    private var hasUnConnectedDevice = false

    private fun loadConfiguredDeviceList() {
        val list = arrayListOf<BleExtendLineListItemBean>()
        hasUnConnectedDevice = false
        getAppVM().currentScene!!.getConfiguredDeviceList().forEach { info ->
            AppLogger.log("getAdapterData-->${info.name}")
            val connectedDevices = Ble.getInstance<BleRssiDevice>().connectedDevices
            // A connected device matches when its bleAddress equals the configured macAddress
            // under TextUtils.equals. The first match wins, and its index is kept to read the
            // device back from the same list.
            val result = connectedDevices.mapIndexedNotNull { index, device ->
                if (TextUtils.equals(device.bleAddress, info.macAddress)) {
                    PredicateResult(device, index)
                } else null
            }.firstOrNull()
            if (result != null) {
                AppLogger.log("getAdapterData--connected->${info.name}")
                val rssiDevice = connectedDevices[result.index]
                // Every connected type gets rssiDevice.deviceInfo = info, which the start/cancel
                // handlers rely on. For Ethernet boxes, the status comes only from the local
                // Ethernet config check: NORMAL or IPSegmentMismatch.
                if (info is TimoLinkBoxEthernetInfo) {
                    if (!EthernetHelper.isCorrectEthernetConfig()) {
                        info.connectStatus = TimoLinkBoxEthernetConnectStatus.IPSegmentMismatch
                    } else {
                        info.connectStatus = TimoLinkBoxEthernetConnectStatus.NORMAL
                    }
                    rssiDevice.deviceInfo = info
                    list.add(BleExtendLineListItemBean(BleExtendLineAdapter.ItemType.TimoLinkBOXItem, info))
                } else if (info is TimoLinkBoxBLEInfo) {
                    info.connected = true
                    rssiDevice.deviceInfo = info
                    list.add(BleExtendLineListItemBean(BleExtendLineAdapter.ItemType.TimoTwoItem, info))
                } else if (info is TimoTwoInfo) {
                    info.connected = true
                    rssiDevice.deviceInfo = info
                    list.add(BleExtendLineListItemBean(BleExtendLineAdapter.ItemType.TimoTwoItem, info))
                }
            } else {
                AppLogger.log("getAdapterData--unConnected->${info.name}")
                // A device with no match sets the flag, is listed as disconnected, and gets a
                // connect call with a null callback. Its row changes only on a later reload.
                hasUnConnectedDevice = true
                if (info is TimoLinkBoxEthernetInfo) {
                    info.connectStatus = TimoLinkBoxEthernetConnectStatus.Disconnected
                    list.add(BleExtendLineListItemBean(BleExtendLineAdapter.ItemType.TimoLinkBOXItem, info))
                    Ble.getInstance<BleRssiDevice>().connect(info.toBleRssiDevice(), null)
                } else if (info is TimoLinkBoxBLEInfo) {
                    info.connected = false
                    list.add(BleExtendLineListItemBean(BleExtendLineAdapter.ItemType.TimoTwoItem, info))
                    AppLogger.log("getAdapterData--try-reConnect->${info.name}")
                    Ble.getInstance<BleRssiDevice>().connect(info.toBleRssiDevice(), null)
                } else if (info is TimoTwoInfo) {
                    info.connected = false
                    list.add(BleExtendLineListItemBean(BleExtendLineAdapter.ItemType.TimoTwoItem, info))
                    Ble.getInstance<BleRssiDevice>().connect(info.toBleRssiDevice(), null)
                }
            }
        }
        // The extend-line row is always appended last and carries the configured device count. For
        // example, two configured boxes give [box, box, extend line(2)].
        list.add(
            BleExtendLineListItemBean(
                BleExtendLineAdapter.ItemType.ExtendLine,
                getAppVM().currentScene!!.getConfiguredDeviceList().size
            )
        )
        adapter.submitList(list)
        // Runs after submitList so the tip is inserted at index 0 of the new list. The extend-line
        // row keeps that list non-empty.
        updateListTopErrorTipItem()
    }

    /**
     * Ethernet scenes are exactly ARTNET and sACN.
     */
    private fun isEthernetConnectWay(): Boolean {
        return getAppVM().currentScene!!.connectWay == ConnectWay.ARTNET || getAppVM().currentScene!!.connectWay == ConnectWay.sACN
    }

    private fun getEthernetLinkStatus() {
        if (!isEthernetConnectWay()) return
        var firstErrorDeviceConnectStatus = TimoLinkBoxEthernetConnectStatus.NORMAL
        lifecycleScope.launch {
            val connectedDevices = Ble.getInstance<BleRssiDevice>().connectedDevices
            for (device in connectedDevices) {
                delay(200)
                val deviceInfo = device.deviceInfo
                val tbInfo = deviceInfo as? TimoLinkBoxEthernetInfo ?: continue
                deviceInfo.let {
                    val linkStatus = TimoLinkBOXHelper.getEthernetLinkStatus(device)
                    AppLogger.log("device:${device.bleName} linkStatus:$linkStatus")
                    when (linkStatus) {
                        TimoLinkBOXHelper.EthernetLinkStatus.Unknown -> {
                            tbInfo.connectStatus = TimoLinkBoxEthernetConnectStatus.NORMAL
                        }

                        TimoLinkBOXHelper.EthernetLinkStatus.Normal -> {
                            tbInfo.connectStatus = TimoLinkBoxEthernetConnectStatus.NORMAL
                        }

                        TimoLinkBOXHelper.EthernetLinkStatus.IncorrectSetting -> {
                            tbInfo.connectStatus = TimoLinkBoxEthernetConnectStatus.IPSegmentMismatch
                        }

                        TimoLinkBOXHelper.EthernetLinkStatus.UniverseInconsistency -> {
                            tbInfo.connectStatus = TimoLinkBoxEthernetConnectStatus.UniverseMismatch
                        }
                    }
                    if (firstErrorDeviceConnectStatus == TimoLinkBoxEthernetConnectStatus.NORMAL) {
                        firstErrorDeviceConnectStatus = tbInfo.connectStatus
                        updateListTopErrorTipItem(firstErrorDeviceConnectStatus)
                    }
                    val findIndexedValue = adapter.items.withIndex().find {
                        it.value.data == deviceInfo
                    }
                    findIndexedValue?.let {
                        adapter.notifyItemChanged(it.index)
                    }
                }
            }

        }
    }

    /**
     * The tip is chosen in this order: BleOff if Bluetooth is off, then Reconnection if a device
     * is unconnected, then none for non-Ethernet scenes, then IPSegmentMismatch if the local
     * Ethernet config is wrong. Only after that does connectStatus decide. Example: Bluetooth on,
     * all devices connected, ARTNET, correct config and UniverseMismatch passed in gives a
     * UniverseMismatch tip. With the default NORMAL, that last step gives no tip.
     */
    internal fun updateListTopErrorTipItem(connectStatus: TimoLinkBoxEthernetConnectStatus = TimoLinkBoxEthernetConnectStatus.NORMAL) {
        val errorTipType = if (BleUtils.getInstance().isBleOpen()) {
            if (hasUnConnectedDevice) {
                BleExtendLineAdapter.ErrorTipType.Reconnection
            } else {
                if (!isEthernetConnectWay()) {
                    null
                } else {
                    if (!EthernetHelper.isCorrectEthernetConfig()) {
                        BleExtendLineAdapter.ErrorTipType.IPSegmentMismatch
                    } else {
                        when (connectStatus) {
                            TimoLinkBoxEthernetConnectStatus.IPSegmentMismatch -> {
                                BleExtendLineAdapter.ErrorTipType.IPSegmentMismatch
                            }

                            TimoLinkBoxEthernetConnectStatus.UniverseMismatch -> {
                                BleExtendLineAdapter.ErrorTipType.UniverseMismatch
                            }

                            else -> {
                                null
                            }
                        }
                    }
                }
            }

        } else {
            BleExtendLineAdapter.ErrorTipType.BleOff
        }
        // Only index 0 can hold the tip row. It is removed when no tip applies, updated in place
        // when the type changed, and inserted when absent. first() requires a non-empty list.
        val listItem = adapter.items.first()
        if (listItem.itemType == BleExtendLineAdapter.ItemType.TimoLinkERRORITEM) {
            if (errorTipType == null) {
                adapter.removeAt(0)
            } else if (listItem.data != errorTipType) {
                listItem.data = errorTipType
                adapter.notifyItemChanged(0)
            }
        } else {
            if (errorTipType != null) {
                adapter.add(
                    0, BleExtendLineListItemBean(
                        BleExtendLineAdapter.ItemType.TimoLinkERRORITEM, errorTipType
                    )
                )
            }
        }
    }

    private fun modifyUniverseValue(deviceInfo: TimoLinkBoxEthernetInfo) {
        // The scene is saved before any device write, so the stored values change even when no
        // connected box matches the MAC address.
        ObjectBox.sceneBox.put(getAppVM().currentScene!!)
        val connectedDevices = Ble.getInstance<BleRssiDevice>().connectedDevices
        // mapIndexed yields null for each device that does not match, and firstNotNullOfOrNull
        // keeps the first match together with its index.
        val indexedValue =
            connectedDevices.mapIndexed { index, device ->
                if (TextUtils.equals(device.bleAddress, deviceInfo.macAddress)) {
                    PredicateResult(device, index)
                } else {
                    null
                }
            }.firstNotNullOfOrNull { it }
        indexedValue?.let {
            val rssiDevice = connectedDevices[it.index]
            // ARTNET and sACN scenes send both line universes through their own helper call. Other
            // connect ways send nothing.
            when (getAppVM().currentScene!!.connectWay) {
                ConnectWay.ARTNET -> {
                    TimoLinkBOXHelper.setArtNetUniverse(
                        rssiDevice,
                        deviceInfo.firstLineUniverse,
                        deviceInfo.secondLineUniverse
                    )
                }

                ConnectWay.sACN -> {
                    TimoLinkBOXHelper.setSACNUniverse(
                        rssiDevice,
                        deviceInfo.firstLineUniverse,
                        deviceInfo.secondLineUniverse
                    )
                }

                else -> {}
            }
        }
    }


    private fun doLinking(device: BleRssiDevice, isCancel: Boolean) {
        lifecycleScope.launch {
            // Ethernet boxes go through the helper's start/cancel and return without a popup. BLE
            // boxes and unknown types return with no action. Only TimoTwoInfo writes a byte and
            // then shows the loading popup.
            if (device.deviceInfo is TimoLinkBoxEthernetInfo) {
                if (isCancel) {
                    TimoLinkBOXHelper.cancelLinking(device)
                } else {
                    TimoLinkBOXHelper.startLinking(device)
                }
                return@launch
            } else if (device.deviceInfo is TimoLinkBoxBLEInfo) {
                return@launch
            } else if (device.deviceInfo is TimoTwoInfo) {
                // The single byte is chosen by nested ifs. Start writes 5. Cancel writes 0 when
                // crmxMode is RX and 4 otherwise. For example, cancelling on a device not in RX
                // mode writes 4.
                mBle.writeByUuid(
                    device,
                    byteArrayOf((if (isCancel) if ((device.deviceInfo as TimoTwoInfo).crmxMode == CRMXMode.RX) 0 else 4 else 5).toByte()),
                    UUID.fromString("45a41000-2ccd-80a5-b844-095c73b6c7e3"),
                    UUID.fromString("45a41003-2ccd-80a5-b844-095c73b6c7e3"),
                    null
                )
            } else {
                return@launch
            }
            // The popup is anchored to the parent fragment and bound to the view lifecycle. Its
            // text differs between cancel and start.
            val loadingPopup = createLoadingPopup(
                requireParentFragment(),
                if (isCancel) getString(R.string.frag_ble_setting_word4) else getString(R.string.frag_ble_setting_word5)
            ).apply {
                setPopupGravity(Gravity.CENTER)
                setBackgroundColor(Color.TRANSPARENT)
                bindLifecycleOwner(viewLifecycleOwner)
            }
            // Showing and dismissing are both done on Dispatchers.Main.
            withContext(Dispatchers.Main) {
                loadingPopup.showPopupWindow()
            }
            // The popup stays for a fixed time, 5000 ms for cancel and 10000 ms for start. It does
            // not wait for any reply from the device.
            delay(if (isCancel) 5000 else 10000)
            withContext(Dispatchers.Main) {
                loadingPopup.dismiss()
            }

        }
    }

    private fun registerBleBroadcastReceiver() {
        if (mBleReceiver == null) {
            mBleReceiver = BluetoothStateBroadcastReceive()
        }

        // The receiver is registered for adapter state changes only, each time initView runs.
        requireContext().registerReceiver(mBleReceiver, IntentFilter().apply {
            addAction(BluetoothAdapter.ACTION_STATE_CHANGED)
        })
    }

    private fun unregisterBleBroadcastReceiver() {
        // mBleReceiver is not cleared here, so the same object is registered again on the next
        // initView.
        mBleReceiver?.let {
            requireContext().unregisterReceiver(mBleReceiver)
        }
    }

    /**
     * Declared inner so it can call loadConfiguredDeviceList. Every adapter state change reloads
     * the list, and any exception thrown by that reload is swallowed.
     */
    inner class BluetoothStateBroadcastReceive : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                BluetoothAdapter.ACTION_STATE_CHANGED -> {
                    intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0)
                    try {
                        loadConfiguredDeviceList()
                    } catch (_: Exception) {
                    }
                }
            }
        }

    }

    private fun extendLine() {
        val deviceListCount = getAppVM().currentScene!!.getConfiguredDeviceList().size
        // BLE scenes count one line per device, while Ethernet scenes count two per device. The
        // limit is 4. For example, two ARTNET boxes count 4 and show the tip, while one box counts
        // 2 and navigates. Three BLE devices count 3 and navigate.
        val count = if (getAppVM().currentScene!!.connectWay == ConnectWay.BLE) deviceListCount else deviceListCount * 2
        if (count >= 4) {
            showExtendLineTipPopup()
            return
        }

        // Only BLE scenes pass a title bundle to the settings page. Ethernet scenes pass null.
        val properties = if (getAppVM().currentScene!!.connectWay == ConnectWay.BLE) Bundle().apply {
            putString(
                "title", getString(R.string.frag_ble_setting_timolink_box_word4)
            )
        } else null
        navigateToPrePage(
            R.id.page_ble_setting, properties
        )
    }

    private fun showExtendLineTipPopup() {
        // The confirm action is empty, so the popup only informs and closes.
        createCommonTip6Popup(
            this.requireParentFragment(),
            getString(R.string.frag_ble_extend_line_tip1),
            onConfirm = {},
        ).apply {
            setPopupGravity(Gravity.CENTER)
            bindLifecycleOwner(viewLifecycleOwner)
            showPopupWindow()
        }
    }

    private fun showConnectionHelpLayout() {
        // The panel starts offset down by its own height and slides to 0, while the mask fades
        // from 0 to 0.6. Both animations run together for 300 ms, after both views are made
        // visible.
        val height = vBinding.layoutConnectionHelp.clConnectionHelp.height.toFloat()
        vBinding.layoutConnectionHelp.clConnectionHelp.translationY = height
        ObjectAnimator.ofFloat(vBinding.layoutConnectionHelp.clConnectionHelp, "translationY", height, 0f).apply {
            duration = 300
            interpolator = AccelerateDecelerateInterpolator()
        }.also {
            ObjectAnimator.ofFloat(vBinding.mask, "alpha", 0f, 0.6f).apply {
                duration = 300
                interpolator = AccelerateDecelerateInterpolator()
            }.also { ib ->
                vBinding.layoutConnectionHelp.clConnectionHelp.visible()
                vBinding.mask.visible()
                AnimatorSet().apply {
                    playTogether(it, ib)
                }.start()
            }
        }
    }
}
