package view.size

/**
 * A [SizeResolver] computes a requested [Size].
 *
 * This method can return [Size.UNDEFINED] if there is no defined size constraint.
 */
interface SizeResolver {

  /** Returns the resolved [Size]. */
  suspend fun resolveSize(): Size
}
