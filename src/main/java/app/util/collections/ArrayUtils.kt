package app.util.collections

object ArrayUtils {
    @JvmField
    val EMPTY_INTS = IntArray(0)
    @JvmField
    val EMPTY_LONGS = LongArray(0)
    @JvmField
    val EMPTY_OBJECTS = arrayOfNulls<Any>(0)

    // Returns the index of value, or the inverted insertion point if it is absent.
    @JvmStatic
    fun binarySearch(array: LongArray, size: Int, value: Long): Int {
        var lo = 0
        var hi = size - 1
        while (lo <= hi) {
            // Unsigned shift halves correctly even when lo + hi overflows Int.
            val mid = (lo + hi) ushr 1
            val midVal = array[mid]
            if (midVal < value)
                lo = mid + 1
            else if (midVal > value)
                hi = mid - 1
            else
                return mid
        }
        // Only the first size elements are searched, and they must be sorted ascending. Absent
        // values give a negative result: insertion point 2 returns -3.
        return lo.inv()
    }

    // Returns the index of value, or the inverted insertion point if it is absent.
    @JvmStatic
    fun binarySearch(array: IntArray, size: Int, value: Int): Int {
        var lo = 0
        var hi = size - 1
        while (lo <= hi) {
            val mid = (lo + hi).ushr(1)
            val midVal = array[mid]
            if (midVal < value) {
                lo = mid + 1
            } else {
                // Neither less nor greater here, so this branch is the match.
                if (midVal <= value) return mid
                hi = mid - 1
            }
        }
        return lo.inv()
    }

    @JvmStatic
    fun equal(a1: Any?, a2: Any?): Boolean =
        if (a1 != null) {
            a1 == a2
        } else a2 == null

    // Smallest value of the form 2^n - 12 (n in 4..31) that is at least need, else need itself.
    @JvmStatic
    fun idealByteArraySize(need: Int) =
        (4..31).asSequence()
            .map { (1 shl it) - 12 }
            .firstOrNull { need <= it } ?: need

    /**
     * For example, need 6 gives 24 bytes, rounded to 52, so 13 ints.
     */
    @JvmStatic
    fun idealIntArraySize(need: Int): Int =
        idealByteArraySize(need * 4) / 4

    @JvmStatic
    fun idealLongArraySize(need: Int): Int =
        idealByteArraySize(need * 8) / 8
}
