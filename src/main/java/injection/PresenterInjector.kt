package injection

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Keeps a screen's component keyed on its fragment or activity, so the presenter it provides
 * and its state are reused across recreation instead of being rebuilt every time.
 */
object PresenterInjector {

    /**
     * Returns the component held for [owner], building it with [factory] when there is none yet.
     */
    @JvmStatic
    fun <C : Any> create(owner: ViewModelStoreOwner, factory: () -> C): C {
        val holder = ViewModelProvider(owner)[owner.javaClass.name, ComponentHolder::class.java]
        @Suppress("UNCHECKED_CAST")
        return (holder.component ?: factory().also { holder.component = it }) as C
    }

    /** Holds the component for as long as its owner's view model store lives. */
    class ComponentHolder : ViewModel() {
        var component: Any? = null
    }
}
