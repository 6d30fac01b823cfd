/*
 * Holds one effect title entry with its FxType, icon, name and a selected flag.
 */
package com.britezo.cine.data

data class SystemFxTitleBean(
    var fxType: FxType,
    var icon: Int,
    var name: String,
    var isSelected: Boolean = false
)
