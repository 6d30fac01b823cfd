package com.britezo.common.data

import com.britezo.network.BaseResponse

/**
 * @param code String 响应码
 * @param status Boolean 响应成功与否的标识
 * @param data T 响应数据
 * @param msg String 消息说明
 */
data class ApiResponse<T>(
    var status: Boolean,
    var code: String,
    var msg: String,
    var data: T,
    val timestamp: Long
) : BaseResponse<T>() {
    /**
     * Success is read from the status flag, never from the code.
     */
    override fun isResponseSuccess(): Boolean = status
    override fun getResponseData(): T = data
    override fun getResponseMsg(): String = msg
    fun getResponseStrCode(): String? = code

    /**
     * The server sends the code as a string, so this always returns -1.
     */
    @Deprecated("后台是用字符串形式", ReplaceWith("getResponseStrCode()"))
    override fun getResponseCode(): Int = -1
}
