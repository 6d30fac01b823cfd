/*
 * Reports a failed avatar update by showing the exception's error message.
 */
package com.britezo.cine.viewmodel

import com.britezo.cine.utils.ToolUtil
import com.britezo.network.AppException

object UpdateUserAvatarFailure : (AppException) -> Unit {
    override fun invoke(exception: AppException) {
        ToolUtil.show(exception.errorMsg)
    }
}
