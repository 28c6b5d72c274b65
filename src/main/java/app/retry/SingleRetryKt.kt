/*
 * Gives Single the same retry options as the Observable version by going through a Flowable and
 * retryWithBackoff.
 */
package app.retry

import io.reactivex.Completable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

/**
 * firstOrError takes the first item after retrying and signals NoSuchElementException if the
 * stream completes empty.
 */
fun <T> Single<T>.retryWhenError(
  maxRetries: Int = Int.MAX_VALUE,
  backoff: BackoffStrategy? = null,
  scheduler: Scheduler = Schedulers.computation(),
  retryIf: (Throwable) -> Boolean = { true },
  retryWhen: Completable = if (backoff == null) Completable.complete() else Completable.never()
): Single<T> =
    this.toFlowable()
        .retryWithBackoff(maxRetries, backoff, scheduler, retryIf, retryWhen)
        .firstOrError()
