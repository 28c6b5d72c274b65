/*
 * Bidirectional map holding one key and one value. Its inverse, entry set and key set are built
 * lazily on first use.
 */
package collect

class SingletonImmutableBiMap<K, V> : ImmutableBiMap<K, V> {
  private val key: K
  private val value: V
  private val inverseLazy: Lazy<ImmutableBiMap<V, K>>
  private val entriesLazy: Lazy<ImmutableSet<Map.Entry<K, V>>>
  private val keysLazy: Lazy<ImmutableSet<K>>

  constructor(key: K, value: V, inverse: ImmutableBiMap<V, K>? = null) : super() {
    this.key = key
    this.value = value
    // The inverse is built with this map as its own inverse, so for a->1 the inverse 1->a returns
    // this original map, not a new copy.
    inverseLazy = lazy(LazyThreadSafetyMode.PUBLICATION) { inverse ?: SingletonImmutableBiMap(this.value, this.key, this) }
    entriesLazy = lazy(LazyThreadSafetyMode.PUBLICATION) { ImmutableSet.of(ImmutableMapEntry(this.key, this.value)) }
    keysLazy = lazy(LazyThreadSafetyMode.PUBLICATION) { ImmutableSet.of(this.key) }
  }

  override val entries: ImmutableSet<Map.Entry<K, V>>
    get() = entriesLazy.value

  /**
   * Uses == on the stored key, so a null key matches only when the stored key is null.
   */
  override fun containsKey(key: K): Boolean {
    return (this.key == key)
  }

  override fun containsValue(value: V): Boolean {
    return (this.value == value)
  }

  override val keys: ImmutableSet<K>
    get() = keysLazy.value

  override val size: Int
    get() = 1

  /**
   * Any key other than the stored one, compared with ==, returns null.
   */
  override fun get(key: K): V? {
    return if ((key == this.key)) value else null
  }

  override val inverse: ImmutableBiMap<V, K>
    get() = inverseLazy.value
}
