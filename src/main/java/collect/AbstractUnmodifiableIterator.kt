package collect

/**
 * An implementation of [UnmodifiableIterator] which throws an
 * [UnsupportedOperationException] for [.remove].
 *
 */
abstract class AbstractUnmodifiableIterator<E> : UnmodifiableIterator<E> {
  /**
   * Always throws; these iterators never remove elements.
   */
  fun remove() {
    throw UnsupportedOperationException()
  }

}
