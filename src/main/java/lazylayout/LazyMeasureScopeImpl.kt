/*
 * Serves measureItem for a single measure call and caches each index's result; every other scope
 * member is delegated to the wrapped scope.
 */
package lazylayout

import lazylayout.r_2
import w2.c1_2
import w2.l1_2
import w2.n0_2
import w3.b_2

internal class LazyMeasureScopeImpl(
  private val itemContentFactory: r_2,
  private val subcomposeMeasureScope: l1_2
) : LazyMeasureScope, n0_2 by subcomposeMeasureScope {

  private val itemContent = itemContentFactory.d().invoke()
  private val cachedItems = HashMap<Int, List<c1_2>>()

  override fun measureItem(index: Int, constraints: b_2): List<c1_2> {
    // Cached by index alone, so a repeat call for the same index returns the first result even if
    // the constraints differ.
    return cachedItems.getOrPut(index) {
      val key = itemContent.c(index)
      val contentType = itemContent.d(index)
      val content = itemContentFactory.b(index, key, contentType)
      subcomposeMeasureScope.T0(key, content).map { measurable ->
        measurable.O(constraints)
      }
    }
  }
}
