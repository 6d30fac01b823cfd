/*
 * Error handler that passes the AppException's errorMsg to ToolUtil.show and does nothing else.
 */
package com.britezo.cine.viewmodel

import com.britezo.cine.utils.ToolUtil
import com.britezo.network.AppException

internal object HasNewAppError : (AppException) -> Unit {
    override fun invoke(e: AppException) {
        ToolUtil.show(e.errorMsg)
    }
}
