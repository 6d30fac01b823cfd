/*
 * Request data holding a resource's type, name and value; hasModifyName defaults to false.
 */
package com.britezo.cine.http

data class SaveResourceRequest(
    val resourceType: String,
    val name: String,
    val value: String,
    val hasModifyName: Boolean = false
)
