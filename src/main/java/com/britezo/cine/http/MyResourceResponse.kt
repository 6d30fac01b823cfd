/*
 * Data holder whose id may be null; opsType and hasModifyName stay mutable, hasModifyName
 * defaulting false.
 */
package com.britezo.cine.http

data class MyResourceResponse(
    val resourceType: String,
    val name: String,
    val value: String,
    val id: Long?,
    val createdTimestamp: Long,
    val updatedTimestamp: Long,
    var opsType: String,
    var hasModifyName: Boolean = false
)
