/*
 * Shows the Bluetooth device list as a multi-type list, mapping each item's `dataType` to one of
 * three view types: section header, device row or empty tip. Each type registers its own holder
 * creation and binding in `init`, and `onItemViewType` picks the type per position. Binding casts
 * `item.data` to the class expected for that type, so the data placed in an item has to match its
 * `dataType`. Device rows reflect connection state through visibility and enabled flags. The
 * section header swaps its refresh text for a loading animation while a refresh is in progress.
 */
package com.britezo.cine.ui.dialogfragment.connect.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseMultiItemAdapter
import com.britezo.cine.core.bluetooth.BleRssiDevice
import com.britezo.cine.data.connectsetting.BleListItemBean
import com.britezo.cine.data.connectsetting.BleListUnConnectSection
import com.britezo.cine.databinding.ItemBleListEmptyTipBinding
import com.britezo.cine.databinding.ItemBleListSectionBinding
import com.britezo.cine.databinding.ItemBleSettingUnconnectedDeviceBinding
import com.britezo.cine.ktx.gone
import com.britezo.cine.ktx.visible

class BleListAdapter : BaseMultiItemAdapter<BleListItemBean>() {

    init {
        // Section headers are created from the section layout and bound in `onBindSectionItem`.
        addItemType(ItemType.Section.ordinal, object : OnMultiItemAdapterListener<BleListItemBean, SectionVH> {

            override fun onCreate(
                context: Context,
                parent: ViewGroup,
                viewType: Int
            ) = SectionVH(ItemBleListSectionBinding.inflate(LayoutInflater.from(context), parent, false))

            override fun onBind(
                holder: SectionVH,
                position: Int,
                item: BleListItemBean?
            ) {
                if (item == null) return
                onBindSectionItem(holder, position, item)
            }
        })

        // Device rows use the unconnected-device layout whatever the device's connection state;
        // the state only changes which child views are shown.
        addItemType(
            ItemType.DeviceItem.ordinal,
            object : OnMultiItemAdapterListener<BleListItemBean, UnConnectedDeviceVH> {
                override fun onBind(
                    holder: UnConnectedDeviceVH,
                    position: Int,
                    item: BleListItemBean?
                ) {
                    if (item == null) return
                    onBindUnConnectedDeviceItem(holder, position, item)
                }

                override fun onCreate(
                    context: Context,
                    parent: ViewGroup,
                    viewType: Int
                ) = UnConnectedDeviceVH(
                    ItemBleSettingUnconnectedDeviceBinding.inflate(
                        LayoutInflater.from(context),
                        parent,
                        false
                    )
                )
            })

        // Both empty-tip data types share this layout, and their data must be a String or the cast
        // in `onBind` throws a `ClassCastException`.
        addItemType(ItemType.EmptyTip.ordinal, object : OnMultiItemAdapterListener<BleListItemBean, EmptyTipVH> {
            override fun onCreate(
                context: Context,
                parent: ViewGroup,
                viewType: Int
            ) = EmptyTipVH(ItemBleListEmptyTipBinding.inflate(LayoutInflater.from(context), parent, false))

            override fun onBind(holder: EmptyTipVH, position: Int, item: BleListItemBean?) {
                if (item == null) return
                holder.binding.tv.text = item.data as String
            }
        })

        // `list[i]` is the adapter's current item list, so the view type follows the item's
        // `dataType` at that position.
        onItemViewType { i, list -> getItemType(list[i].dataType) }
    }

    /**
     * The `when` covers every `DataType` constant with no else branch, so adding a constant needs
     * a matching branch here to compile.
     */
    private fun getItemType(dataType: DataType) = when (dataType) {
        DataType.UnConnectedSectionItem -> ItemType.Section.ordinal
        DataType.DeviceItem -> ItemType.DeviceItem.ordinal
        DataType.EmptyTipInConnectedItem -> ItemType.EmptyTip.ordinal
        DataType.EmptyTipInUnConnectedItem -> ItemType.EmptyTip.ordinal
    }

    private fun onBindSectionItem(holder: SectionVH,position: Int,item: BleListItemBean){
        // Items of type `UnConnectedSectionItem` must carry a `BleListUnConnectSection`, otherwise
        // this cast fails.
        val data = item.data as BleListUnConnectSection
        holder.binding.tvTitle.text = data.title
        holder.binding.tvHelp.text = data.connectionHelp
        // While a refresh runs, the loading animation replaces the refresh text, and only one of
        // the two is visible at a time.
        if (data.isRefresh){
            holder.binding.tvRefresh.gone()
            holder.binding.lavLoading.visible()
        } else {
            holder.binding.tvRefresh.visible()
            holder.binding.lavLoading.gone()
        }
    }

    private fun onBindUnConnectedDeviceItem(
        holder: UnConnectedDeviceVH,
        position: Int,
        item: BleListItemBean
    ) {
        // Items of type `DeviceItem` must carry a `BleRssiDevice`.
        val data = item.data as BleRssiDevice
        holder.binding.tvDeviceName.text = data.bleName
        holder.binding.bleSignal.changeSignal(data.rssi)
        // The check mark is hidden first so a recycled holder never keeps it; only the connected
        // branch shows it again.
        holder.binding.ivOk.gone()

        // `isConnected` is tested before `isConnecting`, so a device with both flags set is shown
        // as connected.
        if (data.isConnected) {
            // 已连接
            holder.binding.apply {
                // Connected rows are disabled and unfocusable, while the other two states
                // re-enable them because holders are reused.
                root.isEnabled = false
                root.isFocusable = false

                ivOk.visible()
                loadingView.gone()
                tvTip.gone()
            }
        } else if (data.isConnecting) {
            // 连接中
            holder.binding.apply {
                root.isEnabled = true
                root.isFocusable = true
                loadingView.visible()
                tvTip.visible()
            }
        } else {
            // 未连接
            holder.binding.apply {
                root.isEnabled = true
                root.isFocusable = true
                loadingView.gone()
                tvTip.gone()
            }
        }

    }

    /**
     * Describes what an item holds; the two empty-tip kinds differ only here and render with the
     * same view type.
     */
    enum class DataType {
        UnConnectedSectionItem, DeviceItem, EmptyTipInConnectedItem, EmptyTipInUnConnectedItem
    }

    /**
     * These ordinals serve as the view type ids passed to `addItemType`, so reordering the
     * constants changes those ids.
     */
    enum class ItemType {
        Section, DeviceItem, EmptyTip
    }

    class UnConnectedDeviceVH(val binding: ItemBleSettingUnconnectedDeviceBinding) : RecyclerView.ViewHolder(binding.root)

    class SectionVH(val binding: ItemBleListSectionBinding) : RecyclerView.ViewHolder(binding.root)

    class EmptyTipVH(val binding: ItemBleListEmptyTipBinding) : RecyclerView.ViewHolder(binding.root)

}
