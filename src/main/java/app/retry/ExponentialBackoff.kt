package app.retry

import app.common.ExponentialBackOff
import backoff.DelayCalculator
import java.util.concurrent.TimeUnit

/**
 * A [BackoffStrategy] implementation with exponentially increasing delays between retries.
 *
 * The delay time computed at each retry step is also affected by jitter.
 *
 * @property delayFactor the factor used to compute the next delay time, in [timeUnit]s. Must be >= 1.
 * @property randomizationFactor a number in the range [0, 1] that determines the amount of randomness applied to the delay
 * @property multiplier the exponent multiplier to apply to [delayFactor]. Must be > 0.
 * @property timeUnit the [TimeUnit] for [delayFactor]
 * @property minDelay the minimum delay that this strategy will return, in [timeUnit]s. Default is 0. Must be less than [maxDelay]
 * @property maxDelay the maximum delay that this strategy will return, in [timeUnit]s. Default is Long.MAX_VALUE. Must be greater than [minDelay]
 */
internal class ExponentialBackoff(
	private val delayFactor: Long,
	private val timeUnit: TimeUnit,
	private val minDelay: Long = 0L,
	private val maxDelay: Long = Long.MAX_VALUE,
	private val randomizationFactor: Double = 0.5,
	private val multiplier: Double = 2.0
) : BackoffStrategy {

	/**
	 * minDelay must be strictly below maxDelay, so a range with equal ends is rejected.
	 */
	init {
		require(delayFactor >= 1) { "Delay factor must be >= 1" }
		require(minDelay >= 0) { "Min delay must be >= 0" }
		require(minDelay < maxDelay) { "Min delay must be less than the max delay" }
		require(randomizationFactor in 0.0..1.0) { "randomizationFactor must be in range [0, 1]" }
		require(multiplier > 0) { "multiplier must be > 0" }
	}

	/**
	 * The calculator is reused per thread, so configure and nextInterval must run together on the
	 * same thread without another call between them.
	 */
	override fun nextDelay(retryCount: Int): Long {
		val delay = threadLocalBackoff.get()
			.apply { configure(timeUnit.toMillis(delayFactor), randomizationFactor, multiplier, retryCount.toLong()) }
			.nextInterval()

		// Bounds are converted to milliseconds to match the calculated delay; with minDelay 0 and
		// the default maxDelay, no clamp applies.
		return delay.coerceIn(
			timeUnit.toMillis(minDelay),
			timeUnit.toMillis(maxDelay)
		)
	}

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		// Doubles are compared with compareTo, so NaN equals NaN and 0.0 differs from -0.0,
		// keeping equality in step with hashCode.
		return other is ExponentialBackoff &&
				delayFactor == other.delayFactor &&
				timeUnit == other.timeUnit &&
				minDelay == other.minDelay &&
				maxDelay == other.maxDelay &&
				randomizationFactor.compareTo(other.randomizationFactor) == 0 &&
				multiplier.compareTo(other.multiplier) == 0
	}

	override fun hashCode(): Int {
		var result = delayFactor.hashCode()
		result = 31 * result + timeUnit.hashCode()
		result = 31 * result + minDelay.hashCode()
		result = 31 * result + maxDelay.hashCode()
		result = 31 * result + randomizationFactor.hashCode()
		result = 31 * result + multiplier.hashCode()
		return result
	}

	override fun toString(): String {
		return "ExponentialBackoff(delayFactor=$delayFactor, " +
				"timeUnit=$timeUnit, " +
				"minDelay=$minDelay, " +
				"maxDelay=$maxDelay, " +
				"randomizationFactor=$randomizationFactor, " +
				"multiplier=$multiplier)"
	}

	companion object {
		/**
		 * One calculator per thread because it holds configured state across configure and
		 * nextInterval.
		 */
		private val threadLocalBackoff: ThreadLocal<DelayCalculator> =
			object : ThreadLocal<DelayCalculator>() {
				override fun initialValue(): DelayCalculator = ExponentialBackOff()
			}
	}
}
