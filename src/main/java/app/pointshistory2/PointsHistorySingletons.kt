package app.pointshistory2

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.c0_2
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import j2.u1_2
import se.ixvalor.coop.R
import y0.f0_2

/**
 * Each lambda is built once as an object property, so every caller shares the same instance.
 */
object PointsHistorySingletons {
    // Draws a filled circle with a 6dp radius.
    val textLambda = @Composable { _: String ->
        Canvas(modifier = c0_2.f(Modifier, 1f), onDraw = { drawCircle(u1_2.b.b(), 6.dp.toPx()) })
    }

    val seeMoreLambda = @Composable { _: f0_2 -> n1.x1_2.b(b3.g_2.d(R.string.see_more)) }

    val columnLambda = @Composable {
        // subList(0, 3) throws IndexOutOfBoundsException if MockPointsHistory.items has fewer than
        // three entries. It returns a view of that list, not a copy.
        PointsHistory(
            MockPointsHistory.items.subList(0, 3),
            true,
            {},
            {},
        )
    }
}
