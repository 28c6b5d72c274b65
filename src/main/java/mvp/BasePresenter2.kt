package mvp

import android.os.Parcelable

/**
 * A presenter whose state [S] is saved with [createState] and given back to [restoreState].
 */
abstract class BasePresenter2<V, out M, S>(model: M) : BasePresenter<V, M>(model) {

    abstract fun createState(): S

    abstract fun restoreState(state: S?)

    final override fun saveState(): Parcelable? = createState() as? Parcelable

    @Suppress("UNCHECKED_CAST")
    final override fun restoreState(state: Parcelable?) {
        restoreState(state as S?)
    }
}
