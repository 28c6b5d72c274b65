package camera

import android.content.Context
import android.util.Size
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import java.util.concurrent.Executor

/**
 * The back camera: binds a preview and a frame analysis to a lifecycle owner. [previewSize] is the
 * size of the last frame analysed, null until the first one.
 */
class CameraSource(private val context: Context) {

    private var provider: ProcessCameraProvider? = null
    private var camera: Camera? = null
    private val preview = Preview.Builder().build()
    private val analysis = ImageAnalysis.Builder().build()

    @Volatile
    var previewSize: Size? = null
        private set

    /** Frames go to [analyzer] on [executor]; their size is kept as [previewSize]. */
    fun start(owner: LifecycleOwner, surfaceProvider: Preview.SurfaceProvider, executor: Executor, analyzer: ImageAnalysis.Analyzer) {
        preview.setSurfaceProvider(surfaceProvider)
        analysis.setAnalyzer(executor) { image ->
            previewSize = Size(image.width, image.height)
            analyzer.analyze(image)
        }
        val future = ProcessCameraProvider.getInstance(context)
        future.addListener({
            val cameraProvider = future.get()
            provider = cameraProvider
            cameraProvider.unbind(preview, analysis)
            camera = cameraProvider.bindToLifecycle(owner, CameraSelector.DEFAULT_BACK_CAMERA, preview, analysis)
        }, ContextCompat.getMainExecutor(context))
    }

    fun setTorch(enabled: Boolean) {
        camera?.cameraControl?.enableTorch(enabled)
    }

    fun stop() {
        provider?.unbind(preview, analysis)
        camera = null
    }

    fun release() {
        stop()
        analysis.clearAnalyzer()
        preview.setSurfaceProvider(null)
    }
}
