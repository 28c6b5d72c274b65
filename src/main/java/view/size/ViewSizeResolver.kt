package view.size

import android.view.View

/** A [SizeResolver] that computes the size of the contained [View]. */
interface ViewSizeResolver<T : View> : SizeResolver {
  /** The [View] being measured. */
  val view: T

  /**
   * If true, this will return the size excluding padding.
   * If false, this will return the raw size of the view, ignoring padding.
   */
  val subtractPadding: Boolean
}
