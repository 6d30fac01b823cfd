/*
 * Lists sACN lines, one row per NetSettingItemBean wrapping a LineConfigInfo. Each row lets the
 * user switch the line on or off and edit its universe number. Every accepted change is written
 * into item.data and then saved by putting the app's current scene into ObjectBox.sceneBox, so the
 * saved values are only persisted if these LineConfigInfo objects belong to that scene. Switching
 * a line on is refused once two lines are open. A universe edit is committed only when the field
 * loses focus, and only if it is in range and not used by another row.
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

class SACNSettingAdapter : BaseQuickAdapter<NetSettingItemBean, SACNSettingAdapter.VH>() {

    override fun onBindViewHolder(holder: VH, position: Int, item: NetSettingItemBean?) {
        item ?: return
        holder.binding.tvTitle.text = item.title
        // Clearing the listener before setting isChecked stops the programmatic change on a
        // recycled row from running the previous item's listener and saving its state.
        holder.binding.cb.setOnCheckedChangeListener(null)
        holder.binding.cb.isChecked = item.data.open
        holder.binding.tvSubTitle.text = "Universe"
        holder.binding.etPort.hint = "1～63999"
        holder.binding.etPort.setText(item.data.universe.toString())
        // The focus listener is replaced on every bind, so it always captures the item now shown
        // by this holder.
        detectTheInputData(holder.binding.etPort, item.data, holder)
        holder.binding.cb.setOnCheckedChangeListener { _, open ->
            if (open && !isCanAddLine()) {
                holder.binding.cb.isChecked = false
                return@setOnCheckedChangeListener
            }
            item.data.open = open
            // The !! throws if no scene is current when the toggle changes.
            ObjectBox.sceneBox.put(getAppVM().currentScene!!)
        }
    }

    private fun detectTheInputData(view: EditText, item: LineConfigInfo, holder: VH) {
        view.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) return@setOnFocusChangeListener

            val newValue = view.text.toString()
            if (newValue.isNotBlank()) {
                val data = newValue.toInt()
                // Example: entering 700 when no other row uses 700 stores it and saves. Entering 0
                // or 64000 fails the range check and reaches the reset below.
                if (data in 1..63999) {
                    if (checkData(data, holder.adapterPosition)) {
                        item.universe = data
                        ObjectBox.sceneBox.put(getAppVM().currentScene!!)
                        return@setOnFocusChangeListener
                    } else {
                        // This message is shown only for a value already used by another row;
                        // out-of-range values are reset without a message.
                        ToolUtil.show(view.context.getString(R.string.xlszdzbnxt))
                    }
                }
            }

            // Every rejected or blank input ends here and puts back the last stored universe.
            view.setText(item.universe.toString())
        }
    }

    private fun checkData(data: Int, pos: Int): Boolean {
        // Every row except the edited one is compared. Example: with universes 1 and 2, changing
        // row 1 to 1 matches index 0 and returns false.
        items.forEachIndexed { index, value ->
            if (index != pos) {
                if (value.data.universe == data) return false
            }
        }
        return true
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VH {
        return VH(parent)
    }

    private fun isCanAddLine(): Boolean {
        if (isExceedMaxSupportedLines()) {
            ToolUtil.show(ToolUtil.getString(R.string.frag_connect_setting_tip_max_support_line))
            return false
        }

        return true
    }

    /**
     * 是否超过线路最大支持数
     */
    private fun isExceedMaxSupportedLines(): Boolean {
        // Counts the rows with open set. With two open, the result is true and enabling a third is
        // refused; with one open, a second may be enabled.
        var openLineCount = 0
        items.forEach {
            if (it.data.open) {
                openLineCount += 1
            }
        }

        return openLineCount >= 2
    }

    /**
     * The binding defaults to one inflated from the parent without attaching, so callers only need
     * to pass the parent.
     */
    class VH(parent: ViewGroup, val binding: ItemFragArtNetSettingListNewBinding= ItemFragArtNetSettingListNewBinding.inflate(
        LayoutInflater.from(parent.context), parent, false
    )) : RecyclerView.ViewHolder(binding.root)
}
