// Stand-in for CameraX (androidx.camera:camera-core), not the library: the registry does not serve
// it. While running, a preview shows the frames the run supplies on its surface provider.
package androidx.camera.core

import android.graphics.Bitmap

class Preview private constructor() : UseCase() {

    fun interface SurfaceProvider {
        fun showFrame(frame: Bitmap)
    }

    private var surfaceProvider: SurfaceProvider? = null

    fun setSurfaceProvider(provider: SurfaceProvider?) {
        surfaceProvider = provider
    }

    override fun onActiveChanged(active: Boolean) {
        if (active) synchronized(all) { all += this } else synchronized(all) { all -= this }
    }

    class Builder {
        fun build() = Preview()
    }

    companion object {
        private val all = LinkedHashSet<Preview>()

        internal fun showFrame(frame: Bitmap) {
            synchronized(all) { all.toList() }.forEach { it.surfaceProvider?.showFrame(frame) }
        }
    }
}
