/*
 * Maps keys to weakly held values, so get returns null once a value has been garbage-collected or
 * was never stored.
 */
package app.cache

import java.lang.ref.WeakReference
import java.util.LinkedHashMap

class WeakValueCache<K, V> {

	private val entries = LinkedHashMap<K, WeakReference<V>>()

	@Suppress("PublicApiImplicitType")
	fun get(key: K) = entries[key]?.get()

	fun clear() = entries.clear()

	fun put(key: K, value: V) {
		entries[key] = WeakReference(value)
	}
}
