/*
 * Computes a retry delay range from a base interval, a multiplier, a randomization factor and an
 * attempt count. It then draws delays from that range, so configure must run before nextInterval
 * gives anything but zero.
 */
package app.common

import backoff.DelayCalculator
import kotlin.math.pow
import kotlin.math.roundToLong
import kotlin.random.Random

/**
 * Exponential backoff with a randomized interval range.
 */
class ExponentialBackOff : DelayCalculator {
    var minInterval: Long = 0L
        private set
    var maxInterval: Long = 0L
        private set

    override fun nextInterval(): Long {
        // Random.nextLong needs an upper bound above the lower one, so equal bounds return the
        // bound itself. This happens at attempt 0 or with a factor of 0.
        return if (minInterval == maxInterval) minInterval
        else Random.nextLong(minInterval, maxInterval)
    }

    override fun configure(
        interval: Long,
        randomizationFactor: Double,
        multiplier: Double,
        attempt: Long
    ) {
        require(interval > 0) { "interval must be > 0" }
        require(randomizationFactor in 0.0..1.0) { "randomizationFactor must be in range [0, 1]" }
        require(multiplier > 1) { "multiplier must be > 1" }
        require(attempt >= 0) { "attempt must be >= 0" }
        if (attempt == 0L) {
            // A zero attempt gives a zero interval.
            minInterval = 0L
            maxInterval = 0L
        } else {
            // Example: interval 100, multiplier 2, attempt 3 and factor 0.5 give 400, a 200 to 600
            // range, and nextInterval returns from 200 up to but not including 600.
            val actualInterval = interval * multiplier.pow(attempt - 1.0)
            minInterval = (actualInterval * (1.0 - randomizationFactor)).roundToLong()
            maxInterval = (actualInterval * (1.0 + randomizationFactor)).roundToLong()
        }
    }
}
