package app.collection

import androidx.collection.LruCache

/** An in-memory cache that keeps at most maxSize entries, dropping the least recently used first. */
class LruCache2<K : Any, V : Any>(maxSize: Int) {
    private val cache = LruCache<K, V>(maxSize)

    operator fun get(key: K): V? = cache.get(key)

    fun put(key: K, value: V) {
        cache.put(key, value)
    }

    fun clear() {
        cache.evictAll()
    }
}
