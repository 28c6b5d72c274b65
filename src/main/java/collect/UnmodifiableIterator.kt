package collect

/**
 * An iterator that does not support [.remove].
 *
 */
interface UnmodifiableIterator<E> : Iterator<E> {
}
