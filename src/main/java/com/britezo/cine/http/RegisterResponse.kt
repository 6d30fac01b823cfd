/*
 * Immutable data class holding five non-null account fields, all of them strings.
 */
package com.britezo.cine.http

data class RegisterResponse(
    val accountId: String,
    val nickName: String,
    val avatar: String,
    val phone: String,
    val email: String,
)
