/*
 * Request data pairing a new name with a nullable id; hasModifyName defaults to true, unlike
 * SaveResourceRequest.
 */
package com.britezo.cine.http

data class UpdateResourceRequest(
    val name: String,
    val id: Long?,
    val hasModifyName: Boolean = true
)
