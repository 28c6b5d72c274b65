// Stand-in for CameraX (androidx.camera:camera-core), not the library: the registry does not serve
// it. A named setting of a capture, and the rotation setting that capture workarounds ask about.
package androidx.camera.core.impl

interface Config {
    class Option<T> internal constructor(val id: String, val valueClass: Class<T>)
}

object CaptureConfig {
    @JvmField
    val OPTION_ROTATION: Config.Option<Int> = Config.Option("camerax.core.captureConfig.rotation", Int::class.javaObjectType)
}
