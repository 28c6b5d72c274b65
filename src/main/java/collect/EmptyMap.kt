/*
 * Provides a shared empty bidirectional map keyed and valued by Any?. Its entry, key and value
 * sets are empty sets created once, and the map is its own inverse. Lookups send a Void argument
 * through dedicated helpers and answer any other argument directly with false, null or the given
 * default.
 */
package collect

/**
 * An empty immutable map.
 */
object EmptyMap : ImmutableBiMap<Any?, Any?>() {
    /**
     * Built once and returned from the matching create method on every request.
     */
    private val EMPTY_VALUES = ImmutableSet.empty<Any?>()
    private val EMPTY_ENTRY_SET = ImmutableSet.empty<Map.Entry<Any?, Any?>?>()
    private val EMPTY_KEY_SET = ImmutableSet.empty<Any?>()

    override fun createEntrySet(): ImmutableSet<Map.Entry<Any?, Any?>?> {
        return EMPTY_ENTRY_SET
    }

    override fun containsKey(key: Any?): Boolean {
        // Only a Void key takes the helper path, and that path also answers false.
        return if (key is Void) {
            containsVoidKey(key)
        } else {
            false
        }
    }

    override fun containsValue(value: Any?): Boolean {
        return if (value is Void) {
            containsVoidValue(value)
        } else {
            false
        }
    }

    override fun createKeySet(): ImmutableSet<Any?> {
        return EMPTY_KEY_SET
    }

    override val size: Int
        get() = 0

    override fun get(key: Any?): Any? {
        return if (key is Void) {
            getVoidKey(key)
        } else {
            null
        }
    }

    override fun getOrDefault(key: Any?, defaultValue: Any?): Any? {
        return if (key is Void) {
            getOrDefaultVoid(key, defaultValue as Void?)
        } else {
            // Any non-Void key is absent, so the caller's default is returned unchanged.
            defaultValue
        }
    }

    override fun isEmpty(): Boolean {
        return true
    }

    override fun inverse(): ImmutableBiMap<Any?, Any?> {
        // Swapping the keys and values of an empty map gives the same empty map.
        return this
    }

    override fun createValues(): ImmutableSet<Any?> {
        return EMPTY_VALUES
    }

    fun containsVoidKey(key: Void): Boolean {
        return false
    }

    fun containsVoidValue(value: Void): Boolean {
        return false
    }

    fun getVoidKey(key: Void): Void? {
        return null
    }

    fun getOrDefaultVoid(key: Void?, defaultValue: Void?): Void? {
        // Delegates to the base map's getOrDefault and casts its result back to Void?.
        return super.getOrDefault(key, defaultValue) as Void?
    }
}
