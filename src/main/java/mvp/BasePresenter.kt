package mvp

import android.os.Parcelable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * A presenter holding its [model] and, between [attachView] and [detachView], its view.
 * Subscriptions passed to [disposeOnStop] are disposed when the presenter stops.
 */
abstract class BasePresenter<V, out M>(val model: M) : BaseView<V> {

    private var attached: V? = null

    private val stopDisposables = CompositeDisposable()

    private val destroyDisposables = CompositeDisposable()

    /** The attached view; throws when no view is attached. */
    val view: V
        get() = attached ?: throw IllegalStateException("No view attached to ${javaClass.simpleName}")

    /** The attached view, or null when none is attached. */
    val attachedView: V?
        get() = attached

    override fun attachView(view: V) {
        attached = view
    }

    override fun detachView() {
        attached = null
    }

    override fun create() {
        onCreate()
    }

    override fun destroy() {
        destroyDisposables.clear()
        onDestroy()
    }

    override fun start() {
        onStart()
    }

    override fun stop() {
        stopDisposables.clear()
        onStop()
    }

    open fun onCreate() {}

    open fun onDestroy() {}

    open fun onStart() {}

    open fun onStop() {}

    override fun saveState(): Parcelable? = null

    override fun restoreState(state: Parcelable?) {}

    fun disposeOnStop(disposable: Disposable) {
        stopDisposables.add(disposable)
    }

    @JvmName("disposeThisOnStop")
    fun Disposable.disposeOnStop() {
        stopDisposables.add(this)
    }

    @JvmName("disposeThisOnDestroy")
    fun Disposable.disposeOnDestroy() {
        destroyDisposables.add(this)
    }

    fun disposeOnDestroy(disposable: Disposable) {
        destroyDisposables.add(disposable)
    }

    fun addDisposable(disposable: Disposable) {
        stopDisposables.add(disposable)
    }
}

/** The presenter's attached view, or null when none is attached. */
fun <V> BasePresenter<V, *>.viewOrNull(): V? = attachedView
