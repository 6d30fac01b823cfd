/*
 * Holds one card adapter row: its item type, untyped payload and selection state.
 */
package com.britezo.cine.ui.lamplib.model

import com.britezo.cine.ui.lamplib.adapter.LampLibCardAdapter

data class LampLibCardAdapterBeans(
    val itemType: LampLibCardAdapter.ItemType,
    val data:Any = Unit,
    var isSelected:Boolean = false
)
