package com.britezo.cine.utils

import android.content.ContentResolver
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.provider.OpenableColumns
import java.io.File
import java.io.FileOutputStream

object FileUtil {

    /**
     * A file path for [uri]: a file uri gives its own path; content is copied into the cache
     * directory (under its display name) and that copy's path is given. Null when it can't be read.
     */
    fun getFileAbsolutePath(context: Context, uri: Uri): String? {
        if (uri.scheme == ContentResolver.SCHEME_FILE) return uri.path
        val name = context.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)
            ?.use { if (it.moveToFirst()) it.getString(0) else null }
            ?.substringAfterLast('/')?.takeIf { it.isNotEmpty() && it != "." && it != ".." }
            ?: "file_${System.currentTimeMillis()}"
        val target = File(context.cacheDir, name)
        val input = context.contentResolver.openInputStream(uri) ?: return null
        input.use { source -> FileOutputStream(target).use { source.copyTo(it) } }
        return target.absolutePath
    }

    /** Writes the bitmap as a PNG into the cache directory and gives the file. */
    fun getFileFromBitmap(context: Context, bitmap: Bitmap): File {
        val file = File(context.cacheDir, "image_${System.currentTimeMillis()}.png")
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }
}
