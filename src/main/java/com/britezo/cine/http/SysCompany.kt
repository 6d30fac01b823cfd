/*
 * Read-only record of a company's id, name, ordering number and integer status code.
 */
package com.britezo.cine.http

data class SysCompany(
    val companyId: Long,
    val companyName: String,
    val orderNum: Long,
    val status: Int
)
