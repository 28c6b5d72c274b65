package backoff

/**
 * Computes one retry delay: [configure] sets the base delay, the jitter and the growth for the
 * given retry, [calculate] returns the delay in milliseconds.
 */
interface DelayCalculator {
    fun configure(baseDelayMillis: Long, randomizationFactor: Double, multiplier: Double, retryCount: Int)

    fun calculate(): Long
}
