/*
 * Shared set with no elements; every query answers as if empty, and iteration hands out the single
 * EmptyIterator.
 */
package collect

/** Implementation of [ImmutableSet] with no elements.  */
internal object EmptyImmutableSet : ImmutableSet<Nothing>() {
  override val size: Int
    get() = 0

  override operator fun contains(element: Nothing): Boolean {
    return false
  }

  /**
   * True only for an empty argument, since no element can be found here.
   */
  override fun containsAll(elements: Collection<Nothing>): Boolean {
    return elements.isEmpty()
  }

  override fun iterator(): UnmodifiableIterator<Nothing> {
    return unmodifiableIterator()
  }

  override val isPartialView: Boolean
    get() = false

  /**
   * Returns the same EmptyIterator each time, so no per-call state is created.
   */
  override fun unmodifiableIterator(): UnmodifiableIterator<Nothing> {
    return EmptyIterator
  }
}
