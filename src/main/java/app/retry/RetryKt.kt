/*
 * Adds retry with optional backoff to a Flowable by handing its errors to RetryTransformer through
 * retryWhen.
 */
package app.retry

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Scheduler

fun <T> Flowable<T>.retryWithBackoff(
	maxRetries: Int,
	backoff: BackoffStrategy?,
	scheduler: Scheduler,
	retryIf: (Throwable) -> Boolean,
	retryWhen: Completable
): Flowable<T> = this.retryWhen(
	RetryTransformer<T, Any>(
		attempts = if (maxRetries < Int.MAX_VALUE) maxRetries + 1 else maxRetries,
		retryIf = retryIf,
		backoff = backoff,
		retryWhen = retryWhen.observeOn(scheduler),
		scheduler = scheduler
	)
)
