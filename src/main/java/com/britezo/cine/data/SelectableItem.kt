/*
 * A selectable entry holding an integer name, two drawable resources and a selection flag.
 */
package com.britezo.cine.data

data class SelectableItem(
    val name: Int,
    val selectedDrawableResId: Int,
    val unSelectedDrawableResId: Int,
    var isSelected: Boolean = false
)
