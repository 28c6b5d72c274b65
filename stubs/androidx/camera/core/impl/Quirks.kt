// Stand-in for CameraX (androidx.camera:camera-core), not the library: the registry does not serve
// it. A list of device workarounds, looked up by class.
package androidx.camera.core.impl

class Quirks(quirks: List<Quirk>) {
    private val quirks = quirks.toList()

    /** The first workaround of [quirkClass], or null. */
    fun <T : Quirk> get(quirkClass: Class<T>): T? =
        quirks.firstOrNull { quirkClass.isInstance(it) }?.let(quirkClass::cast)

    fun contains(quirkClass: Class<out Quirk>): Boolean = quirks.any { quirkClass.isInstance(it) }
}
