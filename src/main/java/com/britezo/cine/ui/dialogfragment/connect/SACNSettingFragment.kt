/*
 * Shows the sACN settings page: a back and close header, plus one list row for each entry in the
 * current scene's sACN notEnhanced list. It extends BaseNetSettingFragment and supplies
 * updateNetworkTip, so tip text lands in tvNetwork. It reaches the dialog's shared view model to
 * close the dialog.
 */
package com.britezo.cine.ui.dialogfragment.connect

import android.os.Bundle
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.britezo.cine.R
import com.britezo.cine.base.appVM
import com.britezo.cine.data.connectsetting.NetSettingItemBean
import com.britezo.cine.databinding.FragSacnSettingBinding
import com.britezo.cine.ktx.setTouchRect
import com.britezo.cine.ui.dialogfragment.connect.adapter.SACNSettingAdapter
import com.britezo.cine.ui.dialogfragment.viewmodel.MainDialogFragmentViewModel
import com.britezo.cine.viewmodel.shareScopeViewModels

class SACNSettingFragment : BaseNetSettingFragment<FragSacnSettingBinding>() {
    /**
     * 由于子fragment和mainDialog使用的是不同的viewModelStore，为了让子fragment能拿到mainDialog中的viewModel，需要设置两个viewModelStore为同一个，并且viewModel的factory也应该是相同的
     */
    private val mainDialogVM: MainDialogFragmentViewModel by shareScopeViewModels("D")

    /**
     * Safe call, so a tip that arrives while the binding is null is dropped.
     */
    override fun updateNetworkTip(tip:String){
        binding?.tvNetwork?.text = tip
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)

        val adapter = SACNSettingAdapter()
        vBinding.rv.layoutManager = LinearLayoutManager(context)
        vBinding.rv.adapter = adapter

        vBinding.ivBack.setTouchRect(resources.getDimension(com.lorreto.cine.R.dimen.size20).toInt())
        vBinding.ivDelete.setTouchRect(resources.getDimension(com.lorreto.cine.R.dimen.size20).toInt())
        vBinding.ivBack.setOnClickListener {
            // popBackStack returns false when there is nothing to pop, and the page then navigates
            // straight to the connection settings page.
            if (!findNavController().popBackStack()) {
                findNavController().navigate(R.id.page_connect_setting)
            }
        }
        vBinding.ivDelete.setOnClickListener { mainDialogVM.switchDialogFragment(19) }

        appVM.updateConnectStateLayout()

        val list: MutableList<NetSettingItemBean> = mutableListOf()
        appVM.currentScene!!.connectConfig.sACN.notEnhanced.forEachIndexed { index, it ->
            list.add(NetSettingItemBean(getString(R.string.line) + (index + 1) + "（sACN " + getString(R.string.node) + (index + 1) + ")", it))
        }
        adapter.submitList(list)
    }
}
