/*
 * Holds a width and a height Dimension, each a pixel count or undefined, with value equality over
 * both.
 */
package view.size

/** Represents the requested width and height. */
class Size(val width: Dimension, val height: Dimension) {

  companion object {
    /** A size with undefined width and height. */
    @JvmField
    val UNDEFINED = Size(width = Dimension.Undefined, height = Dimension.Undefined)
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is Size) return false
    if (width != other.width) return false
    if (height != other.height) return false
    return true
  }

  override fun hashCode(): Int {
    var result = width.hashCode()
    // Multiplying by 31 makes the order matter, so Size(a, b) and Size(b, a) usually hash
    // differently.
    result = 31 * result + height.hashCode()
    return result
  }

  override fun toString() = "Size(width=$width, height=$height)"
}
