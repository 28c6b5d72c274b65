// Stand-in for CameraX's lifecycle binding (androidx.camera:camera-lifecycle), not the library: the
// registry does not serve it. Binding ties use cases to a lifecycle owner: they run while it is at
// least started, stop when it falls below, and are unbound when it is destroyed. Frames come from
// ImageAnalysis.supplyFrame.
package androidx.camera.lifecycle

import android.content.Context
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.UseCase
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture

class ProcessCameraProvider private constructor() {

    private class Binding(val owner: LifecycleOwner, val useCases: List<UseCase>, val observer: LifecycleEventObserver)

    private val bindings = mutableListOf<Binding>()

    /** Must be called on the main thread, as the lifecycle is read there. */
    fun bindToLifecycle(owner: LifecycleOwner, cameraSelector: CameraSelector, vararg useCases: UseCase): Camera {
        val cases = useCases.toList()
        require(bindings.none { binding -> binding.useCases.any { it in cases } && binding.owner !== owner }) {
            "A use case is already bound to another lifecycle owner"
        }
        val observer = LifecycleEventObserver { source, _ ->
            val state = source.lifecycle.currentState
            if (state == Lifecycle.State.DESTROYED) {
                unbind(*cases.toTypedArray())
            } else {
                cases.forEach { it.active = state.isAtLeast(Lifecycle.State.STARTED) }
            }
        }
        bindings += Binding(owner, cases, observer)
        owner.lifecycle.addObserver(observer)
        return Camera()
    }

    fun unbind(vararg useCases: UseCase) {
        val removed = useCases.toSet()
        bindings.toList().forEach { binding ->
            if (binding.useCases.any { it in removed }) {
                bindings -= binding
                binding.owner.lifecycle.removeObserver(binding.observer)
                binding.useCases.forEach { it.active = false }
            }
        }
    }

    fun unbindAll() {
        bindings.toList().forEach { binding ->
            binding.owner.lifecycle.removeObserver(binding.observer)
            binding.useCases.forEach { it.active = false }
        }
        bindings.clear()
    }

    companion object {
        private val instance = ProcessCameraProvider()

        @JvmStatic
        @Suppress("UNUSED_PARAMETER")
        fun getInstance(context: Context): ListenableFuture<ProcessCameraProvider> = Futures.immediateFuture(instance)
    }
}
