/*
 * Wraps one adapter row: item type, untyped payload, selection state and sort order.
 */
package com.britezo.cine.ui.lamplib.model

import com.britezo.cine.ui.lamplib.adapter.LampLibAdapter

data class LampLibAdapterBeans(
    val itemType: LampLibAdapter.ItemType,
    val data:Any = Unit,
    var isSelected:Boolean = false,
    var orderNum:Int = 0 // 排序
)
