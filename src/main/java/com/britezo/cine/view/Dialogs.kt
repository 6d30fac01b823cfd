/*
 * Builds a birthday date picker with the bottom-sheet background and light text. The year, month
 * and day labels come from string resources. Dates run from 1 January 1920 to today. It returns
 * without showing the picker or setting a listener, so the caller handles both.
 */
package com.britezo.cine.view

import android.app.Activity
import com.blankj.utilcode.util.ColorUtils
import com.github.gzuliyujiang.wheelpicker.DatePicker
import com.github.gzuliyujiang.wheelpicker.entity.DateEntity
import com.britezo.cine.R

/**
 * 选择生日日期对话框
 * @param context Activity
 * @return DatePicker
 */
fun getBirthDayDatePicker(context: Activity): DatePicker {
    val datePicker = DatePicker(context)
    datePicker.setTitle("选择生日")
    datePicker.setBodyWidth(240)
    datePicker.setBackgroundColor(ColorUtils.getColor(R.color.color_bottom_sheet_popup_bg))

    val layout = datePicker.wheelLayout
    layout.yearLabelView.setTextColor(ColorUtils.getColor(R.color.color_text_light))
    layout.monthLabelView.setTextColor(ColorUtils.getColor(R.color.color_text_light))
    layout.dayLabelView.setTextColor(ColorUtils.getColor(R.color.color_text_light))
    layout.setBackgroundColor(ColorUtils.getColor(R.color.color_bottom_sheet_popup_bg))
    layout.setTextColor(ColorUtils.getColor(R.color.color_text_light))
    layout.setSelectedTextColor(ColorUtils.getColor(R.color.color_text_light))
    layout.setDateMode(0)
    layout.setDateLabel(
        context.getString(R.string.year),
        context.getString(R.string.moon),
        context.getString(R.string.day)
    )

    // The range ends today, so future birth dates cannot be chosen; today is also passed as the
    // third value.
    layout.setRange(
        DateEntity.target(1920, 1, 1),
        DateEntity.today(), DateEntity.today()
    )
    return datePicker
}
