/*
 * Shows the connection settings list and switches the current scene between Art-Net, sACN and
 * Bluetooth. initView builds four rows: a tip, the scene's Art-Net settings, its sACN settings and
 * a BLE row. Tapping a row calls switchToEthernet or switchToBle. Tapping the ll_cb area of an
 * Ethernet row only flips its enhanced flag and saves. Both switch methods follow one order: drop
 * Bluetooth links only if the way changes, write the way to appVM.currentScene, save it, refresh
 * the network and the status layout, then tell the shared dialog view model which page to show.
 */
package com.britezo.cine.ui.dialogfragment.connect

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import cn.com.heaton.blelibrary.ble.Ble
import com.britezo.cine.R
import com.britezo.cine.core.bluetooth.BleRssiDevice
import com.britezo.cine.base.appVM
import com.britezo.cine.data.ConnectWay
import com.britezo.cine.data.connectsetting.ConnectSettingItemBean
import com.britezo.cine.databinding.FragConnectSettingBinding
import com.britezo.cine.ktx.setTouchRect
import com.britezo.cine.model.EthernetConnectMode
import com.britezo.cine.model.EthernetInfo
import com.britezo.cine.model.manager.ObjectBox
import com.britezo.cine.ui.dialogfragment.connect.adapter.ConnectSettingAdapter
import com.britezo.cine.ui.dialogfragment.connect.adapter.ConnectSettingAdapter.DataType
import com.britezo.cine.ui.dialogfragment.viewmodel.MainDialogFragmentViewModel
import com.britezo.cine.viewmodel.getShareScopeViewModel
import com.britezo.common.base.BaseAppFragment

/**
 * 连接设置
 */
class ConnectSettingFragment : BaseAppFragment<MainDialogFragmentViewModel, FragConnectSettingBinding>() {

    /**
     * Returns the view model shared under scope key "D" instead of a fragment-local one, so every
     * mVM call below acts on that shared instance.
     */
    override fun createViewModel(): MainDialogFragmentViewModel {
        return getShareScopeViewModel("D") as MainDialogFragmentViewModel
    }

    private lateinit var adapter: ConnectSettingAdapter

    override fun initView(savedInstanceState: Bundle?) {

        vBinding.ivDelete.setTouchRect(resources.getDimension(com.lorreto.cine.R.dimen.size20).toInt())
        vBinding.ivDelete.setOnClickListener {
            mVM.switchDialogFragment(19)
        }

        adapter = ConnectSettingAdapter()
        // A row whose data is not an EthernetInfo is skipped by the safe cast. The tip row falls
        // into the empty else branch.
        adapter.setOnItemClickListener { _, _, position ->
            val item = adapter.items[position]
            when (item.dataType) {
                DataType.ArtNet -> {
                    val ethernetInfo = item.data as? EthernetInfo
                    ethernetInfo?.let { switchToEthernet(ConnectWay.ARTNET, ethernetInfo) }
                }
                DataType.SACN -> {
                    val ethernetInfo = item.data as? EthernetInfo
                    ethernetInfo?.let { switchToEthernet(ConnectWay.sACN, ethernetInfo) }
                }
                DataType.BLE -> {
                    switchToBle()
                }
                else -> {}
            }
        }
        // Toggles enhanced mode without changing the connection way, keeping mode in step with
        // openEnhanced (false to true sets ENHANCED). It then saves the scene and redraws only
        // that row.
        adapter.addOnItemChildClickListener(R.id.ll_cb) { adapter, _, position ->
            val item = adapter.items[position]
            when (item.dataType) {
                DataType.ArtNet, DataType.SACN -> {
                    val ethernetInfo = item.data as? EthernetInfo ?: return@addOnItemChildClickListener
                    ethernetInfo.openEnhanced = !ethernetInfo.openEnhanced
                    ethernetInfo.mode = if (ethernetInfo.openEnhanced) {
                        EthernetConnectMode.ENHANCED
                    } else {
                        EthernetConnectMode.NOT_ENHANCED
                    }
                    saveToDataBase()
                    adapter.notifyItemChanged(position)
                }
                else -> {}
            }
        }

        vBinding.rv.adapter = adapter
        vBinding.rv.layoutManager = LinearLayoutManager(requireContext())

        val list: MutableList<ConnectSettingItemBean> = mutableListOf()
        list.add(ConnectSettingItemBean(DataType.ListTopTip, getString(R.string.frag_connect_setting_xml1)))
        // currentScene must be non-null when the view is built, because the !! throws otherwise.
        list.add(ConnectSettingItemBean(DataType.ArtNet, appVM.currentScene!!.connectConfig.artNet))
        list.add(ConnectSettingItemBean(DataType.SACN, appVM.currentScene!!.connectConfig.sACN))
        list.add(ConnectSettingItemBean(DataType.BLE))
        adapter.submitList(list)
    }

    /**
     * 保存到数据库
     */
    private fun saveToDataBase() {
        // Writes the whole current scene, including connectWay and connectConfig, to the ObjectBox
        // scene box.
        ObjectBox.sceneBox.put(appVM.currentScene!!)
    }

    /**
     * 切换至蓝牙连接
     */
    private fun switchToBle() {
        // Bluetooth links are dropped only when leaving another way, so tapping BLE while already
        // on BLE keeps them.
        if (appVM.currentScene!!.connectWay != ConnectWay.BLE) {
            Ble.getInstance<BleRssiDevice>().disconnectAll() //断开所有连接
        }
        appVM.currentScene!!.connectWay = ConnectWay.BLE
        saveToDataBase()
        appVM.setUpNetwork() //更新连接
        appVM.updateConnectStateLayout()
        mVM.switchDialogFragment(4)
    }

    /**
     * Mode is recomputed from openEnhanced here as well, so it matches the flag even if the
     * checkbox was never tapped.
     */
    private fun switchToEthernet(connectWay: ConnectWay, ethernetInfo: EthernetInfo) {
        if (appVM.currentScene!!.connectWay != connectWay) {
            Ble.getInstance<BleRssiDevice>().disconnectAll() //断开所有连接
        }
        appVM.currentScene!!.connectWay = connectWay
        ethernetInfo.mode = if (ethernetInfo.openEnhanced) {
            EthernetConnectMode.ENHANCED //增强模式
        } else {
            EthernetConnectMode.NOT_ENHANCED
        }
        saveToDataBase()
        appVM.setUpNetwork() //更新连接
        appVM.updateConnectStateLayout()
        // Enhanced goes to page 4 for either protocol. Otherwise Art-Net goes to 2 and sACN to 3;
        // for example, sACN with openEnhanced false ends on 3. Any other way switches nothing.
        when (connectWay) {
            ConnectWay.ARTNET -> {
                if (ethernetInfo.openEnhanced) {
                    mVM.switchDialogFragment(4)
                } else {
                    mVM.switchDialogFragment(2)
                }
            }
            ConnectWay.sACN -> {
                if (ethernetInfo.openEnhanced) {
                    mVM.switchDialogFragment(4)
                } else {
                    mVM.switchDialogFragment(3)
                }
            }
            else -> {
            }
        }
    }
}
