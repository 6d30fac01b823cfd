/*
 * Binds a two-level list in which each group row is a Directory and each child row is a
 * DirsAdapterFile laid out as a table of DMX channels. The base FoldableRecyclerViewAdapter
 * creates the holders and maps each adapter position to an item and to its unit; onBindView fills
 * both kinds of row from that data. Editing is driven through optional callbacks passed to the
 * constructor, so the adapter only reports which unit, file and channel index was tapped and
 * leaves all data changes to the caller. Clicks are throttled so that taps less than 500 ms apart
 * are ignored.
 */
package com.britezo.cine.ui.lamplib.mine.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Space
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import com.britezo.cine.R
import com.britezo.cine.base.appVM
import com.britezo.cine.databinding.ItemOperationOptBinding
import com.britezo.cine.utils.formatDouble
import com.britezo.common.helper.rv.foldable.ChildViewHolder
import com.britezo.common.helper.rv.foldable.FoldableRecyclerViewAdapter
import com.britezo.common.helper.rv.foldable.FoldableUnit
import com.britezo.common.helper.rv.foldable.FoldableViewHolder
import com.britezo.common.helper.rv.foldable.GroupViewHolder
import com.britezo.common.helper.rv.foldable.rotateExpandIcon
import com.noober.background.view.BLView

/**
 * Every callback is nullable and called with ?.invoke, so a screen can pass only the actions it
 * supports. The Boolean in the two sort callbacks is true for up and false for down, matching the
 * inline notes.
 */
class LampLibDirsAdapter(
    mContext: Context, mGroupLayoutRes: Int, mChildLayoutRes: Int,
    mData: MutableList<FoldableUnit<Directory, DirsAdapterFile>>,
    val mAddChannel: ((unit: FoldableUnit<Directory, DirsAdapterFile>) -> Unit)? = null, //添加通道
    val mEditChannel: ((unit: FoldableUnit<Directory, DirsAdapterFile>, child: DirsAdapterFile, pos: Int) -> Unit)? = null, //修改通道
    val mDeleteChannel: ((unit: FoldableUnit<Directory, DirsAdapterFile>, child: DirsAdapterFile, pos: Int) -> Unit)? = null, //删除通道
    val mDeleteMode: ((unit: FoldableUnit<Directory, DirsAdapterFile>) -> Unit)? = null, //删除模式
    val mRenameMode: ((unit: FoldableUnit<Directory, DirsAdapterFile>) -> Unit)? = null, //重命名模式
    val mSortUpOrDownMode: ((type: Boolean, unit: FoldableUnit<Directory, DirsAdapterFile>) -> Unit)? = null, //排序模式 true:向上，false:向下
    val mSortUpOrDownChannel: ((type: Boolean, unit: FoldableUnit<Directory, DirsAdapterFile>, child: DirsAdapterFile, pos: Int) -> Unit)? = null, //排序通道 true:向上，false:向下
) : FoldableRecyclerViewAdapter<Directory, DirsAdapterFile>(
    mContext, mGroupLayoutRes, mChildLayoutRes, mData
) {
    @SuppressLint("SetTextI18n")
    override fun onBindView(holder: FoldableViewHolder, position: Int, payloads: MutableList<Any>?) {
        if (holder is GroupViewHolder) {
            // The params are reassigned after the margin change below, so the new top margin
            // actually takes effect on a recycled view.
            val lp = holder.itemView.layoutParams as ViewGroup.LayoutParams
            (lp as? ViewGroup.MarginLayoutParams)?.let {
                // Only the very first row in the list loses its top gap; every later group header
                // is spaced by size10.
                it.topMargin = if (holder.layoutPosition != 0) mContext.resources.getDimension(com.lorreto.cine.R.dimen.size10)
                    .toInt() else 0
            }
            holder.itemView.layoutParams = lp
            val dir = getItem(position) as Directory
            // The label uses the unit's zero-based index plus one, so the third directory reads as
            // the mode string followed by "3:" and its name.
            holder.getView<TextView>(R.id.tv_name).text =
                "${mContext.getString(R.string.mode)}${getUnitIndex(position) + 1}:${dir.data.name}"


            // Non-editable directories hide all four header actions; editable ones show them and
            // get fresh listeners on every bind.
            if (dir.isEditable) {
                holder.getView<View>(R.id.iv_delete).visibility = View.VISIBLE
                holder.getView<View>(R.id.iv_rename).visibility = View.VISIBLE
                holder.getView<View>(R.id.iv_sort_up).visibility = View.VISIBLE
                holder.getView<View>(R.id.iv_sort_down).visibility = View.VISIBLE
                //防止重复点击：500ms 内的点击忽略
                holder.getView<View>(R.id.iv_delete).setOnClickListener(object : View.OnClickListener {
                    // Each listener object keeps its own timestamp. It starts at 0, so the first
                    // tap always passes, and it resets whenever the row is rebound and a new
                    // listener replaces the old one.
                    private var lastClick = 0L
                    override fun onClick(v: View?) {
                        if (System.currentTimeMillis() - lastClick >= 500L) {
                            lastClick = System.currentTimeMillis()
                            // The unit is looked up from the position captured at bind time and
                            // cast to the adapter's own unit type before being handed to the
                            // caller.
                            mDeleteMode?.invoke(getUnit(position) as FoldableUnit<Directory, DirsAdapterFile>)
                        }
                    }
                })
                holder.getView<View>(R.id.iv_rename).setOnClickListener(object : View.OnClickListener {
                    private var lastClick = 0L
                    override fun onClick(v: View?) {
                        if (System.currentTimeMillis() - lastClick >= 500L) {
                            lastClick = System.currentTimeMillis()
                            mRenameMode?.invoke(getUnit(position) as FoldableUnit<Directory, DirsAdapterFile>)
                        }
                    }
                })

                val ivSortUp = holder.getView<ImageView>(R.id.iv_sort_up)
                ivSortUp.setOnClickListener(object : View.OnClickListener {
                    private var lastClick = 0L
                    override fun onClick(v: View?) {
                        if (System.currentTimeMillis() - lastClick >= 500L) {
                            lastClick = System.currentTimeMillis()
                            mSortUpOrDownMode?.invoke(true, getUnit(position) as FoldableUnit<Directory, DirsAdapterFile>)
                        }
                    }
                })

                val ivSortDown = holder.getView<ImageView>(R.id.iv_sort_down)
                ivSortDown.setOnClickListener(object : View.OnClickListener {
                    private var lastClick = 0L
                    override fun onClick(v: View?) {
                        if (System.currentTimeMillis() - lastClick >= 500L) {
                            lastClick = System.currentTimeMillis()
                            mSortUpOrDownMode?.invoke(false, getUnit(position) as FoldableUnit<Directory, DirsAdapterFile>)
                        }
                    }
                })
                //设置上下移动按钮的状态
                if (mData.size <= 1) {
                    // With one directory neither move makes sense. With three directories, index 0
                    // can only go down, index 2 only up, and index 1 both ways.
                    ivSortUp.isEnabled = false
                    ivSortDown.isEnabled = false
                } else if (getUnitIndex(position) == 0) {
                    ivSortUp.isEnabled = false
                    ivSortDown.isEnabled = true
                } else if (getUnitIndex(position) == mData.size - 1) {
                    ivSortUp.isEnabled = true
                    ivSortDown.isEnabled = false
                } else {
                    ivSortUp.isEnabled = true
                    ivSortDown.isEnabled = true
                }
            } else {
                // Visibility is set in both branches because holders are recycled, and an editable
                // row's buttons would otherwise stay visible on a read-only row.
                holder.getView<View>(R.id.iv_delete).visibility = View.GONE
                holder.getView<View>(R.id.iv_rename).visibility = View.GONE
                holder.getView<View>(R.id.iv_sort_up).visibility = View.GONE
                holder.getView<View>(R.id.iv_sort_down).visibility = View.GONE
            }
        } else if (holder is ChildViewHolder) {
            val file = getItem(position) as DirsAdapterFile

            // The operation column exists only for editable files. Its header cell is re-added
            // after clearing so that repeated binds of a recycled holder do not stack extra
            // headers.
            val llOperation = holder.getView<LinearLayout>(R.id.ll_operation)
            if (file.isEditable) {
                llOperation.visibility = View.VISIBLE
                llOperation.removeAllViews()
                holder.getView<View>(R.id.v_bg).visibility = View.VISIBLE

                val tvH = getContentItemView(R.string.item_frag_new_local_fixtrue_list_child_xml8)
                llOperation.addView(tvH)
            } else {
                llOperation.visibility = View.GONE
                holder.getView<View>(R.id.v_bg).visibility = View.GONE
            }

            val llDmxChannel = holder.getView<LinearLayout>(R.id.ll_dmx_channel)
            val llChannelName = holder.getView<LinearLayout>(R.id.ll_channel_name)
            val llDmxStart = holder.getView<LinearLayout>(R.id.ll_dmx_start)
            val llDmxEnd = holder.getView<LinearLayout>(R.id.ll_dmx_end)
            val llActualStart = holder.getView<LinearLayout>(R.id.ll_actual_start)
            val llActualEnd = holder.getView<LinearLayout>(R.id.ll_actual_end)
            val ll16Bit = holder.getView<LinearLayout>(R.id.ll_16bit)
            // Every column is emptied before refilling for the same recycling reason. Each column
            // is a vertical stack whose first child is the header and then one cell per channel,
            // so row alignment across columns depends on every column getting exactly one view per
            // channel.
            llDmxChannel.removeAllViews()
            llChannelName.removeAllViews()
            llDmxStart.removeAllViews()
            llDmxEnd.removeAllViews()
            llActualStart.removeAllViews()
            llActualEnd.removeAllViews()
            ll16Bit.removeAllViews()

            // The seven header cells come from string resources and become the first entry in each
            // column.
            val tvDmxH = getContentItemView(R.string.item_frag_new_local_fixtrue_list_child_xml1)
            val tvChannelNameH = getContentItemView(R.string.item_frag_new_local_fixtrue_list_child_xml2)
            val tvDmxStartH = getContentItemView(R.string.item_frag_new_local_fixtrue_list_child_xml3)
            val tvDmxEndH = getContentItemView(R.string.item_frag_new_local_fixtrue_list_child_xml4)
            val tvActualStartH = getContentItemView(R.string.item_frag_new_local_fixtrue_list_child_xml5)
            val tvActualEndH = getContentItemView(R.string.item_frag_new_local_fixtrue_list_child_xml6)
            val tv16BitH = getContentItemView(R.string.item_frag_new_local_fixtrue_list_child_xml7)

            llDmxChannel.addView(tvDmxH)
            llChannelName.addView(tvChannelNameH)
            llDmxStart.addView(tvDmxStartH)
            llDmxEnd.addView(tvDmxEndH)
            llActualStart.addView(tvActualStartH)
            llActualEnd.addView(tvActualEndH)
            ll16Bit.addView(tv16BitH)
            // The loop index i is the channel's position inside file.data and is what the edit,
            // delete and sort callbacks receive. A 16-bit channel shows two addresses; for
            // example, index 5 renders as "5~6".
            file.data.forEachIndexed { i, dmxChannel ->
                val tvDmx = getContentItemView(
                    if (dmxChannel.is16Bit) "${dmxChannel.index}~${dmxChannel.index + 1}"
                    else "${dmxChannel.index}"
                )
                llDmxChannel.addView(tvDmx)

                val tvChannelName = getContentItemView(
                    if (dmxChannel.type == 0 || dmxChannel.type == 19) {
                        dmxChannel.name
                    } else {
                        // indexOfFirst returns -1 when no entry in appVM.channelData has this
                        // type, so the bounds check falls back to the channel's own name.
                        val index = appVM.channelData.indexOfFirst { it.type == dmxChannel.type }
                        if (index >= 0 && index < appVM.channelData.size) {
                            mContext.getString(appVM.channelData[index].labelRes)
                        } else {
                            dmxChannel.name
                        }
                    }
                )
                llChannelName.addView(tvChannelName)

                // Types 18 and 19 show the range spanned by their sub-channels, taking the begin
                // value of the first and the end value of the last, with "0" when the list is
                // empty.
                val tvDmxStart = getContentItemView(
                    if (dmxChannel.type == 19 || dmxChannel.type == 18) {
                        dmxChannel.subChannels.firstOrNull()?.beginDmxValue?.toString() ?: "0"
                    } else "0"
                )
                llDmxStart.addView(tvDmxStart)

                // Other types always show the full DMX span: 0 to 255 for an 8-bit channel and 0
                // to 65535 for a 16-bit one.
                val tvDmxEnd = getContentItemView(
                    if (dmxChannel.type == 19 || dmxChannel.type == 18) {
                        dmxChannel.subChannels.lastOrNull()?.endDmxValue?.toString() ?: "0"
                    } else if (dmxChannel.is16Bit) "65535" else "255"
                )
                llDmxEnd.addView(tvDmxEnd)

                // Types 18 and 19 have no actual-value range, so both actual columns show "-".
                // Every other type shows the formatted value followed by its unit.
                val tvActualStart = getContentItemView(
                    if (dmxChannel.type == 18 || dmxChannel.type == 19) {
                        "-"
                    } else {
                        "${dmxChannel.beginActualValue.formatDouble()}${dmxChannel.actualUnit}"
                    }
                )
                llActualStart.addView(tvActualStart)

                val tvActualEnd = getContentItemView(
                    if (dmxChannel.type == 18 || dmxChannel.type == 19) {
                        "-"
                    } else {
                        "${dmxChannel.endActualValue.formatDouble()}${dmxChannel.actualUnit}"
                    }
                )
                llActualEnd.addView(tvActualEnd)

                // The 16-bit column shows the localized yes or no string rather than the raw flag.
                val is16Bit = getContentItemView(if (dmxChannel.is16Bit) mContext.getString(R.string.yes) else mContext.getString(R.string.no))
                ll16Bit.addView(is16Bit)

                if (file.isEditable) {
                    // One operation row is inflated per channel, so the operation column lines up
                    // row by row with the data columns.
                    val editView = ItemOperationOptBinding.inflate(LayoutInflater.from(mContext), null, false)
                    editView.ivChildEdit.setOnClickListener(object : View.OnClickListener {
                        private var lastClick = 0L
                        override fun onClick(v: View?) {
                            if (System.currentTimeMillis() - lastClick >= 500L) {
                                lastClick = System.currentTimeMillis()
                                // The callback receives the same file object that was bound here
                                // and the channel index i, not the adapter position.
                                mEditChannel?.invoke(getUnit(position) as FoldableUnit<Directory, DirsAdapterFile>, file, i)
                            }
                        }
                    })
                    editView.ivChildDelete.setOnClickListener(object : View.OnClickListener {
                        private var lastClick = 0L
                        override fun onClick(v: View?) {
                            if (System.currentTimeMillis() - lastClick >= 500L) {
                                lastClick = System.currentTimeMillis()
                                mDeleteChannel?.invoke(getUnit(position) as FoldableUnit<Directory, DirsAdapterFile>, file, i)
                            }
                        }
                    })

                    editView.ivChildSortUp.setOnClickListener(object : View.OnClickListener {
                        private var lastClick = 0L
                        override fun onClick(v: View?) {
                            if (System.currentTimeMillis() - lastClick >= 500L) {
                                lastClick = System.currentTimeMillis()
                                mSortUpOrDownChannel?.invoke(true, getUnit(position) as FoldableUnit<Directory, DirsAdapterFile>, file, i)
                            }
                        }
                    })

                    editView.ivChildSortDown.setOnClickListener(object : View.OnClickListener {
                        private var lastClick = 0L
                        override fun onClick(v: View?) {
                            if (System.currentTimeMillis() - lastClick >= 500L) {
                                lastClick = System.currentTimeMillis()
                                mSortUpOrDownChannel?.invoke(false, getUnit(position) as FoldableUnit<Directory, DirsAdapterFile>, file, i)
                            }
                        }
                    })

                    //设置上下移动按钮的状态
                    if (file.data.size <= 1) {
                        // This applies the same rule as the group sort buttons, but to the
                        // channel's index within file.data. With two channels, the first can only
                        // move down and the second only up.
                        editView.ivChildSortUp.isEnabled = false
                        editView.ivChildSortDown.isEnabled = false
                    } else if (i == 0) {
                        editView.ivChildSortUp.isEnabled = false
                        editView.ivChildSortDown.isEnabled = true
                    } else if (i == file.data.size - 1) {
                        editView.ivChildSortUp.isEnabled = true
                        editView.ivChildSortDown.isEnabled = false
                    } else {
                        editView.ivChildSortUp.isEnabled = true
                        editView.ivChildSortDown.isEnabled = true
                    }

                    // These are the same top and bottom margins as in getContentItemView, which
                    // keeps each operation row level with the text cells beside it.
                    val lp = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    lp.topMargin = mContext.resources.getDimension(com.lorreto.cine.R.dimen.size13).toInt()
                    lp.bottomMargin = mContext.resources.getDimension(com.lorreto.cine.R.dimen.size10).toInt()
                    llOperation.addView(editView.root, lp)
                }
            }

            // The add-channel button is shown and wired only for editable files and is hidden
            // otherwise, again so that recycled holders stay correct.
            if (file.isEditable) {
                //补齐位置，保持对齐
                val lp = Toolbar.LayoutParams(Toolbar.LayoutParams.MATCH_PARENT, mContext.resources.getDimension(com.lorreto.cine.R.dimen.size50).toInt())
                // Only the DMX channel column gets this spacer, sized size50 high and full width.
                llDmxChannel.addView(Space(mContext), lp)

                holder.getView<FrameLayout>(R.id.fl_add_channel).visibility = View.VISIBLE
                holder.getView<View>(R.id.fl_add_channel).setOnClickListener(object : View.OnClickListener {
                    private var lastClick = 0L
                    override fun onClick(v: View?) {
                        if (System.currentTimeMillis() - lastClick >= 500L) {
                            lastClick = System.currentTimeMillis()
                            // Unlike the other listeners, this one does not cast; getUnit may
                            // return null, and in that case the tap does nothing.
                            val unit = getUnit(position)
                            unit?.let {
                                mAddChannel?.invoke(it)
                            }
                        }
                    }
                })
            } else {
                holder.getView<FrameLayout>(R.id.fl_add_channel).visibility = View.GONE
            }
        }
    }

    /**
     * Resolves the string resource and delegates, so both overloads produce identically styled
     * cells.
     */
    private fun getContentItemView(strInt: Int): TextView {
        val str = mContext.getString(strInt)
        return getContentItemView(str)
    }

    /**
     * Builds one table cell in code with fixed margins, colour and a 15sp text size. Every data
     * column and every header uses it, which is what keeps the rows aligned.
     */
    private fun getContentItemView(str: String): TextView {
        val tv = TextView(mContext)
        val lp = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        lp.topMargin = mContext.resources.getDimension(com.lorreto.cine.R.dimen.size13).toInt()
        lp.bottomMargin = mContext.resources.getDimension(com.lorreto.cine.R.dimen.size10).toInt()
        tv.layoutParams = lp
        tv.setTextColor(ContextCompat.getColor(mContext, R.color.font_color3))
        tv.textSize = 15f
        tv.text = str
        return tv
    }

    /**
     * Installs the fold listener once per group holder. The listener rotates the arrow and toggles
     * the background instead of rebinding the row.
     */
    override fun createGroupViewHOlder(itemView: View, context: Context): GroupViewHolder {
        val groupViewHolder = GroupViewHolder(itemView)
        groupViewHolder.setOnGroupClickListener(object : GroupViewHolder.OnGroupClickListener {
            override fun onItemClick(holder: GroupViewHolder, folded: Boolean) {
                val iv = holder.getView<ImageView>(R.id.iv_arrow)
                // When a group is folded the arrow turns from 180 back to 0 degrees, and when it
                // is expanded it turns from 0 to 180, so the icon's angle tracks the fold state.
                if (folded) {
                    rotateExpandIcon(iv, 180f, 0f)
                } else {
                    rotateExpandIcon(iv, 0f, 180f)
                }
                // The group's background view is visible only while its children are expanded.
                holder.getView<BLView>(R.id.v_bg).visibility = if (folded) View.GONE else View.VISIBLE
            }
        })
        return groupViewHolder
    }

    /**
     * Child rows need no extra setup here because all of their content and listeners are created
     * in onBindView.
     */
    override fun createChildViewHolder(itemView: View, context: Context): ChildViewHolder {
        return ChildViewHolder(itemView)
    }
}
