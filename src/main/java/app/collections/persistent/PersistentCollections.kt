/*
 * Top-level factories that return starting instances of the persistent map, vector and ordered
 * set. Each one delegates to its implementation module, so callers depend only on the interfaces.
 */
package app.collections.persistent

import persistentmap.DefaultPersistentMap
import persistentset.DefaultPersistentOrderedSet
import persistentvector.emptyPersistentVector

fun <K, V> persistentMap(): PersistentMap<K, V> {
    return DefaultPersistentMap.empty()
}

fun <E> persistentVector(): PersistentVector<E> {
    return emptyPersistentVector()
}

fun <E> persistentOrderedSet(): PersistentOrderedSet<E> {
    return DefaultPersistentOrderedSet.empty()
}
