/*
 * Pairs a title with one LineConfigInfo; neither reference can be reassigned.
 */
package com.britezo.cine.data.connectsetting

import com.britezo.cine.model.LineConfigInfo

data class NetSettingItemBean(
    val title: String,
    val data: LineConfigInfo
)
