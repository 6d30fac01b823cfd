/*
 * Holds one company record: id, sort order, status, name, source and creator details.
 */
package com.britezo.cine.ui.lamplib.model

data class SysCompany(
    val companyId: Long,
    val orderNum: Int,
    val status: Int,
    val companyName: String,
    val source: Int,
    val createdBy: String,
    val created: String,
)
