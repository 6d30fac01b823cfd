/*
 * Two BaseViewModel extensions for network work. requestCheckToken wraps requestNoCheck and
 * intercepts responses whose code is "401": it clears user data and shows a centered popup on the
 * current activity that relaunches MainActivity, while every other response goes to the caller's
 * success handler. downloadFile runs on viewModelScope with the IO dispatcher. It compares the
 * server's Last-Modified time with the caller's timestamp, streams the body into the target file
 * while reporting percentage progress, and switches to the main thread for the success and failure
 * callbacks.
 */
package com.britezo.cine.ktx

import android.content.Intent
import android.view.Gravity
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.ActivityUtils
import com.britezo.cine.R
import com.britezo.cine.http.apiService
import com.britezo.cine.ui.homepage.MainActivity
import com.britezo.cine.utils.ToolUtil
import com.britezo.cine.utils.clearUserData
import com.britezo.cine.view.createCommonTip3Popup
import com.britezo.common.data.ApiResponse
import com.britezo.common.network.requestNoCheck
import com.britezo.common.utils.Prefs
import com.britezo.lib.appContext
import com.britezo.lib.lifecycle.KtxActivityManger
import com.britezo.network.AppException
import com.britezo.ui.viewmodel.BaseViewModel
import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 请求，返回 401 时清除用户数据并提示重新登录
 */
fun <T> BaseViewModel.requestCheckToken(
    block: suspend () -> T,
    success: (T) -> Unit,
    error: (AppException) -> Unit = {},
    isShowDialog: Boolean = true,
    loadingMessage: String = ActivityUtils.getTopActivity().getString(com.lorreto.cine.R.string.jzz)
) = requestNoCheck(block, { resp ->
    //请求体正常返回
    if (resp is ApiResponse<*> && resp.code == "401") {
        //token过期，需要重新登陆
        KtxActivityManger.currentActivity?.let { activity ->
            clearUserData()
            // The lambda passed here starts MainActivity with NEW_TASK plus CLEAR_TASK, which
            // empties the existing task so MainActivity becomes its only activity.
            createCommonTip3Popup(activity, false, resp.msg) {
                val intent = Intent(activity, MainActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                activity.startActivity(intent)
            }.apply {
                setPopupGravity(Gravity.CENTER)
            }.apply {
                // Only an AppCompatActivity is passed to bindLifecycleOwner, so other activity
                // types get the popup without that binding.
                if (activity is AppCompatActivity) {
                    bindLifecycleOwner(activity)
                }
            }.showPopupWindow()
        }
    } else {
        // Exceptions thrown by the caller's success handler are caught here, logged, and shown as
        // a generic system-exception toast.
        try {
            success(resp)
        } catch (err: Exception) {
            err.printStackTrace()
            ToolUtil.show(appContext.getString(R.string.system_exception))
        }
    }

}, error, isShowDialog, loadingMessage)


fun BaseViewModel.downloadFile(
    fileUrl: String,
    fileDirPath: String,
    fileName: String,
    lastModifyTimeMillis: Long,
    onSuccess: (File) -> Unit,
    onProgress: (Int) -> Unit,
    onFailure: (Exception) -> Unit
) {
    viewModelScope.launch {
        withContext(Dispatchers.IO) {
            // This outer catch covers failures before the file is resolved, such as creating the
            // directory, so no partial file exists to clean up.
            try {
                val dir = File(fileDirPath)
                if (!dir.exists()) {
                    dir.mkdirs()
                }
                val file = File(dir.canonicalPath, fileName)
                try {
                    val response = apiService.downloadFile(fileUrl)

                    // A null body throws here and is handled by the inner catch, which ends in
                    // onFailure.
                    val body = response.body()!!
                    val contentLength = body.contentLength()

                    var progress = 0
                    val dateFormat = SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.ENGLISH)
                    val date = dateFormat.parse(response.headers()["Last-Modified"])
                    val fileLastMotifyTime = date.time

                    //说明中心服务上的数据比本地都要旧，直接不更新
                    if (lastModifyTimeMillis >= fileLastMotifyTime && file.exists()) {
                        return@withContext
                    }

                    // The server's Last-Modified time is stored in Prefs before the download
                    // starts.
                    Prefs.getInstance().saveLong("Country_Code_Last_Modified_Time_Millils", date.time)

                    if (file.exists()) {
                        file.delete()
                    }

                    val buffer = ByteArray(1024)
                    var bytesRead: Int
                    var downloadTotal: Long = 0

                    body.byteStream().use { inputStream ->
                        FileOutputStream(file).use { fileOutputStream ->
                            while (inputStream.read(buffer).also { bytesRead = it } != -1) {
                                fileOutputStream.write(buffer, 0, bytesRead)
                                downloadTotal += bytesRead
                                if (contentLength > 0L) {
                                    // The multiplication comes first so integer division keeps
                                    // precision, e.g. 512 of 2048 bytes gives 100*512/2048 = 25.
                                    // The contentLength check skips progress when the length is
                                    // unknown or zero, which also prevents division by zero.
                                    val newProgress = (100 * downloadTotal / contentLength).toInt()
                                    // Progress is reported only when the whole percentage rises,
                                    // so onProgress receives increasing values and is called from
                                    // the IO thread.
                                    if (newProgress > progress) {
                                        progress = newProgress
                                        onProgress(progress)
                                    }
                                }
                            }

                            // The buffered bytes are flushed before use closes the stream, so the
                            // file is complete when onSuccess receives it.
                            fileOutputStream.flush()
                        }
                    }

                    withContext(Dispatchers.Main) {
                        onSuccess(file)
                    }

                } catch (err: Exception) {
                    // The partial or stale file is deleted on any download error, so the caller
                    // never sees a truncated file.
                    if (file.exists()) {
                        file.delete()
                    }

                    withContext(Dispatchers.Main) {
                        onFailure(err)
                    }
                }

            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    onFailure(e)
                }
            }
        }
    }
}
