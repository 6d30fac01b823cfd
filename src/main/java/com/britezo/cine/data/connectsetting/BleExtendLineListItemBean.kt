/*
 * Row model for BleExtendLineAdapter, pairing its ItemType tag with an untyped payload; both can
 * be reassigned.
 */
package com.britezo.cine.data.connectsetting

import com.britezo.cine.ui.dialogfragment.connect.adapter.BleExtendLineAdapter

data class BleExtendLineListItemBean(
    var itemType: BleExtendLineAdapter.ItemType,
    var data: Any
)
