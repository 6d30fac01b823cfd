/*
 * Lists nearby BLE devices and lets the user connect to or disconnect from one of them. Scan
 * results arrive in scanCallback. It updates the signal strength of a row already listed, matched
 * by address, or adds a new named device whose first advertised service UUID equals a fixed value.
 * refresh() rebuilds the list from mBle.connectedDevices, asks for permissions, starts a 5-second
 * scan and reads the RSSI of the connected device. connectedDevice is written by the list
 * builders, the click handler and the connection LiveData observer, and the click handler compares
 * against it to choose between a toggle and a switch.
 */
package com.britezo.cine.ui.dialogfragment.connect

import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import cn.com.heaton.blelibrary.ble.Ble
import cn.com.heaton.blelibrary.ble.callback.BleReadRssiCallback
import cn.com.heaton.blelibrary.ble.callback.BleScanCallback
import cn.com.heaton.blelibrary.ble.model.BleDevice
import cn.com.heaton.blelibrary.ble.model.ScanRecord
import com.blankj.utilcode.util.LogUtils
import com.chad.library.adapter.base.BaseBinderAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.britezo.cine.R
import com.britezo.cine.base.appVM
import com.britezo.cine.core.bluetooth.BleRssiDevice
import com.britezo.cine.databinding.FragBleSettingBinding
import com.britezo.cine.databinding.ItemFragBleSettingListBinding
import com.britezo.cine.helper.MyLogger
import com.britezo.cine.helper.OpenLocationSource
import com.britezo.cine.ktx.setTouchRect
import com.britezo.cine.ui.dialogfragment.viewmodel.MainDialogFragmentViewModel
import com.britezo.cine.utils.BleUtils
import com.britezo.cine.utils.PermissionsUtils
import com.britezo.cine.viewmodel.getShareScopeViewModel
import com.britezo.common.base.BaseAppFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BleSettingFragment : BaseAppFragment<MainDialogFragmentViewModel, FragBleSettingBinding>() {
    /**
     * The device the UI treats as the current connection, or null when there is none; a click on
     * its row toggles it instead of starting a fresh connection.
     */
    var connectedDevice: BleRssiDevice? = null
    override fun createViewModel(): MainDialogFragmentViewModel {
        return getShareScopeViewModel("D")
    }

    /**
     * Rows are BleRssiDevice items drawn by LabelItemBinder; its data list is changed directly, so
     * each change must be followed by a notify call to keep the RecyclerView in step.
     */
    val adapter: BaseBinderAdapter = BaseBinderAdapter()
    override fun layoutId(): Int {
        return R.layout.frag_ble_setting
    }

    private val mBle: Ble<BleRssiDevice> = Ble.getInstance<BleRssiDevice>()
    /**
     * Runs when the location-source screen returns, and restarts scanning only if GPS is now on;
     * unlike refresh(), no scan duration is passed here.
     */
    private val openLocationSourceLauncher =
        registerForActivityResult(OpenLocationSource()) {
            if (BleUtils.getInstance().checkGPSIsOpen(requireActivity())) {
                mBle.stopScan()
                mBle.startScan(scanCallback)
            }
        }
    /**
     * onStart, onStop and onScanFailed swap the progress view and the refresh button, so only one
     * of them is visible at a time.
     */
    private var scanCallback: BleScanCallback<BleRssiDevice>? =
        object : BleScanCallback<BleRssiDevice>() {

            override fun onLeScan(device: BleRssiDevice, rssi: Int, scanRecord: ByteArray) {
                // Set when the scanned address is already listed, so the same device is never
                // added twice.
                var repeatDevice = false
                // Held on the library's locker object while the list is walked and extended.
                synchronized(mBle.locker) {
                    // Example: the list holds A and B and a packet for B arrives with rssi -60;
                    // B's rssi becomes -60, row 1 is redrawn and the loop stops.
                    for ((index, mDevice: Any) in adapter.data.withIndex()) {
                        if (mDevice is BleRssiDevice && TextUtils.equals(
                                (mDevice as BleRssiDevice?)!!.bleAddress,
                                device.bleAddress
                            )
                        ) {
                            mDevice.rssi = rssi
                            adapter.notifyItemChanged(index)
                            repeatDevice = true
                            break
                        }
                    }
                    // Devices without a name are only skipped when new; a listed device still gets
                    // its rssi updated.
                    if (!repeatDevice && device.bleName != null) {
                        device.scanRecord = ScanRecord.parseFromBytes(scanRecord)
                        // Advertisements with a null service UUID list are skipped; otherwise only
                        // the first UUID is compared with the fixed value.
                        if (null != device.scanRecord.serviceUuids && device.scanRecord.serviceUuids[0].uuid.toString() == "00009efa-0000-1000-8000-00805f9b34fb") {
                            device.rssi = rssi
                            adapter.data.add(device)
                            // The device was appended, so its position is the new last index.
                            adapter.notifyItemInserted(adapter.data.size - 1)
                        }
                    }
                }
            }

            override fun onStart() {
                super.onStart()
                vBinding.tvRefresh.visibility = View.GONE
                vBinding.avGetSmsCode.visibility = View.VISIBLE
            }

            override fun onStop() {
                super.onStop()
                vBinding.avGetSmsCode.visibility = View.GONE
                vBinding.tvRefresh.visibility = View.VISIBLE
            }

            // A failed scan restores the refresh button, the same as a normal stop, so the user
            // can try again.
            override fun onScanFailed(errorCode: Int) {
                super.onScanFailed(errorCode)
                LogUtils.e("onScanFailed: $errorCode")
                vBinding.avGetSmsCode.visibility = View.GONE
                vBinding.tvRefresh.visibility =
                    View.VISIBLE
            }
        }

    /**
     * Wires the buttons, shows the Bluetooth hint for the current adapter state, lists the devices
     * already connected, subscribes to connection changes and then runs the first refresh().
     */
    override fun initView(savedInstanceState: Bundle?) {
        // Enlarges the tap area of the small back and close icons by a dimension resource.
        vBinding.ivBack.setTouchRect(resources.getDimension(com.lorreto.cine.R.dimen.size20).toInt())
        vBinding.ivDelete.setTouchRect(resources.getDimension(com.lorreto.cine.R.dimen.size20).toInt())
        vBinding.ivBack.setOnClickListener { findNavController().popBackStack() }
        // Ignore clicks that follow the previous one within 500 ms
        var lastClick = 0L
        vBinding.tvRefresh.setOnClickListener {
            if (System.currentTimeMillis() - lastClick < 500L) return@setOnClickListener
            lastClick = System.currentTimeMillis()
            refresh()
        }
        vBinding.ivDelete.setOnClickListener { mvm.switchDialogFragment(19) }

        vBinding.tvOpenBle.setOnClickListener {
            // If openBLE() returns false, the system Bluetooth settings screen is opened instead;
            // a failure to start it is ignored.
            if (!BleUtils.getInstance().openBLE()) {
                try {
                    requireActivity().startActivity(Intent(Settings.ACTION_BLUETOOTH_SETTINGS))
                } catch (_: Exception) {
                }
            }
        }
        // Only the starting state is set here; later changes come through
        // BluetoothStateBroadcastReceive, which applies the same two layouts.
        if (BleUtils.getInstance().isBleOpen) {
            vBinding.clBleLayout.visibility = View.GONE
            vBinding.tvTipBle.text =
                getString(R.string.frag_ble_setting_xml5)
        } else {
            vBinding.clBleLayout.visibility = View.VISIBLE
            vBinding.tvTipBle.text =
                getString(R.string.frag_ble_setting_xml6)
        }
        // Only BleRssiDevice has a binder, so the list must hold nothing else.
        adapter.addItemBinder(BleRssiDevice::class.java, LabelItemBinder())
        vBinding.rv.layoutManager = (LinearLayoutManager(context))
        vBinding.rv.adapter = (adapter)
        // Every device the library reports is listed, but only one with isConnected true becomes
        // connectedDevice; if several are connected, the last one wins.
        for (connectedDevice in mBle.connectedDevices) {
            if (connectedDevice.isConnected)
                this.connectedDevice = connectedDevice
            adapter.data.add(connectedDevice)
        }
        adapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // Scanning stops before any connect or disconnect starts.
                mBle.stopScan()
                // The row equal to connectedDevice, compared with ==, is toggled: disconnect if
                // connected, otherwise connect again.
                if (connectedDevice == adapter.data[position]) {
                    if (connectedDevice != null && connectedDevice?.isConnected == true) {
                        mBle.disconnect(adapter.data[position] as BleRssiDevice, null)
                    } else {
                        mBle.connect(adapter.data[position] as BleRssiDevice, null)
                    }
                } else {
                    // Any other row first drops all connections and clears connectedDevice; the
                    // new connect is posted 100 ms later, so it runs after this click handler has
                    // returned.
                    if (connectedDevice != null) {
                        mBle.disconnectAll()
                        connectedDevice = null
                    }
                    vBinding.tvRefresh.postDelayed({
                        mBle.connect(
                            adapter.data[position] as BleRssiDevice, null
                        )
                    }, 100)
                }
            }
        })
        // Keeps connectedDevice in step with connection events; a connecting event leaves it
        // unchanged. The whole list is redrawn because the changed row is not looked up.
        appVM.bleConnectionChangedLiveData.observe(viewLifecycleOwner) {
            if (it == null) return@observe
            if (it.isConnected) {
                connectedDevice = it
            } else if (it.isConnecting) {

            } else if (it.isDisconnected()) {
                connectedDevice = null
            }
            adapter.notifyDataSetChanged()
        }
        refresh()
    }

    /**
     * Does nothing while a scan runs, so repeated taps don't clear the list mid-scan.
     */
    fun refresh() {
        if (mBle.isScanning) {
            return
        }
        // Connected devices are re-added first, so they stay at the top and scan results follow
        // them.
        adapter.data.clear()
        for (connectedDevice in mBle.connectedDevices) {
            if (connectedDevice.isConnected)
                this.connectedDevice = connectedDevice
            adapter.data.add(
                connectedDevice
            )
        }
        adapter.notifyDataSetChanged()
        // When bl is true a 5000 ms scan starts, after stopping any current one; the first lambda
        // opens the location-source screen, whose result handler starts its own scan.
        PermissionsUtils.blePermissions(this, { openLocationSourceLauncher.launch(Unit) }) { key, bl ->
            if (bl) {
                try {
                    mBle.stopScan()
                    mBle.startScan(scanCallback, 5000)
                } catch (_: Exception) {
                }
            }
        }
        // Runs at once, not after the scan, and returns early when connectedDevice is null.
        onRefreshConnectDeviceRssi()
    }

    /**
     * Reads the RSSI of the connected device once and writes it into both connectedDevice and its
     * list row.
     */
    private fun onRefreshConnectDeviceRssi() {
        // The device present at call time is captured, so later changes to connectedDevice don't
        // change which device is read.
        val connectDevice = connectedDevice ?: return
        Ble.getInstance<BleDevice>().readRssi(connectDevice, object : BleReadRssiCallback<BleDevice?>() {
            override fun onReadRssiSuccess(device: BleDevice?, rssi: Int) {
                super.onReadRssiSuccess(device, rssi)
                // Launched in the view lifecycle scope, so the work is cancelled when the view is
                // destroyed.
                viewLifecycleOwner.lifecycleScope.launch {
                    // connectedDevice may have changed before the reading arrives; results for
                    // another address are dropped.
                    if (device?.bleAddress != connectedDevice?.bleAddress) return@launch
                    connectedDevice?.rssi = rssi
                    adapter.data.forEachIndexed { index, mDevice: Any ->
                        if (mDevice is BleRssiDevice) {
                            if (TextUtils.equals(connectedDevice!!.bleAddress, mDevice.bleAddress)) {
                                // The row update and the notify call run on the main dispatcher.
                                withContext(Dispatchers.Main) {
                                    mDevice.rssi = rssi
                                    adapter.notifyItemChanged(index)
                                }
                                MyLogger.logBle("当前线程是：${Thread.currentThread().name},Rssi：$rssi")
                            }
                        }
                    }
                }
            }
        })
    }

    /**
     * Registration here is paired with removal in onPause, so the receiver only listens while the
     * fragment is resumed.
     */
    override fun onResume() {
        super.onResume()
        registerBleBroadcastReceiver()
    }

    override fun onPause() {
        super.onPause()
        unregisterBleBroadcastReceiver()
        // A failure while stopping the scan is ignored.
        try {
            mBle.stopScan()
        } catch (_: Exception) {
        }
    }

    /**
     * 注册蓝牙广播接收器
     */
    private var mBleReceiver: BluetoothStateBroadcastReceive? = null
    /**
     * The receiver is created once and reused on later resumes; it listens only for adapter state
     * changes.
     */
    private fun registerBleBroadcastReceiver() {
        if (mBleReceiver == null) {
            mBleReceiver = BluetoothStateBroadcastReceive()
        }
        requireContext().registerReceiver(mBleReceiver, IntentFilter().apply {
            addAction(BluetoothAdapter.ACTION_STATE_CHANGED)
        })
    }

    /**
     * Removes the receiver only if one was ever created.
     */
    private fun unregisterBleBroadcastReceiver() {
        val bleReceiver = mBleReceiver
        if (bleReceiver != null) {
            requireContext().unregisterReceiver(bleReceiver)
        }
    }

    /**
     * Applies the same layouts as initView when the adapter turns on or off; the turning-on and
     * turning-off states change nothing.
     */
    inner class BluetoothStateBroadcastReceive : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action
            if (action != null) {
                when (action) {
                    BluetoothAdapter.ACTION_STATE_CHANGED -> {
                        // A missing extra reads as 0, which matches none of the named states and
                        // falls through to else.
                        val blueState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0)
                        when (blueState) {
                            BluetoothAdapter.STATE_TURNING_ON -> {}
                            BluetoothAdapter.STATE_ON -> {
                                vBinding.clBleLayout.visibility = View.GONE
                                vBinding.tvTipBle.text =
                                    getString(R.string.frag_ble_setting_xml5)
                            }

                            BluetoothAdapter.STATE_TURNING_OFF -> {}
                            BluetoothAdapter.STATE_OFF -> {
                                vBinding.clBleLayout.visibility = View.VISIBLE
                                vBinding.tvTipBle.text =
                                    getString(R.string.frag_ble_setting_xml6)
                                // Turning Bluetooth off empties the list; it is filled again only
                                // by refresh().
                                adapter.data.clear()
                                adapter.notifyDataSetChanged()
                            }

                            else -> {}
                        }
                    }
                }
            }
        }
    }

    /**
     * Fills one row: the name with the address in full-width parentheses, signal bars from rssi,
     * and a status icon, spinner and label.
     */
    private class LabelItemBinder :
        QuickViewBindingItemBinder<BleRssiDevice, ItemFragBleSettingListBinding>() {
        override fun convert(
            holder: BinderVBHolder<ItemFragBleSettingListBinding>,
            data: BleRssiDevice
        ) {

            holder.setText(
                R.id.tv_name,
                data.bleName + "（" + data.bleAddress + "）"
            )
            holder.viewBinding.bleSignal.changeSignal(data.rssi)
            holder.setVisible(R.id.iv_ok, data.isConnected)
            holder.setVisible(R.id.loadingView, data.isConnecting)
            // Connected wins over connecting: a device flagged as both shows the connected text,
            // and a device flagged as neither has its label hidden.
            if (data.isConnected) {
                holder.setText(
                    R.id.tv_ok,
                    R.string.item_frag_ble_setting_list_xml_ljcg
                )
                holder.setGone(R.id.tv_ok, false)
            } else if (data.isConnecting) {
                holder.setText(
                    R.id.tv_ok,
                    R.string.item_frag_ble_setting_list_xml_ljz
                )
                holder.setGone(R.id.tv_ok, false)
            } else {
                holder.setGone(R.id.tv_ok, true)
            }
        }

        override fun onCreateViewBinding(
            layoutInflater: LayoutInflater,
            parent: ViewGroup,
            viewType: Int
        ): ItemFragBleSettingListBinding {
            // attachToParent is false because RecyclerView adds the row view itself.
            return ItemFragBleSettingListBinding.inflate(layoutInflater, parent, false)
        }
    }
}
