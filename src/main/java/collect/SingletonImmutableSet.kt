/*
 * Set of exactly one element. Its hash code is cached after the first computation, and array
 * copies write the element directly without using an iterator.
 */
package collect

/**
 * Implementation of [ImmutableSet] with exactly one element.
 */
class SingletonImmutableSet<E>(private val element: E, private var cachedHashCode: Int = 0) :
  ImmutableSet<E>() {

  override val size: Int
    get() = 1

  override operator fun contains(element: E): Boolean {
    return element == this.element
  }

  override fun iterator(): UnmodifiableIterator<E> {
    return unmodifiableIterator()
  }

  protected override fun createAsList(): ImmutableList<E> {
    return ImmutableList.Companion.of<E>(element)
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
   * Zero marks the hash as not yet computed, so an element whose hash is really 0 is rehashed on
   * every call and never reports a fast hash.
   */
  override val isHashCodeFast: Boolean
    get() = cachedHashCode != 0

  override fun hashCode(): Int {
    var code = cachedHashCode
    if (code == 0) {
      code = element.hashCode()
      cachedHashCode = code
    }
    return code
  }

  /**
   * Writes the single element at offset and returns offset + 1; offset 4 returns 5.
   */
  override fun copyIntoArray(dst: Array<Any?>, offset: Int): Int {
    dst[offset] = element
    return offset + 1
  }
}
