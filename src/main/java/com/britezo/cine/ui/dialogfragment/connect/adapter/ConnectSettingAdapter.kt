/*
 * Shows connection-setting rows in two layouts, choosing the layout from each item's dataType.
 * ArtNet, SACN and BLE items use the type-1 row and ListTopTip items use the text-only type-2 row.
 * The view-type ids are ItemType ordinals, and the same ordinals are used both when the layouts
 * are registered and in the onItemViewType lookup, so the two stay in step. Type-1 rows show a
 * fixed title. For Art-Net and sACN the row also shows a selectable check view that mirrors
 * EthernetInfo.openEnhanced, and for BLE that check area is hidden.
 */
package com.britezo.cine.ui.dialogfragment.connect.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter4.BaseMultiItemAdapter
import com.britezo.cine.data.connectsetting.ConnectSettingItemBean
import com.britezo.cine.databinding.ItemConnectSettingType1Binding
import com.britezo.cine.databinding.ItemConnectSettingType2Binding
import com.britezo.cine.ktx.gone
import com.britezo.cine.model.EthernetInfo

class ConnectSettingAdapter : BaseMultiItemAdapter<ConnectSettingItemBean>() {

    /**
     * DataType says what an item holds and ItemType says which layout draws it; several DataTypes
     * can share one ItemType.
     */
    enum class DataType{ ArtNet, SACN, BLE, ListTopTip }
    enum class ItemType{ NORMAL, ListTopTip }
    init {
        addItemType(ItemType.NORMAL.ordinal, object : OnMultiItemAdapterListener<ConnectSettingItemBean, Type1VH> {
            override fun onBind(holder: Type1VH, position: Int, item: ConnectSettingItemBean?) {
                // A null item is skipped, so the holder keeps whatever it showed last.
                item ?: return
                onBindType1(holder, position, item)
            }

            override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): Type1VH {
                val binding = ItemConnectSettingType1Binding.inflate(LayoutInflater.from(context), parent, false)
                return Type1VH(binding)
            }
        })

        addItemType(ItemType.ListTopTip.ordinal, object : OnMultiItemAdapterListener<ConnectSettingItemBean, Type2VH> {
            override fun onBind(holder: Type2VH, position: Int, item: ConnectSettingItemBean?) {
                item ?: return
                onBindType2(holder, position, item)
            }

            override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): Type2VH {
                val binding = ItemConnectSettingType2Binding.inflate(LayoutInflater.from(context), parent, false)
                return Type2VH(binding)
            }
        })

        // Example: an item whose dataType is ListTopTip maps to ItemType.ListTopTip.ordinal, which
        // is 1, so it gets the Type2VH layout. BLE maps to NORMAL, which is 0.
        onItemViewType {position, list ->
            return@onItemViewType when(list[position].dataType) {
                DataType.ArtNet, DataType.SACN, DataType.BLE -> { ItemType.NORMAL.ordinal }
                DataType.ListTopTip -> ItemType.ListTopTip.ordinal
            }
        }
    }

    private fun onBindType2(holder: Type2VH, position: Int, item: ConnectSettingItemBean) {
        // Header rows must carry a String in data, because this cast throws for any other type.
        holder.binding.root.text = item.data as String
    }

    private fun onBindType1(holder: Type1VH, position: Int, item: ConnectSettingItemBean) {
        // Holders are recycled, so a view last bound as a BLE row may still have llCb hidden;
        // making it visible first restores it for Art-Net and sACN rows.
        holder.binding.llCb.visibility = View.VISIBLE
        when(item.dataType) {
            // The safe cast means a non-EthernetInfo payload leaves vCb with the selected state
            // from its previous binding.
            DataType.ArtNet -> {
                holder.binding.tvTitle.text = "Art-Net"
                (item.data as? EthernetInfo)?.let {ei ->
                    holder.binding.vCb.isSelected = ei.openEnhanced
                }
            }
            DataType.SACN -> {
                holder.binding.tvTitle.text = "sACN"
                (item.data as? EthernetInfo)?.let {ei ->
                    holder.binding.vCb.isSelected = ei.openEnhanced
                }
            }
            DataType.BLE -> {
                holder.binding.llCb.gone()
                holder.binding.tvTitle.text = "CRMX BT"
            }
            else -> {}
        }
    }

    /**
     * Each holder keeps its view binding so the bind methods can reach the row's child views
     * directly.
     */
    class Type1VH(val binding: ItemConnectSettingType1Binding) : RecyclerView.ViewHolder(binding.root)
    class Type2VH(val binding: ItemConnectSettingType2Binding) : RecyclerView.ViewHolder(binding.root)
}
