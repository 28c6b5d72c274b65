/*
 * Stores a hash set as two arrays. Elements are kept in order for iteration, indexing and copying,
 * and an open-addressed table is probed linearly for membership. The hash code is supplied already
 * computed, so hashCode costs nothing.
 */
package collect

class HashImmutableSet<E : Any>(
    private val elements: Array<E>,
    private val hashCode: Int,
    @JvmField val table: Array<Any?> /* null or E */,
    private val mask: Int
) : ImmutableSet.Indexed<E>() {
    override val size: Int
        get() = elements.size

    override operator fun contains(element: E): Boolean {
        // Probes from the smeared hash and masks each step so the index wraps. With mask 7 and a
        // smeared hash of 13, the probe starts at slot 5, then moves to 6, 7 and 0. An empty slot
        // ends the search, so the table must keep at least one null slot.
        var hash = Hashing.smear(element.hashCode())
        while (true) {
            hash = hash and mask
            val candidate = table[hash] ?: return false
            if (candidate == element) {
                return true
            }
            hash++
        }
    }

    override fun copyIntoArray(dst: Array<Any?>, offset: Int): Int {
        System.arraycopy(elements, 0, dst, offset, elements.size)
        return offset + elements.size
    }

    override fun hashCode(): Int = hashCode

    /**
     * The list view is built over this set and its elements array.
     */
    override fun createAsList(): ImmutableList<E> = ImmutableMapEntryList(this, elements)

    override val isPartialView: Boolean
        get() = false

    override fun isHashCodeFast(): Boolean = true

    override fun elementAt(index: Int): E = elements[index]
}
