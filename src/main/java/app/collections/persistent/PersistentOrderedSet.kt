package app.collections.persistent

/** A [PersistentSet] whose add and remove operations return the resulting set. */
interface PersistentOrderedSet<E> : PersistentSet<E> {

    /**
     * The returned set holds the change, so keep it.
     */
    fun add(element: E): PersistentOrderedSet<E>

    fun remove(element: E): PersistentOrderedSet<E>

}
