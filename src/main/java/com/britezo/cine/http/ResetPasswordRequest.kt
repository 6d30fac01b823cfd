package com.britezo.cine.http

/**
 * Phone and email both default to null, so this type does not require either one.
 */
data class ResetPasswordRequest(
    val phone: String? = null,//手机号码
    val email: String? = null,//邮箱
    val password: String,//新密码
    val provisionalToken: String //验证成功返回的token
)
