package app.cache

/**
 * Holds one value that counts as missing once it is older than [getMaxAgeMinutes].
 */
abstract class ExpiringCache<V> {

    private var value: V? = null
    private var storedAt: Long = 0

    abstract fun getMaxAgeMinutes(): Long

    protected fun getCachedValue(): V? {
        val current = value ?: return null
        return if (System.currentTimeMillis() - storedAt > getMaxAgeMinutes() * 60_000L) {
            clear()
            null
        } else {
            current
        }
    }

    protected fun setCachedValue(value: V) {
        this.value = value
        storedAt = System.currentTimeMillis()
    }

    open fun clear() {
        value = null
        storedAt = 0
    }
}
