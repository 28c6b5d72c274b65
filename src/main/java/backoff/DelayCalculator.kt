package backoff

/**
 * Computes one retry delay: [configure] sets the base interval, the jitter and the growth for the
 * given attempt, [nextInterval] returns the delay in milliseconds.
 */
interface DelayCalculator {
    fun configure(interval: Long, randomizationFactor: Double, multiplier: Double, attempt: Long)

    fun nextInterval(): Long
}
