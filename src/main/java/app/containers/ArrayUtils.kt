package app.containers

@JvmField
val EMPTY_INTS = IntArray(0)

@JvmField
val EMPTY_OBJECTS = arrayOfNulls<Any>(0)

/**
 * Binary search over sorted array values from index 0 to size.
 * The number of items to consider is given in the arguments.
 *
 * @receiver the sorted array of keys in which to search
 * @param size the number of items contained in the array to be considered
 * @param value the value to search for
 * @return index of the search key, if it is contained in the array;
 *     otherwise, (-(insertion point) - 1). The insertion point is
 *     defined as the index of the first element that is larger than
 *     the key, or [size] if all elements are smaller than the key.
 */
fun IntArray.binarySearch(size: Int, value: Int): Int {
    var lo = 0
    var hi = size - 1
    while (lo <= hi) {
        // Unsigned shift keeps the midpoint correct even if lo + hi overflows Int into a negative
        // value.
        val mid = (lo + hi) ushr 1
        val midVal = this[mid]
        if (midVal < value) {
            lo = mid + 1
        } else if (midVal > value) {
            hi = mid - 1
        } else {
            return mid
        }
    }
    // lo.inv() is -(lo) - 1. An insertion point of 0 gives -1, so a missing value always yields a
    // negative result.
    return lo.inv()
}
