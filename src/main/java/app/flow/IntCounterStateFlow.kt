/*
 * Keeps an integer counter seeded at construction, where reads of value and calls to add both lock
 * on the instance.
 */
package app.flow

import placeholder.a_2
import cp.c0_2
import cp.l0_2

internal class IntCounterStateFlow(initialValue: Int): c0_2<Int>(1, Int.MAX_VALUE, a_2.DROP_OLDEST),
                                                       l0_2<Int>
{

    override val value: Int
        get() = synchronized(this) { (N() as Number).toInt() }

    /**
     * Returns what d reports for the sum, and Int addition wraps on overflow, so Int.MAX_VALUE
     * plus 1 becomes Int.MIN_VALUE.
     */
    fun add(delta: Int): Boolean {
        return synchronized(this) {
            d((N() as Number).toInt() + delta)
        }
    }

    init {
        d(initialValue)
    }
}
