package com.britezo.network

/**
 * The envelope every server response comes in.
 */
abstract class BaseResponse<T> {

    abstract fun isResponseSuccess(): Boolean

    abstract fun getResponseCode(): Int

    abstract fun getResponseData(): T

    abstract fun getResponseMsg(): String
}
