/*
 * Keeps values per key with their put time, every access guarded by the instance lock; a read
 * returns null for a missing key or one older than the limit.
 */
package app.cache

/**
 * Holds one value per key, each for [maxAgeMinutes] after it was put.
 */
class Cache2<K, V>(private val maxAgeMinutes: Long = 15) {

    private val entries = LinkedHashMap<K, Pair<V, Long>>()

    @Synchronized
    operator fun get(key: K): V? {
        val (value, storedAt) = entries[key] ?: return null
        // The default 15 gives 900000 ms; an expired entry is removed only when its key is read.
        return if (System.currentTimeMillis() - storedAt > maxAgeMinutes * 60_000L) {
            entries.remove(key)
            null
        } else {
            value
        }
    }

    @Synchronized
    fun put(key: K, value: V) {
        entries[key] = value to System.currentTimeMillis()
    }

    operator fun set(key: K, value: V) = put(key, value)

    @Synchronized
    fun clear() = entries.clear()
}
