/*
 * Holds one shared empty SortedLongMap backed by zero-length arrays.
 */
package runtime.persistent

/** Shared empty [SortedLongMap]. */
internal object EmptyLongMapHolder {
  private val EMPTY = SortedLongMap(0, LongArray(0), arrayOfNulls<Any>(0))

  fun getEmpty(): SortedLongMap = EMPTY
}
