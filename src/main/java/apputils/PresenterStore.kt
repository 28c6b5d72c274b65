package apputils

import android.os.Bundle
import android.os.Parcelable
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import mvp.BaseView

/**
 * Ties a presenter to a fragment: attaches the view now and restores the presenter's state saved
 * under [key], starts and stops the presenter with the fragment, saves its state under [key], and
 * detaches the view when the fragment is destroyed.
 */
object PresenterStore {

    @JvmStatic
    fun <V> restore(fragment: Fragment, presenter: BaseView<V>, view: V, key: String) {
        val registry = fragment.savedStateRegistry
        presenter.attachView(view)
        @Suppress("DEPRECATION")
        presenter.restoreState(registry.consumeRestoredStateForKey(key)?.getParcelable<Parcelable>(key))
        registry.unregisterSavedStateProvider(key)
        registry.registerSavedStateProvider(key) { bundleOf(key to presenter.saveState()) }
        fragment.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onStart(owner: LifecycleOwner) = presenter.start()

            override fun onStop(owner: LifecycleOwner) = presenter.stop()

            override fun onDestroy(owner: LifecycleOwner) {
                presenter.detachView()
                owner.lifecycle.removeObserver(this)
            }
        })
    }
}
