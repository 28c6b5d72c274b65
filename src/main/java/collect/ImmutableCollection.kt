/*
 * Base for read-only collections built on size and unmodifiableIterator. It derives array copies
 * and a lazily built list view from those two, and subclasses may override copyIntoArray or
 * createAsList with faster forms.
 */
package collect

/**
 * An immutable [Collection].
 *
 * In addition to [size] and [iterator],
 * subclasses must implement [isPartialView] and [unmodifiableIterator].
 *
 */
abstract class ImmutableCollection<E> : AbstractCollection<E>() {
  abstract val isPartialView: Boolean

  abstract fun unmodifiableIterator(): UnmodifiableIterator<E>

  /**
   * PUBLICATION mode lets several threads compute the list at once, but only the first result is
   * stored and returned to all.
   */
  private val asListLazy: Lazy<ImmutableList<E>> = lazy(LazyThreadSafetyMode.PUBLICATION) { createAsList() }

  val asList: ImmutableList<E>
    get() {
      return asListLazy.value
    }

  /**
   * Picks by size: the shared empty list, a one-element list from the first iterated element, or a
   * RegularImmutableAsList over this collection and an array snapshot.
   */
  protected open fun createAsList(): ImmutableList<E> {
    return when (size) {
      0 -> ImmutableList.of()
      1 -> ImmutableList.of(unmodifiableIterator().next())
      else -> RegularImmutableAsList<E>(this, toTypedArray<Any?>())
    }
  }

  /**
   * Returns the index after the last slot written; offset 3 with two elements returns 5. The
   * caller must supply enough room.
   */
  open fun copyIntoArray(dst: Array<Any?>, offset: Int): Int {
    var offset = offset
    val iterator = unmodifiableIterator()
    while (iterator.hasNext()) {
      dst[offset++] = iterator.next()
    }
    return offset
  }

  override fun toArray(): Array<Any?> {
    return when (size) {
      0 -> ObjectArrays.EMPTY_ARRAY
      else -> {
        val newArray = arrayOfNulls<Any?>(size)
        copyIntoArray(newArray, 0)
        newArray
      }
    }
  }

  /**
   * Follows the Collection.toArray contract: an array that is too small is replaced via
   * ObjectArrays.newArray, and one that is larger gets null just past the data.
   */
  override fun <T> toArray(array: Array<T>): Array<T> {
    val size: Int = size
    val result =
      when {
        (array.size < size) -> ObjectArrays.newArray(array, size)
        (array.size > size) -> {
          val castedArray = array as Array<Any?>
          // For size 2 and an array of length 5, slot 2 becomes null, marking the end of the
          // copied elements in slots 0 and 1.
          castedArray[size] = null
          array
        }
        else -> array

      }
    val castedResult = result as Array<Any?>
    copyIntoArray(castedResult, 0)
    return result
  }
}
