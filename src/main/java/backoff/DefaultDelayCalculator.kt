package backoff

import kotlin.math.pow
import kotlin.random.Random

/**
 * Exponential delay with jitter: the base delay grows by [multiplier] per retry and is then moved
 * at random by up to [randomizationFactor] of itself, either way.
 */
class DefaultDelayCalculator : DelayCalculator {
    private var baseDelayMillis = 0L
    private var randomizationFactor = 0.0
    private var multiplier = 1.0
    private var retryCount = 0

    override fun configure(baseDelayMillis: Long, randomizationFactor: Double, multiplier: Double, retryCount: Int) {
        this.baseDelayMillis = baseDelayMillis
        this.randomizationFactor = randomizationFactor
        this.multiplier = multiplier
        this.retryCount = retryCount
    }

    override fun calculate(): Long {
        val delay = baseDelayMillis * multiplier.pow(retryCount.coerceAtLeast(0))
        val jitter = delay * randomizationFactor * (2 * Random.nextDouble() - 1)
        return (delay + jitter).toLong().coerceAtLeast(0L)
    }
}
