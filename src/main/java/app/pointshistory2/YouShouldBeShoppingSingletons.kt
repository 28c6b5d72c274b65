/*
 * Holds two composable lambdas for an empty points history: a start-shopping label and padded
 * content showing the no-history message.
 */
package app.pointshistory2

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import se.ixvalor.coop.R

object YouShouldBeShoppingSingletons {
    /**
     * The RowScope argument is ignored, and only the text is drawn.
     */
    val primaryLambda = @Composable { _: RowScope -> Text(stringResource(R.string.points_start_shopping_now)) }
    val contentLambda = @Composable {
        Box(modifier = Modifier.padding(30.dp), contentAlignment = Alignment.TopStart) {
            // The plain Modifier adds nothing, and the last argument is a lambda that does
            // nothing.
            YouShouldBeShopping(stringResource(R.string.points_no_points_history_for_this_period), Modifier, {})
        }
    }
}
