/*
 * Login request naming the user by nullable phone or email, with a non-null password.
 */
package com.britezo.cine.http

data class LoginRequest(
    val phone: String? = null,
    val email: String? = null,
    val password: String = "",
)
