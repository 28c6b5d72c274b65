/*
 * Provides one shared empty immutable list that answers every query directly without any storage
 * and hands out the shared empty iterators. It is typed on Nothing, so it can stand in for an
 * empty list of any element type.
 */
package collect

object EmptyImmutableList : ImmutableList<Nothing>() {
    override val size: Int
        get() = 0

    override operator fun contains(element: Nothing): Boolean {
        return false
    }

    override fun containsAll(elements: Collection<Nothing>): Boolean {
        // An empty collection is trivially contained, so only that case returns true.
        return elements.isEmpty()
    }

    override fun copyIntoArray(dst: Array<Any?>, offset: Int): Int {
        // Nothing is copied, so the next free position is offset unchanged.
        return offset
    }

    override fun get(index: Int): Nothing {
        throw IndexOutOfBoundsException("index = $index")
    }

    override fun indexOf(element: Nothing): Int {
        return -1
    }

    override fun isEmpty(): Boolean {
        return true
    }

    override fun iterator(): Iterator<Nothing> {
        return unmodifiableIterator()
    }

    override val isPartialView: Boolean
        get() = false

    override fun lastIndexOf(element: Nothing): Int {
        return -1
    }

    override fun unmodifiableIterator(): UnmodifiableIterator<Nothing> {
        return EmptyIterator
    }

    override fun reversed(): ImmutableList<Nothing> {
        // Reversing an empty list gives the same empty list, so this object is returned.
        return this
    }

    override fun listIterator(): UnmodifiableListIterator<Nothing> {
        return EmptyListIterator
    }

    override fun listIterator(index: Int): UnmodifiableListIterator<Nothing> {
        // Position 0 is the only valid start for an empty list, which matches the 0..size rule.
        if (index != 0) {
            throw IndexOutOfBoundsException("index = $index")
        }
        return EmptyListIterator
    }
}
