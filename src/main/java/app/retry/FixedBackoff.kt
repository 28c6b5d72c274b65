package app.retry

import java.util.concurrent.TimeUnit

/**
 * A [BackoffStrategy] implementation with a fixed delay for each retry.
 *
 * @param delay the fixed delay to apply between retries. Must be >= 1
 * @param timeUnit the [TimeUnit] for the delay
 */
internal class FixedBackoff(
	delay: Long,
	timeUnit: TimeUnit
) : BackoffStrategy {

	/**
	 * Converted once; the count of retries never changes the delay.
	 */
	private val delayMillis = timeUnit.toMillis(delay)

	/**
	 * Checks the raw delay, so a value under one millisecond in a coarser unit still passes.
	 */
	init {
		require(delay >= 1) { "The delay must be >= 1" }
	}

	override fun nextDelay(retryCount: Int): Long {
		return delayMillis
	}
}
