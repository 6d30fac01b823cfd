/*
 * Fetches firmware version info for a category and publishes it through LiveData, and downloads a
 * file while reporting its progress and outcome to a caller-supplied callback. fetchFirmware goes
 * through requestCheckToken and shows the error message as a toast when the request fails.
 * downloadFile runs in viewModelScope, so it stops when the ViewModel's scope is cancelled. It
 * turns request errors, HTTP errors and empty bodies into onFailure calls before any data is
 * written.
 */
package com.britezo.cine.ui.dialogfragment.viewmodel

import androidx.lifecycle.viewModelScope
import com.britezo.cine.data.FirmwareBean
import com.britezo.cine.http.apiService
import com.britezo.cine.ktx.requestCheckToken
import com.britezo.cine.utils.ToolUtil
import com.britezo.common.data.ApiResponse
import com.britezo.common.network.DownloadFileCallback
import com.britezo.common.network.DownloadFileUtil
import com.britezo.lib.appContext
import com.britezo.lib.livedata.QLiveData
import com.britezo.network.AppException
import com.britezo.ui.viewmodel.BaseViewModel
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import java.io.File

class ConnectionConfigViewModel : BaseViewModel() {
    val firmwareResponse: QLiveData<FirmwareBean> = QLiveData()
    /**
     * This getter rebuilds the path on every read from the app cache directory, and nothing here
     * creates the directory.
     */
    val downDirPath: String
        get() {
            return appContext.cacheDir.absolutePath + "/download"
        }

    //获取固件版本信息
    fun fetchFirmware(
        category: String,
    ) {
        requestCheckToken(block = {
            apiService.getFirmware(category)
        }, success = { it: ApiResponse<FirmwareBean> ->
            if (it.code == "200") {
                // Responses whose code is not "200" are dropped without a message, so
                // firmwareResponse keeps its previous value.
                firmwareResponse.value = it.data
            }
        }, error = { it: AppException ->
            ToolUtil.toast(it.errorMsg)
        })
    }

    //下载文件
    fun downloadFile(
        fileUrl: String,
        fileName: String,
        filePath: String,
        callback: DownloadFileCallback,
    ) {
        viewModelScope.launch {
            val responseBody = try {
                apiService.downloadFile(fileUrl)
            } catch (e: CancellationException) {
                // Cancellation is rethrown so that a cancelled scope ends the coroutine instead of
                // being reported to the callback as a failure.
                throw e
            } catch (e: Exception) {
                callback.onFailure(e)
                // The coroutine leaves here, so the caller gets exactly one onFailure and no later
                // callbacks for this request.
                return@launch
            }
            // If the response is unsuccessful or has no body, onFailure is called.
            if (responseBody.isSuccessful) {
                responseBody.body()?.apply {
                    // The body is handed to DownloadFileUtil with the name and directory path, and
                    // each of its events is forwarded unchanged to the caller's callback.
                    DownloadFileUtil.download(fileName, filePath, this, object : DownloadFileCallback {
                        override fun onSuccess(file: File) {
                            callback.onSuccess(file)
                        }

                        override fun onProgress(progress: Int) {
                            callback.onProgress(progress)
                        }

                        override fun onFailure(e: Exception) {
                            callback.onFailure(e)
                        }
                    })
                } ?: callback.onFailure(Exception("Empty response body"))
            } else {
                callback.onFailure(Exception("Download failed: HTTP " + responseBody.code()))
            }
        }
    }
}
