/*
 * List of exactly one element, with only index 0 valid. Its bounds checks produce the same message
 * wording as the shared precondition helpers.
 */
package collect

internal class SingletonImmutableList<E>(private val element: E) : ImmutableList<E>() {
  override val size: Int
    get() = 1

  override operator fun get(index: Int): E {
    // Index -1 gives "must not be negative"; index 1 or above gives "must be less than size (1)".
    if (index < 0 || index >= 1) {
      throw IndexOutOfBoundsException(
        if (index < 0) "index ($index) must not be negative" else "index ($index) must be less than size (1)"
      )
    }
    return element
  }

  override fun iterator(): UnmodifiableIterator<E> {
    return unmodifiableIterator()
  }

  override val isPartialView: Boolean
    get() = false

  override fun unmodifiableIterator(): UnmodifiableIterator<E> {
    return SingletonIterator(element)
  }

  override fun toString(): String {
    return "[$element]"
  }

  /**
   * Only (0,0), (0,1) and (1,1) are valid ranges; equal bounds give the empty list and (0,1)
   * returns this list itself.
   */
  override fun subList(fromIndex: Int, toIndex: Int): ImmutableList<E> {
    if (fromIndex < 0 || toIndex < fromIndex || toIndex > 1) {
      // Start is checked first, so (2,2) reports "start index (2) must not be greater than size
      // (1)", while (1,0) passes both position checks and reports the reversed range.
      val message = if (fromIndex < 0 || fromIndex > 1) {
        badPositionIndex(fromIndex, 1, "start index")
      } else if (toIndex < 0 || toIndex > 1) {
        badPositionIndex(toIndex, 1, "end index")
      } else {
        "end index ($toIndex) must not be less than start index ($fromIndex)"
      }
      throw IndexOutOfBoundsException(message)
    }
    return if ((fromIndex == toIndex)) ImmutableList.of() else this
  }
}
