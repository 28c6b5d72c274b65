package collect

/**
 * A list iterator that does not support [.remove], [.set] or
 * [.add].
 *
 */
interface UnmodifiableListIterator<E> : UnmodifiableIterator<E>, ListIterator<E>
