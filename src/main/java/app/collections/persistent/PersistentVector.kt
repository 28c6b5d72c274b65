package app.collections.persistent

/**
 * A [PersistentList] whose modify operations return the resulting [PersistentVector].
 */
interface PersistentVector<out E> : PersistentList<E> {

    /**
     * Modify operations return the resulting vector, so keep the returned value. UnsafeVariance
     * lets the covariant E appear as a parameter.
     */
    fun add(
        index: Int,
        element: @UnsafeVariance E
    ): PersistentVector<E>

    fun add(element: @UnsafeVariance E): PersistentVector<E>

    fun addAll(elements: Collection<@UnsafeVariance E>): PersistentVector<E>

    /**
     * Takes many edits through MutableList calls, then build returns one vector.
     */
    fun builder(): PersistentVectorBuilder<@UnsafeVariance E>

    fun removeAt(index: Int): PersistentVector<E>

    /**
     * Removes by value. removeAt removes by position.
     */
    fun remove(element: @UnsafeVariance E): PersistentVector<E>

    fun removeAll(elements: Collection<@UnsafeVariance E>): PersistentVector<E>

    operator fun set(
        index: Int,
        element: @UnsafeVariance E
    ): PersistentVector<E>

    /**
     * [MutableList] implementation that can be build into [PersistentVector] instance.
     * See [PersistentVector.builder] for details.
     */
    interface PersistentVectorBuilder<E> : MutableList<E> {
        /**
         * Builds current state and returns [PersistentVector] instance.
         */
        fun build(): PersistentVector<E>
    }

    fun filter(predicate: (E) -> Boolean): PersistentVector<E>
}
