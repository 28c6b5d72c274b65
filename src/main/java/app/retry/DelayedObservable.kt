/*
 * Relays an ObservableSource's signals to the subscriber but postpones disposing the upstream.
 * When the subscriber disposes, it is cut off at once, while the upstream subscription is disposed
 * only after the delay on the given scheduler. DelayObserver sits between the two and hands itself
 * to the subscriber in onSubscribe, so that dispose calls go through the delayed path.
 */
package app.retry

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.Observer
import io.reactivex.Scheduler
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference

internal class DelayedObservable<T>(
	private val source: ObservableSource<T>,
	private val delay: Long,
	private val timeUnit: TimeUnit,
	private val scheduler: Scheduler
) : Observable<T>() {

	init {
		require(delay > 0) { "Failed requirement." }
	}

	override fun subscribeActual(observer: Observer<in T>) {
		source.subscribe(DelayObserver(observer, delay, timeUnit, scheduler))
	}

	internal class DelayObserver<T>(
		actual: Observer<in T>, private val delay: Long,
		private val timeUnit: TimeUnit,
		private val scheduler: Scheduler
	) : AtomicReference<Observer<in T>>(actual), Observer<T>, Disposable {

		private lateinit var disposable: Disposable

		override fun dispose() {
			// getAndSet lets only the first dispose call schedule the upstream disposal; after
			// that, signals arriving during the delay find no observer and are dropped.
			if (getAndSet(null) != null) {
				if (!disposable.isDisposed) {
					// the upstream is only disposed once the delay has passed
					scheduler.scheduleDirect(disposable::dispose, delay, timeUnit)
				}
			}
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
			observer?.onComplete()
		}

		override fun onError(e: Throwable) {
			val observer = get()
			observer?.onError(e)
		}

		override fun onNext(t: T & Any) {
			val observer = get()
			observer?.onNext(t)
		}

		override fun onSubscribe(d: Disposable) {
			disposable = d
			val observer = get()
			observer?.onSubscribe(this)
		}
	}
}
