package se.ixvalor.coop.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.annotation.CallSuper
import mvp.BaseModel
import mvp.BasePresenter
import mvp.BaseView
import mvp.BaseView2

/**
 * A [BasePresenter] that handles the nesting of another presenter [nestedPresenter].
 *
 * The nested presenter is created, destroyed, started and stopped together with this presenter,
 * and its state is saved and restored along with the state of this presenter.
 */
open class NestedPresenter<V : VN?, out M : BaseModel, VN : BaseView2>(
    model: M,
    nestedPresenter: BaseView<in VN>
) : BasePresenter<V, M>(model) {

    /**
     * This unchecked cast lets the nested presenter be driven with this presenter's nullable view
     * type.
     */
    private val nestedPresenter: BaseView<VN?> =
        nestedPresenter as BaseView<VN?>

    /** State to save for this Presenter. */
    open fun getState(): Parcelable? {
        return null
    }

    /** Restore the state for this Presenter. */
    open fun restorePresenterState(state: Parcelable?) {
    }

    private fun getNestedState(): Parcelable? {
        return nestedPresenter.saveState()
    }

    private fun restoreNestedState(state: Parcelable?) {
        nestedPresenter.restoreState(state)
    }

    /**
     * Null is returned when neither state exists, so an empty Bundle is never saved. Otherwise
     * both keys are written, and either value may be null.
     */
    final override fun saveState(): Parcelable? {
        val state = getState()
        val nestedState = getNestedState()
        return if (state == null && nestedState == null) null else Bundle().apply {
            putParcelable(PRESENTER_STATE, state)
            putParcelable(INNER_PRESENTER_STATE_KEY, nestedState)
        }
    }

    /**
     * Non-Bundle or null input restores both this presenter and the nested one with null. The
     * super call runs first, then own state, then nested state.
     */
    final override fun restoreState(stateFromStorage: Parcelable?) {
        super.restoreState(stateFromStorage)
        val storedState = (stateFromStorage as? Bundle)?.getParcelable<Parcelable>(PRESENTER_STATE)
        val nestedState =
            (stateFromStorage as? Bundle)?.getParcelable<Parcelable>(INNER_PRESENTER_STATE_KEY)
        restorePresenterState(storedState)
        restoreNestedState(nestedState)
    }

    /** The nested presenter shows on this presenter's view. */
    override fun attachView(view: V) {
        super.attachView(view)
        nestedPresenter.attachView(view)
    }

    override fun detachView() {
        super.detachView()
        nestedPresenter.detachView()
    }

    @CallSuper
    override fun onCreate() {
        super.onCreate()
        // The nested presenter is created with this presenter.
        nestedPresenter.create()
    }

    @CallSuper
    override fun onDestroy() {
        super.onDestroy()
        nestedPresenter.destroy()
    }

    @CallSuper
    override fun onStart() {
        super.onStart()
        nestedPresenter.start()
    }

    @CallSuper
    override fun onStop() {
        super.onStop()
        nestedPresenter.stop()
    }

    companion object {
        /**
         * These keys must stay distinct and stable, or previously saved state will not be found on
         * restore.
         */
        private const val PRESENTER_STATE =
            "se.meldenia.coop:PRESENTER_STATE"
        private const val INNER_PRESENTER_STATE_KEY =
            "NestedBasePresenter.INNER_PRESENTER_STATE.key"
    }

}
