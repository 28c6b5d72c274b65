package app.counter

/**
 * Mutable counter that accumulates deltas into [count].
 */
data class DeltaCounter(var count: Int = 0) {
    /**
     * A negative delta lowers count, and the sum wraps on Int overflow.
     */
    fun increment(delta: Int) {
        count += delta
    }
}
