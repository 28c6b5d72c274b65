package app.fontscale

import kotlin.math.abs
import kotlin.math.sign

/**
 * Converts DP (display pixel) to SP (scaled pixel) unit and back based on conversion lookup tables.
 *
 * For values that fall between two table entries, it interpolates between the two points in order
 * to calculate the converted unit size:
 * <ul>
 *   <li>fromValue1 refers to the original unit value
 *   <li>fromValue2 refers to the next original unit value that is greater than fromValue1
 *   <li>toValue1 refers to the converted unit value for fromValue1
 *   <li>toValue2 refers to the converted unit value for fromValue2
 * </ul>
 *
 * The general equation used during conversion is:
 *
 * ```
 * (originalUnit - fromValue1) * (toValue2 - toValue1) / (fromValue2 - fromValue1) + toValue1
 * ```
 *
 * For values beyond the last table entry, the conversion ratio of the last entry is used to
 * calculate the converted unit size:
 * ```
 * originalUnit * (toValue/fromValue)
 * ```
 *
 * @param fromSpValues sorted SP values of the lookup table.
 * @param toDpValues   sorted DP values matching `fromSpValues` index by index.
 */
internal class FontScaleConverter(private val fromSpValues: FloatArray, private val toDpValues: FloatArray) :
    UnitConverter {

  init {
    // An empty table would leave interpolate with no last entry to index, so both arrays must hold
    // at least one value and pair up index by index.
    require(fromSpValues.size == toDpValues.size && fromSpValues.isNotEmpty()) { "Array lengths must match and be nonzero" }
  }

  /**
   * Same lookup with the arrays swapped, so toDpValues must also be sorted ascending for the
   * search to work.
   */
  override fun dpToSp(dp: Float): Float {
    return interpolate(dp, toDpValues, fromSpValues)
  }

  override fun spToDp(sp: Float): Float {
    return interpolate(sp, fromSpValues, toDpValues)
  }

  /**
   * Arrays compare by identity, so equality and hashing go by array contents.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is FontScaleConverter) return false

    return (fromSpValues.contentEquals(other.fromSpValues)
        && toDpValues.contentEquals(other.toDpValues))
  }

  override fun hashCode(): Int {
    var result = fromSpValues.contentHashCode()
    result = 31 * result + toDpValues.contentHashCode()
    return result
  }

  override fun toString(): String {
    return "FontScaleConverter{fromSpValues=${fromSpValues.contentToString()}, toDpValues=${toDpValues.contentToString()}}"
  }

  companion object {

    /**
     * Looks up `sourceValue` in `sourceValues` and linearly interpolates between the neighbouring
     * entries of `targetValues`. Values below the first entry are interpolated from the origin
     * (0, 0); values beyond the last entry are scaled by the ratio of the last entries.
     *
     * Retains the sign of the original value (positive or negative).
     *
     * @param sourceValue  the value to be converted (e.g., a DP or SP value)
     * @param sourceValues the sorted array of source values to search in
     * @param targetValues the array of corresponding target values to convert to
     * @return the converted value
     */
    private fun interpolate(sourceValue: Float, sourceValues: FloatArray, targetValues: FloatArray): Float {
      // Work on the absolute value; the sign is applied at the end.
      val absSourceValue: Float = abs(sourceValue)
      // sign(0f) is 0, so a zero input always yields 0 whatever the table holds.
      val sign: Float = sign(sourceValue)

      // binarySearch expects sourceValues sorted ascending; on an unsorted array the returned
      // index is meaningless.
      val index: Int = sourceValues.binarySearch(absSourceValue)
      val absTargetValue: Float

      if (index >= 0) {
        // If an exact match is found, return the corresponding target value.
        absTargetValue = targetValues[index]
      } else {
        // If no exact match is found (i.e., binary search returned a negative index):
        //
        //   1. binarySearch(key) returns the position where the absSourceValue would be inserted to keep the list sorted.
        //   2. This insertion point represents the index of the next larger value in the list.
        //   3. If the absSourceValue is smaller than all elements in the list, the insertion point will be 0, and the index will be -1.
        //   4. If the absSourceValue is larger than all elements, the insertion point will be the size of the list, and the index will be
        //      (list.size - 1).
        //
        // Thus, to find the closest smaller value (index), we adjust the negative value by adding 1, then negate the result and subtract 1.
        // This gives us the index of the closest smaller value, which is then used to calculate the interpolated target value.
        val indexSmaller: Int = -(index + 1) - 1
        // Example with three entries and a value above them all: binarySearch returns -4, so
        // indexSmaller is -(-4 + 1) - 1 = 2, the last index.
        if (indexSmaller >= sourceValues.size - 1) {
          // The value is larger than all values, so scale it by the ratio of the largest source value and its target value.
          val sourceValue1: Float = sourceValues[sourceValues.size - 1]
          val targetValue1: Float = targetValues[sourceValues.size - 1]
          // Avoids dividing by zero when the last source entry is 0.
          if (sourceValue1 == 0f) {
            return 0f
          }
          // Uses the signed input, so the sign carries through without the final multiply.
          // Example: last pair (20, 40), input -30 gives -30 * 2 = -60.
          return sourceValue * (targetValue1 / sourceValue1)
        } else {
          val sourceValue1: Float
          val sourceValue2: Float
          val targetValue1: Float
          val targetValue2: Float
          // indexSmaller is -1 only when the value lies below the first entry.
          if (indexSmaller == -1) {
            // The absSourceValue is smaller than all the values, so we interpolate between the origin (0, 0) and the first value.
            sourceValue1 = 0.0f
            targetValue1 = 0.0f
            sourceValue2 = sourceValues[0]
            targetValue2 = targetValues[0]
          } else {
            sourceValue1 = sourceValues[indexSmaller]
            sourceValue2 = sourceValues[indexSmaller + 1]
            targetValue1 = targetValues[indexSmaller]
            targetValue2 = targetValues[indexSmaller + 1]
          }

          // Example, assuming the linear formula in the class doc: between (10, 15) and (20, 30),
          // input 14 gives (14 - 10) * 15 / 10 + 15 = 21.
          absTargetValue = RangeMapping.map(targetValue1, targetValue2, sourceValue1, sourceValue2, absSourceValue)
        }
      }

      return sign * absTargetValue
    }
  }
}
