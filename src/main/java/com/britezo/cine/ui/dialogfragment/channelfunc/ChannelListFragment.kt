/*
 * Lists appVM.channelData by label and, on a tap, either refuses the channel with a toast or hands
 * a copy to the activity-scoped LocalLampLibViewModel and asks MVM to switch dialog pages. A tap
 * is refused when the first child of modeReadyForOpt already holds a channel of the same type,
 * with types 0 and 19 excepted. The close icon also switches pages, passing 19, and does not write
 * currentChannelData.
 */
package com.britezo.cine.ui.dialogfragment.channelfunc

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseBinderAdapter
import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder
import com.britezo.cine.R
import com.britezo.cine.base.appVM
import com.britezo.cine.data.ChannelDataBean
import com.britezo.cine.databinding.FragChannelListBinding
import com.britezo.cine.databinding.ItemFragChannelListBinding
import com.britezo.cine.ktx.setTouchRect
import com.britezo.cine.ui.dialogfragment.viewmodel.MainDialogFragmentViewModel
import com.britezo.cine.ui.lamplib.viewmodel.LocalLampLibViewModel
import com.britezo.cine.utils.ToolUtil
import com.britezo.cine.viewmodel.getShareScopeViewModel
import com.britezo.common.base.BaseAppFragment

class ChannelListFragment :
    BaseAppFragment<MainDialogFragmentViewModel, FragChannelListBinding>() {

    override fun createViewModel(): MainDialogFragmentViewModel {
        // Gets the view model through getShareScopeViewModel under the key "D" instead of a
        // fragment-private instance.
        return getShareScopeViewModel(this, "D")
    }

    /**
     * Activity-scoped, so the currentChannelData set here outlives this fragment when the dialog
     * switches pages.
     */
    private val localLibraryViewModel: LocalLampLibViewModel by activityViewModels()
    private val adapter = BaseBinderAdapter()

    override fun initView(savedInstanceState: Bundle?) {

        // Enlarges the close icon's touch area by the size20 dimension, truncated from pixels to
        // Int.
        vBinding.ivDelete.setTouchRect(resources.getDimension(com.lorreto.cine.R.dimen.size20).toInt())

        vBinding.ivDelete.setOnClickListener {
            MVM.switchDialogFragment(19)
        }

        adapter.addItemBinder(ChannelDataBean::class.java, LabelItemBinder())
        vBinding.rv.layoutManager = LinearLayoutManager(context)
        vBinding.rv.adapter = adapter
        adapter.setOnItemClickListener { _, _, position ->
            val channel = adapter.getItem(position) as ChannelDataBean
            if (checkModeChannelHaveSameCase(channel)) {
                // A duplicate type ends the tap here, leaving currentChannelData and the page
                // unchanged.
                return@setOnItemClickListener
            }
            // 类型18、19进入页面8，其余进入页面6
            when (channel.type) {
                18, 19 -> {
                    localLibraryViewModel.currentChannelData = channel.copy()
                    MVM.switchDialogFragment(8)
                }

                else -> {
                    localLibraryViewModel.currentChannelData = channel.copy()
                    MVM.switchDialogFragment(6)
                }
            }
        }
        adapter.setList(appVM.channelData)
    }

    override fun layoutId(): Int {
        return R.layout.frag_channel_list
    }


    /**
     * 判断当前模式的通道里是否包含相同类型的通道，
     * ，如果有：提示并返回true
     * ，没有：返回false
     */
    private fun checkModeChannelHaveSameCase(channel: ChannelDataBean): Boolean {
        // Needs modeReadyForOpt, at least one child and that child's data to be present, or get(0)
        // or !! throws. Example: with the mode holding types 0, 5 and 19, picking type 5 is
        // refused, while types 19 and 7 pass.
        val have = localLibraryViewModel.modeReadyForOpt?.children?.get(0)?.data!!
            .filter { it.type != 0 && it.type != 19 }
            .find { it.type == channel.type }
        if (have != null) {
            ToolUtil.show(
                String.format(
                    getString(R.string.lamp_lib_add_word25),
                    channel.name
                )
            )
            return true
        }
        return false
    }

    private class LabelItemBinder :
        QuickViewBindingItemBinder<ChannelDataBean, ItemFragChannelListBinding>() {

        override fun convert(
            holder: BinderVBHolder<ItemFragChannelListBinding>,
            data: ChannelDataBean
        ) {
            // Rows show label, while the duplicate toast uses name.
            holder.viewBinding.tvName.text = data.label
        }

        override fun onCreateViewBinding(
            layoutInflater: LayoutInflater,
            parent: ViewGroup,
            viewType: Int
        ): ItemFragChannelListBinding {
            return ItemFragChannelListBinding.inflate(layoutInflater, parent, false)
        }
    }
}
