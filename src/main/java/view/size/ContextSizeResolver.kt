package view.size

import android.content.Context
import kotlin.math.max

/** A [SizeResolver] that uses the larger display dimension of the [Context] for both width and height. */
class ContextSizeResolver(private val context: Context) : SizeResolver {

  override suspend fun resolveSize(): Size {
    val maxDimension = with(context.resources.displayMetrics) {
      // Both axes use the larger display side, e.g. 1080x2400 gives 2400x2400, so rotation doesn't
      // change the result.
      px(max(widthPixels, heightPixels))
    }

    return Size(width = maxDimension, height = maxDimension)
  }

  /**
   * Resolvers built from equal contexts compare equal.
   */
  override fun equals(other: Any?) = other is ContextSizeResolver && context == other.context

  override fun hashCode() = context.hashCode()
}
