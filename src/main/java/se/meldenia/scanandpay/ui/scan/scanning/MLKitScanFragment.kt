/*
 * Runs barcode scanning on the back camera: CameraX drives a preview and an analysis stream, and
 * each analysed frame is turned into a bitmap, cropped to the parent ScanFragment's scanner frame
 * and passed to an ML Kit barcode client. The camera is bound once to a private lifecycle owner,
 * so enableCamera starts and stops streaming by moving that owner's state instead of rebinding.
 * The scanner client is replaced on pause and resume on the main thread and read on the analyzer
 * thread, with both guarded by the fragment's monitor. Decoded values go to handleQrCode or
 * handleBarcode, and failures go to handleError.
 */
package se.meldenia.scanandpay.ui.scan.scanning

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.RectF
import android.os.Bundle
import android.view.View
import androidx.camera.core.Camera
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import androidx.camera.core.Preview
import androidx.camera.core.CameraSelector
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.tasks.Task
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import androidx.camera.lifecycle.ProcessCameraProvider
import se.meldenia.scanandpay.ui.scan.ScanFragment
import se.meldenia.scanandpay.util.ScanAndPayLog
import com.google.mlkit.vision.barcode.BarcodeScanner
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.common.Barcode
import java.util.concurrent.Executors

class MLKitScanFragment : CameraFragment() {

    private val TAG = MLKitScanFragment::class.java.simpleName

    private lateinit var previewUseCase: Preview

    private lateinit var analysisUseCase: ImageAnalysis

    @SuppressLint("RestrictedApi")
    private val cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA

    private var cameraProvider: ProcessCameraProvider? = null

    private var camera: Camera? = null

    private var _previewView: PreviewView? = null

    private val previewView get() = _previewView!!

    /**
     * Read once on the first analysed frame, on the analyzer thread, and reused for every later
     * frame; the parent fragment must be a ScanFragment.
     */
    private val scannerFrameRect by lazy {
        RectF((parentFragment as ScanFragment).getScannerFrameWindowCoordinates())
    }

    private var scannerClient: BarcodeScanner? = null

    private val cameraLifecycle: CameraLifecycle = CameraLifecycle()

    /**
     * For non-QR results, everything up to and including the first occurrence is dropped, so
     * "]C1010123" becomes "010123".
     */
    private val GS1 = "]C1"

    /**
     * RESUMED lets CameraX run the bound use cases, and CREATED stops them while keeping the
     * binding, so toggling needs no rebind.
     */
    override fun enableCamera(enabled: Boolean) {
        if (enabled)
            cameraLifecycle.start()
        else
            cameraLifecycle.stop()
    }

    /**
     * Does nothing until the provider listener in bindCamera has set camera.
     */
    override fun enableTorch(enabled: Boolean) {
        camera?.cameraControl?.enableTorch(enabled)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        unbindCamera()
    }

    override fun onPause() {
        super.onPause()
        // The client is closed on pause and rebuilt on resume; frames arriving in between find no
        // client and are closed unread.
        synchronized(this) {
            scannerClient?.close()
            scannerClient = null
        }
    }

    override fun onResume() {
        super.onResume()
        synchronized(this) { scannerClient = getScannerClient() }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // previewView must already have been created by getPreviewLayout, otherwise its getter
        // throws.
        previewUseCase = Preview.Builder().build()
        previewUseCase.setSurfaceProvider(previewView.surfaceProvider)

        analysisUseCase = ImageAnalysis.Builder().build()
        // The single-thread executor analyses frames one at a time, in the order they arrive.
        analysisUseCase.setAnalyzer(Executors.newSingleThreadExecutor(), ImageAnalyzer())

        // The use cases must be built before this call, because the listener binds them
        // asynchronously on the main thread.
        bindCamera()
        super.onViewCreated(view, savedInstanceState)
    }

    private fun bindCamera() {

        val context = context ?: return

        val cameraProviderFuture = ProcessCameraProvider.getInstance(context)

        cameraProviderFuture.addListener({

            cameraProvider = cameraProviderFuture.get().also {

                try {

                    // Clearing earlier bindings first keeps repeated binds from stacking use cases
                    // on the provider.
                    it.unbindAll()

                    // This binds to cameraLifecycle, not to the fragment, so frames flow only
                    // after enableCamera(true).
                    camera = it.bindToLifecycle(
                        cameraLifecycle,
                        cameraSelector,
                        previewUseCase,
                        analysisUseCase
                    )

                } catch(e: Exception) {
                    ScanAndPayLog.errorLog(TAG, "Start Camera", e)
                    scannerError(e)
                }
            }

        }, ContextCompat.getMainExecutor(context))
    }

    private fun unbindCamera() {
        try { cameraProvider?.unbindAll() }
        catch (e: Exception) {
            ScanAndPayLog.errorLog(TAG, "Unbind Camera", e)
            scannerError(e)
        }
    }

    private fun getScannerClient(): BarcodeScanner {
        val options = BarcodeScannerOptions.Builder().setBarcodeFormats(
            Barcode.FORMAT_CODE_39,
            Barcode.FORMAT_CODE_128,
            Barcode.FORMAT_EAN_13,
            Barcode.FORMAT_EAN_8,
            Barcode.FORMAT_UPC_E,
            Barcode.FORMAT_QR_CODE
        ).build()

        return BarcodeScanning.getClient(options)
    }

    /**
     * Null raw values are filtered out before the loop, and QR values are passed on unchanged.
     */
    private fun scannerResult(barcodes: List<Barcode?>?) {
        barcodes?.filter { barcode -> barcode!!.rawValue != null }?.forEach { barcode ->

            var value: String? =
                barcode?.rawValue ?: return@forEach

            when(barcode!!.format) {
                Barcode.FORMAT_QR_CODE -> handleQrCode(value!!)
                else -> {
                    if(value!!.contains(GS1))
                        value = value!!.substringAfter(GS1)

                    handleBarcode(value)
                }
            }
        }
    }

    private fun scannerError(exception: Exception) {
        handleError(exception)
    }

    inner class ImageAnalyzer: ImageAnalysis.Analyzer {

        override fun analyze(imageProxy: ImageProxy) {

            // If the frame cannot be converted, it is closed at once so CameraX can deliver the
            // next one.
            val bitmap = BitmapUtils.getBitmap(imageProxy) ?: run { imageProxy.close(); return }

            // The view rectangle is mapped onto the bitmap with CENTER scaling. For example, with
            // a 1080x1920 view and a 480x640 bitmap, the scale is 1/3 and the x offset is 60, so a
            // frame of (270,660,810,1260) becomes (150,220,330,420).
            val croppedBitmap = cropBitmap(bitmap) ?: return

            // Holding the lock keeps onPause from closing the client between the null check and
            // process; with no client, the frame is closed and skipped.
            val processTask = synchronized(this@MLKitScanFragment) {
                scannerClient?.process(croppedBitmap, 0)
            } ?: run { imageProxy.close(); return }
            processTask
                .addOnCompleteListener { task: Task<List<Barcode>> ->
                    if(task.isSuccessful) {
                        // All barcodes in the result are handled before the proxy is released.
                        scannerResult(task.result)

                        if(task.result.isNotEmpty()) {
                            // By default CameraX keeps only the latest frame and sends no new one
                            // until this proxy closes, so holding it open for 2650 ms pauses
                            // scanning and keeps the same code from being reported again at once.
                            lifecycleScope.launch {
                                // Keep the imageProxy open for a while before closing it
                                delay(2650L)
                                imageProxy.close()
                            }
                        } else {
                            imageProxy.close()
                        }
                    } else {
                        // A failed task with no exception is still closed, but no error is
                        // reported for it.
                        val e = task.exception
                        if(e != null)
                            scannerError(e)
                        imageProxy.close()
                    }
                }
        }

        // Falls back to the uncropped bitmap if cropping fails
        private fun cropBitmap(bitmap: Bitmap): Bitmap? =
            try {

                // Create a Rect from the view's surface
                val fromView = Rect(0, 0, previewView.width, previewView.height)
                // Create a RectF from the Rect
                val fromViewRectF = RectF(fromView)

                // Create a Rect from the bitmap's surface
                val fromBitmap = Rect(0, 0, bitmap.width, bitmap.height)
                // Create a RectF from the bitmap
                val fromBitmapRectF = RectF(fromBitmap)

                // Get a Matrix that fits the bitmap within the view maintaining the scale and from this calculate the scanner frame offset
                val scannerFrameMatrix = Matrix().also { it.setRectToRect(fromViewRectF, fromBitmapRectF, Matrix.ScaleToFit.CENTER) }
                // Calculate the output Rect based on the scanner frame and the matrix
                val croppedRect = RectF(scannerFrameRect).also { scannerFrameMatrix.mapRect(it) }
                // Create a Rect from the RectF for the bitmap crop
                val croppedRectRounded = Rect().also { croppedRect.roundOut(it) }

                // Crop the bitmap to the viewfinder size
                Bitmap.createBitmap(
                    bitmap,
                    croppedRectRounded.left,
                    croppedRectRounded.top,
                    croppedRectRounded.width(),
                    croppedRectRounded.height()
                )
            }
            catch(e: Exception) { bitmap }
    }

    /**
     * The created view is kept so previewView and cropBitmap can read its surface provider and
     * size.
     */
    override fun getPreviewLayout(context: Context): PreviewView {
        _previewView = PreviewView(context)
        return _previewView!!
    }

    /**
     * The registry starts in INITIALIZED, so a camera bound to it stays idle until start is
     * called.
     */
    private class CameraLifecycle: LifecycleOwner {

        private val registry = LifecycleRegistry(this)

        fun start() {
            lifecycle.currentState = Lifecycle.State.RESUMED
        }

        fun stop() {
            lifecycle.currentState = Lifecycle.State.CREATED
        }

        override val lifecycle: LifecycleRegistry
            get() = registry
    }
}
