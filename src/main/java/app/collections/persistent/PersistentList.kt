/*
 * Defines the persistent list contract and a sublist view that reads through to its source list by
 * offset instead of copying elements.
 */
package app.collections.persistent

import persistentchecks.checkElementIndex
import persistentchecks.checkRangeIndexes

/** A read-only list that is also a [PersistentCollection]. */
interface PersistentList<out E> : List<E>, PersistentCollection<E> {

    /** Logical view over part of a [PersistentList]. */
    class SubList<E>(
        private val source: PersistentList<E>,
        private val start: Int,
        private val end: Int
    ) : AbstractList<E>(), PersistentList<E> {

        private var length: Int

        init {
            // The range is checked against the source before length is derived, so length is never
            // negative; for example, start 2 and end 5 give length 3.
            checkRangeIndexes(fromIndex = start, toIndex = end, size = source.size)
            length = end - start
        }

        override val size: Int
            get() = length

        override fun subList(
            fromIndex: Int,
            toIndex: Int
        ): PersistentList<E> {
            checkRangeIndexes(fromIndex = fromIndex, toIndex = toIndex, size = length)
            // Nested ranges are shifted by this view's start and applied to the original source,
            // so views never chain; for example, start 2 with range 1..3 yields source range 3..5.
            return SubList(source, start + fromIndex, start + toIndex)
        }

        override fun get(index: Int): E {
            checkElementIndex(index, length)
            // The index is checked against the view's length, not the source size, so source
            // elements outside the window can't be reached.
            return source[start + index]
        }
    }
}
