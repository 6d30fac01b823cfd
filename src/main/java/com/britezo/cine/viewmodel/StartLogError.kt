/*
 * Error handler with an empty body; any AppException passed in is ignored.
 */
package com.britezo.cine.viewmodel

import com.britezo.network.AppException

internal object StartLogError : (AppException) -> Unit {
    override fun invoke(e: AppException) {
    }
}
