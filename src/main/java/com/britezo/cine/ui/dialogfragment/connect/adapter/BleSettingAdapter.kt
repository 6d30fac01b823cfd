/*
 * Drives a multi-type RecyclerView list of Bluetooth device settings. Each BleSettingItemBean is
 * routed by the ordinal of its itemType to one of nine registered view types, and each type has
 * its own binding-backed ViewHolder and bind routine. Most bind routines read the BleRssiDevice
 * held in the item's data, branch on whether its deviceInfo is a TimoTwoInfo or a
 * TimoLinkBoxBLEInfo, and show the current mode, output line, output power, line color or name as
 * selected views. User actions either write straight to the device through LumenradHelper (name,
 * color) or are passed to the optional listeners the host registers through the setters.
 */
package com.britezo.cine.ui.dialogfragment.connect.adapter

import android.content.Context
import android.text.InputFilter
import android.text.Spanned
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import cn.com.heaton.blelibrary.ble.utils.ByteUtils

import com.chad.library.adapter4.BaseMultiItemAdapter
import com.britezo.cine.R
import com.britezo.cine.core.bluetooth.BleRssiDevice
import com.britezo.cine.data.connectsetting.BleSettingItemBean
import com.britezo.cine.databinding.ItemBleSettingDeviceNameBinding
import com.britezo.cine.databinding.ItemBleSettingExternalBatteryBinding
import com.britezo.cine.databinding.ItemBleSettingFirmwareBinding
import com.britezo.cine.databinding.ItemBleSettingLineColorBinding
import com.britezo.cine.databinding.ItemBleSettingLinkingkeyBinding
import com.britezo.cine.databinding.ItemBleSettingOutputPowerBinding
import com.britezo.cine.databinding.ItemBleSettingOutputlineBinding
import com.britezo.cine.databinding.ItemBleSettingSwitchModeBinding
import com.britezo.cine.helper.AppLogger
import com.britezo.cine.helper.LumenradHelper
import com.britezo.cine.ktx.isHexColor
import com.britezo.cine.ktx.select
import com.britezo.cine.ktx.unSelect
import com.britezo.cine.model.CRMXMode
import com.britezo.cine.model.TimoLinkBoxBLEInfo
import com.britezo.cine.model.TimoTwoInfo
import com.britezo.cine.view.DynamicColorPanel

/**
 * Builds on the library's BaseMultiItemAdapter, which supplies the context property used by the
 * firmware binds and the notifyItemChanged call used after a power change.
 */
class BleSettingAdapter : BaseMultiItemAdapter<BleSettingItemBean>() {

    /**
     * Listener fields start null and are filled only by the setters below. Every call site uses a
     * safe call, so taps on mode, power or line views made before a listener is registered do
     * nothing.
     */
    private var switchModeListener: SwitchModeListener? = null

    private var outputPowerListener: OutputPowerListener? = null

    private var outputLineListener : OutputLineListener? = null

    /**
     * Five hex colors offered by the line color panel, in display order. The same list is passed
     * to the panel on every bind of that row.
     */
    private val colorPanelList = arrayListOf("#0500FA", "#00FF01", "#E3F910", "#F9A600", "#F90052")

    fun setSwitchModeListener(listener: SwitchModeListener) {
        switchModeListener = listener
    }

    fun setOutputPowerListener(listener: OutputPowerListener) {
        outputPowerListener = listener
    }

    fun setOutputLineListener(listener: OutputLineListener){
        outputLineListener = listener
    }

    /**
     * Registers one create/bind pair per ItemType, keyed by its ordinal. Each onBind drops null
     * items before delegating. Each onCreate inflates the row binding without attaching it to the
     * parent, because RecyclerView attaches the view itself.
     */
    init {
        addItemType(
            ItemType.DeviceName.ordinal,
            object : OnMultiItemAdapterListener<BleSettingItemBean, DeviceNameVH> {
                override fun onBind(
                    holder: DeviceNameVH,
                    position: Int,
                    item: BleSettingItemBean?
                ) {
                    if (item == null) return
                    onBindDeviceName(holder, position, item)
                }

                override fun onCreate(
                    context: Context,
                    parent: ViewGroup,
                    viewType: Int
                ): DeviceNameVH {
                    val binding = ItemBleSettingDeviceNameBinding.inflate(
                        LayoutInflater.from(context),
                        parent,
                        false
                    )
                    return DeviceNameVH(binding)
                }
            })

        addItemType(
            ItemType.SwitchMode.ordinal,
            object : OnMultiItemAdapterListener<BleSettingItemBean, SwitchModeVH> {
                override fun onBind(holder: SwitchModeVH, position: Int, item: BleSettingItemBean?) {
                    if (item == null) return
                    onBindSwitchMode(holder, position, item)
                }

                override fun onCreate(
                    context: Context,
                    parent: ViewGroup,
                    viewType: Int
                ): SwitchModeVH {
                    val binding = ItemBleSettingSwitchModeBinding.inflate(
                        LayoutInflater.from(context),
                        parent,
                        false
                    )
                    return SwitchModeVH(binding)
                }
            }
        )
        addItemType(
            ItemType.OutputLine.ordinal,
            object : OnMultiItemAdapterListener<BleSettingItemBean, OutputLineVH> {
                override fun onBind(holder: OutputLineVH, position: Int, item: BleSettingItemBean?) {
                    if (item == null) return
                    onBindOutputLine(holder,position,item)
                }

                override fun onCreate(
                    context: Context,
                    parent: ViewGroup,
                    viewType: Int
                ): OutputLineVH {
                    val binding = ItemBleSettingOutputlineBinding.inflate(LayoutInflater.from(context),parent,false)
                    return OutputLineVH(binding)
                }
            }
        )
        addItemType(
            ItemType.LineColor.ordinal,
            object : OnMultiItemAdapterListener<BleSettingItemBean, LineColorVH> {
                override fun onBind(holder: LineColorVH, position: Int, item: BleSettingItemBean?) {
                    if (item == null) return
                    onBindLineColor(holder,position,item)
                }

                override fun onCreate(
                    context: Context,
                    parent: ViewGroup,
                    viewType: Int
                ): LineColorVH {
                    val binding = ItemBleSettingLineColorBinding.inflate(LayoutInflater.from(context),parent,false)
                    return LineColorVH(binding)
                }
            }
        )

        addItemType(
            ItemType.OutputPower.ordinal,
            object : OnMultiItemAdapterListener<BleSettingItemBean, OutputPowerVH> {
                override fun onBind(holder: OutputPowerVH, position: Int, item: BleSettingItemBean?) {
                    if (item == null) return
                    onBindOutputPower(holder,position,item)
                }

                override fun onCreate(
                    context: Context,
                    parent: ViewGroup,
                    viewType: Int
                ): OutputPowerVH {
                    val binding = ItemBleSettingOutputPowerBinding.inflate(LayoutInflater.from(context),parent,false)
                    return OutputPowerVH(binding)
                }
            }
        )

        addItemType(
            ItemType.LinkingKey.ordinal,
            object : OnMultiItemAdapterListener<BleSettingItemBean, LinkingKeyVH>{
                override fun onBind(holder: LinkingKeyVH, position: Int, item: BleSettingItemBean?) {
                    if (item == null) return
                    onBindLinkingKey(holder,position,item)
                }

                override fun onCreate(
                    context: Context,
                    parent: ViewGroup,
                    viewType: Int
                ): LinkingKeyVH {
                    val binding = ItemBleSettingLinkingkeyBinding.inflate(LayoutInflater.from(context),parent,false)
                    return LinkingKeyVH(binding)
                }
            }
        )
        addItemType(
            ItemType.ExternalBattery.ordinal,
            object : OnMultiItemAdapterListener<BleSettingItemBean, ExternalBatteryVH>{
                override fun onBind(holder: ExternalBatteryVH, position: Int, item: BleSettingItemBean?) {
                    if (item == null) return
                    onBindExternalBattery(holder,position,item)
                }

                override fun onCreate(
                    context: Context,
                    parent: ViewGroup,
                    viewType: Int
                ): ExternalBatteryVH {
                    val binding = ItemBleSettingExternalBatteryBinding.inflate(LayoutInflater.from(context),parent,false)
                    return ExternalBatteryVH(binding)
                }
            }
        )
        
        // The BLE and MCU firmware rows share one layout binding but are registered as separate
        // view types with separate holders, so each row can set its own label.
        addItemType(
            ItemType.BLEFirmware.ordinal,
            object : OnMultiItemAdapterListener<BleSettingItemBean, BLEFirmwareVH>{
                override fun onBind(holder: BLEFirmwareVH, position: Int, item: BleSettingItemBean?) {
                    if (item == null) return
                    onBindBLEFirmware(holder,position,item)
                }

                override fun onCreate(
                    context: Context,
                    parent: ViewGroup,
                    viewType: Int
                ): BLEFirmwareVH {
                    val binding = ItemBleSettingFirmwareBinding.inflate(LayoutInflater.from(context),parent,false)
                    return BLEFirmwareVH(binding)
                }
            }
        )   

        addItemType(
            ItemType.MCUFirmware.ordinal,
            object : OnMultiItemAdapterListener<BleSettingItemBean, MCUFirmwareVH>{
                override fun onBind(holder: MCUFirmwareVH, position: Int, item: BleSettingItemBean?) {
                    if (item == null) return
                    onBindMCUFirmware(holder,position,item)
                }

                override fun onCreate(
                    context: Context,
                    parent: ViewGroup,
                    viewType: Int
                ): MCUFirmwareVH {
                    val binding = ItemBleSettingFirmwareBinding.inflate(LayoutInflater.from(context),parent,false)
                    return MCUFirmwareVH(binding)
                }
            }
        )
        // Maps a position to a view type using the ordinal of the item's ItemType, which must
        // match a key registered above. Both sides use ordinals, so reordering the enum stays
        // consistent, but a new constant needs its own addItemType call here.
        onItemViewType { position, list ->
            list[position].itemType.ordinal
        }
    }

    /**
     * The firmware rows only set a label string from resources; the item and position are not
     * read.
     */
    private fun onBindBLEFirmware(holder: BLEFirmwareVH, position: Int, item: BleSettingItemBean) {
        holder.binding.tvFirmware.text = context.getString(R.string.frag_ble_setting_timolink_box_word8)
    }

    private fun onBindMCUFirmware(holder: MCUFirmwareVH, position: Int, item: BleSettingItemBean) {
        holder.binding.tvFirmware.text = context.getString(R.string.frag_ble_setting_timolink_box_word7)
    }

    /**
     * Each tap on the row flips the selected flag of the battery checkbox view. That flag lives
     * only in the view; nothing here reads the item or calls a listener.
     */
    private fun onBindExternalBattery(holder: ExternalBatteryVH, position: Int, item: BleSettingItemBean) {
        holder.binding.llBatteryPower.setOnClickListener {
            holder.binding.cbBatteryPower.isSelected = !holder.binding.cbBatteryPower.isSelected
        }
    }

    private fun onBindLinkingKey(holder: LinkingKeyVH, position: Int, item: BleSettingItemBean) {
        // Uses the same input rules as the device name: the ASCII filter runs first, then a
        // 17-character cap, so at most 17 one-byte characters reach the padding helper.
        holder.binding.etLinkingKey.filters = arrayOf(AsciiInputFilter(), InputFilter.LengthFilter(17))

        // When the field loses focus and holds non-blank text, the key is packed into the padded
        // array and only its size is logged. That size is always 32, whatever the text length.
        holder.binding.etLinkingKey.setOnFocusChangeListener { v, hasFocus ->
            if (!hasFocus){
                val name = holder.binding.etLinkingKey.text.toString()
                if (name.isNotBlank()){
                    AppLogger.log("LinkingKey: ${asciiStringToByteArrayWithPadding(name).size} bytes")
                }
            }
        }
    }

    private fun onBindOutputPower(holder: OutputPowerVH, position: Int, item: BleSettingItemBean) {
        // Rows whose data is not a BleRssiDevice are left unbound.
        val bleRssiDevice = item.data as? BleRssiDevice
        bleRssiDevice?.let {
            val device = bleRssiDevice.deviceInfo
            when (device){
                is TimoTwoInfo -> {
                   // Device power levels 2 to 5 map in order to the four buttons. For example,
                   // power 4 selects tvPower3 and clears the other three. Any other value matches
                   // no branch and changes no selection.
                   when (device.power){
                        2 -> {
                            holder.binding.tvPower1.select()
                            holder.binding.tvPower2.unSelect()
                            holder.binding.tvPower3.unSelect()
                            holder.binding.tvPower4.unSelect()
                        }
                       3 -> {
                           holder.binding.tvPower1.unSelect()
                           holder.binding.tvPower2.select()
                           holder.binding.tvPower3.unSelect()
                           holder.binding.tvPower4.unSelect()
                       }
                       4 -> {
                           holder.binding.tvPower1.unSelect()
                           holder.binding.tvPower2.unSelect()
                           holder.binding.tvPower3.select()
                           holder.binding.tvPower4.unSelect()
                       }
                       5 -> {
                           holder.binding.tvPower1.unSelect()
                           holder.binding.tvPower2.unSelect()
                           holder.binding.tvPower3.unSelect()
                           holder.binding.tvPower4.select()
                       }
                   }

                    // Each button passes its own power level to onOutputPowerChange, together with
                    // the position captured at bind time. For example, tapping tvPower1 stores 2.
                    holder.binding.tvPower1.setOnClickListener {
                        onOutputPowerChange(device,2,position)
                    }
                    holder.binding.tvPower2.setOnClickListener {
                        onOutputPowerChange(device,3,position)
                    }
                    holder.binding.tvPower3.setOnClickListener {
                        onOutputPowerChange(device,4,position)
                    }
                    holder.binding.tvPower4.setOnClickListener {
                        onOutputPowerChange(device,5,position)
                    }
                }

                is TimoLinkBoxBLEInfo -> {
                }
                else -> {}
            }
        }
    }

    /**
     * Writes the new level into the shared TimoTwoInfo before notifyItemChanged, so the rebind
     * reads it and moves the highlight; the listener is told last. Example: tapping tvPower2 sets
     * power to 3, the row rebinds with tvPower2 selected, and then onOutputPowerChange(3) fires.
     */
    private fun onOutputPowerChange(device: TimoTwoInfo, onePower: Int, position: Int) {
        device.power = onePower
        notifyItemChanged(position)
        outputPowerListener?.onOutputPowerChange(onePower)
    }

    private fun onBindLineColor(holder: LineColorVH, position: Int, item: BleSettingItemBean) {
        val bleRssiDevice = item.data as? BleRssiDevice
        bleRssiDevice?.let {
            // Fills the panel from colorPanelList, with "#FFFFFF" as the second argument, on every
            // bind. It then replaces the selection listener so that the listener refers to this
            // row's device.
            holder.binding.clColorPanel.setColorList(colorPanelList,"#FFFFFF")
            holder.binding.clColorPanel.setOnColorSelectedListener(object : DynamicColorPanel.ColorSelectedListener {
                override fun onColorSelectedListener(selectedColor: String, isTouchEnd: Boolean) {
                    // Only the final touch sends a color; events raised while the user is still
                    // dragging are ignored. The leading '#' is stripped and the remaining hex
                    // digits are converted to bytes. For the first panel color, the text passed on
                    // is "0500FA".
                    if (isTouchEnd){
                        val data =  ByteUtils.hexStr2Bytes(selectedColor.substring(1, selectedColor.length))
                        AppLogger.log("写颜色，${selectedColor.substring(1, selectedColor.length)}, ${data.joinToString(",")}")

                        val device = bleRssiDevice.deviceInfo
                        when (device){
                            is TimoTwoInfo -> {
                                device.universeColor = selectedColor
                                LumenradHelper.setUniverseColor(bleRssiDevice, data)
                            }

                            is TimoLinkBoxBLEInfo -> {
                            }
                            else -> {}
                        }
                    }
                }
            })
            val device = bleRssiDevice.deviceInfo
            when (device){
                is TimoTwoInfo -> {
                    // A stored color is restored on the panel only when it passes isHexColor. An
                    // empty or malformed value leaves the panel's own selection unchanged.
                    if (device.universeColor.isHexColor()){
                        holder.binding.clColorPanel.setSelectedColor(device.universeColor)
                    }
                }
                is TimoLinkBoxBLEInfo -> {
                }
                else -> {}
            }
        }

    }

    private fun onBindOutputLine(holder: OutputLineVH, position: Int, item: BleSettingItemBean) {
        val info = item.data as? BleRssiDevice
        info?.let {
            val line = when(val device = info.deviceInfo){
                is TimoTwoInfo -> {
                    device.line
                }
                is TimoLinkBoxBLEInfo -> {
                    device.line
                }
                else -> 1
            }

            when (line) {
                1 -> {
                    holder.binding.tvLine1.select()
                    holder.binding.tvLine2.unSelect()
                    holder.binding.tvLine3.unSelect()
                    holder.binding.tvLine4.unSelect()
                }
                2 -> {
                    holder.binding.tvLine1.unSelect()
                    holder.binding.tvLine2.select()
                    holder.binding.tvLine3.unSelect()
                    holder.binding.tvLine4.unSelect()
                }
                3 -> {
                    holder.binding.tvLine1.unSelect()
                    holder.binding.tvLine2.unSelect()
                    holder.binding.tvLine3.select()
                    holder.binding.tvLine4.unSelect()
                }
                4 -> {
                    holder.binding.tvLine1.unSelect()
                    holder.binding.tvLine2.unSelect()
                    holder.binding.tvLine3.unSelect()
                    holder.binding.tvLine4.select()
                }

            }

            // Taps only report the line number to the listener. The model and the highlight change
            // only when the host updates the device and the row is bound again.
            holder.binding.tvLine1.setOnClickListener {
                outputLineListener?.onOutputLineClick(1)
            }
            holder.binding.tvLine2.setOnClickListener {
                outputLineListener?.onOutputLineClick(2)
            }
            holder.binding.tvLine3.setOnClickListener {
                outputLineListener?.onOutputLineClick(3)
            }
            holder.binding.tvLine4.setOnClickListener {
                outputLineListener?.onOutputLineClick(4)
            }
        }
    }

    private fun onBindSwitchMode(holder: SwitchModeVH, position: Int, item: BleSettingItemBean) {
        val bleRssiDevice = item.data as? BleRssiDevice
        bleRssiDevice?.let {
            // As with output lines, mode taps only report CRMXMode.TX or CRMXMode.RX. The
            // highlight follows the device's crmxMode on the next bind.
            holder.binding.tvModeTx.setOnClickListener {
                switchModeListener?.onSwitchModeClick(CRMXMode.TX)
            }

            holder.binding.tvModeRx.setOnClickListener {
                switchModeListener?.onSwitchModeClick(CRMXMode.RX)
            }

            val device = bleRssiDevice.deviceInfo
            when (device){
                is TimoTwoInfo -> {
                    setCRMXMode(device.crmxMode,holder.binding)
                }

                is TimoLinkBoxBLEInfo -> {
                    setCRMXMode(device.crmxMode,holder.binding)
                }
                else -> {}
            }
        }
    }

    /**
     * UNKNOWN clears both mode views, while TX and RX each select exactly one. Any other CRMXMode
     * constant falls to the else branch and leaves the views as they were.
     */
    private fun setCRMXMode(mode: CRMXMode, binding: ItemBleSettingSwitchModeBinding) {
        when (mode) {
            CRMXMode.UNKNOWN -> {
                binding.tvModeTx.unSelect()
                binding.tvModeRx.unSelect()
            }
            CRMXMode.TX -> {
                binding.tvModeTx.select()
                binding.tvModeRx.unSelect()
            }
            CRMXMode.RX -> {
                binding.tvModeTx.unSelect()
                binding.tvModeRx.select()
            }
            else -> {}
        }
    }

    private fun onBindDeviceName(
        holder: DeviceNameVH,
        position: Int,
        item: BleSettingItemBean
    ) {
        val info = item.data as? BleRssiDevice
        info?.let {
            // Input is limited to ASCII and then to 17 characters. Because ASCII uses one byte per
            // character in UTF-8, the encoded name never exceeds the 32-byte buffer.
            holder.binding.etName.filters = arrayOf(AsciiInputFilter(),InputFilter.LengthFilter(17))

            // The write happens only when the field loses focus with non-blank text. The name is
            // padded to 32 bytes, logged and sent, and the success callback sets the typed text as
            // the name on the device object it receives.
            holder.binding.etName.setOnFocusChangeListener { v, hasFocus ->
                if (!hasFocus){
                    val name = holder.binding.etName.text.toString()
                    if (name.isNotBlank()){
                        AppLogger.log("name: ${asciiStringToByteArrayWithPadding(name).joinToString(",")}")
                        LumenradHelper.setDeviceName(info,asciiStringToByteArrayWithPadding(name), success = {
                            it?.deviceInfo?.name = name
                        })
                    }
                }
            }

            // The field is refilled from the cached name on every bind; a null name leaves it
            // empty.
            holder.binding.etName.setText(info.deviceInfo?.name)
        }
    }

    /**
     * Returning an empty string rejects the whole inserted chunk if any of its characters is above
     * code 127; otherwise the filter returns source unchanged, which accepts it. For example,
     * pasting "abé" inserts nothing, while "abc" goes through.
     */
    class AsciiInputFilter : InputFilter {
        override fun filter(
            source: CharSequence,
            start: Int,
            end: Int,
            dest: Spanned,
            dstart: Int,
            dend: Int
        ): CharSequence {
            for (i in start until end) {
                // 获取输入字符的 Unicode 值
                val c = source[i]
                // ASCII 范围是 0-127
                if (c.code > 127) {
                    // 如果字符不属于 ASCII 范围，返回空字符串表示禁止输入
                    return ""
                }
            }
            // 允许输入
            return source
        }
    }

    /**
     * Example: "Cam1" encodes to the four bytes 67, 97, 109 and 49, followed by 28 zeros, for 32
     * bytes in total.
     */
    private fun asciiStringToByteArrayWithPadding(str: String): ByteArray {
        val byteArray = ByteArray(32) // 创建一个长度为32的字节数组
        val strBytes = str.toByteArray(Charsets.UTF_8) // 将字符串转换为UTF-8编码的字节数组
        // 将字符串的字节数组复制到新的字节数组中，不足部分保持为0，超出32字节的部分被截断
        System.arraycopy(strBytes, 0, byteArray, 0, minOf(strBytes.size, 32))
        return byteArray
    }

    /**
     * Each ViewHolder only holds its generated binding, so the bind routines can reach the row's
     * views directly.
     */
    class DeviceNameVH(val binding: ItemBleSettingDeviceNameBinding) :
        RecyclerView.ViewHolder(binding.root)

    class SwitchModeVH(val binding: ItemBleSettingSwitchModeBinding) :
        RecyclerView.ViewHolder(binding.root)

    class OutputLineVH(val binding:ItemBleSettingOutputlineBinding) :
        RecyclerView.ViewHolder(binding.root)

    class LineColorVH(val binding: ItemBleSettingLineColorBinding) :
        RecyclerView.ViewHolder(binding.root)

    class OutputPowerVH(val binding: ItemBleSettingOutputPowerBinding) :
        RecyclerView.ViewHolder(binding.root)

    class LinkingKeyVH(val binding: ItemBleSettingLinkingkeyBinding) :
        RecyclerView.ViewHolder(binding.root)

    class ExternalBatteryVH(val binding: ItemBleSettingExternalBatteryBinding) :
        RecyclerView.ViewHolder(binding.root)

    class BLEFirmwareVH(val binding: ItemBleSettingFirmwareBinding) :
        RecyclerView.ViewHolder(binding.root)

    class MCUFirmwareVH(val binding: ItemBleSettingFirmwareBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * The ordinals double as RecyclerView view types through addItemType and onItemViewType, so
     * each constant needs a matching registration in init.
     */
    enum class ItemType {
        DeviceName,// 显示设备名称
        SwitchMode,// 切换发送或者接收模式
        OutputLine,// 选择输出线路
        LineColor,// 显示线路颜色
        OutputPower,// 输出功率
        LinkingKey,// 配对
        ExternalBattery,
        BLEFirmware,
        MCUFirmware,

    }

    /**
     * Callbacks for the host to act on taps. The switch-mode and output-line callbacks report only
     * the requested value, while the output-power callback reports a level already stored on the
     * model.
     */
    interface SwitchModeListener {
        fun onSwitchModeClick(mode: CRMXMode)
    }

    interface OutputPowerListener {
        fun onOutputPowerChange(power:Int)
    }

    interface OutputLineListener{
        fun onOutputLineClick(line:Int)
    }


}
