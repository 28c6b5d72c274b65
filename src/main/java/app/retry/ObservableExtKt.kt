/*
 * Adds Observable helpers. delayEmissions wraps the source in DelayedObservable. retryWhenError
 * sends the source through the Flowable operator retryWithBackoff and turns the result back into
 * an Observable.
 */
package app.retry

import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

fun <T> Observable<T>.delayEmissions(
  delay: Long,
  timeUnit: TimeUnit,
  scheduler: Scheduler = Schedulers.computation()
): Observable<T> {
  return DelayedObservable(this, delay, timeUnit, scheduler)
}

/**
 * BackpressureStrategy.ERROR signals MissingBackpressureException instead of buffering when
 * downstream falls behind. Without a backoff, retryWhen defaults to an already-completed
 * Completable; with one, it defaults to a Completable that never completes.
 */
fun <T> Observable<T>.retryWhenError(
  maxRetries: Int = Int.MAX_VALUE,
  backoff: BackoffStrategy? = null,
  scheduler: Scheduler = Schedulers.computation(),
  retryIf: (Throwable) -> Boolean = { true },
  retryWhen: Completable = if (backoff == null) Completable.complete() else Completable.never()
): Observable<T> =
  this.toFlowable(BackpressureStrategy.ERROR)
    .retryWithBackoff(maxRetries, backoff, scheduler, retryIf, retryWhen)
    .toObservable()
