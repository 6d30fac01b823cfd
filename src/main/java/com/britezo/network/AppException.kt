package com.britezo.network

/**
 * A failed request: the code and the message to show.
 */
class AppException(val errorCode: Int, val errorMsg: String, cause: Throwable? = null) :
    Exception(errorMsg, cause) {

    constructor(throwable: Throwable) : this(-1, throwable.message ?: throwable.toString(), throwable)
}
