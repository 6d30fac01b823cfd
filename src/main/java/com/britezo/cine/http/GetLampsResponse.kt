/*
 * Describes one lamp product, including its DMX channel modes, owning SysCompany, numeric type and
 * timestamp.
 */
package com.britezo.cine.http

import com.britezo.cine.model.DMXChannelMode

data class GetLampsResponse(
    val id:String,
    val productName: String,
    val imgUrl: String,
    val lampsParams: List<DMXChannelMode>,
    val active: Boolean,
    val sysCompany: SysCompany,
    val lampType: Int,
    val timestamp: Long,
)
