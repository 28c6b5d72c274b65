/*
 * An open Collection of Any that is empty by default: size zero, contains nothing, and iterates
 * over nothing.
 */
package collection

open class ObjectCollection : Collection<Any> {
    override val size: Int
        get() = 0

    override fun contains(element: Any): Boolean = false

    /**
     * Returns true only when elements is empty.
     */
    override fun containsAll(elements: Collection<Any>): Boolean = elements.isEmpty()

    override fun isEmpty(): Boolean = true

    override fun iterator(): Iterator<Any> = emptyList<Any>().iterator()
}
