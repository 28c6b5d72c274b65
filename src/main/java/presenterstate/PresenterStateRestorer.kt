package presenterstate

import androidx.core.os.bundleOf
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.savedstate.SavedStateRegistryOwner
import mvp.BaseView

/**
 * Ties a presenter to its screen's lifecycle: the view is attached and the saved presenter state
 * given back on create, the presenter starts and stops with the screen, its state is saved under
 * [key] with the screen's state, and the view is detached on destroy.
 */
object PresenterStateRestorer {

    private const val STATE = "state"

    fun <V> restore(owner: SavedStateRegistryOwner, presenter: BaseView<V>, view: V, key: String) {
        val registry = owner.savedStateRegistry
        owner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onCreate(lifecycleOwner: LifecycleOwner) {
                presenter.attachView(view)
                presenter.restoreState(registry.consumeRestoredStateForKey(key)?.getParcelable(STATE))
            }

            override fun onStart(lifecycleOwner: LifecycleOwner) = presenter.start()

            override fun onStop(lifecycleOwner: LifecycleOwner) = presenter.stop()

            override fun onDestroy(lifecycleOwner: LifecycleOwner) {
                presenter.detachView()
                owner.lifecycle.removeObserver(this)
            }
        })
        if (registry.getSavedStateProvider(key) == null) {
            registry.registerSavedStateProvider(key) { bundleOf(STATE to presenter.saveState()) }
        }
    }
}
