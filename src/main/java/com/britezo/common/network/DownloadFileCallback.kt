/*
 * Receives the saved file, a failure, or whole-percent progress of a download.
 */
package com.britezo.common.network

import java.io.File

interface DownloadFileCallback {
    fun onSuccess(file: File)
    fun onFailure(e: Exception)
    fun onProgress(progress: Int)
}
