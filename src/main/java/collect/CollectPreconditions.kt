/*
 * Builds index-out-of-range message text; the index sign is checked before the size, so a negative
 * index is reported even when the size is negative.
 */
package collect

fun badPositionIndex(index: Int, size: Int, desc: String): String {
  return badIndexMessage(index, size, desc)
}

private fun badIndexMessage(index: Int, size: Int, desc: String): String {
  return if (index < 0) {
    "$desc ($index) must not be negative"
  } else if (size < 0) {
    // Reached only for a non-negative index; a negative size throws IllegalArgumentException
    // instead of returning a message, so index 5, size 3 gives "... (5) must not be greater than
    // size (3)".
    throw java.lang.IllegalArgumentException("negative size: $size")
  } else {
    "$desc ($index) must not be greater than size ($size)"
  }
}
