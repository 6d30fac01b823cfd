/*
 * Error response body; every field is nullable, so any may be missing.
 */
package com.britezo.common.data

class ApiErrorResponse (
    val timestamp: String?,
    val path: String?,
    val status: String?,
    val error: String?,
    val message: String?
)
