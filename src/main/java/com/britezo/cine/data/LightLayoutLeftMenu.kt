/*
 * Pairs a left-menu action kind with a label, an icon resource and changeable enabled and selected
 * flags.
 */
package com.britezo.cine.data

data class LightLayoutLeftMenu(
    val type: LightLayoutLeftMenuType,
    val name: String,
    val drawableResId: Int,
    var isEnable: Boolean = false,
    var isSelected: Boolean = false
)
