package view.size

/** Represents a width or height. */
sealed class Dimension {

  /** A width/height in pixels. */
  class Px(@JvmField val px: Int) : Dimension() {

    init {
      // Zero and negative pixel sizes are rejected; use Undefined for an unknown dimension.
      require(px > 0) { "px must be > 0." }
    }

    /**
     * Value equality, so two Px(100) instances compare equal.
     */
    override fun equals(other: Any?) = other is Px && px == other.px
    override fun hashCode() = px
    override fun toString() = px.toString()
  }

  /** Represents an undefined width/height. */
  object Undefined : Dimension() {
    override fun toString() = "Dimension.Undefined"
  }
}
