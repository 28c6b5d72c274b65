/*
 * Maps long keys to values through parallel arrays kept in ascending key order and searched by
 * binary search. put builds new arrays and drops entries whose value is null, while setIfPresent
 * writes into this map's own values array.
 */
package runtime.persistent

/**
 * Map from long keys, kept sorted, to values; [put] returns a new map.
 */
internal class SortedLongMap(private val size: Int, private val keys: LongArray, private val values: Array<Any?>) {
  /**
   * Returns the index of key, or a negative number when it is absent; get and setIfPresent test
   * only the sign.
   */
  private fun indexOf(key: Long): Int {
    var high = size - 1
    when (high) {
      -1 -> return -1
      0 -> return if (keys[0] == key) 0 else if (keys[0] > key) -2 else -1
    }
    var low = 0
    while (low <= high) {
      // ushr keeps the midpoint non-negative even if low + high overflows Int.
      val mid = (low + high).ushr(1)
      val cmp = keys[mid] - key
      when {
        cmp < 0 -> low = mid + 1
        cmp > 0 -> high = mid - 1
        else -> return mid
      }
    }
    // Encodes the insertion point as -(low + 1), so the result stays negative even when low is 0.
    return -(low + 1)
  }

  operator fun get(key: Long): Any? {
    val index = indexOf(key)
    return if (index >= 0) values[index] else null
  }

  /**
   * Example: keys [2, 5] with values [a, null] and put(3, x) count one live value, so newSize is
   * 2; 2 is copied, 3 is inserted before 5, and the null entry for 5 is dropped, giving [2, 3]
   * with [a, x].
   */
  fun put(key: Long, value: Any?): SortedLongMap {
    val size = size
    val values = values
    var replacement = 0
    for (v in values) {
      if (v != null) replacement++
    }
    // The new size counts only non-null values plus the inserted entry.
    val newSize = replacement + 1
    val newKeys = LongArray(newSize)
    val newValues = arrayOfNulls<Any>(newSize)
    if (newSize > 1) {
      var sourceIndex = 0
      var destIndex = 0
      while (destIndex < newSize && sourceIndex < size) {
        val entryKey = keys[sourceIndex]
        val entryValue = values[sourceIndex]
        if (entryKey > key) {
          newKeys[destIndex] = key
          newValues[destIndex] = value
          destIndex++
          break
        }
        if (entryValue != null) {
          newKeys[destIndex] = entryKey
          newValues[destIndex] = entryValue
          destIndex++
        }
        sourceIndex++
      }
      // Reaching the end of the source without meeting a larger key puts the new entry in the last
      // slot.
      if (sourceIndex == size) {
        newKeys[newSize - 1] = key
        newValues[newSize - 1] = value
      } else {
        while (destIndex < newSize) {
          val entryKey = keys[sourceIndex]
          val entryValue = values[sourceIndex]
          if (entryValue != null) {
            newKeys[destIndex] = entryKey
            newValues[destIndex] = entryValue
            destIndex++
          }
          sourceIndex++
        }
      }
    } else {
      newKeys[0] = key
      newValues[0] = value
    }
    return SortedLongMap(newSize, newKeys, newValues)
  }

  fun setIfPresent(key: Long, value: Any?): Boolean {
    val index = indexOf(key)
    if (index < 0) return false
    // Mutates in place, so every holder of this instance sees the change; writing null makes the
    // next put drop the entry.
    values[index] = value
    return true
  }
}
