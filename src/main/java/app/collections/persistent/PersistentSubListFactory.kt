/*
 * Builds a sublist view over source from fromIndex up to toIndex; the view's constructor rejects
 * an invalid range.
 */
package app.collections.persistent

fun <E> subList(
    source: PersistentList<E>,
    fromIndex: Int, toIndex: Int
): PersistentList<E> {
    return PersistentList.SubList(source, fromIndex, toIndex)
}
