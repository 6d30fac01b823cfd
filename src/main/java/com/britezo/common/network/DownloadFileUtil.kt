/*
 * Writes an OkHttp response body to a file on the IO dispatcher and reports through an optional
 * callback. The target directory is created first, and any existing file with the same name is
 * deleted. Bytes are then copied in 1 KB chunks, with progress reported each time the whole
 * percent rises. On failure a partly written file is removed. The suspend call returns after the
 * copy, and errors go to the callback instead of being thrown.
 */
package com.britezo.common.network

import com.blankj.utilcode.util.LogUtils
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import okhttp3.ResponseBody

object DownloadFileUtil {

    suspend fun download(
        fileName: String,
        filePath: String,
        downloadFileBody: ResponseBody,
        callback: DownloadFileCallback?,
    ): Unit? = coroutineScope {
            async(Dispatchers.IO) {

                val file = try {
                    val dir = File(filePath)
                    if (!dir.exists()) {
                        dir.mkdirs()
                    }
                    File(dir.canonicalPath, fileName).apply {
                        if (exists()) {
                            delete()
                        }
                    }
                } catch (e: Exception) {
                    // If the path cannot be prepared, the task ends before the body is read.
                    return@async callback?.onFailure(e)
                }

                try {
                    val buf = ByteArray(1024)
                    var len: Int
                    val contentLength = downloadFileBody.contentLength()
                    downloadFileBody.byteStream().use { inputStream ->
                        FileOutputStream(file).use { output ->
                            var sum: Long = 0
                            var progress = 0
                            while ((inputStream.read(buf).also { len = it }) != -1) {
                                output.write(buf, 0, len)
                                sum += len.toLong()
                                // Example: 512 of 2048 bytes gives 25. An unknown length of -1
                                // makes every value negative, so no progress is reported.
                                val precent = (sum * 100 / contentLength).toInt()
                                if (precent > progress) {
                                    progress = precent
                                    callback?.onProgress(progress)
                                }
                            }
                            output.flush()
                        }
                    }
                    callback?.onSuccess(file)
                    LogUtils.e("DownloadFileUtil.download filepath: ${file.path}")
                } catch (e: Exception) {
                    // Deletes the partial file so that no truncated download remains.
                    if (file.exists()) {
                        file.delete()
                    }
                    callback?.onFailure(e)
                }

            }
        }.await()
}
