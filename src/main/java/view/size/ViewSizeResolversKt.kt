package view.size

import android.view.View

/** Create and return a new [ViewSizeResolver] for [view]. */
fun <T : View> viewSizeResolver(view: T, subtractPadding: Boolean = true): ViewSizeResolver<T> {
  // Padding is subtracted by default, so the size covers only the content area.
  return ViewSizeResolverImpl(view = view, subtractPadding = subtractPadding)
}
