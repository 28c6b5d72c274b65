package se.meldenia.scanandpay.ui.scan.scanning

import android.graphics.Bitmap
import android.graphics.Matrix
import androidx.camera.core.ImageProxy

/**
 * Turns a camera frame into an upright bitmap for the barcode scanner.
 */
object BitmapUtils {

    /**
     * The frame as a bitmap, rotated by the frame's rotation so it is upright; null when the frame
     * cannot be read.
     */
    fun getBitmap(image: ImageProxy): Bitmap? {
        val bitmap = try {
            image.toBitmap()
        } catch (e: Exception) {
            return null
        }
        val rotation = image.imageInfo.rotationDegrees
        if (rotation == 0) return bitmap
        val matrix = Matrix().apply { postRotate(rotation.toFloat()) }
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    }
}
