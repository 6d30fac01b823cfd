/*
 * Binds a list of Art-Net line settings, where each row has a checkbox that enables the line and a
 * text field for its universe number. Rows read and write the `LineConfigInfo` held in each item's
 * `data`. Every accepted change is saved by putting the current scene into `ObjectBox.sceneBox`.
 * The checkbox is blocked once two lines are open. A universe is kept only if it is in 0..32767
 * and no other row uses it.
 */
package com.britezo.cine.ui.dialogfragment.connect.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import com.britezo.cine.R
import com.britezo.cine.base.getAppVM
import com.britezo.cine.data.connectsetting.NetSettingItemBean
import com.britezo.cine.databinding.ItemFragArtNetSettingListNewBinding
import com.britezo.cine.model.LineConfigInfo
import com.britezo.cine.model.manager.ObjectBox
import com.britezo.cine.utils.ToolUtil

/**
 * Art-Net 设置列表适配器
 */

class ArtNetSettingAdapter :
    BaseQuickAdapter<NetSettingItemBean, ArtNetSettingAdapter.VH>() {

    class VH(
        parent: ViewGroup,
        val binding: ItemFragArtNetSettingListNewBinding = ItemFragArtNetSettingListNewBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
    ) : RecyclerView.ViewHolder(binding.root)

    /**
     * A null item leaves the recycled holder showing whatever it last displayed.
     */
    override fun onBindViewHolder(holder: VH, position: Int, item: NetSettingItemBean?) {
        if (item == null){
            return
        }
        holder.binding.apply {
            tvTitle.text = item.title
            // Clearing the listener first stops the previous row's listener from firing on this
            // assignment and writing its state into the wrong item.
            cb.setOnCheckedChangeListener(null)
            cb.isChecked = item.data.open
            etPort.hint = "0～32767"
            tvSubTitle.text = "Universe"
            tvTip.text = getResult(item.data)
            etPort.setText(item.data.universe.toString())

            detectTheInputData(etPort, item.data, holder)

            // A rejected check resets the box to false, which re-enters this listener with
            // isChecked false, so the else branch runs and the scene is saved once more.
            cb.setOnCheckedChangeListener { buttonView, isChecked ->
                if (isChecked && !isCanAddLine()) {
                    cb.isChecked = false
                } else {
                    item.data.open = isChecked

                    ObjectBox.sceneBox.put(getAppVM().currentScene!!)
                }
            }
        }

    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ) = VH(parent)

    private fun isCanAddLine(): Boolean {
        return if (isExceedMaxSupportedLines()) {
            ToolUtil.show(ToolUtil.getString(R.string.frag_connect_setting_tip_max_support_line))
            false
        } else true
    }

    // 最多同时开启 2 路
    private fun isExceedMaxSupportedLines() =
       items.count { it.data.open } >= 2

    private fun detectTheInputData(editText: EditText, node: LineConfigInfo, holder: VH) {
        // Validation runs only when the field loses focus; while the user is typing nothing is
        // stored.
        editText.setOnFocusChangeListener { v, hasFocus ->
            if (!hasFocus){
                //没有聚焦时
                val inputStr = editText.text.toString()
                if (inputStr.isNotBlank()){
                    val inputPort = inputStr.toInt()
                    if (inputPort in 0..32767){
                        // `adapterPosition` excludes this row from the duplicate check, so
                        // re-entering its own universe is accepted.
                        if (checkData(inputPort, holder.adapterPosition)){
                            node.universe = inputPort
                            holder.binding.tvTip.text = getResult(node)
                            ObjectBox.sceneBox.put(getAppVM().currentScene!!)
                            return@setOnFocusChangeListener
                        } else{
                            ToolUtil.show(editText.context.getString(R.string.xlszdzbnxt))
                        }
                    }
                }
                //走到这里就是没有验证通过
                editText.setText(node.universe.toString())
            }

        }
    }

    /**
     * This is a linear scan, and it returns false as soon as any other row already holds the
     * requested universe.
     */
    private fun checkData(newPortAddress: Int, pos: Int): Boolean {
        items.forEachIndexed { index, it ->
            if (index != pos && it.data.universe == newPortAddress)
                return false
        }
        return true
    }

    private fun getResult(data: LineConfigInfo): String {
        // The universe is split into net, sub-net and port. For example, 300 gives net 1, then 300
        // % 256 = 44, so sub-net 44 / 16 = 2 and port 44 % 16 = 12.
        val net = data.universe / 256
        val subNet = (data.universe % 256) / 16
        val port = (data.universe % 256) % 16
        return "（Net/sub-Net/Port:$net/$subNet/$port）"
    }

}
