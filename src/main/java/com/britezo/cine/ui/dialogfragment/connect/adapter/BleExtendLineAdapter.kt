/*
 * Feeds a RecyclerView with four row kinds: a status banner, BLE/2.0 device rows, Ethernet box
 * rows and a row showing the extension-line count. Each kind is registered under its ItemType
 * ordinal with a listener that inflates its own binding and binds it, and each row's item.data is
 * cast to the type that kind expects. Box rows carry two universe EditTexts that are checked when
 * they lose focus: the allowed range depends on the current connect way, and the value must not be
 * used by any box line in the list. An accepted value is written into the shared device object and
 * reported through onUniverseChange, and a rejected one is put back. Binding and validation read
 * appVM.currentScene, which must be non-null whenever rows are bound or edited.
 */
package com.britezo.cine.ui.dialogfragment.connect.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.EditText

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter4.BaseMultiItemAdapter
import com.britezo.cine.R
import com.britezo.cine.base.appVM
import com.britezo.cine.data.ConnectWay
import com.britezo.cine.data.connectsetting.BleExtendLineListItemBean
import com.britezo.cine.databinding.ItemBleSettingExtendLineBleDeviceBinding
import com.britezo.cine.databinding.ItemBleSettingExtendLineBoxDeviceBinding
import com.britezo.cine.databinding.ItemBleSettingExtendLineErrorTipBinding
import com.britezo.cine.databinding.ItemBleSettingExtendLineExtendLineBtnBinding
import com.britezo.cine.helper.AppLogger
import com.britezo.cine.ktx.enable
import com.britezo.cine.ktx.gone
import com.britezo.cine.ktx.invisible
import com.britezo.cine.ktx.setTouchRect
import com.britezo.cine.ktx.unEnable
import com.britezo.cine.ktx.visible
import com.britezo.cine.model.CRMXMode
import com.britezo.cine.model.TimoLinkBoxBLEInfo
import com.britezo.cine.model.TimoLinkBoxEthernetConnectStatus
import com.britezo.cine.model.TimoLinkBoxEthernetInfo
import com.britezo.cine.model.TimoTwoInfo
import com.britezo.cine.utils.ToolUtil

/**
 * @Description: TimoLink扩展线 适配器类
 */
class BleExtendLineAdapter(
    val onUniverseChange:(position:Int,newIndex1:Int,deviceInfo:TimoLinkBoxEthernetInfo)->Unit = {_,_,_->})
    :BaseMultiItemAdapter<BleExtendLineListItemBean>() {

    // 错误顶部提示类型：蓝牙关闭|IP网段不匹配|蓝牙未连接 | Universe不匹配 | 重新连接蓝牙|已连接蓝牙
    enum class ErrorTipType{
        /**
         * Selects the banner text, colour and controls in the error row; error rows must carry one
         * of these values in item.data.
         */
        BleOff,IPSegmentMismatch,BleDisconnected,UniverseMismatch,Reconnection,BleConnected
    }

    // The ordinal of each entry is the view-type id, used both when registering listeners and in
    // onItemViewType, so both places must stay on this same enum.
    enum class ItemType{
        //2.0设备Item
        TimoTwoItem,
        //Box设备Item
        TimoLinkBOXItem,
        //顶部Item
        TimoLinkERRORITEM,
        //扩展线集合Item
        ExtendLine
    }

    // Registers one listener per ItemType; onCreate inflates that type's binding into its holder,
    // and onBind hands the item to the matching bind logic.
    init {
        //2.0设备Item
        addItemType(ItemType.TimoTwoItem.ordinal,object :OnMultiItemAdapterListener<BleExtendLineListItemBean,TimoLinkTRXVH>{
            override fun onBind(
                holder: TimoLinkTRXVH,
                position: Int,
                item: BleExtendLineListItemBean?
            ) {
                // A null item leaves the holder showing whatever it was last bound to.
                if (item == null)return
                onBindTimoLinkTRXItem(holder, position, item)
            }

            override fun onCreate(
                context: Context,
                parent: ViewGroup,
                viewType: Int
            ): TimoLinkTRXVH {
                // attachToRoot is false because RecyclerView attaches the item view itself.
                return TimoLinkTRXVH(ItemBleSettingExtendLineBleDeviceBinding.inflate(LayoutInflater.from(context),parent,false))
            }

        })
        //Box设备Item
        addItemType(ItemType.TimoLinkBOXItem.ordinal,object :OnMultiItemAdapterListener<BleExtendLineListItemBean,TimoLinkBOXVH>{
            override fun onBind(
                holder: TimoLinkBOXVH,
                position: Int,
                item: BleExtendLineListItemBean?
            ) {
                if (item == null)return
                // Box rows are bound by onBindTimoLinkBOXItem, which also installs the universe
                // validation listeners.
                onBindTimoLinkBOXItem(holder, position, item)
            }

            override fun onCreate(
                context: Context,
                parent: ViewGroup,
                viewType: Int
            ): TimoLinkBOXVH {
                return TimoLinkBOXVH(ItemBleSettingExtendLineBoxDeviceBinding.inflate(LayoutInflater.from(context),parent,false))
            }
        })
        addItemType(ItemType.TimoLinkERRORITEM.ordinal,object :OnMultiItemAdapterListener<BleExtendLineListItemBean,ErrorTipVH>{
            override fun onBind(
                holder: ErrorTipVH,
                position: Int,
                item: BleExtendLineListItemBean?
            ) {
                if (item == null)return
                // A hard cast, so a banner item whose data is not an ErrorTipType throws
                // ClassCastException here.
                val errorType = item.data as ErrorTipType
                when(errorType){
                    // Bluetooth off shows only the open-Bluetooth control on a dark background and
                    // hides the action text and loading animation.
                    ErrorTipType.BleOff->{
                        holder.binding.root.setBackgroundColor(context.resources.getColor(R.color.color_414D57))
                        holder.binding.tvTitle.text = context.getString(R.string.frag_ble_setting_timolink_box_word32)
                        holder.binding.tvAction.gone()
                        holder.binding.lavLoading.gone()
                        holder.binding.tvOpenBle.visible()
                    }
                    // Each handled case sets tvAction, lavLoading and tvOpenBle explicitly, so a
                    // recycled banner does not keep controls from its previous state.
                    ErrorTipType.IPSegmentMismatch->{
                        holder.binding.root.setBackgroundColor(context.resources.getColor(R.color.color_A74545))
                        holder.binding.tvTitle.text = context.getString(R.string.frag_art_net_setting_error_tip1)
                        holder.binding.tvAction.text = context.getString(R.string.frag_ble_setting_timolink_box_word14)
                        holder.binding.tvAction.visible()
                        holder.binding.lavLoading.gone()
                        holder.binding.tvOpenBle.gone()
                    }
                    ErrorTipType.BleDisconnected->{

                    }
                    // Universe mismatch uses the same red background as the IP case but with its
                    // own title and action text.
                    ErrorTipType.UniverseMismatch->{
                        holder.binding.root.setBackgroundColor(context.resources.getColor(R.color.color_A74545))
                        holder.binding.tvTitle.text = context.getString(R.string.frag_art_net_setting_error_tip2)
                        holder.binding.tvAction.text = context.getString(R.string.frag_ble_setting_timolink_box_word15)
                        holder.binding.tvAction.visible()
                        holder.binding.lavLoading.gone()
                        holder.binding.tvOpenBle.gone()
                    }
                    // Reconnection shows the loading animation on a blue background with no action
                    // or open-Bluetooth control.
                    ErrorTipType.Reconnection->{
                        holder.binding.root.setBackgroundColor(context.resources.getColor(R.color.color_007AFF))
                        holder.binding.tvTitle.text = context.getString(R.string.frag_ble_setting_timolink_box_refresh1)
                        holder.binding.lavLoading.visible()
                        holder.binding.tvAction.gone()
                        holder.binding.tvOpenBle.gone()
                    }
                    ErrorTipType.BleConnected->{

                    }
                }
            }

            override fun onCreate(
                context: Context,
                parent: ViewGroup,
                viewType: Int
            ): ErrorTipVH {
                return ErrorTipVH(ItemBleSettingExtendLineErrorTipBinding.inflate(LayoutInflater.from(context),parent,false))
            }

        })
        // 扩展线集合
        addItemType(ItemType.ExtendLine.ordinal,object :OnMultiItemAdapterListener<BleExtendLineListItemBean,ExtendLineVH>
        {
            override fun onBind(
                holder: ExtendLineVH,
                position: Int,
                item: BleExtendLineListItemBean?
            ) {
                if (item == null)return
                // For this row, data is the number of extension lines, cast with a hard cast.
                val extendLineCount = item.data as Int
                // The `!!` throws if no scene is current when this row binds.
                when(appVM.currentScene!!.connectWay) {
                    ConnectWay.ARTNET,ConnectWay.sACN->{
                        // On Art-Net or sACN each counted unit shows as two lines, so a count of 2
                        // displays "(4/4)".
                        holder.binding.tvLineCount.text = "(${extendLineCount*2}/4)"
                    }
                    ConnectWay.BLE->{
                        // On BLE the count is shown as is, so 3 displays "(3/4)".
                        holder.binding.tvLineCount.text = "(${extendLineCount}/4)"
                    }
                    ConnectWay.NONE -> {
                        // With no connect way the counter text is cleared.
                        holder.binding.tvLineCount.text = ""
                    }
                }
            }

            override fun onCreate(
                context: Context,
                parent: ViewGroup,
                viewType: Int
            ): ExtendLineVH {
                return ExtendLineVH(ItemBleSettingExtendLineExtendLineBtnBinding.inflate(LayoutInflater.from(context),parent,false))
            }
        })

        // Picks each position's view type from its item's ItemType ordinal, the same keys
        // registered above.
        onItemViewType { position, items ->
            items[position].itemType.ordinal
        }
    }

    /**
     * 绑定Box的设备信息
     * **/
    private fun onBindTimoLinkBOXItem(holder: TimoLinkBOXVH, position: Int, item: BleExtendLineListItemBean) {
        // If data is not a box Ethernet info, binding stops and the row keeps its previous
        // content.
        val deviceInfo = item.data as? TimoLinkBoxEthernetInfo?:return
        holder.binding.tvDeviceName.text = deviceInfo.name
        // The hints show the range that detectTheInputUniverseValue enforces for the same connect
        // way; other ways leave the hints as they were.
        when(appVM.currentScene!!.connectWay) {
            ConnectWay.ARTNET->{
                holder.binding.etCrmxUniverse.hint = "0～32767"
                holder.binding.etDmxUniverse.hint = "0～32767"
            }
            ConnectWay.sACN->{
                holder.binding.etCrmxUniverse.hint = "1～63999"
                holder.binding.etDmxUniverse.hint = "1～63999"
            }
            else->{}
        }
        holder.binding.tvBattery.text = deviceInfo.battery     //电量
        // Battery and linking key are shown as text without formatting beyond the label prefix.
        holder.binding.tvLinkingKey.text = "Linking Key：${deviceInfo.linkingKey}"        //Key

        //第1个线
        holder.binding.tvLineCrmx.text = "U" + deviceInfo.firstLine
        // setText does not trigger validation, because validation runs only on focus loss.
        holder.binding.etCrmxUniverse.setText(deviceInfo.firstLineUniverse.toString())
        // The listener is set again on every bind, so a recycled field validates against this
        // row's device and position; index 0 targets firstLineUniverse.
        holder.binding.etCrmxUniverse.detectTheInputUniverseValue(holder,position,deviceInfo,0)
        //第2个线
        holder.binding.tvLineDmx.text = "U" + deviceInfo.secondLine
        holder.binding.etDmxUniverse.setText(deviceInfo.secondLineUniverse.toString())
        // Index 1 makes validation read and write secondLineUniverse.
        holder.binding.etDmxUniverse.detectTheInputUniverseValue(holder,position,deviceInfo,1)

        // The `!!` throws if connectStatus is null; every status sets the same set of views so
        // recycled rows never keep an older state.
        when(deviceInfo.connectStatus!!){
            // IP网段不匹配
            TimoLinkBoxEthernetConnectStatus.IPSegmentMismatch->{
                //设置Box置灰
                holder.binding.clLine.unEnable()
                // IP segment mismatch greys the line labels and shows the disconnected marker but
                // keeps both universe fields and both link buttons usable.
                holder.binding.tvLineCrmx.unEnable()
                holder.binding.tvLineDmx.unEnable()
                holder.binding.etCrmxUniverse.enable()
                holder.binding.etDmxUniverse.enable()
                holder.binding.tvBoxDisconnected.visible()
                holder.binding.ivBox.setImageResource(R.drawable.ic_timolink_box_disconnected)
                //Alpha
                holder.binding.tvStartLink.alpha = 1f
                holder.binding.tvStartLink.enable()
                holder.binding.tvCancelLink.alpha = 1f
                holder.binding.tvCancelLink.enable()
            }
            // 设备正常
            TimoLinkBoxEthernetConnectStatus.NORMAL->{
                // Normal state enables everything and hides the disconnected marker.
                holder.binding.clLine.enable()
                holder.binding.tvLineCrmx.enable()
                holder.binding.tvLineDmx.enable()
                holder.binding.etCrmxUniverse.enable()
                holder.binding.etDmxUniverse.enable()
                holder.binding.tvBoxDisconnected.gone()
                holder.binding.ivBox.setImageResource(R.drawable.ic_timolink_box_connected)
                //Alpha
                holder.binding.tvStartLink.alpha = 1f
                holder.binding.tvStartLink.enable()
                holder.binding.tvCancelLink.alpha = 1f
                holder.binding.tvCancelLink.enable()
            }
            // 蓝牙断开连接,Box设备断开连接
            TimoLinkBoxEthernetConnectStatus.Disconnected->{
                // Disconnected disables the fields too and dims both link buttons to 0.3 alpha
                // while disabling them.
                holder.binding.clLine.unEnable()
                holder.binding.tvLineCrmx.unEnable()
                holder.binding.tvLineDmx.unEnable()
                holder.binding.etCrmxUniverse.unEnable()
                holder.binding.etDmxUniverse.unEnable()
                holder.binding.tvBoxDisconnected.visible()
                holder.binding.ivBox.setImageResource(R.drawable.ic_timolink_box_ble_off)
                //Alpha
                holder.binding.tvStartLink.alpha = 0.3f
                holder.binding.tvStartLink.unEnable()
                holder.binding.tvCancelLink.alpha = 0.3f
                holder.binding.tvCancelLink.unEnable()
            }
            // Universe不匹配时
            TimoLinkBoxEthernetConnectStatus.UniverseMismatch->{
                //Box设置可用
                holder.binding.clLine.enable()
                // Universe mismatch greys only the line labels, leaving the universe fields
                // editable so the conflict can be corrected.
                holder.binding.tvLineCrmx.unEnable()
                holder.binding.tvLineDmx.unEnable()
                holder.binding.etCrmxUniverse.enable()
                holder.binding.etDmxUniverse.enable()
                holder.binding.tvBoxDisconnected.gone()
                holder.binding.ivBox.setImageResource(R.drawable.ic_timolink_box_connected)
                //Alpha
                holder.binding.tvStartLink.alpha = 1f
                holder.binding.tvStartLink.enable()
                holder.binding.tvCancelLink.alpha = 1f
                holder.binding.tvCancelLink.enable()
            }
        }

    }

    /**
     * 绑定TRX(2.0设备)的设备信息
     * **/
    private fun onBindTimoLinkTRXItem(holder: TimoLinkTRXVH, position: Int, item: BleExtendLineListItemBean) {
        // Data may be a 2.0 device or a box reached over BLE; both follow the same mode rules, and
        // any other type only gets the touch-area setting at the end.
        val obj = item.data
        // hasDmx decides whether the start-link button shows and hasEnd the cancel-link button: TX
        // sets both, RX only hasEnd, UNKNOWN neither.
        var hasDmx = true
        var hasEnd = false
        if(obj is TimoTwoInfo) {
            holder.binding.tvDeviceName.text = obj.name
            // Battery is hidden for 2.0 devices; the BLE box branch does not change its
            // visibility.
            holder.binding.tvBattery.invisible()
            when(obj.crmxMode) {
                CRMXMode.TX->{
                    // Only TX mode shows the line label, prefixed with "U".
                    holder.binding.tvLine.text = "U" + obj.`line`
                    holder.binding.tvLine.visible()
                    holder.binding.tvDeviceMode.text = "TX"
                    holder.binding.tvDeviceMode.visible()
                    hasEnd = true
                }
                CRMXMode.RX->{
                    holder.binding.tvLine.invisible()
                    holder.binding.tvDeviceMode.text = "RX"
                    holder.binding.tvDeviceMode.visible()
                    holder.binding.tvUnconnected.invisible()
                    hasEnd = true
                    hasDmx = false
                }
                CRMXMode.UNKNOWN->{
                    holder.binding.tvLine.invisible()
                    holder.binding.tvDeviceMode.text = ""
                    holder.binding.tvDeviceMode.invisible()
                    hasDmx = false
                }
            }
            // A connected device shows buttons according to the flags; a disconnected one hides
            // both and shows the unconnected label whatever its mode.
            if(obj.connected) {
                holder.binding.tvLine.enable()
                holder.binding.tvUnconnected.invisible()
                if(hasDmx) {
                    holder.binding.tvStartLink.visible()
                } else{
                    holder.binding.tvStartLink.invisible()
                }
                if(hasEnd) {
                    holder.binding.tvCancelLink.visible()
                }else{
                    holder.binding.tvCancelLink.invisible()
                }
            } else {
                holder.binding.tvUnconnected.visible()
                holder.binding.tvLine.unEnable()
                holder.binding.tvStartLink.invisible()
                holder.binding.tvCancelLink.invisible()
            }
        } else if (obj is TimoLinkBoxBLEInfo){
            // Same layout rules as the 2.0 branch, applied to a box seen over BLE.
            holder.binding.tvDeviceName.text = obj.name
            when(obj.crmxMode) {
                CRMXMode.TX->{
                    holder.binding.tvLine.text = "U" + obj.`line`
                    holder.binding.tvLine.visible()
                    holder.binding.tvDeviceMode.text = "TX"
                    holder.binding.tvDeviceMode.visible()
                    hasEnd = true
                }
                CRMXMode.RX->{
                    // RX clears the line text as well as hiding it.
                    holder.binding.tvLine.text = ""
                    holder.binding.tvLine.invisible()
                    holder.binding.tvDeviceMode.text = "RX"
                    holder.binding.tvDeviceMode.visible()
                    hasEnd = true
                    hasDmx = false
                }
                CRMXMode.UNKNOWN->{
                    holder.binding.tvLine.invisible()
                    holder.binding.tvDeviceMode.text = "UNKNOWN"
                    holder.binding.tvDeviceMode.text = ""
                    holder.binding.tvDeviceMode.invisible()
                    hasDmx = false
                }
            }
            // Connection state drives the label and buttons exactly as in the 2.0 branch.
            if(obj.connected) {
                holder.binding.tvLine.enable()
                holder.binding.tvUnconnected.invisible()
                if(hasDmx) {
                    holder.binding.tvStartLink.visible()
                } else{
                    holder.binding.tvStartLink.invisible()
                }
                if(hasEnd) {
                    holder.binding.tvCancelLink.visible()
                }else{
                    holder.binding.tvCancelLink.invisible()
                }
            } else {
                holder.binding.tvLine.unEnable()
                holder.binding.tvUnconnected.visible()
                holder.binding.tvStartLink.invisible()
                holder.binding.tvCancelLink.invisible()
            }
        }
        // Runs for every bind whatever the data type, passing the size10 dimension truncated to
        // whole pixels to setTouchRect on both link buttons.
        holder.binding.tvStartLink.setTouchRect(context.resources.getDimension(com.lorreto.cine.R.dimen.size10).toInt())
        holder.binding.tvCancelLink.setTouchRect(context.resources.getDimension(com.lorreto.cine.R.dimen.size10).toInt())
    }

    // TimoLink扩展线ERROR TIP Item
    class ErrorTipVH(val binding:ItemBleSettingExtendLineErrorTipBinding):RecyclerView.ViewHolder(binding.root)
    // TimoLink扩展线(Box设备Item)
    class TimoLinkBOXVH(val binding:ItemBleSettingExtendLineBoxDeviceBinding):RecyclerView.ViewHolder(binding.root)
    // TimoLink扩展线(TRX设备Item)
    class TimoLinkTRXVH(val binding:ItemBleSettingExtendLineBleDeviceBinding):RecyclerView.ViewHolder(binding.root)
    // Item(扩展线数量)
    class ExtendLineVH(val binding:ItemBleSettingExtendLineExtendLineBtnBinding):RecyclerView.ViewHolder(binding.root)

    /*--------------------------------------------------Box的Item输入框的监听----------------------------------------------------*/

    /**
     * 检测输入的Universe值是否在规定的范围内
     * sACN: 1-63999，其他: 0-32767
     * */
    private fun EditText.detectTheInputUniverseValue(holder: TimoLinkBOXVH, adapterIndex: Int,
                                             deviceItem:TimoLinkBoxEthernetInfo,correctIndex:Int) {
        // 失去焦点时校验
        this.setOnFocusChangeListener { view, pointFocus ->
            if (pointFocus) return@setOnFocusChangeListener
            // Only reached on focus loss; blank input skips the checks and falls through to the
            // reset below.
            val etUniverse = this.text.toString()
            if (etUniverse.isNotBlank()) {
                val universeValue = etUniverse.toInt()
                // The 0 to 32767 range applies to Art-Net and to every other way except sACN,
                // which uses 1 to 63999; for example 0 under sACN is out of range and gets reset.
                var universeMax = 32767
                var universeMin = 0
                when(appVM.currentScene!!.connectWay){
                    ConnectWay.ARTNET->{
                        universeMax = 32767
                        universeMin = 0
                    }
                    ConnectWay.sACN->{
                        universeMax = 63999
                        universeMin = 1
                    }
                    else->{}
                }
                // The line's current value is passed on so checkUniverse does not count the line
                // as conflicting with itself.
                val oldUniverse = if(correctIndex==0)deviceItem.firstLineUniverse else deviceItem.secondLineUniverse
                // 判断输入的Universe是否在允许范围内
                if(universeValue in (universeMin..universeMax)){
                    // 判断当前Universe是否有和其他线冲突过
                    if (checkUniverse(universeValue,oldUniverse)){
                        // 更新
                        if(correctIndex==0) {
                            // Writes into the shared device object, so later conflict checks and
                            // rebinds see the new value.
                            deviceItem.firstLineUniverse = universeValue
                        } else {
                            deviceItem.secondLineUniverse = universeValue
                        }
                        // 回调出去
                        onUniverseChange.invoke(adapterIndex,universeValue,deviceItem)
                        // Returning here skips the reset, keeping the typed text.
                        return@setOnFocusChangeListener
                    } else {
                        // A conflict shows a toast and then falls through to restore the stored
                        // value.
                        ToolUtil.show(context.getString(R.string.xlszdzbnxt))
                    }
                }
            }
            // 还原原始值的数值
            this.setText(if(correctIndex==0) deviceItem.firstLineUniverse.toString() else deviceItem.secondLineUniverse.toString())
        }
    }

    /**
     * 检测Universe是否和其他的线有冲突，与设备的第一条线和第二条线都会比较
     * */
    private fun checkUniverse(newUniverse:Int,oldUniverse:Int):Boolean {
        // Gathers both line universes from every box row currently in the adapter.
        val universeList = mutableListOf<Int>()
        items.forEach {
            // Only box rows count; rows whose data is not box Ethernet info are skipped.
            if(it.itemType==ItemType.TimoLinkBOXItem) {
                val item = it.data as? TimoLinkBoxEthernetInfo
                item?.run {
                    universeList.add(this.firstLineUniverse)
                    universeList.add(this.secondLineUniverse)
                }
            }
        }
        // remove drops only the first matching entry; with universes [5, 5, 7] and old value 5 the
        // list becomes [5, 7], so entering 5 still reports a conflict.
        universeList.remove(oldUniverse)
        // Logs the universes that are still in use, to help trace rejected edits.
        AppLogger.log("checkUniverse：${universeList.joinToString(",")}")
        // True means no other box line uses the new value.
        return !universeList.contains(newUniverse)
    }

}
