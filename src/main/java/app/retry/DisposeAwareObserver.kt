/*
 * Base observer for every Rx source type that forwards signals to an actual observer held in the
 * atomic reference. Once dispose clears that reference, signals go to the onDisposed callbacks
 * instead. Subclasses decide how values, completion, errors and the subscription reach the actual
 * observer, and onSuccess is routed through onNext.
 */
package app.retry

import io.reactivex.CompletableObserver
import io.reactivex.MaybeObserver
import io.reactivex.Observer
import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposable
import io.reactivex.exceptions.Exceptions
import io.reactivex.plugins.RxJavaPlugins
import java.util.concurrent.atomic.AtomicReference

internal abstract class DisposeAwareObserver<T : Any, O : Any>(
	actual: O,
	private val onDisposedNext: (T) -> Unit,
	private val onDisposedComplete: () -> Unit,
	private val onDisposedError: (Throwable) -> Unit,
) :
	AtomicReference<O>(actual),
	Disposable,
	Observer<T>,
	SingleObserver<T>,
	MaybeObserver<T>,
	CompletableObserver {

	/**
	 * Set in onSubscribe and read by isDisposed, so isDisposed must not be called before
	 * onSubscribe.
	 */
	protected lateinit var disposable: Disposable

	protected open fun emitValue(actual: O, t: T) {}

	override fun onSuccess(t: T) {
		onNext(t)
	}

	/**
	 * Only detaches the actual observer; the upstream disposable keeps running, so later signals
	 * still reach the onDisposed callbacks.
	 */
	override fun dispose() {
		set(null)
	}

	override fun isDisposed(): Boolean {
		@Suppress("UseIfInsteadOfWhen")
		return when {
			get() == null -> true
			disposable.isDisposed -> true
			else -> false
		}
	}

	override fun onComplete() {
		val observer = get()
		if (observer != null) {
			drainComplete(observer)
		} else {
			// A callback failure has no downstream to go to, so a non-fatal exception is reported
			// to RxJavaPlugins instead.
			try {
				onDisposedComplete.invoke()
			} catch (exception: Throwable) {
				Exceptions.throwIfFatal(exception)
				RxJavaPlugins.onError(exception)
			}
		}
	}

	protected abstract fun drainComplete(actual: O)

	override fun onError(e: Throwable) {
		val observer = get()
		if (observer != null) {
			onErrorActual(observer, e)
		} else {
			try {
				onDisposedError.invoke(e)
			} catch (exception: Throwable) {
				Exceptions.throwIfFatal(exception)
				RxJavaPlugins.onError(exception)
			}
		}
	}

	protected abstract fun onErrorActual(actual: O, e: Throwable)

	override fun onNext(t: T) {
		val observer = get()
		if (observer != null) {
			emitValue(observer, t)
		} else {
			try {
				onDisposedNext(t)
			} catch (exception: Throwable) {
				Exceptions.throwIfFatal(exception)
				// A failing value callback stops the upstream and reports the exception through
				// onDisposedError.
				disposable.dispose()
				onDisposedError(exception)
			}
		}
	}

	override fun onSubscribe(d: Disposable) {
		disposable = d
		val observer = get()
		if (observer != null) {
			onSubscribeActual(observer, this)
		}
	}

	protected abstract fun onSubscribeActual(actual: O, d: Disposable)
}
