/*
 * Presents another immutable list in reverse order without copying it. Every index is mirrored and
 * then answered by the forward list. Reversing again returns the forward list itself, and a
 * sub-list is cut from the forward list and then reversed.
 */
package collect

class ReversedImmutableList<E : Any>(private val forwardList: ImmutableList<E>) : ImmutableList<E>() {
    private fun reverseIndex(index: Int): Int {
        // Mirrors a position; with size 5, index 0 maps to 4 and index 4 maps to 0.
        return size - 1 - index
    }

    private fun reverseIndexEnd(index: Int): Int {
        // Mirrors an exclusive end bound; with size 5, an end of 2 becomes a start of 3.
        return size - index
    }

    override val size: Int
        get() = forwardList.size

    override fun contains(element: E): Boolean {
        return forwardList.contains(element)
    }

    override fun get(index: Int): E {
        val size = size
        if (index >= 0 && index < size) {
            return forwardList[reverseIndex(index)]
        }
        // Builds the out-of-range message, naming a negative index before an index at or past
        // size.
        val message = if (index < 0) {
            "index ($index) must not be negative"
        } else if (size < 0) {
            throw IllegalArgumentException("negative size: $size")
        } else {
            "index ($index) must be less than size ($size)"
        }
        throw IndexOutOfBoundsException(message)
    }

    override fun indexOf(element: E): Int {
        // The last forward match is the first reversed match, so indexOf and lastIndexOf swap
        // roles. With forward [a, b, a], lastIndexOf(a) is 2, which maps to reversed index 0.
        return forwardList.lastIndexOf(element)
            .let {
                if (it >= 0) {
                    reverseIndex(it)
                } else {
                    -1
                }
            }
    }

    override val isPartialView: Boolean
        get() = forwardList.isPartialView

    override fun lastIndexOf(element: E): Int {
        return forwardList.indexOf(element)
            .let {
                if (it >= 0) {
                    reverseIndex(it)
                } else {
                    -1
                }
            }
    }

    override fun reversed(): ImmutableList<E> {
        return forwardList
    }

    override fun subList(fromIndex: Int, toIndex: Int): ImmutableList<E> {
        val size = size
        // Requires 0 <= fromIndex <= toIndex <= size. The message names a bad start bound first,
        // then a bad end bound, then a wrong order.
        if (fromIndex < 0 || toIndex < fromIndex || toIndex > size) {
            val message = if (fromIndex < 0 || fromIndex > size) {
                badPositionIndex(fromIndex, size, "start index")
            } else if (toIndex < 0 || toIndex > size) {
                badPositionIndex(toIndex, size, "end index")
            } else {
                "end index ($toIndex) must not be less than start index ($fromIndex)"
            }
            throw IndexOutOfBoundsException(message)
        }
        // Reversed range [from, to) covers forward range [size - to, size - from). With size 5, a
        // reversed subList(1, 3) takes forward subList(2, 4) and reverses it.
        return forwardList.subList(
            reverseIndexEnd(toIndex),
            reverseIndexEnd(fromIndex),
        )
            .reversed()
    }
}
