package app.pointshistory2

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import se.ixvalor.coop.R

/**
 * Each lambda is built once as an object property, so every caller shares the same instance.
 */
object PointsHistorySingletons {
    // Draws a filled circle with a 6dp radius.
    val textLambda = @Composable { _: String ->
        Canvas(modifier = Modifier.fillMaxSize(), onDraw = { drawCircle(Color.Gray, 6.dp.toPx()) })
    }

    val seeMoreLambda = @Composable { _: RowScope -> Text(stringResource(R.string.see_more)) }

    val columnLambda = @Composable {
        // subList(0, 3) throws IndexOutOfBoundsException if mockPointsHistory has fewer than
        // three entries. It returns a view of that list, not a copy.
        PointsHistory(
            mockPointsHistory.subList(0, 3),
            true,
            {},
            {},
        )
    }
}
