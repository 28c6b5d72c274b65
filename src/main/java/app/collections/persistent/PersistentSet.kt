package app.collections.persistent

/** A read-only set that is also a [PersistentCollection]. */
interface PersistentSet<E> : Set<E>, PersistentCollection<E>
