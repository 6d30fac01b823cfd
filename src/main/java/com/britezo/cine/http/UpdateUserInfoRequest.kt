/*
 * Both nickname and avatar default to null, so either can be left out when constructing.
 */
package com.britezo.cine.http

data class UpdateUserInfoRequest(
    val nickName: String? = null,
    val avatar: String? = null,
)
