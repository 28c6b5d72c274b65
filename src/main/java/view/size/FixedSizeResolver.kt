/*
 * Resolves to the Size given at construction without suspending, and compares and hashes by that
 * Size.
 */
package view.size

/** Always return the same [Size]. */
class FixedSizeResolver(private val size: Size) : SizeResolver {

  override suspend fun resolveSize() = size

  override fun equals(other: Any?) = other is FixedSizeResolver && size == other.size

  override fun hashCode() = size.hashCode()
}
