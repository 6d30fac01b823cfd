/*
 * Row model for BleSettingAdapter, pairing a fixed ItemType tag with an untyped payload that can
 * be replaced.
 */
package com.britezo.cine.data.connectsetting

import com.britezo.cine.ui.dialogfragment.connect.adapter.BleSettingAdapter

data class BleSettingItemBean(
    val itemType: BleSettingAdapter.ItemType,
    var data: Any
)
