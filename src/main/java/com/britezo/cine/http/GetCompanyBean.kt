package com.britezo.cine.http

/**
 * 简单的回复数据类
 */
data class GetCompanyBean(
    val companyName: String,
    val companyId: Long
)
