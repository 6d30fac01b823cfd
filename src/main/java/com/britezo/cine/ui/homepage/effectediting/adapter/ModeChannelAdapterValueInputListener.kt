/*
 * Opens a centered CommonTip11Popup where the user types a channel value, checks the number
 * against beginActualValue..endActualValue, and hands the result to callBack. The lastClick ref
 * drops taps that come less than 500 ms apart. Because dismissWhenConfirm is false, the popup
 * stays open after a bad value or bad text and shows the range message through ToolUtil.show. It
 * closes only once a value passes the check.
 */
package com.britezo.cine.ui.homepage.effectediting.adapter

import android.content.Context
import android.view.Gravity
import android.view.View

import androidx.lifecycle.LifecycleOwner

import com.britezo.cine.R
import com.britezo.cine.utils.ToolUtil
import com.britezo.cine.view.CommonTip11Popup

import kotlin.jvm.internal.Ref

/**
 * adapter item 的 value 点击弹出输入框事件
 */
class ModeChannelAdapterValueInputListener(
    private val lastClick: Ref.LongRef,
    private val context: Context,
    val lifeCycleOwner: LifecycleOwner,
    private val channelName: String,
    private val channelType: Int,
    private val beginActualValue: Float,
    private val endActualValue: Float,
    private val callBack: (Float) -> Unit
) : View.OnClickListener {

    override fun onClick(v: View?) {
        if (System.currentTimeMillis() - lastClick.element < 500) {
            return
        }
        lastClick.element = System.currentTimeMillis()
        val popup = CommonTip11Popup(context)
        popup.popupGravity = Gravity.CENTER
        popup.bindLifecycleOwner(lifeCycleOwner)
        val title = channelName
        // Types 15 and 16 pass "0." as the unit argument of initData, and every other type passes
        // an empty string.
        val unit = if (channelType == 15 || channelType == 16) "0." else ""
        // Only type 3 gets a hint, built from input_range_text with both bounds.
        val tips = if (channelType == 3) context.getString(
            R.string.input_range_text,
            beginActualValue,
            endActualValue
        ) else ""
        popup.initData(title, unit, tips, onConfirm = {
            try {
                val inputValue = it.toDouble()
                // Both bounds are inclusive, and the check uses the raw input before any rounding.
                if (inputValue < beginActualValue || inputValue > endActualValue) {
                    //输入的value不对，不做事件
                    ToolUtil.show(
                        context.getString(
                            com.britezo.cine.R.string.frag_device_control_tip0,
                        ) + beginActualValue.toString() + "-" + endActualValue.toString()
                    )
                } else {
                    // Starts as the typed value, and only type 2 changes it below. For example,
                    // 3456 becomes 3400, because toInt truncates 34.56 to 34.
                    var fixedActualValue = inputValue
                    if (channelType == 2) {
                        //实际值向下取整到百位
                        fixedActualValue = (inputValue / 100).toInt() * 100.0
                    }
                    // The popup is dismissed only on this path, once the value is in range.
                    popup.dismiss()
                    // Type 13 receives the absolute value truncated to a whole number. Every other
                    // type receives the offset from beginActualValue. For example, begin 2700 with
                    // type 2 and input 3456 gives 3400 - 2700 = 700.
                    callBack.invoke(
                        if (channelType == 13) fixedActualValue.toInt().toFloat()
                        else (fixedActualValue - beginActualValue).toFloat()
                    )
                }
            } catch (e: Exception) {
                ToolUtil.show(
                    context.getString(
                        com.britezo.cine.R.string.frag_device_control_tip0,
                    ) + beginActualValue.toString() + "-" + endActualValue.toString()
                )
            }
        }, dismissWhenConfirm = false)
        popup.showPopupWindow()
    }

}
