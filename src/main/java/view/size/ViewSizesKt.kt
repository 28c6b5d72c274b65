/*
 * Derives a view's requested size from its layout params, measured size and padding. awaitSize
 * returns at once if computeSize finds both dimensions. Otherwise it adds a pre-draw listener that
 * retries on each draw pass, resumes with the first complete size, and then removes itself.
 * Cancellation also removes the listener.
 */
package view.size

import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/** Suspends until the view size is greater than zero and return the current view size. */
internal suspend fun <T : View> ViewSizeResolver<T>.awaitSize(): Size = computeSize() ?: run {
  suspendCancellableCoroutine { continuation ->
    val viewTreeObserver = view.viewTreeObserver
    val preDrawListener = object : ViewTreeObserver.OnPreDrawListener {

      // Ensures the continuation is resumed at most once, even if onPreDraw fires again.
      private var isResumed = false

      override fun onPreDraw(): Boolean {
        val currentSize = computeSize()
        if (currentSize != null) {
          removePreDrawListener(viewTreeObserver, this)
          if (!isResumed) {
            isResumed = true
            continuation.resume(currentSize)
          }
        }
        // Returning true lets the draw pass continue whether or not a size was found.
        return true
      }
    }
    viewTreeObserver.addOnPreDrawListener(preDrawListener)
    continuation.invokeOnCancellation { removePreDrawListener(viewTreeObserver, preDrawListener) }
  }
}

private fun <T : View> ViewSizeResolver<T>.computeDimension(
  paramSize: Int,
  viewSize: Int,
  padding: Int,
): Dimension? {
  // Wrap content
  if (paramSize == ViewGroup.LayoutParams.WRAP_CONTENT) {
    // WRAP_CONTENT gives no bound, so the dimension is undefined instead of waiting for
    // measurement.
    return Dimension.Undefined
  }

  // Size from the layout params
  val insetParamSize = paramSize - padding
  // A layout param of 200 with padding 20 gives px(180). MATCH_PARENT (-1), or a param no larger
  // than the padding, falls through to the measured size.
  if (insetParamSize > 0) {
    return px(insetParamSize)
  }

  // Measured view size
  val insetViewSize = viewSize - padding
  if (insetViewSize > 0) {
    return px(insetViewSize)
  }

  // Not measured yet
  return null
}

private val <T : View> ViewSizeResolver<T>.heightDimension: Dimension?
  get() {
    // Missing layout params count as -1, so the measured height is used.
    val paramSize = view.layoutParams?.height ?: -1
    val viewSize = view.height
    val padding = if (subtractPadding) view.paddingTop + view.paddingBottom else 0
    return computeDimension(paramSize, viewSize, padding)
  }

private val <T : View> ViewSizeResolver<T>.widthDimension: Dimension?
  get() {
    val paramSize = view.layoutParams?.width ?: -1
    val viewSize = view.width
    val padding = if (subtractPadding) view.paddingLeft + view.paddingRight else 0
    return computeDimension(paramSize, viewSize, padding)
  }

/** Return the current [Size] for the [View] or return null if  the size is not set. */
private fun <T : View> ViewSizeResolver<T>.computeSize(): Size? {
  val width = widthDimension ?: return null
  val height = heightDimension ?: return null
  return Size(width = width, height = height)
}

private fun <T : View> ViewSizeResolver<T>.removePreDrawListener(
  observer: ViewTreeObserver,
  listener: ViewTreeObserver.OnPreDrawListener,
) {
  // If the captured observer is no longer alive, the listener is removed through the view's
  // current observer.
  if (observer.isAlive) {
    observer.removeOnPreDrawListener(listener)
  } else {
    view.viewTreeObserver.removeOnPreDrawListener(listener)
  }
}
