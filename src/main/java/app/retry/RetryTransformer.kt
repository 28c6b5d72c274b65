/*
 * Turns the stream of upstream errors into resubscription signals for Flowable.retryWhen. Each
 * error is numbered and is rethrown when the attempts run out or retryIf rejects it; otherwise
 * Unit is emitted after a wait.
 */
package app.retry

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function
import org.reactivestreams.Publisher
import java.util.concurrent.TimeUnit

@Suppress("AddVarianceModifier")
internal class RetryTransformer<T, R>(
	private val attempts: Int,
	private val retryIf: (Throwable) -> Boolean,
	private val backoff: BackoffStrategy?,
	private val retryWhen: Completable,
	private val scheduler: Scheduler
) : Function<Flowable<Throwable>, Publisher<*>> {

	override fun apply(errors: Flowable<Throwable>): Flowable<Unit> {
		val retryCounts: Flowable<Int> = Flowable.range(1, attempts)

		// With attempts 4, errors numbered 1 to 3 retry if retryIf accepts them, while the fourth
		// has count 4, which is not below attempts, so it ends the stream with that error.
		return errors
			.zipWith(retryCounts, BiFunction<Throwable, Int, RetryFailure>(::RetryFailure))
			.flatMapSingle { retryError: RetryFailure ->
				if (retryError.retryCount < attempts && retryIf(retryError.error)) Single.just(retryError.retryCount)
				else Single.error<Int>(retryError.error)
			}
			.flatMapSingle { retry: Int ->
				val delayAndRetry =
					backoff?.let { strategy ->
						Completable.ambArray(
							Completable.timer(
								strategy.nextDelay(retry),
								TimeUnit.MILLISECONDS,
								scheduler,
							),
							retryWhen,
						)
					} ?: retryWhen

				// Resubscription waits for whichever completes first, the backoff timer or
				// retryWhen; without a strategy, only retryWhen gates it.
				delayAndRetry
					.andThen(Single.just(Unit)) // emits the Unit item after each retry delay to signal that the source should be resubscribed to
			}
	}
}
