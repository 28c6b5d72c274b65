/*
 * Renders a string as a black-and-white barcode bitmap using ZXing's MultiFormatWriter. An
 * encoding failure is logged and yields null instead of throwing.
 */
package app.core

import android.graphics.Bitmap
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter
import com.google.zxing.WriterException
import com.google.zxing.common.BitMatrix
import logging.Logger

object BarcodeGenerator {
    fun createBarcodeBitmap(content: String, barcodeFormat: BarcodeFormat): Bitmap? {
        // This is only the requested size; the writer may return a matrix of other dimensions, so
        // the pixel loop uses matrix.width and matrix.height.
        val width = 500
        val height = 500
        val bitmap: Bitmap
        val writer = MultiFormatWriter()
        val matrix: BitMatrix
        // Content the format cannot encode surfaces as either exception; both are logged with the
        // content and end in null.
        matrix = try {
            writer.encode(content, barcodeFormat, width, height, null)
        } catch (e: IllegalArgumentException) {
            Logger.error(e, "Could not create BitMatrix from: $content")
            return null
        } catch (e: WriterException) {
            Logger.error(e, "Could not create BitMatrix from: $content")
            return null
        }
        val matrixWidth = matrix.width
        val matrixHeight = matrix.height
        // The array is row-major: pixel (x, y) sits at y * matrixWidth + x.
        val pixels = IntArray(matrixWidth * matrixHeight)
        for (y in 0 until matrixHeight) {
            val offset = y * matrixWidth
            for (x in 0 until matrixWidth) {
                // A set module becomes opaque black (0xFF000000) and an unset one opaque white
                // (0xFFFFFFFF).
                pixels[offset + x] = if (matrix.get(x, y)) {
                    -0x1000000
                } else {
                    -0x1
                }
            }
        }
        bitmap = Bitmap.createBitmap(matrixWidth, matrixHeight, Bitmap.Config.ARGB_8888)
        // The stride equals matrixWidth because rows are packed with no padding.
        bitmap.setPixels(pixels, 0, matrixWidth, 0, 0, matrixWidth, matrixHeight)
        return bitmap
    }
}
