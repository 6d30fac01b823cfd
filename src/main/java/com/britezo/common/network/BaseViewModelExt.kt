package com.britezo.common.network

import androidx.lifecycle.viewModelScope
import com.britezo.network.AppException
import com.britezo.ui.viewmodel.BaseViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Runs the request in the view model's scope and hands its result to success as it is (the
 * envelope is not checked); any exception goes to error as an AppException. The loading dialog
 * is shown before and dismissed after when isShowDialog is set.
 */
fun <T> BaseViewModel.requestNoCheck(
    block: suspend () -> T,
    success: (T) -> Unit,
    error: (AppException) -> Unit = {},
    isShowDialog: Boolean = false,
    loadingMessage: String = ""
): Job {
    if (isShowDialog) showLoadingDialog(loadingMessage)
    return viewModelScope.launch {
        runCatching { block() }
            .onSuccess {
                if (isShowDialog) hideLoadingDialog()
                success(it)
            }
            .onFailure {
                if (isShowDialog) hideLoadingDialog()
                it.printStackTrace()
                error(it as? AppException ?: AppException(it))
            }
    }
}

fun BaseViewModel.showLoadingDialog(message: String = "") {
    loadingChange.showDialog.postValue(message)
}

fun BaseViewModel.hideLoadingDialog() {
    loadingChange.dismissDialog.postValue(Unit)
}
