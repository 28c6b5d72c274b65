package mvp

import android.os.Parcelable

/**
 * What a view calls on its presenter: attach and detach itself, start and stop with its own
 * lifecycle, and save and restore the presenter's state.
 */
interface BaseView<in V> {
    fun attachView(view: V)

    /** Called once when the view is created, after [attachView]. */
    fun create() {}

    /** Called once when the view is destroyed. */
    fun destroy() {}

    fun detachView()

    fun start()

    fun stop()

    fun saveState(): Parcelable?

    fun restoreState(state: Parcelable?)
}
