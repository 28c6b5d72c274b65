// Stand-in for CameraX (androidx.camera:camera-core), not the library: the registry does not serve
// it. Names which camera to use; the stand-in has only the frames the run supplies.
package androidx.camera.core

class CameraSelector private constructor(val lensFacing: Int) {
    companion object {
        const val LENS_FACING_BACK = 1

        @JvmField
        val DEFAULT_BACK_CAMERA = CameraSelector(LENS_FACING_BACK)
    }
}
