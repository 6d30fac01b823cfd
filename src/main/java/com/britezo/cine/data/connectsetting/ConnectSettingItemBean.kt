/*
 * Pairs a ConnectSettingAdapter DataType with an optional payload that is null when omitted.
 */
package com.britezo.cine.data.connectsetting

import com.britezo.cine.ui.dialogfragment.connect.adapter.ConnectSettingAdapter

data class ConnectSettingItemBean(
    val dataType: ConnectSettingAdapter.DataType,
    val data: Any? = null
)
