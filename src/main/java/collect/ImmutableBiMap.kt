/*
 * Read-only two-way map whose values are defined as the key set of its inverse. The companion
 * copies any map or entry list into the smallest fitting form: the shared empty map, a
 * single-entry map, or RegularImmutableBiMap for two or more entries.
 */
package collect

abstract class ImmutableBiMap<K, V> : ImmutableMap<K, V>() {

  abstract val inverse: ImmutableBiMap<V, K>

  override val values: ImmutableSet<V>
    get() = inverse.keys


  companion object {
    /**
     * Counts the entries first, then walks the iterator that many times, rewrapping each as an
     * ImmutableMapEntry with the same key and value.
     */
    private fun <K, V> copyEntries(entries: Iterable<Map.Entry<K, V>>): Array<Map.Entry<K, V>> {
      val iterator: Iterator<Map.Entry<K, V>> = entries.iterator()
      val count = entries.count()
      val array: Array<Map.Entry<K, V>?> = arrayOfNulls(count)
      for (index in 0..count - 1) {
        val entry = iterator.next()
        array[index] = ImmutableMapEntry(entry.key, entry.value)
      }
      @Suppress("UNCHECKED_CAST")
      return array as Array<Map.Entry<K, V>>
    }

    /**
     * An existing ImmutableBiMap is returned as is, with no copy.
     */
    fun <K, V> copyOfMap(map: Map<K, V>): ImmutableBiMap<K, V> {
      @Suppress("UNCHECKED_CAST")
      return map as? ImmutableBiMap<K, V> ?: copyOfEntries(map.entries)
    }

    /**
     * For entries a=1 and b=2 the array has size 2, so a copy of it goes to
     * RegularImmutableBiMap.create.
     */
    fun <K, V> copyOfEntries(entries: Iterable<Map.Entry<K, V>>): ImmutableBiMap<K, V> {
      val principalArray = copyEntries(entries)
      when (principalArray.size) {
        0 -> {
          return empty()
        }
        1 -> {
          val (key, value) = principalArray.get(0)
          return of(key, value)
        }
        else -> {
          return RegularImmutableBiMap.create(principalArray.copyOf(principalArray.size))
        }
      }
    }

    fun <K, V> of(k1: K, v1: V): ImmutableBiMap<K, V> {
      return SingletonImmutableBiMap(k1, v1)
    }

    fun <K, V> empty(): ImmutableBiMap<K, V> {
      return EmptyMap as ImmutableBiMap<K, V>
    }
  }
}
