/*
 * Wraps CameraSource for barcode scanning. start binds the camera to the view's lifecycle owner
 * and feeds each frame to analyze on a single background executor, where ZXing decodes it. Any
 * decoded text is posted to the listener through the main executor. The torch mode is kept in a
 * field so it can be reapplied after each start. release shuts down the analysis executor, so it
 * belongs after stop.
 */
package preview

import android.view.View
import androidx.camera.core.ImageProxy
import androidx.camera.core.Preview
import androidx.core.content.ContextCompat
import androidx.lifecycle.findViewTreeLifecycleOwner
import camera.CameraSource
import com.google.zxing.BarcodeFormat
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.MultiFormatReader
import com.google.zxing.ReaderException
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import detection.PreviewListener
import se.ixvalor.coop.feature.scanning.camera.GraphicOverlay
import java.util.concurrent.Executors

/**
 * Runs the camera for the scanner screen: shows the preview, reads each frame with ZXing's barcode
 * reader and hands the decoded value to the [PreviewListener] on the main thread.
 */
class PreviewController(private val overlay: GraphicOverlay) {

    private val cameraSource = CameraSource(overlay.context.applicationContext)
    /**
     * A single thread keeps frames in order and keeps two frames from using the shared
     * MultiFormatReader at once.
     */
    private val executor = Executors.newSingleThreadExecutor()
    private val mainExecutor = ContextCompat.getMainExecutor(overlay.context)
    /**
     * Limiting formats to retail product codes and Code 128 narrows what the reader tries on each
     * frame; TRY_HARDER trades speed for accuracy.
     */
    private val reader = MultiFormatReader().apply {
        setHints(
            mapOf(
                DecodeHintType.POSSIBLE_FORMATS to listOf(
                    BarcodeFormat.EAN_13,
                    BarcodeFormat.EAN_8,
                    BarcodeFormat.UPC_A,
                    BarcodeFormat.UPC_E,
                    BarcodeFormat.CODE_128
                ),
                DecodeHintType.TRY_HARDER to true
            )
        )
    }
    private var torch = false

    @Volatile
    private var listener: PreviewListener? = null

    fun setListener(listener: PreviewListener) {
        this.listener = listener
    }

    /** "torch" turns the torch on, anything else turns it off. */
    fun setFlash(mode: String) {
        torch = mode == "torch"
        cameraSource.setTorch(torch)
    }

    fun start(view: View, surfaceProvider: Preview.SurfaceProvider) {
        // Without a lifecycle owner in the view tree, the camera is not started at all.
        val owner = view.findViewTreeLifecycleOwner() ?: return
        cameraSource.start(owner, surfaceProvider, executor) { image -> analyze(image) }
        // Reapplies a torch mode chosen before start.
        cameraSource.setTorch(torch)
    }

    fun stop() {
        cameraSource.stop()
    }

    fun release() {
        cameraSource.release()
        executor.shutdown()
    }

    private fun analyze(image: ImageProxy) {
        // Camera info is handed to the overlay only once the overlay has been laid out with a
        // width.
        if (overlay.width > 0) overlay.setCameraInfo(cameraSource)
        val value = try {
            val bitmap = image.toBitmap()
            // One ARGB int per pixel, the layout RGBLuminanceSource reads; a 1280x720 frame needs
            // 921,600 ints.
            val pixels = IntArray(bitmap.width * bitmap.height)
            bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
            val source = RGBLuminanceSource(bitmap.width, bitmap.height, pixels)
            reader.decodeWithState(BinaryBitmap(HybridBinarizer(source))).text
        } catch (e: ReaderException) {
            null
        } finally {
            // The reader is reset and the frame closed on every path. CameraX analysis does not
            // deliver the next frame until the current ImageProxy is closed.
            reader.reset()
            image.close()
        }
        if (value != null) mainExecutor.execute { listener?.onBarcodeDetected(value) }
    }
}
