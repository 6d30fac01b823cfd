/*
 * Renders text into a QR code bitmap with ZXing and saves a bitmap as a JPEG under
 * Pictures/share_scene. The save path depends on the API level. On Android 11 and above it inserts
 * a pending MediaStore row, streams the JPEG into it, then clears the pending flag and the expiry.
 * On older versions it writes the file directly and broadcasts a media scan. Both save paths name
 * the file from the current time to the second and report the outcome through an optional
 * callback.
 */
package com.britezo.cine.qrcode

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.text.format.DateUtils
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.WriterException
import com.google.zxing.qrcode.QRCodeWriter
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object QRCodeUtil {
    /**
     * Subfolder under Pictures used by both save paths; changing it moves where new images land.
     */
    private const val SCENE_SHARE_DIR = "share_scene"

    /**
     * Returns null for null or empty content, or when ZXing throws WriterException; otherwise
     * returns a widthPix by heightPix bitmap.
     */
    fun createQRImage(content: String?, widthPix: Int, heightPix: Int): Bitmap? {
        try {
            if (content == null || "" == content) {
                return null
            }
            val hints: MutableMap<EncodeHintType, Any?> = HashMap()
            // UTF-8 lets non-ASCII content encode, level L is the lowest error correction and so
            // gives the least dense code, and the margin is a 2-module quiet zone.
            hints[EncodeHintType.CHARACTER_SET] = "utf-8"
            hints[EncodeHintType.ERROR_CORRECTION] = ErrorCorrectionLevel.L
            hints[EncodeHintType.MARGIN] = 2
            val bitMatrix = QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, widthPix, heightPix, hints)
            // Row-major buffer: pixel (x, y) sits at y * widthPix + x, so with width 300 the pixel
            // (5, 2) is at index 605.
            val pixels = IntArray(widthPix * heightPix)
            // 下面这里按照二维码的算法，逐个生成二维码的图片，两个for循环是图片横列扫描的结果
            for (y in 0 until heightPix) {
                for (x in 0 until widthPix) {
                    if (bitMatrix!!.get(x, y)) {
                        // As ARGB ints, -0x1000000 is 0xFF000000 (opaque black) for set modules
                        // and -0x1 is 0xFFFFFFFF (opaque white) for the rest.
                        pixels[y * widthPix + x] = -0x1000000
                    } else {
                        pixels[y * widthPix + x] = -0x1
                    }
                }
            }
            val bitmap = Bitmap.createBitmap(widthPix, heightPix, Bitmap.Config.ARGB_8888)
            bitmap.setPixels(pixels, 0, widthPix, 0, 0, widthPix, heightPix)
            return bitmap
        } catch (e: WriterException) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * Picks the MediaStore path on Android 11 (R) and above and the direct file write below it;
     * the callback may be null.
     */
    fun saveSceneShareImage(context: Context, bmp: Bitmap, onResult:((Boolean) -> Unit)? = null) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            saveImageToGallery2(context, bmp, onResult)
        } else {
            saveImage(context, bmp, onResult)
        }
    }

    private fun getSceneShareImageFileName(currentTimeMillis: Long): String {
        // Names have one-second resolution, so two saves in the same second produce the same name.
        val timeStamp = SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault(Locale.Category.FORMAT)).format(Date(currentTimeMillis))
        return String.format("share_scene_%s.jpg", timeStamp)
    }

    private fun saveImageToGallery2(context: Context, image: Bitmap, onResult: ((Boolean) -> Unit)? = null) {
        val currentTimeMillis = System.currentTimeMillis()
        val imageName = getSceneShareImageFileName(currentTimeMillis)
        // MediaStore date columns take seconds, not milliseconds.
        val nowTimeSecond = currentTimeMillis / 1000
        val values = ContentValues()
        // 保存到特定的相册名字
        values.put(
            MediaStore.MediaColumns.RELATIVE_PATH,
            Environment.DIRECTORY_PICTURES + File.separator + SCENE_SHARE_DIR
        )
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, imageName)
        values.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
        values.put(MediaStore.MediaColumns.DATE_ADDED, nowTimeSecond)
        values.put(MediaStore.MediaColumns.DATE_MODIFIED, nowTimeSecond)
        // The pending row carries an expiry one day ahead, which is cleared once the JPEG has been
        // written successfully.
        values.put(
            MediaStore.MediaColumns.DATE_EXPIRES,
            (currentTimeMillis + DateUtils.DAY_IN_MILLIS) / 1000
        )
        // A pending item stays hidden from other apps until IS_PENDING is set back to 0.
        values.put(MediaStore.MediaColumns.IS_PENDING, 1)
        val resolver = context.contentResolver
        val uri: Uri? = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
        try {
            if (uri != null) {
                // openOutputStream can return null; then nothing is written and control falls
                // through to the final false callback.
                val out = resolver.openOutputStream(uri)
                out?.use {
                    if (image.compress(Bitmap.CompressFormat.JPEG, 90, it)) {
                        // we finish the IS_PENDING, so the media scanner can find the file.
                        values.clear();
                        values.put(MediaStore.MediaColumns.IS_PENDING, 0);
                        values.putNull(MediaStore.MediaColumns.DATE_EXPIRES);
                        resolver.update(uri, values, null, null);
                        onResult?.invoke(true)
                        // Returning here skips the trailing false callback.
                        return;
                    }
                }
            }
        } catch (e: java.lang.Exception) {
            // Any exception from opening, compressing or updating removes the inserted row, so no
            // empty entry is left behind.
            if (uri != null) {
                // failed, cleanup
                onResult?.invoke(false)
                resolver.delete(uri, null);
                return
            }
        }
        // Reached when insert returned null, the stream was null, or compress returned false.
        onResult?.invoke(false)
    }

    private fun saveImage(context: Context, bitmap: Bitmap, onResult: ((Boolean) -> Unit)? = null) {
        val imageName = getSceneShareImageFileName(System.currentTimeMillis())
        // Legacy path that writes straight into external storage; if mkdirs fails,
        // FileOutputStream throws and the callback gets false.
        val storageDirectory = File(Environment.getExternalStorageDirectory().toString() + File.separator + Environment.DIRECTORY_PICTURES, SCENE_SHARE_DIR)
        if (!storageDirectory.exists()) {
            storageDirectory.mkdirs()
        }
        val imageFile = File(storageDirectory, imageName)
        // On a same-second name clash, the older file is replaced.
        if (imageFile.exists()) {
            imageFile.delete()
        }
        var saved = false
        try {
            FileOutputStream(imageFile).apply {
                use {
                    if (bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it)) {
                        // Flushing before the broadcast ensures the scanner reads the full data;
                        // use closes the stream afterwards.
                        it.flush()
                        // Asks the media scanner to pick up the written file.
                        // Notify the system gallery
                        context.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(imageFile)))
                        saved = true
                    }
                }
            }
            // saved is still false here if compress returned false.
            onResult?.invoke(saved)
        } catch (e: Exception) {
            onResult?.invoke(false)
            e.printStackTrace()
        }
        return
    }
}
