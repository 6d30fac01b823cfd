/*
 * Holds one popup menu entry: its label, the icon and text colour resources for the selected and
 * unselected states, and its selection and radio flags.
 */
package com.britezo.cine.data

import com.britezo.cine.R

data class PopupMenuItemBean(
    val name: String,
    val iconSelectedRes: Int,
    val iconUnSelectedRes: Int = -1,
    val txtSelectedColor: Int = R.color.color_white,
    val txtUnSelectedColor: Int = R.color.font_color9,
    var isSelected: Boolean = true,
    var isRadioItem: Boolean = false//是否单选选项
)
