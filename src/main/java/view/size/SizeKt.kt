package view.size

/** Convenience function to create a new [Size] instance. */
fun size(width: Int, height: Int) = Size(width = px(width), height = px(height))

/**
 * Returns 'true' if the size is [Size.UNDEFINED].
 */
inline val Size.isOriginal: Boolean
  get() = this == Size.UNDEFINED
