/*
 * Analyses CameraX frames for QR codes and passes each non-blank decoded text to the constructor
 * callback. analyze checks that the frame is YUV_420_888 and copies its Y plane into a packed
 * buffer with toYBuffer. It then closes the frame and decodes the luminance with a reader limited
 * to QR codes. The Y buffer is reused between frames while the plane size stays the same.
 */
package com.britezo.cine.qrcode.analyser

import android.graphics.ImageFormat
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import com.google.zxing.BarcodeFormat
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.LuminanceSource
import com.google.zxing.MultiFormatReader
import com.google.zxing.PlanarYUVLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.britezo.cine.helper.AppLogger
import kotlin.math.min

class QRCodeZxingUseAnalyser(private val onQrCodeScanCallback: ((content: String) -> Unit)) : ImageAnalysis.Analyzer {
    private val reader: MultiFormatReader = MultiFormatReader().also {
        it.setHints(mapOf(DecodeHintType.POSSIBLE_FORMATS to arrayListOf(BarcodeFormat.QR_CODE)))
    }
    /**
     * Sized to the plane's remaining bytes, which can exceed width * height when rows are padded.
     */
    private var mYBuffer = ByteArray(0)

    override fun analyze(image: ImageProxy) {
        if (ImageFormat.YUV_420_888 != image.format) {
            AppLogger.log("BarcodeAnalyzer", "expect YUV_420_888, now = ${image.format}")
            image.close()
            return
        }
        val height: Int = image.height
        val width: Int = image.width
        val source: LuminanceSource =
            PlanarYUVLuminanceSource(toYBuffer(image), width, height, 0, 0, width, height, false)
        // Closing here is allowed because the luminance data was already copied out of the plane.
        image.close()
        val binaryBitmap = BinaryBitmap(HybridBinarizer(source))
        // Frames without a readable code throw and are dropped here without a callback.
        try {
            val result: String? = reader.decodeWithState(binaryBitmap).text
            if (!result.isNullOrBlank()) {
                onQrCodeScanCallback.invoke(result)
            } else {
                AppLogger.log("BarcodeAnalyzer", "qrcode no data")
            }
        } catch (e: Exception) {
        }
    }

    private fun toYBuffer(image: ImageProxy): ByteArray {
        val pixelStride = image.planes[0]
        val buffer = pixelStride.buffer
        buffer.rewind()
        val remaining = buffer.remaining()
        if (mYBuffer.size != remaining) {
            AppLogger.log("BarcodeAnalyzer", "swap buffer since size ${mYBuffer.size} != $remaining")
            mYBuffer = ByteArray(remaining)
        }
        // Copies width bytes per row, then jumps to the start of the next row. With width 640 and
        // rowStride 704, the position moves from 640 to 704 after row 0, and min keeps it from
        // passing the end after the last row.
        for (i in 0 until image.height) {
            buffer[mYBuffer, i * image.width, image.width]
            //skip
            buffer.position(min(remaining, buffer.position() - image.width + pixelStride.rowStride))
        }

        return mYBuffer
    }
}
