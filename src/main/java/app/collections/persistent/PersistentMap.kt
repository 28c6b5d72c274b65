package app.collections.persistent

/** A read-only [Map] that provides a [PersistentMapBuilder]. */
interface PersistentMap<K, out V> : Map<K, V> {

    /**
     * Returns a [PersistentMap.PersistentMapBuilder] for building new persistent map.
     */
    fun builder(): PersistentMapBuilder<K, @UnsafeVariance V>

    /**
     * [MutableMap] implementation that can be build into [PersistentMap] instance.
     * See [PersistentMap.builder] for details.
     */
    interface PersistentMapBuilder<K, V> : MutableMap<K, V> {
        /**
         * Builds current state and returns [PersistentMap] instance.
         */
        fun build(): PersistentMap<K, V>
    }

}
