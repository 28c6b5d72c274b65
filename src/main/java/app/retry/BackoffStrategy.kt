package app.retry

/**
 * Strategy for retry pauses, asked once per retry with a count that starts at 1.
 */
interface BackoffStrategy {

	/**
	 * Calculates the delay time (in milliseconds) for the given retry count.
	 *
	 * @param retryCount the number of retries, starting from `1` on the first retry
	 * @return the delay time in milliseconds
	 */
	fun nextDelay(retryCount: Int): Long
}
