/*
 * Wires a lazy layout together: the item provider is kept in updated state so the once-remembered
 * factory always reads the newest provider, and measurePolicy receives a LazyMeasureScope for each
 * measure call.
 */
package lazylayout

import lazylayout.a
import lazylayout.e0_2
import lazylayout.r_2
import lazylayout.t_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import w2.b
import w2.k1_2
import w2.l0_2
import w3.b_2

@Composable
fun LazyLayout(
  itemProvider: () -> t_2,
  modifier: Modifier = Modifier,
  state: e0_2? = null,
  measurePolicy: LazyMeasureScope.(b_2) -> l0_2
) {
  val currentItemProvider = rememberUpdatedState(itemProvider)

  a { saveableStateHolder ->
    val itemFactory = remember {
      r_2(saveableStateHolder) {
        currentItemProvider.value()
      }
    }
    val reusePolicy = remember { k1_2(SlotReusePolicy(itemFactory)) }

    if (state != null) {
      a(state, itemFactory, reusePolicy)
    }

    // Remembered per factory and measurePolicy; each call builds a new LazyMeasureScopeImpl, so
    // cached item results last only for that one call.
    b(
      reusePolicy,
      modifier,
      remember(itemFactory, measurePolicy) {
        { constraints ->
          LazyMeasureScopeImpl(itemFactory, this).measurePolicy(constraints)
        }
      }
    )
  }
}
