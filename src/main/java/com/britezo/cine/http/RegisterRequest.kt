/*
 * Registration payload where phone and email are optional and default to null.
 */
package com.britezo.cine.http

data class RegisterRequest(
    val phone: String? = null,
    val email: String? = null,
    val password: String,
    val code: String,
    val captchaKey: String,
)
