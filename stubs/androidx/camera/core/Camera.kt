// Stand-in for CameraX (androidx.camera:camera-core), not the library: the registry does not serve
// it. The camera that binding returns; its control only records the torch state.
package androidx.camera.core

import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture

class Camera internal constructor() {
    val cameraControl = CameraControl()
}

class CameraControl internal constructor() {
    @Volatile
    var torchEnabled: Boolean = false
        private set

    fun enableTorch(torch: Boolean): ListenableFuture<Void?> {
        torchEnabled = torch
        return Futures.immediateFuture(null)
    }
}
