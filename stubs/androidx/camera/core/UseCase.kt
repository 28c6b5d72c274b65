// Stand-in for CameraX (androidx.camera:camera-core), not the library: the registry does not serve
// it. There is no camera: frames come from the run or a test through [ImageAnalysis.supplyFrame].
// A use case is something bound to the camera through ProcessCameraProvider.
package androidx.camera.core

abstract class UseCase internal constructor() {
    /** Set while bound and the owner's lifecycle is at least started. */
    @Volatile
    internal var active: Boolean = false
        set(value) {
            field = value
            onActiveChanged(value)
        }

    internal open fun onActiveChanged(active: Boolean) {}
}

