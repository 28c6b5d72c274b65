/*
 * Exposes the single value held by ExpiringCache without a key; set only delegates to put.
 */
package app.cache

class TimedCache<V>(private val maxAgeMinutes: Long = 15) : ExpiringCache<V>() {

	override fun getMaxAgeMinutes() = maxAgeMinutes

	@Suppress("PublicApiImplicitType")
	fun get() = getCachedValue()

	fun put(value: V) = setCachedValue(value)

	fun set(value: V) = put(value)
}
