/*
 * Decodes a QR code from a picture given by a content Uri and reports the text through a callback.
 * onPhotoAnalyser loads a bitmap and hands it to getZxingResult, which feeds its pixels through a
 * luminance source and a hybrid binarizer into a QR reader. The callback gets the decoded text, or
 * an empty string when no code is read or any step throws.
 */
package com.britezo.cine.qrcode.analyser

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import com.google.zxing.BinaryBitmap
import com.google.zxing.ChecksumException
import com.google.zxing.DecodeHintType
import com.google.zxing.FormatException
import com.google.zxing.NotFoundException
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.Result
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import com.britezo.cine.utils.BitmapUtil
import java.util.EnumMap

class PhotoQrcodeZxingAnalyser {

    /**
     * Calls the callback once: with the decoded text on success, otherwise with an empty string.
     */
    fun onPhotoAnalyser(context: Context, uri: Uri, onBarCodeCallback: ((content: String) -> Unit)) {
        try {
            val bitmap = BitmapUtil.getBitmapFormUri(context, uri)
            getZxingResult(bitmap)?.let {
                onBarCodeCallback.invoke(it.text)
                return@onPhotoAnalyser
            }
            onBarCodeCallback.invoke("")
            return@onPhotoAnalyser
        } catch (e: Exception) {
            onBarCodeCallback.invoke("")
            return@onPhotoAnalyser
        }
    }

    /**
     * A null bitmap yields null, and not found, checksum and format errors are printed and also
     * yield null.
     */
    private fun getZxingResult(bitmap: Bitmap?): Result? {
        bitmap ?: return null
        val width = bitmap.width
        val height = bitmap.height
        val pixels = IntArray(width * height)
        // The stride equals the width, so rows are packed back to back in pixels.
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height)

        val source = RGBLuminanceSource(width, height, pixels)
        val binaryBitmap = BinaryBitmap(HybridBinarizer(source))
        val reader = QRCodeReader()

        val hints = EnumMap<DecodeHintType, Any?>(DecodeHintType::class.java).apply {
            this[DecodeHintType.CHARACTER_SET] = "utf-8"
            // TRY_HARDER trades speed for accuracy, which suits a single still image.
            this[DecodeHintType.TRY_HARDER] = true
        }
        return try {
            reader.decode(binaryBitmap, hints)
        } catch (e: NotFoundException) {
            e.printStackTrace()
            null
        } catch (e: ChecksumException) {
            e.printStackTrace()
            null
        } catch (e: FormatException) {
            e.printStackTrace()
            null
        }
    }
}
