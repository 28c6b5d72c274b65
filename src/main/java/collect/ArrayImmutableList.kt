/*
 * Wraps a backing array as an immutable list. Size, indexed reads, bulk copy and list iteration
 * all read that array directly, and the list never reports itself as a partial view.
 */
package collect

class ArrayImmutableList<E> constructor(private val array: Array<E>) : ImmutableList<E>() {
    override val size: Int
        get() = array.size

    override fun copyIntoArray(dst: Array<Any?>, offset: Int): Int {
        System.arraycopy(array, 0, dst, offset, array.size)
        // Returns the next free position in dst; copying 3 elements at offset 2 returns 5.
        return offset + array.size
    }

    override operator fun get(index: Int): E {
        return array[index]
    }

    override val isPartialView: Boolean
        get() = false

    override fun listIterator(index: Int): UnmodifiableListIterator<E> {
        return array.arrayIterator(index = index)
    }
}
