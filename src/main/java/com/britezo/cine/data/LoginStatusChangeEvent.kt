package com.britezo.cine.data

/**
 * 用户已修改登录，可能是注册，也可能是登出
 */
class LoginStatusChangeEvent(val isLogout: Boolean = false, val isRegister: Boolean = false)
