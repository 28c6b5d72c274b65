/*
 * Forwards size, membership, emptiness and isPartialView to the collection from delegate().
 * Indexed access is not forwarded here and must come from subclasses.
 */
package collect

abstract class DelegatingImmutableList<E> : ImmutableList<E>() {
  /**
   * Each forwarded member calls this on every access, so it should be cheap.
   */
  abstract fun delegate(): ImmutableCollection<E>

  override val size: Int
    get() = delegate().size

  override fun contains(element: E): Boolean {
    return delegate().contains(element)
  }

  override fun containsAll(elements: Collection<E>): Boolean {
    return delegate().containsAll(elements)
  }

  override fun isEmpty(): Boolean {
    return delegate().isEmpty()
  }

  override val isPartialView: Boolean
    get() = delegate().isPartialView
}
