package app.util.collections

class LruCache<K : Any, V : Any>(initialCapacity: Int, loadFactor: Float) {

    // Access-ordered map, so iteration runs from least to most recently used.
    private val map = LinkedHashMap<K, V>(initialCapacity, loadFactor, true)

    /**
     * Reading counts as an access and moves the key to the most recent end.
     */
    fun get(key: K): V? =
        map[key]

    val entries
        get() = map.entries

    fun isEmpty() =
        map.isEmpty()

    fun put(key: K, value: V) =
        map.put(key, value)

    fun remove(key: K) =
        map.remove(key)
}
