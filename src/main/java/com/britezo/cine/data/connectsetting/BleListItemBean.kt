/*
 * Row model for BleListAdapter, pairing its DataType tag with an untyped payload that can be
 * reassigned.
 */
package com.britezo.cine.data.connectsetting

import com.britezo.cine.ui.dialogfragment.connect.adapter.BleListAdapter

data class BleListItemBean(var dataType: BleListAdapter.DataType, var data: Any)
