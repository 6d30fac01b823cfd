/*
 * Edits the list of sub-channels (each a named DMX start–end range) for one multi-child channel,
 * either building a new DMXChannel or updating the one held in the activity-scoped
 * LocalLampLibViewModel. initView reads the current channel data and curOptChannel from that view
 * model, fills a BaseBinderAdapter with SubDMXChannel rows drawn by LabelItemBinder, and wires
 * popups that edit row fields in place. check validates the rows in list order, writes the channel
 * into the first child's data list of modeReadyForOpt, recomputes slot indexes and
 * dmxChannelCount, and publishes modeReadyForOpt through addNewChannelLiveData before leaving the
 * screen.
 */
package com.britezo.cine.ui.dialogfragment.channelfunc

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseBinderAdapter
import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder
import com.britezo.cine.R
import com.britezo.cine.data.ChannelDataBean
import com.britezo.cine.databinding.FragMultiChildChannalDetailsBinding
import com.britezo.cine.databinding.ItemMultiChildChannelDetailsListBinding
import com.britezo.cine.ktx.setTouchRect
import com.britezo.cine.model.DMXChannel
import com.britezo.cine.model.SubDMXChannel
import com.britezo.cine.ui.dialogfragment.viewmodel.MainDialogFragmentViewModel
import com.britezo.cine.ui.lamplib.viewmodel.LocalLampLibViewModel
import com.britezo.cine.utils.ToolUtil
import com.britezo.cine.view.createCommonTip1Popup
import com.britezo.cine.viewmodel.getShareScopeViewModel
import com.britezo.common.base.BaseAppFragment

class MultiChildChannelDetailsFragment :
    BaseAppFragment<MainDialogFragmentViewModel, FragMultiChildChannalDetailsBinding>() {

    /**
     * Activity-scoped, so this fragment reads the channel under edit from it and writes its result
     * back into it.
     */
    private val localLibraryViewModel by activityViewModels<LocalLampLibViewModel>()

    /**
     * mVM comes from this shared scope; its switchDialogFragment(19) is the exit used whenever
     * back navigation has nothing to pop.
     */
    override fun createViewModel(): MainDialogFragmentViewModel {
        return getShareScopeViewModel("D")
    }

    /**
     * Holds the SubDMXChannel rows; check casts this same data list, without copying it, and
     * assigns it to the channel's subChannels.
     */
    internal val mAdapter = BaseBinderAdapter()

    /**
     * Null means create mode, non-null means edit mode; it is set once in initView from
     * localLibraryViewModel.curOptChannel.
     */
    private var curOptChannel: DMXChannel? = null

    /**
     * Only 18 and 19 pick a title, a name view and a type name; any other value gives an empty
     * type name.
     */
    internal var channelType = 18

    /**
     * Set in initView with !!, so currentChannelData must be non-null before this screen opens;
     * its label names the channel for types other than 19.
     */
    private lateinit var channelData: ChannelDataBean

    /**
     * Chooses the upper bound in check (0xffff, 65535, versus 0xff, 255) and makes a channel take
     * two slots instead of one in the index count.
     */
    private var mIs16Bit: Boolean = false;
    /**
     * Copies mIs16Bit into the checkbox once the mode is known.
     */
    private fun initDmx() {
        vBinding.cbIs16bit.isChecked = mIs16Bit
    }

    override fun initView(savedInstanceState: Bundle?) {

        channelType = localLibraryViewModel.currentChannelData?.type ?: 18
        channelData = localLibraryViewModel.currentChannelData!!

        // Type 18 shows the label in the fixed tvChannelNameFx view; type 19 shows it in
        // tvChannelName, which can be renamed later through a popup.
        when (channelType) {
            18 -> {
                vBinding.blAddChild.setText(getString(R.string.channel_type_name_18))
                vBinding.tvChannelName.visibility = View.GONE;
                vBinding.tvChannelNameFx.visibility = View.VISIBLE;
                vBinding.tvChannelNameFx.text = channelData.label;
            }

            19 -> {
                vBinding.blAddChild.setText(
                    getString(R.string.channel_type_name_19)
                )
                vBinding.tvChannelName.visibility = View.VISIBLE;
                vBinding.tvChannelNameFx.visibility = View.GONE;
                vBinding.tvChannelName.text = channelData.label;
            }
        }


        // Enlarges the touch area of the back and delete icons by the size20 dimension.
        vBinding.ivBack.setTouchRect(resources.getDimension(com.lorreto.cine.R.dimen.size20).toInt())
        vBinding.ivDelete.setTouchRect(resources.getDimension(com.lorreto.cine.R.dimen.size20).toInt())
        // Pops the nav back stack; when nothing is popped, it falls back to switching the dialog
        // fragment.
        vBinding.ivBack.setOnClickListener {
            if (!findNavController().popBackStack()) {
                mVM.switchDialogFragment(19)
            }
        }

        // Unlike back, this skips the back stack and switches the dialog fragment directly, saving
        // nothing.
        vBinding.ivDelete.setOnClickListener {
            mVM.switchDialogFragment(19)
        }

        // The binder gets channelType so that row titles use the same type name as the header.
        mAdapter.addItemBinder(SubDMXChannel::class.java, LabelItemBinder(channelType))

        vBinding.rv.layoutManager = LinearLayoutManager(context)
        vBinding.rv.adapter = mAdapter

        // 获取操作的样本
        curOptChannel = localLibraryViewModel.curOptChannel

        // Edit mode hides the continue-add button and seeds the flag and rows from the existing
        // channel; create mode starts with no rows and 8-bit.
        if (curOptChannel != null) {
            vBinding.tvContinueAdd.visibility = View.GONE

            mIs16Bit = curOptChannel!!.is16Bit
            mAdapter.setList(curOptChannel!!.subChannels)
        } else {
            vBinding.tvContinueAdd.visibility = View.VISIBLE
            mIs16Bit = false
        }

        initDmx()

        vBinding.cbIs16bit.setOnCheckedChangeListener { _, isChecked ->
            mIs16Bit = isChecked;
            initDmx()
        }

        // Only these registered ids reach the child click listener below.
        mAdapter.addChildClickViewIds(
            R.id.tv_name, R.id.tv_dmx_start, R.id.tv_dmx_end, R.id.ll_delete_mode
        )

        // p is the adapter position at click time; each popup writes its confirmed value into the
        // row at p and redraws only that row.
        mAdapter.setOnItemChildClickListener { _, view, p ->

            when (view.id) {
                R.id.tv_name -> {
                    val window = createCommonTip1Popup(
                        requireParentFragment(),
                        1,
                        getString(R.string.msmc),
                        onConfirm = { text ->
                            val data = mAdapter.data[p] as SubDMXChannel
                            data.name = text
                            mAdapter.notifyItemChanged(p)
                        }
                    )
                    window.setPopupGravity(Gravity.CENTER)
                    window.bindLifecycleOwner(viewLifecycleOwner)
                    window.showPopupWindow()
                }

                R.id.tv_dmx_start -> {
                    // The confirmed text is parsed to an Int; whether start is at most end is
                    // checked only later, in check.
                    val window = createCommonTip1Popup(
                        requireParentFragment(), 2, getString(R.string.dmx_start),
                        onConfirm = { text ->
                            val data = mAdapter.data[p] as SubDMXChannel
                            data.beginDmxValue = text.toInt()
                            mAdapter.notifyItemChanged(p);
                        }
                    )
                    window.setPopupGravity(Gravity.CENTER)
                    window.bindLifecycleOwner(viewLifecycleOwner)
                    window.showPopupWindow()
                }

                R.id.tv_dmx_end -> {
                    val window = createCommonTip1Popup(
                        requireParentFragment(), 2, getString(R.string.dmx_end),
                        onConfirm = { text ->
                            val data = mAdapter.data[p] as SubDMXChannel
                            data.endDmxValue = text.toInt()
                            mAdapter.notifyItemChanged(p);
                        }
                    )
                    window.setPopupGravity(Gravity.CENTER)
                    window.bindLifecycleOwner(viewLifecycleOwner)
                    window.showPopupWindow()
                }

                // Removes the row from the adapter data, which is the list check later saves.
                R.id.ll_delete_mode -> {
                    mAdapter.removeAt(p)
                }
            }

        }


        // Each listener ignores clicks within 500 ms of its previous accepted click
        var addModeLastClick = 0L
        // A new row starts one past the previous row's end: if the last row ends at 40, the new
        // one begins and ends at 41. Its name is the type name plus its 1-based count, so the
        // third row gets the type name followed by 3. A first row keeps SubDMXChannel's default
        // values.
        vBinding.tvAddMode.setOnClickListener {
            if (System.currentTimeMillis() - addModeLastClick < 500L) return@setOnClickListener
            addModeLastClick = System.currentTimeMillis()
            val datas = mAdapter.data
            val child = SubDMXChannel()
            if (mAdapter.data.isNotEmpty()) {
                val last = mAdapter.data[mAdapter.data.size - 1] as SubDMXChannel
                child.beginDmxValue = last.endDmxValue + 1;
                child.endDmxValue = child.beginDmxValue;
                child.name = getChannelTypeToastContent() + (mAdapter.data.size + 1)
            } else {
                child.name = getChannelTypeToastContent() + "1"
            }

            // Adds straight to the adapter's data list, so the adapter must be told of the insert
            // at the last index.
            datas.add(child)

            mAdapter.notifyItemInserted(mAdapter.data.size - 1)

            // The 100 ms delay lets the RecyclerView lay out the new row before the outer scroll
            // view jumps to the bottom.
            vBinding.rv.postDelayed({
                vBinding.scrollView.fullScroll(View.FOCUS_DOWN)
            }, 100)

        }


        var cancelLastClick = 0L
        // Leaves without calling check, so nothing is written to modeReadyForOpt or
        // addNewChannelLiveData.
        vBinding.tvCancel.setOnClickListener {
            if (System.currentTimeMillis() - cancelLastClick < 500L) return@setOnClickListener
            cancelLastClick = System.currentTimeMillis()
            if (!findNavController().popBackStack()) {
                mVM.switchDialogFragment(19)
            }

        }

        var confirmLastClick = 0L
        vBinding.tvConfirm.setOnClickListener {
            if (System.currentTimeMillis() - confirmLastClick < 500L) return@setOnClickListener
            confirmLastClick = System.currentTimeMillis()
            // way 0 saves and then switches the dialog fragment directly.
            check(0)
        }


        var continueAddLastClick = 0L
        vBinding.tvContinueAdd.setOnClickListener {
            if (System.currentTimeMillis() - continueAddLastClick < 500L) return@setOnClickListener
            continueAddLastClick = System.currentTimeMillis()
            // way 1 saves and then pops the back stack first.
            check(1)
        }

        var channelNameLastClick = 0L
        vBinding.tvChannelName.setOnClickListener {
            if (System.currentTimeMillis() - channelNameLastClick < 500L) return@setOnClickListener
            channelNameLastClick = System.currentTimeMillis()
            // Only type 19 names are editable; the trimmed text is what check later saves as the
            // channel name.
            if (channelType == 19) {
                val window = createCommonTip1Popup(
                    requireParentFragment(),
                    1,
                    getString(R.string.gnmc),
                    onConfirm = { text ->
                        vBinding.tvChannelName.text = text.trim()
                    }
                )
                window.setPopupGravity(Gravity.CENTER)
                window.bindLifecycleOwner(viewLifecycleOwner)
                window.showPopupWindow()
            }

        }
    }


    /**
     * Saves only if every rule passes, otherwise shows a toast and returns with nothing changed;
     * way 0 switches the dialog fragment, any other value tries popBackStack first.
     */
    internal fun check(way: Int) {
        val data = mAdapter.data as MutableList<SubDMXChannel>;

        if (data.isEmpty()) {
            ToolUtil.show(String.format(getString(R.string.frag_multi_child_channel_details_tip0),getChannelTypeToastContent()))
            return;
        }


        // Starting at -1 lets the first row begin at 0. Each row must begin strictly after the
        // previous row's end: rows 0–10 then 10–20 fail at row 2 since 10 ≤ 10, while 0–10 then
        // 11–20 pass.
        var lastEnd = -1;
        var index = 0;
        for (channel in data) {
            index++;
            if (channel.beginDmxValue <= lastEnd) {
                ToolUtil.show(
                    String.format(
                        getString(R.string.frag_multi_child_channel_details_tip1),
                        getChannelTypeToastContent() + "$index",
                        getChannelTypeToastContent()
                    )
                );
                return;
            }

            // A start equal to its end is allowed, giving a one-value range.
            if (channel.beginDmxValue > channel.endDmxValue) {
                ToolUtil.show(getString(R.string.frag_multi_child_channel_details_tip2))
                return;
            }

            if (channel.name.isBlank()){
                ToolUtil.show(String.format(
                    getString(R.string.frag_multi_child_channel_details_tip3),
                    getChannelTypeToastContent()
                ));
                return;
            }

            // Because starts strictly increase, lastEnd after the loop is the largest end value
            // and the only one the bit-width limit needs to test.
            lastEnd = channel.endDmxValue;
        }

        // In 8-bit mode a last end of 256 is rejected; 16-bit mode accepts up to 65535.
        if (mIs16Bit) {
            if (lastEnd > 0xffff) {
                ToolUtil.show(getString(R.string.frag_multi_child_channel_details_tip4))
                return;
            }
        } else {
            if (lastEnd > 0xff) {
                ToolUtil.show(getString(R.string.frag_multi_child_channel_details_tip5))
                return;
            }
        }


        if (curOptChannel == null) {
            val newChannel = DMXChannel()
            newChannel.name = if (channelType == 19) {
                vBinding.tvChannelName.text.toString();
            } else {
                channelData.label;
            }
            newChannel.is16Bit = mIs16Bit
            newChannel.subChannels = data
            // New channels begin with both actual values at zero.
            newChannel.beginActualValue = 0.0
            newChannel.endActualValue = 0.0
            newChannel.type = channelType

            // The channel list is the data of the first child of modeReadyForOpt; both must exist
            // or the !! throws.
            val channels = localLibraryViewModel.modeReadyForOpt?.children!![0].data!!

            var sumChannelsCount = 0;


            // Counts DMX slots, 1 per channel and 2 per 16-bit channel: for [8-bit, 16-bit, 8-bit]
            // the sum is 4, the new channel gets index 5, and the count becomes 6 if it is 16-bit,
            // else 5.
            for (ddd in channels) {
                sumChannelsCount++;

                if (ddd.is16Bit) {
                    sumChannelsCount++;
                }
            }

            val preSumChannelsCount = sumChannelsCount

            newChannel.index = preSumChannelsCount + 1;

            // Appended after its index is worked out, so the indexes of the existing channels do
            // not change.
            channels.add(newChannel)

            localLibraryViewModel.modeReadyForOpt!!.group.data.dmxChannelCount =
                if (newChannel.is16Bit) (preSumChannelsCount + 2) else (preSumChannelsCount + 1)


        } else {
            // The edited channel may change its 16-bit flag, which shifts every later slot, so all
            // indexes are renumbered below.
            curOptChannel!!.name =
                if (channelType == 19) {
                    vBinding.tvChannelName.text.toString();
                } else {
                    channelData.label;
                }
            curOptChannel!!.type = channelType
            curOptChannel!!.is16Bit = mIs16Bit
            curOptChannel!!.subChannels = data

            var sumChannelsCount = 0;

            // Each channel's index is its first 1-based slot: [16-bit, 8-bit] gives indexes 1 and
            // 3 and a count of 3.
            for (ddd in localLibraryViewModel.modeReadyForOpt?.children!![0].data!!) {
                sumChannelsCount++;
                ddd.index = sumChannelsCount;

                if (ddd.is16Bit) {
                    sumChannelsCount++;
                }
            }

            localLibraryViewModel.modeReadyForOpt!!.group.data.dmxChannelCount = sumChannelsCount
        }


        // Posts the same modeReadyForOpt object again so that observers of addNewChannelLiveData
        // pick up the change.
        localLibraryViewModel.addNewChannelLiveData.value =
            localLibraryViewModel.modeReadyForOpt

        if (way == 0) {
            mVM.switchDialogFragment(19)
        } else if (!findNavController().popBackStack()) {
            mVM.switchDialogFragment(19)
        }
    }

    /**
     * Type name used in toasts and default row names; empty for types other than 18 and 19.
     */
    internal fun getChannelTypeToastContent(): String {
        return when (channelType) {
            18 -> {
                getString(R.string.channel_type_name_18)
            }

            19 -> {
                getString(R.string.channel_type_name_19)
            }

            else -> ""
        }
    }


    /**
     * Draws one SubDMXChannel row; channelType only picks the title's type name.
     */
    private class LabelItemBinder(private val channelType: Int) :
        QuickViewBindingItemBinder<SubDMXChannel, ItemMultiChildChannelDetailsListBinding>() {

        override fun convert(
            holder: QuickViewBindingItemBinder.BinderVBHolder<ItemMultiChildChannelDetailsListBinding>,
            data: SubDMXChannel,
        ) {

            val channelTypeName = when (channelType) {
                18 -> {
                    context.getString(R.string.channel_type_name_18)
                }

                19 -> {
                    context.getString(R.string.channel_type_name_19)
                }

                else -> ""
            }


            // Title is the type name plus the 1-based adapter position at bind time, for example
            // the type name followed by 2 for the second row.
            holder.viewBinding.tvTitle.setText("$channelTypeName" + "${holder.bindingAdapterPosition + 1}")
            holder.viewBinding.tvName.setText(data.name)
            holder.viewBinding.tvDmxStart.setText(data.beginDmxValue.toString())
            holder.viewBinding.tvDmxEnd.setText(data.endDmxValue.toString())
        }

        /**
         * Inflated with attachToRoot false, since RecyclerView attaches item views itself.
         */
        override fun onCreateViewBinding(
            layoutInflater: LayoutInflater,
            parent: ViewGroup,
            viewType: Int,
        ) = ItemMultiChildChannelDetailsListBinding.inflate(layoutInflater, parent, false)

    }

}
