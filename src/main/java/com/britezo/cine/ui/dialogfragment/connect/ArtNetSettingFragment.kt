/*
 * Shows the Art-Net setting page. It runs the base setup first, which covers the permission
 * request and the connectivity manager, then wires the back and delete icons and lists one row per
 * entry of the current scene's Art-Net notEnhanced collection. Network status text from the base
 * class lands in tvNetwork.
 */
package com.britezo.cine.ui.dialogfragment.connect

import android.os.Bundle
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.britezo.cine.R
import com.britezo.cine.base.appVM
import com.britezo.cine.data.connectsetting.NetSettingItemBean
import com.britezo.cine.databinding.FragArtNetSettingBinding
import com.britezo.cine.ktx.setTouchRect
import com.britezo.cine.ui.dialogfragment.connect.adapter.ArtNetSettingAdapter
import com.britezo.cine.ui.dialogfragment.viewmodel.MainDialogFragmentViewModel
import com.britezo.cine.viewmodel.shareScopeViewModels

class ArtNetSettingFragment : BaseNetSettingFragment<FragArtNetSettingBinding>() {
    // View model shared within the "D" scope store
    private val mainDialogVM by shareScopeViewModels<MainDialogFragmentViewModel>("D")
    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        val adapter = ArtNetSettingAdapter()
        vBinding.rv.layoutManager = LinearLayoutManager(context)
        vBinding.rv.adapter = adapter

        vBinding.ivBack.setTouchRect(resources.getDimension(com.lorreto.cine.R.dimen.size20).toInt())
        vBinding.ivDelete.setTouchRect(resources.getDimension(com.lorreto.cine.R.dimen.size20).toInt())
        vBinding.ivBack.setOnClickListener {
            // popBackStack returns false when there is nothing to pop, for example when this page
            // is the first destination. In that case the page navigates to page_connect_setting
            // instead.
            if (!findNavController().popBackStack()){
                findNavController().navigate(R.id.page_connect_setting)
            }
        }
        vBinding.ivDelete.setOnClickListener {
            mainDialogVM.switchDialogFragment(19)
        }
        appVM.updateConnectStateLayout()

        val items = arrayListOf<NetSettingItemBean>()
        // currentScene must already be set here. If it is null, the !! operator throws
        // NullPointerException while the view is being built.
        val scene = appVM.currentScene!!
        scene.connectConfig.artNet.notEnhanced.forEachIndexed { index, s ->
            items.add(NetSettingItemBean(getString(R.string.line) + (index + 1) + "（Art-Net ${getString(R.string.node)}${index+1})",s))
        }
        adapter.submitList(items)
    }

    override fun updateNetworkTip(tip: String){
        // The ?. chain skips the update when binding or tvNetwork is null, for example if a
        // network callback arrives while no view is attached.
        binding?.tvNetwork?.text = tip
    }
}
