/*
 * Measure scope that adds measuring the item at an index under given constraints.
 */
package lazylayout

import w2.c1_2
import w2.n0_2
import w3.b_2

interface LazyMeasureScope : n0_2 {

  fun measureItem(
    index: Int,
    constraints: b_2
  ): List<c1_2>
}
