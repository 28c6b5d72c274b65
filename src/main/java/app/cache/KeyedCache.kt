/*
 * Holds one value from ExpiringCache together with the single key it was stored under, so each put
 * replaces the previous entry.
 */
package app.cache

class KeyedCache<K, V>(private val maxAgeMinutes: Long = 15) : ExpiringCache<V>() {

	private var key: K? = null

	override fun getMaxAgeMinutes() = maxAgeMinutes

	override fun clear() {
		super.clear()
		key = null
	}

	/**
	 * A key that differs from the stored one returns null without consulting the cache.
	 */
	@Suppress("PublicApiImplicitType")
	operator fun get(key: K) = if (this.key != key) null else getCachedValue()

	fun put(key: K, value: V) {
		this.key = key
		setCachedValue(value)
	}

	operator fun set(key: K, value: V) = put(key, value)
}
