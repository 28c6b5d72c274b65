/*
 * Parses a weekly window written as day and time pairs and tests whether a given day and time
 * falls inside it, comparing minutes counted from day zero.
 */
package se.meldenia.scanandpay.util

class TimeSpan private constructor() {
    private var start = 0
    private var end = 0

    fun isActive(day: Int, hour: Int, minute: Int): Boolean {
        val current: Int = day * MINUTES_PER_DAY + hour * MINUTES_PER_HOUR + minute
        return current in start..end
    }

    companion object {
        const val MINUTES_PER_HOUR = 60
        const val MINUTES_PER_DAY = 24 * MINUTES_PER_HOUR
        const val DAY_START_END = "^([1-7])T(\\d{2}):(\\d{2})/([1-7])T(\\d{2}):(\\d{2})"

        fun parse(string: String): TimeSpan {
            val groups = Regex(DAY_START_END).find(string)
                ?.groupValues.orEmpty().drop(1).map { it.toInt() }

            return TimeSpan().apply {
                // "1T08:00/1T17:30" gives start 1440+480=1920 and end 1440+1050=2490, both ends
                // inclusive. Unmatched text leaves groups empty, so groups[0] throws.
                start = groups[0] * MINUTES_PER_DAY + groups[1] * MINUTES_PER_HOUR + groups[2]
                end = groups[3] * MINUTES_PER_DAY + groups[4] * MINUTES_PER_HOUR + groups[5]
            }
        }
    }
}
