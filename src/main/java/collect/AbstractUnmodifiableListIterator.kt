/*
 * Base for read-only list iterators; add and set always throw UnsupportedOperationException.
 */
package collect

abstract class AbstractUnmodifiableListIterator<E> : AbstractUnmodifiableIterator<E>(),
  UnmodifiableListIterator<E> {
  fun add(element: E) {
    throw UnsupportedOperationException()
  }

  fun set(element: E) {
    throw UnsupportedOperationException()
  }
}
