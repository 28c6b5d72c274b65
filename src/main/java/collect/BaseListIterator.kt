/*
 * Implements a read-only list iterator that moves in both directions over positions 0..size with a
 * single cursor. Subclasses supply only elementAt, and next and previous move the cursor and fetch
 * through it.
 */
package collect

import java.util.NoSuchElementException

abstract class BaseListIterator<E>(private val size: Int, private var index: Int = 0) : AbstractUnmodifiableListIterator<E>() {
    init {
        // The cursor may equal size, meaning it sits after the last element, so only values
        // outside 0..size are rejected.
        if (index < 0 || index > size) {
            throw IndexOutOfBoundsException(badPositionIndex(index, size, "index"))
        }
    }

    override fun hasNext(): Boolean {
        return index < size
    }

    override fun hasPrevious(): Boolean {
        return index > 0
    }

    override fun next(): E {
        if (!hasNext()) {
            throw NoSuchElementException()
        }
        // Reads at the cursor and then advances it, so nextIndex afterwards is one higher.
        return elementAt(index++)
    }

    override fun nextIndex(): Int {
        return index
    }

    override fun previous(): E {
        if (!hasPrevious()) {
            throw NoSuchElementException()
        }
        // Steps back first and then reads, so previous() right after next() returns the same
        // element.
        return elementAt(--index)
    }

    override fun previousIndex(): Int {
        return index - 1
    }

    protected abstract fun elementAt(index: Int): E
}
