package app.pointshistory2

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.v_2
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import se.ixvalor.coop.R
import y0.f0_2

/**
 * Each lambda is created once and shared, so every use gets the same instance.
 */
object YouShouldBeShoppingSingletons {
    val primaryLambda = @Composable { _: f0_2 -> n1.x1_2.b(b3.g_2.d(R.string.points_start_shopping_now)) }
    val contentLambda = @Composable {
        Box(modifier = v_2.i(Modifier, 30.dp), contentAlignment = d2.b_2.a.n()) {
            // The trailing callback is an empty lambda, so this content triggers no action.
            YouShouldBeShopping(b3.g_2.d(R.string.points_no_points_history_for_this_period), Modifier, {})
        }
    }
}
