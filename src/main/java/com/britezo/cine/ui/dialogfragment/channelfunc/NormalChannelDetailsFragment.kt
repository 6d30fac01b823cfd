/*
 * Shows one DMX channel of a lamp library mode so it can be created or edited. initView reads the
 * channel template (currentChannelData) and the channel being edited (curOptChannel) from the
 * activity-scoped LocalLampLibViewModel. It then lays out the name, unit, parameter range and
 * bit-depth views according to the template type. The popups for name, unit, range and values
 * write only into views, so nothing reaches the model until check runs. check reads the views
 * back, validates them per type, appends or updates a DMXChannel in modeReadyForOpt, recomputes
 * DMX slot numbers and posts the mode on addNewChannelLiveData before leaving the screen.
 */
package com.britezo.cine.ui.dialogfragment.channelfunc

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.blankj.utilcode.util.LogUtils
import com.britezo.cine.R
import com.britezo.cine.data.ChannelDataBean
import com.britezo.cine.databinding.FragNormalChannelDetailsBinding
import com.britezo.cine.ktx.setTouchRect
import com.britezo.cine.ktx.shakeTip
import com.britezo.cine.model.DMXChannel
import com.britezo.cine.ui.dialogfragment.viewmodel.MainDialogFragmentViewModel
import com.britezo.cine.ui.lamplib.viewmodel.LocalLampLibViewModel
import com.britezo.cine.utils.ToolUtil
import com.britezo.cine.utils.formatDouble
import com.britezo.cine.view.MoreOpts1Popup
import com.britezo.cine.view.createCommonTip1Popup
import com.britezo.cine.viewmodel.getShareScopeViewModel
import com.britezo.common.base.BaseAppFragment
import com.noober.background.drawable.DrawableCreator
import razerdp.basepopup.BasePopupWindow

/**
 * 通道详情的显示与编辑界面
 */
class NormalChannelDetailsFragment :
    BaseAppFragment<MainDialogFragmentViewModel, FragNormalChannelDetailsBinding>() {

    override fun createViewModel(): MainDialogFragmentViewModel {
        // Takes the view model from the shared scope under the key "D" instead of creating a
        // fragment-local one. The cast assumes that scope holds a MainDialogFragmentViewModel.
        return getShareScopeViewModel(this, "D") as MainDialogFragmentViewModel
    }

    //本地灯库数据，Activity范围共享
    private val localLibraryViewModel: LocalLampLibViewModel by activityViewModels()

    /**
     * Template of the channel being configured, set in initView from currentChannelData, which
     * must be non-null when this screen opens or the !! throws. check also writes the final name
     * and unit back into this object.
     */
    lateinit var channelData: ChannelDataBean

    /**
     * Channel being edited, or null when adding. initView and check both use it to choose between
     * add mode and edit mode.
     */
    private var curOptChannel: DMXChannel? = null

    private var mIs16Bit = false //是否16位

    /**
     * Keeps the checkbox and the shown DMX range in step with mIs16Bit: 0..65535 for 16-bit and
     * 0..255 otherwise. It only changes the display; the range itself is stored nowhere.
     */
    private fun initDmx() {
        if (mIs16Bit) {
            vBinding.cbIs16bit.isChecked = true
            vBinding.tvDmxStart.text = "0"
            vBinding.tvDmxEnd.text = "65535"
        } else {
            vBinding.cbIs16bit.isChecked = false
            vBinding.tvDmxStart.text = "0"
            vBinding.tvDmxEnd.text = "255"
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Widens the touch area of the back and delete icons by a dimension resource, so the small
        // icons are easier to hit.
        vBinding.ivBack.setTouchRect(resources.getDimension(com.lorreto.cine.R.dimen.size20).toInt())
        vBinding.ivDelete.setTouchRect(resources.getDimension(com.lorreto.cine.R.dimen.size20).toInt())
        // Back pops the navigation stack. If there is nothing to pop, it asks the dialog view
        // model to switch to fragment 19 instead.
        vBinding.ivBack.setOnClickListener {
            if (!findNavController().popBackStack()) {
                mvm.switchDialogFragment(19)
            }
        }
        // Delete always switches straight to fragment 19 without popping the stack, and nothing is
        // saved.
        vBinding.ivDelete.setOnClickListener {
            mvm.switchDialogFragment(19)
        }

        channelData = localLibraryViewModel.currentChannelData!!

        // Types 1, 13 and 14 show start and end as read-only values: disabled, right-aligned,
        // unpadded, dimmed, and with a background built with no options in place of the input
        // look. Because the views are disabled, the click listeners attached below do not fire for
        // these types.
        if (channelData.type == 1 || channelData.type == 13 || channelData.type == 14) {
            vBinding.tvParamStart.isEnabled = false
            vBinding.tvParamEnd.isEnabled = false
            vBinding.tvParamStart.gravity = Gravity.RIGHT
            vBinding.tvParamEnd.gravity = Gravity.RIGHT
            vBinding.tvParamStart.setPadding(0, 0, 0, 0)
            vBinding.tvParamEnd.setPadding(0, 0, 0, 0)
            vBinding.tvParamStart.setTextColor(Color.parseColor("#80FFFFFF"))
            vBinding.tvParamEnd.setTextColor(Color.parseColor("#80FFFFFF"))
            val builder = DrawableCreator.Builder()
            vBinding.tvParamStart.background = builder.build()
            vBinding.tvParamEnd.background = builder.build()
        }
        // Layout by type: type 0 lets the user type a name and pick a unit from a list. Type 3
        // keeps the label, offers a unit list and shows a preset range picker. Every other type
        // shows a fixed label and unit with start and end inputs.
        when (channelData.type) {
            0 -> {
                vBinding.tvChannelName.visibility = View.GONE
                vBinding.tvChannelNameCustom.visibility = View.VISIBLE
                vBinding.tvChannelUnit.text = getString(R.string.none)
                vBinding.ivChannelUnit.visibility = View.VISIBLE
                // Each listener keeps its own lastClick in its closure. A click within 500 ms of
                // the last accepted one is dropped, so a popup cannot open twice from a double
                // tap.
                var lastClick = 0L
                vBinding.llChannelUnit.setOnClickListener {
                    if (System.currentTimeMillis() - lastClick < 500)
                        return@setOnClickListener
                    lastClick = System.currentTimeMillis()
                    showChooseCustomChannelUnitPopup()
                }
                vBinding.clDmxStart.visibility = View.VISIBLE
                vBinding.clDmxEnd.visibility = View.VISIBLE
                vBinding.tvParamStart.visibility = View.VISIBLE
                vBinding.tvParamEnd.visibility = View.VISIBLE
            }
            3 -> {
                vBinding.tvChannelName.visibility = View.VISIBLE
                vBinding.tvChannelNameCustom.visibility = View.GONE
                vBinding.tvChannelName.text = channelData.label
                vBinding.tvChannelUnit.text = "%"
                vBinding.ivChannelUnit.visibility = View.VISIBLE
                var lastClick = 0L
                vBinding.llChannelUnit.setOnClickListener {
                    if (System.currentTimeMillis() - lastClick < 500)
                        return@setOnClickListener
                    lastClick = System.currentTimeMillis()
                    showChooseChannelType3UnitPopup()
                }
                // Default symmetric range for type 3. In edit mode the stored values below
                // overwrite it.
                vBinding.tvParamRangeStart.text = "-100"
                vBinding.tvParamRangeEnd.text = "+100"
                vBinding.llParamRangeStart.visibility = View.VISIBLE
                vBinding.tvParamRangeEnd.visibility = View.VISIBLE
                var lastClick2 = 0L
                vBinding.llParamRangeStart.setOnClickListener {
                    if (System.currentTimeMillis() - lastClick2 < 500)
                        return@setOnClickListener
                    lastClick2 = System.currentTimeMillis()
                    showChooseChannelType3ParamRangePopup()
                }
            }
            else -> {
                vBinding.tvChannelName.visibility = View.VISIBLE
                vBinding.tvChannelNameCustom.visibility = View.GONE
                vBinding.tvChannelName.text = channelData.label
                vBinding.tvChannelUnit.text = channelData.unit
                vBinding.clDmxStart.visibility = View.VISIBLE
                vBinding.clDmxEnd.visibility = View.VISIBLE
                vBinding.tvParamStart.visibility = View.VISIBLE
                vBinding.tvParamEnd.visibility = View.VISIBLE
            }
        }
        // In edit mode the stored channel values replace the defaults and the continue-add button
        // is hidden. In add mode that button stays visible.
        curOptChannel = localLibraryViewModel.curOptChannel
        if (curOptChannel != null) {
            when (channelData.type) {
                0 -> {
                    vBinding.tvChannelNameCustom.text = curOptChannel!!.name
                    vBinding.tvChannelUnit.text = curOptChannel!!.actualUnit
                    vBinding.tvParamStart.text = curOptChannel!!.beginActualValue.formatDouble()
                    vBinding.tvParamEnd.text = curOptChannel!!.endActualValue.formatDouble()
                }
                3 -> {
                    vBinding.tvParamRangeStart.text = curOptChannel!!.beginActualValue.formatDouble()
                    vBinding.tvParamRangeEnd.text = curOptChannel!!.endActualValue.formatDouble()
                    // A blank stored unit is shown as the localized "none" string. check maps that
                    // string back to an empty unit.
                    if (curOptChannel!!.actualUnit.isBlank()) {
                        vBinding.tvChannelUnit.text = getString(R.string.none)
                    } else {
                        vBinding.tvChannelUnit.text = curOptChannel!!.actualUnit
                    }
                }
                else -> {
                    vBinding.tvParamStart.text = curOptChannel!!.beginActualValue.formatDouble()
                    vBinding.tvParamEnd.text = curOptChannel!!.endActualValue.formatDouble()
                }
            }
            // Bit depth is restored only in edit mode. Add mode keeps the initial false, so a new
            // channel starts as 8-bit.
            mIs16Bit = curOptChannel!!.is16Bit
            vBinding.tvContinueAdd.visibility = View.GONE
        } else {
            // In add mode the start and end fields start with the template defaults.
            vBinding.tvParamStart.text = channelData.defaultStart
            vBinding.tvParamEnd.text = channelData.defaultEnd
            vBinding.tvContinueAdd.visibility = View.VISIBLE
        }
        // Runs after mIs16Bit is restored so the view matches the edited channel. The listener is
        // attached afterwards, so the isChecked assignment inside initDmx does not trigger it.
        initDmx()
        vBinding.cbIs16bit.setOnCheckedChangeListener { v, isChecked ->
            mIs16Bit = isChecked
            initDmx()
        }

        var lastClick = 0L
        vBinding.tvChannelNameCustom.setOnClickListener {
            if (System.currentTimeMillis() - lastClick < 500)
                return@setOnClickListener
            lastClick = System.currentTimeMillis()
            // Name input limited to 15 characters. The confirmed text goes only into the view, and
            // check reads it later and rejects a blank name.
            val window = createCommonTip1Popup(
                requireParentFragment(),
                inputType = 1,
                title = getString(R.string.gnmc),
                maxLength = 15,
                onConfirm = {
                    vBinding.tvChannelNameCustom.text = it
                },
            )
            window.popupGravity = Gravity.CENTER
            window.bindLifecycleOwner(viewLifecycleOwner)
            window.showPopupWindow()
        }


        var lastClick2 = 0L
        vBinding.tvParamStart.setOnClickListener {
            if (System.currentTimeMillis() - lastClick2 < 500)
                return@setOnClickListener
            lastClick2 = System.currentTimeMillis()
            val title = getString(R.string.param_start)
            showAppropriatePopup(title) {
                LogUtils.e("模式名称：$it")
                // Types 15 and 16 cut the input: 6 characters are kept when the text contains "0."
                // and 5 otherwise. coerceAtMost keeps the bounds valid for shorter text. For
                // example, "0.123456" becomes "0.1234" and "12.3456" becomes "12.34".
                if (channelData.type == 15 || channelData.type == 16) {
                    //截断过长的输入
                    val value = if (it.contains("0.")) {
                        it.substring(0.coerceAtMost(it.length), 6.coerceAtMost(it.length))
                    } else {
                        it.substring(0.coerceAtMost(it.length), 5.coerceAtMost(it.length))
                    }
                    vBinding.tvParamStart.setText(value)
                } else {
                    vBinding.tvParamStart.setText(it)
                }
            }
        }


        var lastClick3 = 0L
        vBinding.tvParamEnd.setOnClickListener {
            if (System.currentTimeMillis() - lastClick3 < 500)
                return@setOnClickListener
            lastClick3 = System.currentTimeMillis()
            val title = getString(R.string.param_end)
            showAppropriatePopup(title) {
                LogUtils.e("模式名称：$it")
                // Same truncation as the start field, applied to the end value.
                if (channelData.type == 15 || channelData.type == 16) {
                    //截断过长的输入
                    val value = if (it.contains("0.")) {
                        it.substring(0.coerceAtMost(it.length), 6.coerceAtMost(it.length))
                    } else {
                        it.substring(0.coerceAtMost(it.length), 5.coerceAtMost(it.length))
                    }
                    vBinding.tvParamEnd.setText(value)
                } else {
                    vBinding.tvParamEnd.setText(it)
                }
            }
        }


        var lastClick4 = 0L
        // Confirm calls check with way 0, so after a successful save the dialog switches straight
        // to fragment 19.
        vBinding.tvConfirm.setOnClickListener {
            if (System.currentTimeMillis() - lastClick4 < 500)
                return@setOnClickListener
            lastClick4 = System.currentTimeMillis()
            check(0)
        }

        var lastClick5 = 0L
        // Continue-add calls check with way 1, so after saving it pops back a screen and falls
        // back to the switch when the stack is empty.
        vBinding.tvContinueAdd.setOnClickListener {
            if (System.currentTimeMillis() - lastClick5 < 500)
                return@setOnClickListener
            lastClick5 = System.currentTimeMillis()
            check(1)
        }


        var lastClick6 = 0L
        // Cancel leaves without calling check, so neither the channel list nor the mode is
        // changed.
        vBinding.tvCancel.setOnClickListener {
            if (System.currentTimeMillis() - lastClick6 < 500)
                return@setOnClickListener
            lastClick6 = System.currentTimeMillis()
            if (!findNavController().popBackStack()) {
                mvm.switchDialogFragment(19)
            }
        }
    }

    /**
     * Preset ranges for type 3. Choosing "-100" (position 0) sets the end to "+100", and any other
     * choice sets "+50", which keeps the range symmetric.
     */
    fun showChooseChannelType3ParamRangePopup() {
        val windowList = mutableListOf(
            "-100", "-50"
        )
        val popup = MoreOpts1Popup(
            fragment = requireParentFragment(),
            data = windowList,
            widthDp = resources.getDimension(com.lorreto.cine.R.dimen.size135).toInt(),
            listener = { adapter, view, position ->
                vBinding.tvParamRangeStart.text = adapter.data[position].toString()
                vBinding.tvParamRangeEnd.text = if (position == 0) "+100" else "+50"
            },
        )
        // Places the popup below its anchor, centred horizontally on it.
        popup.setPopupGravityMode(
            BasePopupWindow.GravityMode.ALIGN_TO_ANCHOR_SIDE,
            BasePopupWindow.GravityMode.RELATIVE_TO_ANCHOR
        )
        popup.popupGravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
        popup.showPopupWindow(vBinding.tvParamRangeStart)
    }

    /**
     * Unit choices for type 3 are "none" and "%". The choice is shown in tvChannelUnit and turned
     * into the stored unit by check.
     */
    fun showChooseChannelType3UnitPopup() {
        val windowList = mutableListOf(
            resources.getString(R.string.none),
            "%",
        )
        val popup = MoreOpts1Popup(
            fragment = requireParentFragment(),
            data = windowList,
            widthDp = resources.getDimension(com.lorreto.cine.R.dimen.size135).toInt(),
            listener = { adapter, view, position ->
                vBinding.tvChannelUnit.text = adapter.data[position].toString()
            },
        )
        popup.setPopupGravityMode(
            BasePopupWindow.GravityMode.ALIGN_TO_ANCHOR_SIDE,
            BasePopupWindow.GravityMode.RELATIVE_TO_ANCHOR
        )
        popup.popupGravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
        popup.showPopupWindow(vBinding.tvChannelUnit)
    }

    /**
     * Unit choices for a custom channel. The localized "none" entry becomes an empty unit in
     * check, and the other symbols are stored as written.
     */
    fun showChooseCustomChannelUnitPopup() {
        val windowList = mutableListOf(
            resources.getString(R.string.none),
            "K",
            "°",
            "%",
        )
        val popup = MoreOpts1Popup(
            fragment = requireParentFragment(),
            data = windowList,
            widthDp = resources.getDimension(com.lorreto.cine.R.dimen.size135).toInt(),
            listener = { adapter, view, position ->
                vBinding.tvChannelUnit.text = adapter.data[position].toString()
            },
        )
        popup.setPopupGravityMode(
            BasePopupWindow.GravityMode.ALIGN_TO_ANCHOR_SIDE,
            BasePopupWindow.GravityMode.RELATIVE_TO_ANCHOR
        )
        popup.popupGravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
        popup.showPopupWindow(vBinding.tvChannelUnit)
    }


    /**
     * Opens the value input popup with an input type chosen by channel type: 4098 for type 0, 8194
     * for types 15 and 16, and 2 otherwise. The confirmed text is passed to onConfirm, which
     * defaults to doing nothing.
     */
    fun showAppropriatePopup(title: String, onConfirm: (String) -> Unit = {}) {
        val window = createCommonTip1Popup(
            requireParentFragment(),
            inputType = when (channelData.type) {
                0 -> 4098 //自定义通道
                15 -> 8194
                16 -> 8194
                else -> 2
            },
            title = title,
            onConfirm = onConfirm,
        )
        window.popupGravity = Gravity.CENTER
        window.bindLifecycleOwner(viewLifecycleOwner)
        window.showPopupWindow()
    }


    /**
     * Validates the views, writes them into a DMXChannel and publishes the mode. A failed check
     * shakes the offending view or shows a toast and returns without touching the channel list.
     * channelData name and unit are updated before the range checks, so they keep the new values
     * even when a later check fails. way 0 switches the dialog afterwards; any other value pops
     * back.
     */
    fun check(way: Int) {
        // Type 0 needs a non-blank custom name. The localized "none" unit is stored as empty, and
        // a blank unit view leaves the template unit unchanged.
        if (channelData.type == 0) {
            val c_name = vBinding.tvChannelNameCustom.text.trim()
            if (c_name.isBlank()) {
                vBinding.tvChannelNameCustom.shakeTip(requireContext())
                return
            } else {
                channelData.name = c_name.toString()
                val c_unit = vBinding.tvChannelUnit.text.trim()
                if (!c_unit.isBlank()) {
                    if (TextUtils.equals(c_unit, getString(R.string.none))) {
                        channelData.unit = ""
                    } else {
                        channelData.unit = c_unit.toString()
                    }
                }
            }
        } else if (channelData.type == 3) {
            // Type 3 uses its label as the name and maps its unit the same way as type 0.
            channelData.name = channelData.label
            val c_unit = vBinding.tvChannelUnit.text.trim()
            if (!c_unit.isBlank()) {
                if (TextUtils.equals(c_unit, getString(R.string.none))) {
                    channelData.unit = ""
                } else {
                    channelData.unit = c_unit.toString()
                }
            }
        } else {
            // Other types use the label as the name and keep the template unit.
            channelData.name = channelData.label
        }

        var start = 0.0
        var end = 0.0
        // Type 3 takes its range from the preset range labels instead of the start and end inputs.
        if (channelData.type == 3) {
            val startStr = vBinding.tvParamRangeStart.text.trim()
            if (startStr.isBlank()) {
                vBinding.tvParamRangeStart.shakeTip(requireContext())
                return
            }
            val endStr = vBinding.tvParamRangeEnd.text.trim()
            if (endStr.isBlank()) {
                vBinding.tvParamRangeEnd.shakeTip(requireContext())
                return
            }
            start = startStr.toString().toDouble()
            end = endStr.toString().toDouble()
        } else {
            val startStr = vBinding.tvParamStart.text.trim()
            if (startStr.isBlank()) {
                vBinding.tvParamStart.shakeTip(requireContext())
                return
            }
            val endStr = vBinding.tvParamEnd.text.trim()
            if (endStr.isBlank()) {
                vBinding.tvParamEnd.shakeTip(requireContext())
                return
            }
            // Text that is not a number shakes the field instead of throwing.
            start = startStr.toString().toDoubleOrNull() ?: run {
                vBinding.tvParamStart.shakeTip(requireContext())
                return
            }
            end = endStr.toString().toDoubleOrNull() ?: run {
                vBinding.tvParamEnd.shakeTip(requireContext())
                return
            }
            // Range rules are tried in order, so a "%" unit takes priority over the type rules.
            // The limits are 0..100 for percent, 0..0.85 for types 15 and 16, at least 100 at both
            // ends for type 2, and 0..360 for type 13.
            if (TextUtils.equals(channelData.unit, "%")) {
                if (start < 0 || start > 100 || end < 0 || end > 100) {
                    ToolUtil.show(getString(R.string.frag_normal_channel_details_tip0))
                    return
                }
            } else if (channelData.type == 16 || channelData.type == 15) {
                if (start < 0 || start > 0.85 || end < 0 || end > 0.85) {
                    ToolUtil.show(getString(R.string.frag_normal_channel_details_tip1))
                    return
                }
            } else if (channelData.type == 2) {
                if (start < 100 || end < 100) {
                    ToolUtil.show(getString(R.string.frag_normal_channel_details_tip2))
                    return
                }
                //向下取整到100的倍数
                start = (start / 100).toInt() * 100.0
                end = (end / 100).toInt() * 100.0
            } else if (channelData.type == 13) {
                if (start < 0 || start > 360 || end < 0 || end > 360) {
                    ToolUtil.show(getString(R.string.frag_normal_channel_details_tip3))
                    return
                }
            }
        }

        // Type 0 allows start to equal end; every other type needs start strictly below end. For
        // example, 50 to 50 passes for type 0 and fails for type 3.
        if (channelData.type == 0) {
            if (start > end) {
                ToolUtil.show(getString(R.string.frag_normal_channel_details_tip4))
                return
            }
        } else {
            if (start >= end) {
                ToolUtil.show(getString(R.string.frag_normal_channel_details_tip4))
                return
            }
        }
        // A new channel's index is one past the DMX slots already used, where each existing 16-bit
        // channel takes two slots. For example, existing 8-bit, 16-bit and 8-bit channels give 4,
        // so the new channel gets 5 and the mode count becomes 6 if it is 16-bit or 5 if not.
        if (curOptChannel == null) {
            //新增通道
            val newChannel = DMXChannel()
            newChannel.name = channelData.name
            newChannel.is16Bit = mIs16Bit
            newChannel.beginActualValue = start
            newChannel.endActualValue = end
            newChannel.actualUnit = channelData.unit
            newChannel.type = channelData.type
            var index = 0
            // Channels are added only to the first child of the mode. modeReadyForOpt and its
            // children must be set, or the !! throws.
            val targetList = localLibraryViewModel.modeReadyForOpt?.children!![0].data
            targetList.forEach {
                index++
                if (it.is16Bit) {
                    index++
                }
            }
            newChannel.index = index + 1
            targetList.add(newChannel)
            localLibraryViewModel.modeReadyForOpt!!.group.data.dmxChannelCount =
                if (newChannel.is16Bit) (index + 2) else (index + 1)
        } else {
            //编辑通道
            curOptChannel!!.name = channelData.name
            curOptChannel!!.is16Bit = mIs16Bit
            curOptChannel!!.beginActualValue = start
            curOptChannel!!.endActualValue = end
            curOptChannel!!.actualUnit = channelData.unit
            curOptChannel!!.type = channelData.type
            // An edit can change bit depth, so every channel is renumbered. Each channel takes the
            // next free slot, and a 16-bit channel also reserves the slot after it. For example,
            // 8-bit, 16-bit and 8-bit channels get indexes 1, 2 and 4, and the count becomes 4.
            var index = 0
            val targetList = localLibraryViewModel.modeReadyForOpt!!.children!![0].data
            targetList.forEach {
                index++
                it.index = index
                if (it.is16Bit) {
                    index++
                }
            }
            localLibraryViewModel.modeReadyForOpt!!.group.data.dmxChannelCount = index
        }
        // Setting the LiveData value tells observers the mode's channel list changed. Because it
        // assigns value directly, check must run on the main thread.
        localLibraryViewModel.addNewChannelLiveData.value =
            localLibraryViewModel.modeReadyForOpt
        if (way == 0) {
            mvm.switchDialogFragment(19)
        } else {
            if (!findNavController().popBackStack()) {
                mvm.switchDialogFragment(19)
            }
        }
    }
}
