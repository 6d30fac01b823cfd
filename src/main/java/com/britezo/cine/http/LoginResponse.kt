/*
 * Immutable data class of six non-null profile fields, with sex as Int.
 */
package com.britezo.cine.http

data class LoginResponse(
    val nickName: String,
    val sex: Int,
    val avatar: String,
    val accountId: String,
    val phone: String,
    val email: String,
)
