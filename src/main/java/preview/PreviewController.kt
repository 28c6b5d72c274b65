package preview

import android.view.View
import androidx.camera.core.ImageProxy
import androidx.camera.core.Preview
import androidx.lifecycle.findViewTreeLifecycleOwner
import camera.CameraSource
import com.google.mlkit.vision.barcode.BarcodeScanner
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.barcode.common.Barcode
import detection.PreviewListener
import se.ixvalor.coop.feature.scanning.camera.GraphicOverlay
import java.util.concurrent.Executors

/**
 * Runs the camera for the scanner screen: shows the preview, reads each frame with ML Kit's barcode
 * scanner and hands the first decoded value to the [PreviewListener].
 */
class PreviewController(private val overlay: GraphicOverlay) {

    private val cameraSource = CameraSource(overlay.context.applicationContext)
    private val executor = Executors.newSingleThreadExecutor()
    private var scanner: BarcodeScanner? = null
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
        val owner = view.findViewTreeLifecycleOwner() ?: return
        val client = scanner ?: BarcodeScanning.getClient(
            BarcodeScannerOptions.Builder().setBarcodeFormats(
                Barcode.FORMAT_EAN_13,
                Barcode.FORMAT_EAN_8,
                Barcode.FORMAT_UPC_A,
                Barcode.FORMAT_UPC_E,
                Barcode.FORMAT_CODE_128
            ).build()
        ).also { scanner = it }
        cameraSource.start(owner, surfaceProvider, executor) { image -> analyze(client, image) }
        cameraSource.setTorch(torch)
    }

    fun stop() {
        cameraSource.stop()
    }

    fun release() {
        cameraSource.release()
        scanner?.close()
        scanner = null
        executor.shutdown()
    }

    private fun analyze(client: BarcodeScanner, image: ImageProxy) {
        if (overlay.width > 0) overlay.setCameraInfo(cameraSource)
        client.process(image.toBitmap(), image.imageInfo.rotationDegrees)
            .addOnCompleteListener { task ->
                val value = if (task.isSuccessful) task.result.firstNotNullOfOrNull { it.rawValue } else null
                image.close()
                if (value != null) listener?.onBarcodeDetected(value)
            }
    }
}
