/*
 * Builds the title bar of a BLE device settings screen, wiring a back action and a close action,
 * and holds two suspend helpers that each read one GATT characteristic by service and
 * characteristic UUID strings. The helpers turn the library's read callback into a coroutine: they
 * resume with the value as a hex string or throw when the read fails. Listeners only exist after
 * initView has run.
 */
package com.britezo.cine.ui.dialogfragment.connect

import android.bluetooth.BluetoothGattCharacteristic
import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import cn.com.heaton.blelibrary.ble.Ble
import cn.com.heaton.blelibrary.ble.callback.BleReadCallback
import cn.com.heaton.blelibrary.ble.utils.ByteUtils
import com.britezo.cine.core.bluetooth.BleRssiDevice
import com.britezo.cine.data.FirmwareBean
import com.britezo.cine.databinding.FragBleDeviceSettingTimolinkBoxBinding
import com.britezo.cine.ktx.setTouchRect
import com.britezo.cine.ui.dialogfragment.viewmodel.ConnectionConfigViewModel
import com.britezo.cine.ui.dialogfragment.viewmodel.MainDialogFragmentViewModel
import com.britezo.cine.viewmodel.getShareScopeViewModel
import com.britezo.common.base.BaseAppFragment
import java.util.UUID
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

@Deprecated("直接用BleDeviceSettingFragment即可")
class BleDeviceSettingTimoLinkBoxFragment :
    BaseAppFragment<MainDialogFragmentViewModel, FragBleDeviceSettingTimolinkBoxBinding>() {

    /**
     * viewModels() scopes this model to this fragment, unlike the main model, which comes from
     * getShareScopeViewModel under key "D".
     */
    private val connectionConfigViewModel: ConnectionConfigViewModel by viewModels()

    /**
     * Both firmware beans start as null until assigned.
     */
    private var mcuFirmwareBean: FirmwareBean? = null
    private var bleFirmwareBean: FirmwareBean? = null

    private var mcuVersion: Int = 100
    private var bleVersion: Int = 200

    override fun createViewModel(): MainDialogFragmentViewModel {
        return getShareScopeViewModel<MainDialogFragmentViewModel>("D")
    }

    override fun initView(savedInstanceState: Bundle?) {
        // The base setup runs first, then the title bar is wired through vBinding.
        super.initView(savedInstanceState)
        initTitleBar()
    }

    companion object {
        const val CATEGORY_MCUF = "MCUF"
        const val CATEGORY_BTF = "BTF"
    }

    private fun initTitleBar() {

        // getDimension returns pixels as a float, and toInt truncates it, so 52.5 becomes 52.
        vBinding.ivBack.setTouchRect(resources.getDimension(com.lorreto.cine.R.dimen.size20).toInt())
        vBinding.ivDelete.setTouchRect(resources.getDimension(com.lorreto.cine.R.dimen.size20).toInt())

        // Back pops this destination off the navigation stack.
        vBinding.ivBack.setOnClickListener { findNavController().popBackStack() }
        // Close is handled by the main view model, which is given the code 19.
        vBinding.ivDelete.setOnClickListener { getMVM().switchDialogFragment(19) }
    }

    /**
     * Each type carries a fixed integer id: MCU is 0 and BLE is 1.
     */
    enum class UpdateType(val id: Int) {
        MCU(0),
        BLE(1)
    }

    /**
     * UUID.fromString throws IllegalArgumentException on a malformed string before any read is
     * issued; otherwise the coroutine stays suspended until one of the callbacks below fires.
     */
    private suspend fun getMCUFirmwareVersion(device: BleRssiDevice, suuid: String, cuuid: String): String? {
        return suspendCancellableCoroutine { continuation ->
            Ble.getInstance<BleRssiDevice>().readByUuid(
                device,
                UUID.fromString(suuid),
                UUID.fromString(cuuid),
                object : BleReadCallback<BleRssiDevice>() {
                    override fun onReadSuccess(dedvice: BleRssiDevice, characteristic: BluetoothGattCharacteristic) {
                        super.onReadSuccess(dedvice, characteristic)
                        // The raw characteristic bytes are returned as hex text, not parsed into a
                        // number.
                        continuation.resume(ByteUtils.bytes2HexStr(characteristic.value))
                    }

                    override fun onReadFailed(device: BleRssiDevice?, failedCode: Int) {
                        super.onReadFailed(device, failedCode)
                        // The failure code ends up only in the message, so a failedCode of 5
                        // throws Exception("errorCode: 5").
                        continuation.resumeWithException(Exception("errorCode: $failedCode"))
                    }
                }
            )
        }
    }

    /**
     * Same body as getMCUFirmwareVersion, so only the UUIDs passed in decide which characteristic
     * is read.
     */
    private suspend fun getBleFirmwareVersion(device: BleRssiDevice, suuid: String, cuuid: String): String? {
        return suspendCancellableCoroutine { continuation ->
            Ble.getInstance<BleRssiDevice>().readByUuid(
                device,
                UUID.fromString(suuid),
                UUID.fromString(cuuid),
                object : BleReadCallback<BleRssiDevice>() {
                    override fun onReadSuccess(dedvice: BleRssiDevice, characteristic: BluetoothGattCharacteristic) {
                        super.onReadSuccess(dedvice, characteristic)
                        continuation.resume(ByteUtils.bytes2HexStr(characteristic.value))
                    }

                    override fun onReadFailed(device: BleRssiDevice?, failedCode: Int) {
                        super.onReadFailed(device, failedCode)
                        continuation.resumeWithException(Exception("errorCode: $failedCode"))
                    }
                }
            )
        }
    }
}
