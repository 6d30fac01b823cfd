/*
 * One list row with its menu type, two image resource ids and a changeable selected flag.
 */
package com.britezo.cine.data

data class FragMineListItemBean(
    val title: String,
    val menuType: MinePageMenuType,
    val imgResIn: Int,
    val imgResOut: Int,
    var isSelected: Boolean = false
)
