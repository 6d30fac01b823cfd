/*
 * Pairs a fixed title with an allowed flag that can be changed later.
 */
package com.britezo.cine.data

data class FragAuthSettingBean(
    val title: String,
    var isAllowed: Boolean
)
