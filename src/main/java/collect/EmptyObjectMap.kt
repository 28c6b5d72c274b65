/*
 * Provides a shared empty immutable map with non-null Any keys and values. All lookups report
 * absence, and its key and value views are empty collections built once.
 */
package collect

object EmptyObjectMap : ImmutableMap<Any, Any>() {
    override val size: Int = 0
    private val EMPTY_KEYS = ImmutableSet.empty<Any>()
    /**
     * Values are exposed as an empty list rather than a set, as the declared ImmutableCollection
     * type allows.
     */
    private val EMPTY_VALUES: ImmutableCollection<Any> = ImmutableList.empty<Any>()

    override fun createEntrySet(): ImmutableSet<Map.Entry<Any, Any>?> {
        // Unlike the keys and values, this calls ImmutableSet.empty() on every request instead of
        // reading a field.
        return ImmutableSet.empty()
    }

    override fun containsKey(key: Any): Boolean {
        return false
    }

    override fun containsValue(value: Any): Boolean {
        return false
    }

    override fun createKeySet(): ImmutableSet<Any> {
        return EMPTY_KEYS
    }

    override fun createValues(): ImmutableCollection<Any> {
        return EMPTY_VALUES
    }

    override operator fun get(key: Any): Nothing? = null

    override fun isEmpty(): Boolean {
        return true
    }
}
