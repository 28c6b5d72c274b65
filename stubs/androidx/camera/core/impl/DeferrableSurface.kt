// Stand-in for CameraX (androidx.camera:camera-core), not the library: the registry does not serve
// it. A surface that a use case draws on, with the class of what it belongs to.
package androidx.camera.core.impl

open class DeferrableSurface(val containerClass: Class<*>?)
