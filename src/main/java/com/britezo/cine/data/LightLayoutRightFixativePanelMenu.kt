/*
 * Holds a named panel entry with separate icons for its selected and unselected states.
 */
package com.britezo.cine.data

data class LightLayoutRightFixativePanelMenu(
    val name: String,
    val selectedDrawableResId: Int,
    val unSelectedDrawableResId: Int,
    var isSelected: Boolean = false
)
