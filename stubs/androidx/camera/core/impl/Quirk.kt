// Stand-in for CameraX (androidx.camera:camera-core), not the library: the registry does not serve
// it. A marker for a device workaround.
package androidx.camera.core.impl

interface Quirk
