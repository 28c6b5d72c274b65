// Stand-in for CameraX (androidx.camera:camera-core), not the library: the registry does not serve
// it. There is no camera: a test or a run hands frames to every bound and started analysis with
// [ImageAnalysis.supplyFrame], and the app's analyzer gets them on its executor, one at a time (a
// frame that comes while the last one is still open is dropped, as CameraX keeps only the latest).
package androidx.camera.core

import android.graphics.Bitmap
import android.graphics.ImageFormat
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean

class ImageAnalysis private constructor() : UseCase() {

    fun interface Analyzer {
        fun analyze(image: ImageProxy)
    }

    private var executor: Executor? = null
    private var analyzer: Analyzer? = null
    private val frameOpen = AtomicBoolean(false)

    fun setAnalyzer(executor: Executor, analyzer: Analyzer) {
        this.executor = executor
        this.analyzer = analyzer
    }

    fun clearAnalyzer() {
        analyzer = null
        executor = null
    }

    override fun onActiveChanged(active: Boolean) {
        if (active) synchronized(all) { all += this } else synchronized(all) { all -= this }
    }

    /** False when no analyzer is set, the use case is not running, or a frame is still open. */
    private fun offer(frame: Bitmap, rotationDegrees: Int): Boolean {
        val executor = executor ?: return false
        val analyzer = analyzer ?: return false
        if (!active || !frameOpen.compareAndSet(false, true)) return false
        val image = FrameProxy(frame, rotationDegrees) { frameOpen.set(false) }
        executor.execute { analyzer.analyze(image) }
        return true
    }

    class Builder {
        fun build() = ImageAnalysis()
    }

    private class FrameProxy(
        private val frame: Bitmap,
        rotationDegrees: Int,
        private val onClose: () -> Unit,
    ) : ImageProxy {
        private val closed = AtomicBoolean(false)
        override val format = ImageFormat.FLEX_RGBA_8888
        override val width = frame.width
        override val height = frame.height
        override val imageInfo = object : ImageInfo {
            override val rotationDegrees = rotationDegrees
            override val timestamp = System.nanoTime()
        }

        override fun toBitmap(): Bitmap = frame

        override fun close() {
            if (closed.compareAndSet(false, true)) onClose()
        }
    }

    companion object {
        private val all = LinkedHashSet<ImageAnalysis>()

        /**
         * Hands [frame] to every running analysis and to every running preview; returns how many
         * analyzers took it.
         */
        @JvmStatic
        @JvmOverloads
        fun supplyFrame(frame: Bitmap, rotationDegrees: Int = 0): Int {
            Preview.showFrame(frame)
            val targets = synchronized(all) { all.toList() }
            return targets.count { it.offer(frame, rotationDegrees) }
        }
    }
}
