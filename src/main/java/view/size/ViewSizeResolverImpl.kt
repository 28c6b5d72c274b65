/*
 * Resolves a view's size by suspending in awaitSize until the view has one. Two instances are
 * equal when they share both view and padding flag.
 */
package view.size

import android.view.View

class ViewSizeResolverImpl<T : View>(
  override val view: T,
  override val subtractPadding: Boolean,
) : ViewSizeResolver<T> {

  override suspend fun resolveSize() = awaitSize()

  override fun equals(other: Any?): Boolean {
    if (other is ViewSizeResolverImpl<*>) {
      return view == other.view && subtractPadding == other.subtractPadding
    }
    return false
  }

  override fun hashCode() = 31 * view.hashCode() + subtractPadding.hashCode()
}
