/*
 * Describes one operation entry: item type, label, drawables for the enabled and disabled states,
 * and clickability.
 */
package com.britezo.cine.ui.lamplib.model

import com.britezo.cine.ui.lamplib.mine.adapter.MyLampLibOperationAdapter

data class LampLibOperationBeans(
    val itemType: MyLampLibOperationAdapter.ItemType,
    val name: String,
    val enabledDrawableResId: Int,
    val unEnabledDrawableResId: Int,
    val isClickable: Boolean = true
)
