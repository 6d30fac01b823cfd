package com.britezo.cine.http

/**
 * Both fields are required and have no defaults.
 */
data class UpdatePasswordRequest(
    val orgPassword: String, //old password
    val newPassword: String, //new password
)
