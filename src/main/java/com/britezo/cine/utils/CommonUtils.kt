package com.britezo.cine.utils

import android.content.Context
import java.io.File

object CommonUtils {

    /**
     * Copies the assets folder [assetDir] (with its subfolders) to [destPath]/[assetDir]; files
     * already there are kept.
     */
    fun copyAssetsDirToSDCard(context: Context, assetDir: String, destPath: String?) {
        if (destPath == null) return
        val children = context.assets.list(assetDir) ?: return
        val target = File(destPath, assetDir)
        if (children.isEmpty()) {
            // A file, not a folder.
            if (target.exists()) return
            target.parentFile?.mkdirs()
            runCatching { context.assets.open(assetDir).use { input -> target.outputStream().use { input.copyTo(it) } } }
            return
        }
        target.mkdirs()
        children.forEach { copyAssetsDirToSDCard(context, "$assetDir/$it", destPath) }
    }
}
