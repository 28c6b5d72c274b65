// Stand-in for CameraX (androidx.camera:camera-core), not the library: the registry does not serve
// it. A frame handed to an analyzer: a picture the run supplied. The analyzer must close it before
// the next frame is handed over.
package androidx.camera.core

import android.graphics.Bitmap

interface ImageProxy : AutoCloseable {
    /** An android.graphics.ImageFormat value. */
    val format: Int
    val width: Int
    val height: Int
    val imageInfo: ImageInfo

    fun toBitmap(): Bitmap

    override fun close()
}

interface ImageInfo {
    val rotationDegrees: Int
    val timestamp: Long
}
